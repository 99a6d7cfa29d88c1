package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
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
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/chota_bheem/", new ScoreServer());
		server.createContext("/moitribe/api/", new ApiServer());
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	public static void main(String[] args) throws IOException {
		start();
	}
}
