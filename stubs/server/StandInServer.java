package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import okhttp3.HttpUrl;
import translation.TranslationModel;

// Stand-in backend on loopback: translation (/get), realtime config (/realtime).
public final class StandInServer {
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/get", exchange -> {
			HttpUrl url = url(exchange);
			String text = TranslationModel.words(url.queryParameter("q"), url.queryParameter("langpair"));
			send(exchange, 200, new Gson().toJson(Map.of("translatedText", text)));
		});
		// With an API key a stream, else 403.
		server.createContext("/realtime", exchange -> {
			boolean keyed = url(exchange).queryParameter("key") != null;
			send(exchange, keyed ? 200 : 403, keyed ? "{\"latestTemplateVersionNumber\":1}" : "API key missing");
		});
		server.start();
		return server;
	}

	private static HttpUrl url(HttpExchange exchange) {
		return HttpUrl.get("http://localhost" + exchange.getRequestURI());
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
