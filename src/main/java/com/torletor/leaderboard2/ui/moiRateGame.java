/*
 * Each call to app_launched counts one launch in private SharedPreferences and stores the time of
 * the first launch. Once both thresholds from MoiGameConfig are met, it shows a three-button
 * dialog that shares the same editor. Rate and No Thanks set the stop flag that ends all later
 * counting. Later writes nothing, so the counters stay past the thresholds and the dialog comes
 * back on the next call.
 */
package com.torletor.leaderboard2.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.torletor.leaderboard2.core.MoiGameConfig;

/**
 * Asks the player to rate the game once it has been launched MoiGameConfig.moi_Rate_Dlg_launches
 * times and MoiGameConfig.moi_Rate_Dlg_Days days have passed since the first launch. Keys in the
 * "moirategame" preferences: launch_count, date_firstlaunch, dontshowagain.
 */
public class moiRateGame {

	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("moirategame", Context.MODE_PRIVATE);
		// Rated, or "No Thanks": never asked again.
		if (prefs.getBoolean("dontshowagain", false))
			return;

		SharedPreferences.Editor editor = prefs.edit();
		// A missing key reads as 0, so the first counted launch stores 1.
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		long date_firstlaunch = prefs.getLong("date_firstlaunch", 0);
		// A stored 0 means no first launch has been recorded yet. The time is written once and
		// kept on every later call.
		if (date_firstlaunch == 0) {
			date_firstlaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstlaunch);
		}
		// commit writes synchronously, so the count and date are saved before the dialog's buttons
		// reuse this editor.
		editor.commit();

		// The 24L makes the milliseconds product a long, so it does not wrap as int arithmetic
		// would after about 24 days. For example, 3 days adds 3 × 86,400,000 = 259,200,000 ms to
		// the first-launch time.
		if (launch_count >= MoiGameConfig.moi_Rate_Dlg_launches
				&& System.currentTimeMillis() >= date_firstlaunch + MoiGameConfig.moi_Rate_Dlg_Days * 24L * 60 * 60 * 1000)
			showRateDialog(context, editor);
	}

	/**
	 * The editor is the one app_launched used, so a button's commit also writes anything still
	 * pending on it.
	 */
	private static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("Rate " + MoiGameConfig.curr_gameName);
		alertDialogBuilder
				.setMessage("If you enjoy playing " + MoiGameConfig.curr_gameName
						+ ", please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// With this flag set, app_launched returns at its first check on every
						// later call.
						editor.putBoolean("dontshowagain", true);
						editor.commit();
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + MoiGameConfig.game_package)));
						dialog.dismiss();
					}
				})
				.setNeutralButton("Later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Later changes no preference, so the next call to app_launched, with its
						// counters still past the thresholds, shows the dialog again.
						dialog.dismiss();
					}
				})
				.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						editor.putBoolean("dontshowagain", true);
						editor.commit();
						dialog.dismiss();
					}
				});
		alertDialogBuilder.show();
	}
}
