/*
 * Fills a title-less screen built by MoiUiUtils with the header image and name from MoiGameConfig
 * and the terms text, styles both texts with MoiFontStyler, and closes when its close button is
 * tapped.
 */
package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.leaderboard2.core.MoiFontStyler;
import com.torletor.leaderboard2.core.MoiGameConfig;

/**
 * Shows the game's terms, as the server sent them in MoiGameConfig.termscondText. The close
 * button finishes.
 */
public class MoiTermsAndConditionsAct extends Activity {

	MoiUiUtils uiObj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android throws if a window
		// feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		uiObj = new MoiUiUtils(this);
		setContentView(uiObj.get_terms_page());

		ImageView title_imgv = uiObj.title_pic_terms;
		TextView title_txt_vw = uiObj.title_text_terms;
		MoiFontStyler.TypeFaceHeader(title_txt_vw, getAssets());
		title_imgv.setImageResource(MoiGameConfig.game_Header_img);
		title_txt_vw.setText(MoiGameConfig.game_Header_name);

		TextView terms = uiObj.terms_textvw;
		MoiFontStyler.TypeFaceText(terms, getAssets());
		terms.setText(MoiGameConfig.termscondText);

		uiObj.close_button_tour.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish ends only this activity, so whichever screen started it shows again if it
				// is still on the back stack.
				finish();
			}
		});
	}
}
