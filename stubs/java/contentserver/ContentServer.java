// Stand-in for the app's content server (which can't be had): serves the image folders under stubs/content.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentServer {
	private File mRoot;
	private HttpServer mServer;

	public static ContentServer start(File root) throws IOException {
		final ContentServer cs = new ContentServer();
		cs.mRoot = root;
		cs.mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		cs.mServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				cs.answer(ex);
			}
		});
		cs.mServer.start();
		return cs;
	}

	public String getAddress() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort();
	}

	private void answer(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String[] p = path.split("/");
		if (p.length >= 4 && path.startsWith("/API/Android/") && !path.contains("..") && new File(mRoot, p[3]).isDirectory()) {
			send(ex, 200, "application/json", list(p[3]).getBytes("UTF-8"));
			return;
		}
		File f = new File(mRoot, path.replaceFirst("^/image/", ""));
		if (p.length != 5 || !path.startsWith("/image/") || path.contains("..") || !f.isFile()) {
			send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
			return;
		}
		send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f.toPath()));
	}

	private String list(String type) throws IOException {
		JSONArray data = new JSONArray();
		try {
			for (File cat : sorted(new File(mRoot, type))) {
				if (!cat.isDirectory()) continue;
				JSONArray images = new JSONArray();
				for (File img : sorted(cat)) {
					if (img.getName().matches(".*\\.(png|jpg)")) images.put(getAddress() + "/image/" + type + "/" + cat.getName() + "/" + img.getName());
				}
				data.put(new JSONObject().put("name", cat.getName()).put("link_icon", images.optString(0)).put("images", images));
			}
			return new JSONObject().put("data", data).toString();
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private static File[] sorted(File dir) {
		File[] files = dir.listFiles();
		Arrays.sort(files);
		return files;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
