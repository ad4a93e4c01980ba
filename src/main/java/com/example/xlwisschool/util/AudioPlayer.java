/*
 * Plays one audio path at a time through a single static MediaPlayer; play stops and releases any
 * previous player before it prepares and starts a new one.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 多媒体播放器类
 * 用于播放音频
 */
public class AudioPlayer {
	private Context context;
	private static AudioPlayer instance;
	private static int playCount = 0;
	private static MediaPlayer mediaPlayer;
	
	private AudioPlayer(Context context) {
		this.context = context;
	}

	public static AudioPlayer getInstance(Context context) {
		// Makes a new instance on every call; play is static and uses none of it.
		instance = new AudioPlayer(context);
		return instance;
	}

	public static void play(String path) {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(path);
			// prepare blocks the calling thread until the source is ready.
			mediaPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mediaPlayer.start();
	}
}
