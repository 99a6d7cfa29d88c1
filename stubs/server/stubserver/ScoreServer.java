package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the game's score server (http://scores.example/chota_bheem/ and
 * http://mobile.example/chota_bheem/, the URLs GameScreen and Menu_Screen build). It keeps the
 * submitted scores in memory and answers from them:
 * score.php?email=..&username=..&score=.. stores a score and answers {"status":"success"}, or
 * {"status":"failure"} when the email is not an email address or the score is not a number;
 * leaderboard.php answers {"status":"success","message":{"data":[{"username":..,"score":..}, ...]}}
 * with the ten best scores, best first.
 */
public class ScoreServer implements HttpHandler {

	private static final int TOP = 10;
	private static final List<Object[]> scores = new ArrayList<Object[]>();

	/** Forgets every submitted score. */
	public static synchronized void clear() {
		scores.clear();
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = null;
		try {
			if (path.endsWith("/score.php"))
				body = submit(query(exchange.getRequestURI().getRawQuery()));
			else if (path.endsWith("/leaderboard.php"))
				body = leaderboard();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StubServer.send(exchange, "application/json; charset=utf-8", body == null ? null : body.getBytes("UTF-8"));
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return params;
	}

	private static synchronized String submit(Map<String, String> p) {
		String email = p.get("email"), name = p.get("username"), score = p.get("score");
		if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || name == null
				|| score == null || !score.trim().matches("\\d{1,9}"))
			return "{\"status\":\"failure\"}";
		scores.add(new Object[] { name, Integer.valueOf(score.trim()) });
		return "{\"status\":\"success\"}";
	}

	private static synchronized String leaderboard() throws JSONException {
		List<Object[]> best = new ArrayList<Object[]>(scores);
		best.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
		JSONArray data = new JSONArray();
		for (int i = 0; i < best.size() && i < TOP; i++)
			data.put(new JSONObject().put("username", best.get(i)[0]).put("score", best.get(i)[1]));
		return new JSONObject().put("status", "success").put("message", new JSONObject().put("data", data)).toString();
	}
}
