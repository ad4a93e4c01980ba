// Stand-in for the app's server (not available): the HTTP front on 127.0.0.1 that routes /index.php?a=... and serves the /Uploadfile files.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

/** Answers the app's calls from in-memory state; files (pictures, the APK) are kept by path. */
public final class StubServer {
	static final String APK = "/Uploadfile/app/xlwisschool.apk";
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final Map<String, byte[]> files = new HashMap<>();
	private final Actions actions = new Actions(files);
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final HttpServer http;

	private StubServer(int port) throws IOException {
		files.put("/Uploadfile/app/welcome.jpg", picture(320, 480, 0x3A8EDB, "jpg"));
		files.put(APK, apk());
		int[] colours = {0xE57373, 0x81C784, 0x64B5F6, 0xFFD54F};
		for (int i = 0; i < Actions.PRIZES.length; i++) {
			files.put(Actions.thumbPath(Actions.PRIZES[i][0]), picture(120, 120, colours[i % colours.length], "png"));
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(pool);
		http.start();
	}

	/** Starts a server on 127.0.0.1; port 0 takes any free port. */
	public static StubServer start(int port) {
		try {
			return new StubServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			int code = 200;
			String type;
			byte[] out;
			if ("/index.php".equals(path)) {
				JsonObject answer;
				try {
					JsonObject p = new JsonObject();
					String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
					String ctype = ex.getRequestHeaders().getFirst("Content-Type");
					if (ctype != null && ctype.startsWith("application/x-www-form-urlencoded")) {
						pairs(body, p);
					} else if (!body.isBlank()) {
						JsonElement e = JsonParser.parseString(body);
						if (e.isJsonObject()) {
							p = e.getAsJsonObject();
						}
					}
					pairs(ex.getRequestURI().getRawQuery(), p);
					String host = ex.getRequestHeaders().getFirst("Host");
					String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
					synchronized (this) {
						answer = actions.handle(p, base);
					}
				} catch (JsonParseException | IllegalArgumentException e) {
					answer = Actions.answer("0", "请求数据格式错误", null);
				}
				out = GSON.toJson(answer).getBytes(UTF_8);
				type = "application/json; charset=utf-8";
			} else {
				synchronized (this) {
					out = "GET".equals(ex.getRequestMethod()) ? files.get(path) : null;
				}
				type = path.endsWith(".png") ? "image/png"
						: path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
				if (out == null) {
					code = 404;
					out = "Not Found".getBytes(UTF_8);
					type = "text/plain";
				}
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(code, out.length);
			ex.getResponseBody().write(out);
		} finally {
			ex.close();
		}
	}

	/** Adds the URL-encoded pairs of a query or form body to p (later keys win). */
	private static void pairs(String text, JsonObject p) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
			p.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
		}
	}

	/** A plain one-colour placeholder picture. */
	static byte[] picture(int w, int h, int rgb, String format) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, format, out);
		return out.toByteArray();
	}

	/** A placeholder download: a ZIP holding 4 KB of filler bytes. */
	static byte[] apk() throws IOException {
		byte[] filler = new byte[4096];
		new Random(1).nextBytes(filler);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("assets/placeholder.bin"));
			zip.write(filler);
			zip.closeEntry();
		}
		return out.toByteArray();
	}
}
