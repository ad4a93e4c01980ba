package com.example.xlwisschool;

/**
 * Attributes of ui.RoundAngleImageView: index 0 cornerRadiusX, index 1 cornerRadiusY.
 */
public class RoundAngleImageViewStyleable {
	public static final int[] RoundAngleImageView = R.styleable.RoundAngleImageView;
}
