/*
 * Stand-in for the servers the app talks to and that cannot be had here: the content server (CMS),
 * the visit counter, the treasure-hunt area check and the weather server. One small HTTP server on
 * 127.0.0.1 at a free port (JDK com.sun.net.httpserver) that answers only the requests the app
 * makes, from the data folder it is started with (read on every request):
 *   POST /MIS/visualization/android        android.json, the discover page's layout
 *   POST /MIS/visualization/app/category   category.json, the category page's layout
 *   POST /Interface/Recodrd/visitCount     counts each call: {"returnCode":"0","data":"<count>"}
 *   GET  /Interface/Treasure/isAreaOpened?areaId=<id>   areas.json {"<id>": true|false}:
 *        {"vnResult":"0"} where the area is open, else {"vnResult":"1","vsResultmsg":...}
 *   GET  /weather?city=<id>                weather.json {"<id>": {weather as MyParse reads it}}
 *   GET  any other path                    the file at that path in the data folder (images)
 * Anything else, or a missing file or city, is answered 404.
 */
package com.valmelia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
	private final HttpServer server;
	private final Path data;
	private final AtomicInteger visits = new AtomicInteger();
	/** http://127.0.0.1:port, what the app's addresses are pointed at */
	public final String base;

	public StubServer(Path data) throws IOException {
		this.data = data.toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		byte[] body = null;
		try {
			if (exchange.getRequestMethod().equals("POST")) {
				if (path.equals("/MIS/visualization/android")) {
					body = file("android.json");
				} else if (path.equals("/MIS/visualization/app/category")) {
					body = file("category.json");
				} else if (path.equals("/Interface/Recodrd/visitCount")) {
					body = new JSONObject().put("returnCode", "0").put("data", "" + visits.incrementAndGet())
							.toString().getBytes(StandardCharsets.UTF_8);
				}
			} else if (path.equals("/Interface/Treasure/isAreaOpened")) {
				boolean open = json("areas.json").optBoolean(query.get("areaId"));
				JSONObject answer = open ? new JSONObject().put("vnResult", "0")
						: new JSONObject().put("vnResult", "1").put("vsResultmsg", "该区域暂未开放寻宝活动");
				body = answer.toString().getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/weather")) {
				JSONObject weather = json("weather.json").optJSONObject(query.get("city"));
				body = weather == null ? null : weather.toString().getBytes(StandardCharsets.UTF_8);
			} else {
				body = file(path.substring(1));
			}
		} catch (Exception e) {
			body = null;
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private byte[] file(String name) throws IOException {
		Path file = data.resolve(name).normalize();
		return file.startsWith(data) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
	}

	private JSONObject json(String name) throws Exception {
		return new JSONObject(new String(file(name), StandardCharsets.UTF_8));
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			map.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
		}
		return map;
	}
}
