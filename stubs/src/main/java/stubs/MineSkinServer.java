// Stand-in for MineSkin's web API, which cannot be reached here: on 127.0.0.1, it generates skins from urls and serves them back.

package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MineSkinServer {

	static final int PAGE_SIZE = 18;

	private final HttpServer http;
	private final List<JSONObject> skins = new CopyOnWriteArrayList<>();

	private MineSkinServer(HttpServer http) {
		this.http = http;
	}

	public static MineSkinServer start() throws IOException {
		MineSkinServer mineskin = new MineSkinServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
		mineskin.http.createContext("/", mineskin::handle);
		mineskin.http.start();
		return mineskin;
	}

	public String getAddress() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Object answer = null;
		try {
			if (path.equals("/generate/url") && exchange.getRequestMethod().equals("POST")) {
				answer = data(generate(form(exchange.getRequestBody()).get("url")));
			} else if (path.startsWith("/get/list/")) {
				int page = Integer.parseInt(path.substring("/get/list/".length()));
				JSONArray list = new JSONArray();
				skins.stream().skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(skin -> {
					JSONObject entry = new JSONObject();
					entry.put("id", skin.get("id"));
					list.add(entry);
				});
				answer = new JSONObject(Map.of("skins", list));
			} else if (path.startsWith("/get/id/")) {
				long id = Long.parseLong(path.substring("/get/id/".length()));
				answer = skins.stream().filter(skin -> skin.get("id").equals(id)).findFirst().map(MineSkinServer::data).orElse(null);
			}
		} catch (IllegalArgumentException e) {
			answer = null;
		}
		byte[] body = (answer == null ? "{\"error\":\"not found\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	// A new skin: its texture names the url, and its signature is computed from the texture
	@SuppressWarnings("unchecked")
	private JSONObject generate(String url) {
		if (url == null || url.isBlank())
			throw new IllegalArgumentException("no url");
		// The posted url is used as is, never fetched or checked; MineSkin uploads the image and
		// returns a Minecraft texture server url.
		String value = Base64.getEncoder().encodeToString(("{\"textures\":{\"SKIN\":{\"url\":\"" + url + "\"}}}").getBytes(StandardCharsets.UTF_8));
		JSONObject texture = new JSONObject();
		texture.put("value", value);
		// The signature is a SHA-256 digest of the value, not a Mojang signature, so it will not
		// verify against Mojang's key as MineSkin's do.
		texture.put("signature", sign(value));
		texture.put("url", url);
		JSONObject skin = new JSONObject();
		skin.put("id", (long) skins.size() + 1);
		skin.put("uuid", UUID.randomUUID().toString().replace("-", ""));
		skin.put("texture", texture);
		skins.add(skin);
		return skin;
	}

	private static String sign(String value) {
		try {
			return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static JSONObject data(JSONObject skin) {
		return new JSONObject(Map.of("data", skin));
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> fields = new java.util.HashMap<>();
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2)
				fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		return fields;
	}
}
