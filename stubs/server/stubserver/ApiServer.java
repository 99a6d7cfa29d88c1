package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the leaderboard library's API server, a game's server that is not rebuilt: the URL
 * on wrapper.example that LeaderAct sets in MoiGameConfig.GLO_Moi_BaseUrl. It takes the JSON POSTs
 * that MoiNetworkUtils (and MoiLeaderBoardConnector, MoiFaceBookSocialConnector) build,
 * {"body":{"request_type", "action_type", "device", "auth":{"user", "game"}}}, and answers
 * {"body":{"response":"success" or "error", "response_type", ...}} with the fields the client reads,
 * from what it has been sent, kept in memory: players (ApiUser), friendships, scores per game and
 * level, challenges, invitations, messages, coins (purchases are never paid), feedback. It
 * also serves the pictures players upload (GET image/<friendskey>.jpg). Only what no request can
 * create comes from api-data.json beside this file: the social links, the game catalogue, the
 * tournaments with their prizes and winners (a winner signing in gets its prize to claim), the coin
 * packs, the terms text.
 */
public class ApiServer implements HttpHandler {

	static final String BASE = "http://wrapper.example/moitribe/api/";
	private static final long DAY = 24L * 60 * 60 * 1000;
	/** The leaderboards, in tab order, and how far back each looks ("friends": all time). */
	private static final String[] BOARDS = { "daily", "weekly", "monthly", "friends" };
	private static final long[] SPANS = { DAY, 7 * DAY, 30 * DAY, 0 };

	private static final List<ApiUser> users = new ArrayList<ApiUser>();
	private static final Map<String, String> gameNames = new HashMap<String, String>();
	/** Games that asked for level leaderboards; the others rank their scores of every level together. */
	private static final Set<String> levelGames = new HashSet<String>();
	private static final Map<String, Set<ApiUser>> joined = new HashMap<String, Set<ApiUser>>();
	static final List<String> feedback = new ArrayList<String>();
	private static int lastId;
	private static JSONObject data;

	/** Forgets everything that requests have created. */
	public static synchronized void reset() {
		users.clear();
		gameNames.clear();
		levelGames.clear();
		joined.clear();
		feedback.clear();
		lastId = 0;
	}

	/** For tests: the Facebook id, Facebook access token and push id the player with this token sent. */
	public static synchronized String[] sent(String token) {
		for (ApiUser u : users)
			if (u.token.equals(token))
				return new String[] { u.facebookId, u.facebookToken, u.regid };
		return null;
	}

	public void handle(HttpExchange ex) throws IOException {
		byte[] out = null;
		String type = "application/json";
		try {
			InputStream in = ex.getRequestBody();
			if (ex.getRequestMethod().equals("GET")) {
				out = picture(ex.getRequestURI().getPath());
				type = "image/jpeg";
			} else {
				JSONObject body = new JSONObject(new String(readAll(in), "UTF-8")).getJSONObject("body");
				out = new JSONObject().put("body", answer(body)).toString().getBytes("UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		StubServer.send(ex, type, out);
	}

	private static synchronized byte[] picture(String path) {
		for (ApiUser u : users)
			if (u.picture != null && path.endsWith("/image/" + u.friendskey + ".jpg"))
				return u.picture;
		return null;
	}

	static synchronized JSONObject answer(JSONObject body) throws Exception {
		String req = body.getString("request_type");
		String act = body.optString("action_type");
		JSONObject auth = body.optJSONObject("auth") != null ? body.optJSONObject("auth") : new JSONObject();
		JSONObject user = auth.optJSONObject("user") != null ? auth.optJSONObject("user") : new JSONObject();
		JSONObject game = auth.optJSONObject("game") != null ? auth.optJSONObject("game") : new JSONObject();
		JSONObject device = body.optJSONObject("device") != null ? body.optJSONObject("device") : new JSONObject();
		String app = game.optString("app_key");
		String level = game.optString("lblevel", "DEFAULT");
		if (game.optString("app_name").length() > 0)
			gameNames.put(app, game.optString("app_name"));
		if (req.equals("levelinitialize") || act.equals("levels"))
			levelGames.add(app);
		String lv = levelGames.contains(app) ? level : null;
		ApiUser me = contact(user.optString("usertoken"), device.optString("imei"), user.optString("name"));
		JSONObject r = reply("success", req);

		if (req.equals("bulkinitialization") || req.equals("levelinitialize") || req.equals("initialize")) {
			// The game's score comes along (CustomLeaderBoard.submitScore opens the home screen with it).
			if (game.optLong("score", 0) > 0)
				me.scores.add(score(app, level, game.optString("score")));
			JSONObject cur = game(app);
			r.put("user", new JSONObject().put("user_token", me.token).put("friendskey", me.friendskey)
					.put("name", me.name).put("score", "" + Math.max(0, me.best(app, lv, 0))).put("image", me.image())
					.put("moicoins", "" + me.coins).put("deductcoins", data().optString("deductcoins", "20")));
			r.put("current_game", new JSONObject().put("game_url", cur.optString("game_url", "NA"))
					.put("invitemsg", cur.optString("invitemsg", "Play " + name(app)))
					.put("terms", data().optString("terms")).put("moregames", data().optString("moregames")));
			r.put("tournaments", "" + (tournaments().length() > 0));
			// friends who never sent a score for this game are offered an invitation instead of a challenge
			JSONArray friends = new JSONArray();
			for (ApiUser f : me.friends)
				friends.put(f.best(app, null, 0) < 0 ? row(f).put("invite", "yes") : row(f));
			r.put("friendslist", friends);
			JSONArray games = new JSONArray();
			for (int i = 0; i < data().getJSONArray("games").length(); i++)
				if (!data().getJSONArray("games").getJSONObject(i).optString("app_key").equals(app))
					games.put(gameRow(data().getJSONArray("games").getJSONObject(i)));
			r.put("games", games);
			r.put("sociallink", data().getJSONArray("sociallink"));
			r.put("leaderboard", boards(me, app, lv));
			JSONArray winners = winners();
			r.put("winners", winners);
			JSONArray msgs = new JSONArray();
			// a closed tournament's winner finds its prize to claim
			for (int i = 0; i < winners.length(); i++) {
				JSONObject t = winners.getJSONObject(i);
				JSONArray list = t.getJSONArray("list");
				for (int j = 0; j < list.length(); j++) {
					JSONObject w = list.getJSONObject(j);
					if (w.optString("name").equalsIgnoreCase(me.name))
						msgs.put(new JSONObject().put("chid", t.optString("tourid")).put("chname", t.optString("tourname"))
								.put("chmsg", "You won " + w.optString("prize") + " in " + t.optString("tourname"))
								.put("score", w.optString("tourscore")).put("chdate", t.optString("tourdate"))
								.put("messagetype", "claimprize").put("claimprizeid", t.optString("tourid"))
								.put("wintype", w.optString("wtype")).put("winprize", w.optString("prize"))
								.put("url", w.optString("prizeurl")));
				}
			}
			for (ApiUser.Msg m : me.messages)
				msgs.put(m.json);
			r.put("messages", msgs);
		} else if (req.equals("updateUser") && act.equals("updateScore")) {
			me.scores.add(score(app, level, game.optString("score")));
			List<ApiUser> ranked = ranked(me, app, lv, 0, false);
			JSONArray rows = new JSONArray();
			for (int i = 0; i < ranked.size(); i++) {
				ApiUser u = ranked.get(i);
				if (i < 10 || u == me)
					rows.put(row(u).put("rank", "" + (i + 1)).put("score", "" + u.best(app, lv, 0))
							.put("friendskey", u == me ? "" : u.friendskey));
			}
			r.put("response_type", "updateuser").put("data", rows);
		} else if (req.equals("updateUser")) {
			String name = user.optString("name").trim();
			for (ApiUser u : users)
				if (u != me && u.name.equalsIgnoreCase(name))
					return reply("error", req);
			if (name.length() > 0 && !name.equals("nill"))
				me.name = name;
			me.email = user.optString("email", me.email);
			String img = user.optString("image", "NA");
			if (img.length() > 0 && !img.equals("NA"))
				me.picture = Base64.getMimeDecoder().decode(img);
		} else if (req.equals("leaderbd")) {
			if (act.equals("levels")) {
				JSONObject lb = new JSONObject();
				lb.put(level, board(me, app, level, 0, false));
				lb.put("friends", board(me, app, level, 0, true));
				r.put("leaderboard", lb);
			} else {
				r.put("leaderboard", boards(me, app, lv));
			}
		} else if (req.equals("search")) {
			String text = user.optString("searchitem").toLowerCase();
			List<ApiUser> found = new ArrayList<ApiUser>();
			for (ApiUser u : users)
				if (u != me && !me.friends.contains(u) && u.name.toLowerCase().contains(text))
					found.add(u);
			r.put("data", rows(found));
		} else if (req.equals("myfriends")) {
			ApiUser f = byKey(user.optString("friendskey"));
			if (f == null || f == me)
				return reply("error", req);
			if (act.equals("addfriend")) {
				me.friends.add(f);
				f.friends.add(me);
			}
			JSONArray games = new JSONArray();
			Set<String> seen = new HashSet<String>();
			for (ApiUser.Score s : f.scores)
				if (seen.add(s.game))
					games.put(gameRow(game(s.game)).put("app_name", name(s.game)));
			r.put("response_type", "myfriends").put("data", rows(f.friends)).put("games", games);
		} else if (req.equals("tournament")) {
			JSONArray list = new JSONArray();
			String tourid = user.optString("tourid");
			for (int i = 0; i < tournaments().length(); i++) {
				JSONObject t = tournaments().getJSONObject(i);
				if (act.equals("list")) {
					list.put(new JSONObject(t, new String[] { "tourid", "tourname", "tourstatus", "tourLongDesc",
							"tourmonthly", "tourweekly", "tourdaily", "touricon" }));
				} else if (act.equals("join") && t.getString("tourid").equals(tourid)
						&& t.getString("tourstatus").equalsIgnoreCase("active")) {
					if (!joined.containsKey(tourid))
						joined.put(tourid, new HashSet<ApiUser>());
					joined.get(tourid).add(me);
					return reply("success", "joined");
				}
			}
			if (act.equals("list"))
				r.put("response_type", "list").put("data", list);
			else if (act.equals("winners"))
				r.put("response_type", "winners").put("data", winners());
			else
				return reply("error", req);
		} else if (req.equals("challenge") && act.equals("request")) {
			ApiUser.Msg m = message(me, user.optString("challengeid"));
			if (m != null) {
				me.messages.remove(m);
				String type = m.json.getString("messagetype");
				if (user.optString("challengerequest").equals("accepted")) {
					me.scores.add(score(app, level, game.optString("score")));
					String result = user.optString("challenge");
					send(me, m.from, "message", me.name + " took your challenge and "
							+ (result.equals("won") ? "won" : result.equals("lost") ? "lost" : "tied") + " with "
							+ game.optString("score") + " in " + name(app), "0", "NA");
				} else if (type.equals("challenge")) {
					send(me, m.from, "message", me.name + " declined your challenge in " + name(app), "0", "NA");
				}
			}
		} else if (req.equals("challenge") || req.equals("challengelist")) {
			JSONArray keys = req.equals("challenge") ? new JSONArray().put(user.optString("friendskey"))
					: user.optJSONArray("friendstoken");
			long score = Math.max(0, me.best(app, null, 0));
			if (req.equals("challenge"))
				score = user.optLong("score", score);
			for (int i = 0; keys != null && i < keys.length(); i++) {
				ApiUser f = byKey(keys.optString(i));
				if (f != null && f != me)
					send(me, f, "challenge", me.name + " challenges you to beat " + score + " in " + name(app),
							"" + score, "NA");
			}
		} else if (req.equals("invitation")) {
			if (act.equals("inviteaccept")) {
				for (ApiUser.Msg m : new ArrayList<ApiUser.Msg>(me.messages))
					if (m.json.getString("messagetype").equals("invitation")
							&& m.json.getString("claimprizeid").equals(user.optString("inviteid"))) {
						me.messages.remove(m);
						me.friends.add(m.from);
						m.from.friends.add(me);
					}
			} else {
				ApiUser f = byKey(user.optString("friendskey"));
				if (f == null || f == me)
					return reply("error", req);
				JSONObject cur = game(app);
				send(me, f, "invitation", me.name + ": " + cur.optString("invitemsg", "Play " + name(app)), "0",
						cur.optString("game_url", "NA"));
			}
		} else if (req.equals("register")) {
			if (user.optString("location").length() > 0)
				me.location = user.optString("location");
			if (act.equals("NA"))
				me.regid = user.optString("regid");
		} else if (req.equals("Facebook")) {
			me.facebookId = user.optString("site_id", me.facebookId);
			me.facebookToken = user.optString("accesstoken", me.facebookToken);
			r.put("image", me.image());
		} else if (req.equals("feedback")) {
			feedback.add(me.friendskey + ": " + user.optString("feedback"));
		} else if (req.equals("moitribecoins")) {
			JSONArray packs = data().getJSONArray("coins");
			if (act.equals("fields")) {
				r.put("response_type", "fields").put("data", packs);
			} else if (act.equals("purchase")) {
				JSONObject pack = null;
				for (int i = 0; i < packs.length(); i++)
					if (packs.getJSONObject(i).getString("iapid").equals(user.optString("iapid")))
						pack = packs.getJSONObject(i);
				if (pack == null)
					return reply("error", req);
				r.put("response_type", "purchase").put("data", new JSONObject().put("txnid", "txn" + (++lastId)));
			} else if (act.equals("payment_status")) {
				// Billing stays unpaid: no payment is ever confirmed, so no coins are granted.
				r.put("response_type", "payment_status").put("purchasedcoins", "0").put("txnmsg",
						"Your payment has not been confirmed");
			} else if (act.equals("consumed")) {
				me.coins = Math.max(0, me.coins - user.optInt("deduct", 0));
			}
		} else {
			return reply("error", req);
		}
		return r;
	}

	private static JSONObject reply(String response, String type) throws JSONException {
		return new JSONObject().put("response", response).put("response_type", type);
	}

	/** The player the request comes from, by token, else by device id; created on first contact. */
	private static ApiUser contact(String token, String imei, String name) {
		if (token.equals("nill"))
			token = "";
		for (ApiUser u : users)
			if (token.length() > 0 && u.token.equals(token))
				return u;
		for (ApiUser u : users)
			if (token.length() == 0 && imei.length() > 0 && imei.equals(u.imei))
				return u;
		ApiUser u = new ApiUser();
		int id = ++lastId;
		u.token = token.length() > 0 ? token : "tok" + id + "x" + Long.toHexString(System.nanoTime());
		u.friendskey = "fk" + id;
		u.name = name.trim().length() > 0 && !name.equals("nill") ? name.trim() : "" + (1000 + id);
		u.imei = imei;
		users.add(u);
		return u;
	}

	private static ApiUser byKey(String friendskey) {
		for (ApiUser u : users)
			if (u.friendskey.equals(friendskey))
				return u;
		return null;
	}

	private static ApiUser.Msg message(ApiUser u, String chid) {
		for (ApiUser.Msg m : u.messages)
			if (m.json.optString("chid").equals(chid) && !m.json.optString("messagetype").equals("invitation"))
				return m;
		return null;
	}

	private static void send(ApiUser from, ApiUser to, String type, String text, String score, String url)
			throws JSONException {
		String id = "" + (++lastId);
		ApiUser.Msg m = new ApiUser.Msg();
		m.from = from;
		m.json = new JSONObject().put("chid", id).put("chmsg", text).put("score", score).put("chname", from.name)
				.put("chdate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("messagetype", type)
				.put("claimprizeid", type.equals("invitation") ? id : "NA").put("wintype", "NA").put("winprize", "NA")
				.put("url", url);
		to.messages.add(m);
	}

	private static ApiUser.Score score(String game, String level, String score) {
		ApiUser.Score s = new ApiUser.Score();
		s.game = game;
		s.level = level;
		try {
			s.score = Long.parseLong(score.trim());
		} catch (NumberFormatException e) {
		}
		s.time = System.currentTimeMillis();
		return s;
	}

	/** Players with a score for the game (and level, if given) since the span, best first. */
	private static List<ApiUser> ranked(final ApiUser me, final String game, final String level, long span,
			boolean friendsOnly) {
		final long since = span == 0 ? 0 : System.currentTimeMillis() - span;
		List<ApiUser> list = new ArrayList<ApiUser>();
		for (ApiUser u : users)
			if ((!friendsOnly || u == me || me.friends.contains(u)) && u.best(game, level, since) >= 0)
				list.add(u);
		Collections.sort(list, new Comparator<ApiUser>() {
			public int compare(ApiUser a, ApiUser b) {
				return Long.compare(b.best(game, level, since), a.best(game, level, since));
			}
		});
		return list;
	}

	private static JSONArray board(ApiUser me, String game, String level, long span, boolean friendsOnly)
			throws JSONException {
		long since = span == 0 ? 0 : System.currentTimeMillis() - span;
		JSONArray rows = new JSONArray();
		for (ApiUser u : ranked(me, game, level, span, friendsOnly))
			rows.put(row(u).put("score", "" + u.best(game, level, since))
					.put("relation", u == me ? "You" : me.friends.contains(u) ? "Friend" : "Player"));
		return rows;
	}

	private static JSONObject boards(ApiUser me, String game, String level) throws JSONException {
		JSONObject lb = new JSONObject();
		JSONArray types = new JSONArray();
		for (int i = 0; i < BOARDS.length; i++) {
			types.put(BOARDS[i]);
			lb.put(BOARDS[i], board(me, game, level, SPANS[i], BOARDS[i].equals("friends")));
		}
		return lb.put("leaderboardtype", types);
	}

	private static JSONObject row(ApiUser u) throws JSONException {
		return new JSONObject().put("name", u.name).put("friendskey", u.friendskey)
				.put("location", u.location.length() > 0 ? u.location : "NA").put("image", u.image());
	}

	private static JSONArray rows(Iterable<ApiUser> list) throws JSONException {
		JSONArray rows = new JSONArray();
		for (ApiUser u : list)
			rows.put(row(u));
		return rows;
	}

	/** The catalogue entry of a game (empty if it has none). */
	private static JSONObject game(String app) throws JSONException {
		JSONArray games = data().getJSONArray("games");
		for (int i = 0; i < games.length(); i++)
			if (games.getJSONObject(i).optString("app_key").equals(app))
				return games.getJSONObject(i);
		return new JSONObject();
	}

	/** The catalogue's name of a game, or the one its own requests told. */
	private static String name(String app) throws JSONException {
		return game(app).optString("app_name", gameNames.containsKey(app) ? gameNames.get(app) : app);
	}

	private static JSONObject gameRow(JSONObject g) throws JSONException {
		return new JSONObject().put("app_name", g.optString("app_name")).put("image", g.optString("image", "NA"))
				.put("game_url", g.optString("game_url", "NA"));
	}

	private static JSONArray tournaments() throws JSONException {
		return data().getJSONArray("tournaments");
	}

	private static JSONArray winners() throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < tournaments().length(); i++)
			if (tournaments().getJSONObject(i).optJSONArray("list") != null)
				list.put(tournaments().getJSONObject(i));
		return list;
	}

	private static JSONObject data() {
		if (data == null) {
			try {
				InputStream in = ApiServer.class.getResourceAsStream("api-data.json");
				if (in == null)
					in = new FileInputStream("stubs/server/stubserver/api-data.json");
				data = new JSONObject(new String(readAll(in), "UTF-8"));
			} catch (Exception e) {
				throw new IllegalStateException("api-data.json", e);
			}
		}
		return data;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}
}
