/*
 * Keeps every field any row kind needs in one Serializable class, so a row can travel to another
 * activity as an intent extra. Fields are public and set directly by the code that fills them.
 * Fields a row does not use keep their defaults, and "NA" marks a missing url, location, prize or
 * tournament value, which the list code tests for. friends_list and games_list nest further rows.
 */
package com.torletor.leaderboard2.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the library's lists: a player, a game, an option, a message, a coin pack or a
 * tournament. The subclasses only tell which kind of row it is; every field lives here.
 */
public class MoiListRows implements Serializable {

	private static final long serialVersionUID = 1L;

	// list rows (options, social links, games)
	public int list_row_type;
	/**
	 * Drawable shown by MoiListAdapter only for option rows whose list_row_type is 0. Other option
	 * rows load list_row_imgUrl instead.
	 */
	public int list_row_imgId;
	public String list_row_Name = "";
	public String list_row_Description = "";
	public String list_row_imgUrl = "NA";

	// player
	public String userType = "";
	/**
	 * Compared with the local user's key to tell the player's own row from the rows of others. An
	 * empty key hides the Challenge button on rank rows.
	 */
	public String server_frndskey = "";
	public String ldb_user_Name = "nill";
	public String ldb_user_imgUrl = "NA";
	public String ldb_user_gamescore = "0";
	public String ldb_user_location = "NA";
	public String ldb_user_rank = "";
	public String ldb_user_rel = "";
	public String ldb_emailid = "";
	/**
	 * Any value other than "NA" turns the challenge-list button into Invite.
	 */
	public String ldb_invite_friend = "NA";
	/**
	 * "NA" hides the winner picture on tournament player rows.
	 */
	public String ldb_winner_tag_url = "NA";
	public String ldb_current_game_score = "0";
	public String leader_board_data = "";
	public String tournament_available = "false";
	public int moi_coins_deduce;
	public int friend_count;
	public int game_count;
	public int winner_list_size;
	/**
	 * Both lists start empty, so the profile screens can copy and join them directly.
	 */
	public ArrayList<MoiListRows> friends_list = new ArrayList<MoiListRows>();
	public ArrayList<MoiListRows> games_list = new ArrayList<MoiListRows>();

	// facebook
	public String fbuser_Id = "";
	public String fbuser_Name = "";
	public String fbuser_accesstoken = "";

	// game
	public String ldb_game_name = "";
	public String ldb_game_url = "";
	public String ldb_game_img_url = "NA";

	// message
	public String moi_message_type = "";
	public String moi_message = "";
	public String challenge_id = "";
	public String moi_challenger_name = "";
	public String moi_challenge_date = "";
	public String moi_chlg_score = "0";
	public String moi_claim_url = "";
	public String moi_claimprizeid = "";
	public String moi_winprize = "";
	public String moi_wintype = "";

	// coin pack
	public String iap_Id = "";
	public String iap_pdId = "";
	public String iap_coins = "";
	public String iap_price = "";
	public String iap_text = "";

	// tournament
	public String tourId = "NA";
	public String tour_name = "NA";
	public String tour_desc = "NA";
	public String tour_icon = "NA";
	public String tour_status = "NA";
	public String tour_daily_prizes = "NA";
	public String tour_week_prizes = "NA";
	public String tour_mon_prizes = "NA";
	public String win_tour_tourId = "NA";
	public String win_tour_img1 = "NA";
	public String win_tour_img2 = "NA";
	public String win_tour_img3 = "NA";
	public String win_tour_img4 = "NA";
	public String win_tour_img5 = "NA";

	private boolean checked;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
