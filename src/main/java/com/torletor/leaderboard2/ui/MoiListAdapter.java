package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletor.leaderboard2.core.MoiCoinItem;
import com.torletor.leaderboard2.core.MoiGameRowItem;
import com.torletor.leaderboard2.core.MoiImageLoader;
import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiMessageItem;
import com.torletor.leaderboard2.core.MoiOptionsItem;

import java.util.ArrayList;

/**
 * The rows of every list of the library. The row's class and its userType (as the network code
 * sets it) choose the MoiUiUtils row builder; the views the builder leaves in its fields are then
 * filled from the row. A new row view is built each time, so an image still loading never lands
 * on a row that shows another item.
 */
public class MoiListAdapter extends BaseAdapter {

	public ArrayList<MoiListRows> data;
	private Activity activity;
	private MoiUiUtils ui;
	private MoiImageLoader imageLoader;
	private boolean loadingData;

	public MoiListAdapter(Activity activity, ArrayList<MoiListRows> data) {
		this.activity = activity;
		this.data = data == null ? new ArrayList<MoiListRows>() : data;
		ui = new MoiUiUtils(activity);
		imageLoader = MoiImageLoader.getInstance(activity.getApplicationContext());
	}

	// A copy, so that removing rows here leaves the network layer's lists alone
	public void upDateList(ArrayList<MoiListRows> list) {
		data = list == null ? new ArrayList<MoiListRows>() : new ArrayList<MoiListRows>(list);
		notifyDataSetChanged();
	}

	public void clear() {
		data.clear();
		notifyDataSetChanged();
	}

	public void remove(MoiListRows row) {
		data.remove(row);
		notifyDataSetChanged();
	}

	public void setIsLoadingData(boolean loading) {
		loadingData = loading;
		notifyDataSetChanged();
	}

	public void setIsLoadingData(boolean loading, ArrayList<MoiListRows> list) {
		loadingData = loading;
		upDateList(list);
	}

	public boolean isLoadingData() {
		return loadingData;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final MoiListRows row = data.get(position);
		View v;
		if (row instanceof MoiMessageItem) {
			v = ui.moi_message_row_item();
			ui.message_no.setText("" + (position + 1));
			ui.message_msg.setText(row.moi_message);
			ui.message_date.setText(row.moi_challenge_date);
		} else if (row instanceof MoiCoinItem) {
			v = ui.get_options_row_item();
			ui.category_img.setImageResource(MoitribeRes.moi_coins_img);
			ui.category_header.setText(row.iap_text.length() > 0 ? row.iap_text : row.iap_coins + " Coins");
			ui.row_item_count.setText(row.iap_price);
		} else if (row instanceof MoiGameRowItem) {
			v = ui.get_options_row_item();
			ui.category_header.setText(row.ldb_game_name);
			imageLoader.DisplayImage(row.ldb_game_img_url, ui.category_img);
		} else if (row instanceof MoiOptionsItem) {
			// type 0: the library's own options with a drawable; type 1: the server's social links
			v = ui.get_options_row_item();
			ui.category_header.setText(row.list_row_Name);
			ui.row_item_count.setText(row.list_row_Description);
			if (row.list_row_type == 0)
				ui.category_img.setImageResource(row.list_row_imgId);
			else
				imageLoader.DisplayImage(row.list_row_imgUrl, ui.category_img);
		} else if (row.userType.equals("list")) {
			v = ui.tournament_row_layout();
			ui.tour_name.setText(row.tour_name);
			ui.tour_status.setText(row.tour_status);
			ui.tour_desc.setText(row.tour_desc);
			prize(ui.daily_desc, row.tour_daily_prizes);
			prize(ui.week_desc, row.tour_week_prizes);
			prize(ui.mon_desc, row.tour_mon_prizes);
			imageLoader.DisplayImage(row.tour_icon, ui.tour_img);
		} else if (row.userType.equals("winners")) {
			v = ui.gettournmnt_winner_layout();
			ui.tour_name_heading.setText(row.tour_name);
			imageLoader.DisplayImage(row.win_tour_img1, ui.winner_profile_pic1);
			imageLoader.DisplayImage(row.win_tour_img2, ui.winner_profile_pic2);
			imageLoader.DisplayImage(row.win_tour_img3, ui.winner_profile_pic3);
			imageLoader.DisplayImage(row.win_tour_img4, ui.winner_profile_pic4);
			imageLoader.DisplayImage(row.win_tour_img5, ui.winner_profile_pic5);
		} else if (row.userType.equals("viewplayers")) {
			// a tournament's players; the right picture is the winner tag, if any
			v = ui.user_row_winner_layout();
			ui.player_name_winner.setText(row.ldb_user_Name);
			ui.player_location_winner.setText(place(row));
			ui.player_score_winner.setText(row.ldb_user_gamescore);
			imageLoader.DisplayImage(row.ldb_user_imgUrl, ui.profile_pic_winner);
			if (row.ldb_winner_tag_url.equalsIgnoreCase("NA"))
				ui.pic_winner_img.setVisibility(View.INVISIBLE);
			else
				imageLoader.DisplayImage(row.ldb_winner_tag_url, ui.pic_winner_img);
		} else if (row.userType.equals("search") || row.userType.equals("challengelist") || row.userType.equals("updateuser")) {
			// players with an action: search results (Add Friend), friends to challenge or
			// invite, and the ranks after a game (Challenge; none on the own row)
			v = ui.getuser_row_item_btn();
			boolean rank = row.userType.equals("updateuser");
			ui.player_no_challenge1.setText(rank ? row.ldb_user_rank : "" + (position + 1));
			ui.player_name_challenge1.setText(row.ldb_user_Name);
			ui.player_score_challenge1.setText(rank ? row.ldb_user_gamescore : place(row));
			imageLoader.DisplayImage(row.ldb_user_imgUrl, ui.profile_pic_challenge1);
			ui.button_challenge1.setTag(row);
			if (row.userType.equals("search")) {
				ui.button_challenge1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View b) {
						((MoiSearchPlayersAct) activity).addFriendOrChallClick(b);
					}
				});
			} else if (rank) {
				ui.button_challenge1.setText("Challenge");
				if (row.server_frndskey.equals(""))
					ui.button_challenge1.setVisibility(View.GONE);
				ui.button_challenge1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View b) {
						((MoiPlayerRankAct) activity).sendChallengeOthers(row);
					}
				});
			} else {
				// a friend not yet playing the game comes with an "invite" value
				final boolean invite = !row.ldb_invite_friend.equalsIgnoreCase("NA");
				ui.button_challenge1.setText(invite ? "Invite" : "Challenge");
				ui.button_challenge1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View b) {
						if (invite)
							((MoiSearchPlayersAct) activity).sendInvite(row);
						else
							((MoiSearchPlayersAct) activity).sendChallenge(row);
					}
				});
			}
		} else {
			// leaderboard rows and other players (friends, a friend's friends)
			v = ui.getUserrowitem();
			ui.ldb_player_no.setText("" + (position + 1));
			ui.ldb_player_name.setText(row.ldb_user_Name);
			ui.ldb_player_location.setText(place(row));
			ui.ldb_player_score.setText(row.ldb_user_gamescore);
			ui.ldb_friends_relation.setText(row.ldb_user_rel);
			imageLoader.DisplayImage(row.ldb_user_imgUrl, ui.ldb_profile_pic);
		}
		return v;
	}

	private String place(MoiListRows row) {
		return row.ldb_user_location.equalsIgnoreCase("NA") ? "" : row.ldb_user_location;
	}

	// a prize tier the tournament does not have ("NA") hides its line
	private void prize(TextView tv, String text) {
		if (text.equalsIgnoreCase("NA"))
			((View) tv.getParent()).setVisibility(View.GONE);
		else
			tv.setText(text);
	}
}
