package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import translation.TranslationModel;

// Stand-in backend on loopback: translation (/get), realtime config (/realtime).
public final class StandInServer {
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/get", exchange -> {
			Map<String, String> query = query(exchange);
			String text = TranslationModel.words(query.get("q"), query.get("langpair"));
			send(exchange, 200, new Gson().toJson(Map.of("translatedText", text)));
		});
		// With an API key a stream, else 403.
		server.createContext("/realtime", exchange -> {
			boolean keyed = query(exchange).containsKey("key");
			send(exchange, keyed ? 200 : 403, keyed ? "{\"latestTemplateVersionNumber\":1}" : "API key missing");
		});
		server.start();
		return server;
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] parts = pair.split("=", 2);
			query.put(parts[0], URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8));
		}
		return query;
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
