package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game's servers, which are not rebuilt: the game's score server (score.php and
 * leaderboard.php on scores.example and mobile.example) and the leaderboard library's API server
 * (wrapper.example). It keeps what it is sent in memory and answers from it. The URLs carry no
 * port, so it listens on 127.0.0.1:80; the hosts file stubs/hosts, named by
 * -Djdk.net.hosts.file, points those host names here.
 */
public class StubServer {

	private static HttpServer server;

	public static synchronized void start() throws IOException {
		// Each Robolectric sandbox loads this class anew: the one that started last holds the port.
		Object last = System.getProperties().get(StubServer.class.getName());
		if (server != null && server == last)
			return;
		if (last != null)
			((HttpServer) last).stop(0);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/chota_bheem/", new ScoreServer());
		server.createContext("/moitribe/api/", new ApiServer());
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.getProperties().put(StubServer.class.getName(), server);
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			System.getProperties().remove(StubServer.class.getName(), server);
		}
		server = null;
	}

	/** Answers 200 with out, or 404 where there is nothing to send. */
	static void send(HttpExchange exchange, String type, byte[] out) throws IOException {
		if (out == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		}
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		start();
	}
}
