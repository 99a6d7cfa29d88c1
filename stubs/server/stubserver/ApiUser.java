package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * A player as the stand-in for the leaderboard library's API server (ApiServer) keeps it in
 * memory: token, friends key, name, picture, location, push id, Facebook id and token, coins, friends, the scores it
 * sent (per game and level, with the time they came in) and the messages waiting for it.
 */
class ApiUser {

	static class Score {
		String game, level;
		long score, time;
	}

	/** A message as the client reads it (json), with the player who caused it. */
	static class Msg {
		JSONObject json;
		ApiUser from;
	}

	String token, friendskey, name, imei;
	String email = "", location = "", regid = "", facebookId = "", facebookToken = "";
	byte[] picture;
	int coins;
	final Set<ApiUser> friends = new LinkedHashSet<ApiUser>();
	final List<Score> scores = new ArrayList<Score>();
	final List<Msg> messages = new ArrayList<Msg>();

	/** Best score for the game since the given time; level null means any level; -1 if none. */
	long best(String game, String level, long since) {
		long best = -1;
		for (Score s : scores)
			if (s.game.equals(game) && (level == null || s.level.equals(level)) && s.time >= since && s.score > best)
				best = s.score;
		return best;
	}

	String image() {
		return picture == null ? "NA" : ApiServer.BASE + "image/" + friendskey + ".jpg";
	}
}
