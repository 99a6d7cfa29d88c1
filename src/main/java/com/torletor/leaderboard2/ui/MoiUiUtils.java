/*
 * Builds the app's dialogs, full screens and list rows in code rather than from XML. Each builder
 * method creates a new LinearLayout tree with views bound to the stored context and returns the
 * root. Most sizes go through pxtodp, and drawables come from MoitribeRes. While building, a
 * method writes the child views a caller will need (buttons, text views, lists, progress bars, tab
 * hosts) into this object's fields, so the fields always point at the most recent build. Callers
 * attach the returned root, then use the fields to fill in text, set listeners and toggle
 * visibility. Row builders must be read out before the next row is built. launchprogDialog,
 * getBitmapFromAssets and the inner CircularImageView, which paints its bitmap inside a circle,
 * share the same context.
 */
package com.torletor.leaderboard2.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.io.IOException;
import java.io.InputStream;

/**
 * An instance is bound to the context given to its constructor. Each builder reassigns the fields
 * it touches, so two screens built from one instance share whichever references were written last.
 * Keep one instance per screen, or read the fields right after each build.
 */
public class MoiUiUtils {
public static float scalex;
public static float screnwidth=800;
/**
 * Public references to views made by the builder methods. Each stays null until the method that
 * creates it has run, and each later run of that method replaces it with a new view.
 */
public Button Challenge_btn, add_friend_button, bottom_cancel_btn, button_challenge1, feed_back_cancel, feed_back_send, home_add_friends, home_edit_profile, ivbtnjoin, moi_coins_buy_btn, seeLeaderBoard_btn;
public TextView Options_heading, category_header, chall1_text_header, daily_desc, daily_desc_detail, disp_username, feed_back_heading, home_nodata_rcvd, ivShortDescr_heading, ivlongdescr, ivplayerheading, ivstatusDispl, ivtitle;
public TextView ldb_friends_relation, ldb_player_location, ldb_player_name, ldb_player_no, ldb_player_score, leader_inner_nodata_txt, message_date, message_msg, message_no, moi_coins_txt2, mon_desc, mon_desc_detail;
public TextView no_data_txtvw, no_items2, no_result_found, player_location_winner, player_name_challenge1, player_name_winner, player_no_challenge1, player_score_challenge1, player_score_winner, row_item_count;
public TextView search_heading_txt_view, tab_heading, terms_textvw, textView_daily, textView_mon, textView_week, text_message_vw, textgcm, title_text_header, title_text_header_frnd, title_text_leader, title_text_subheader, title_text_terms;
public TextView tour_desc, tour_name, tour_name_heading, tour_player_name, tour_prizes, tour_status, user_score, username, week_desc, week_desc_detail;
public Activity ac=null;
/**
 * Set by launchprogDialog to the dialog it shows. Each call stores a new dialog here, so only the
 * most recent one can be dismissed through this field.
 */
public ProgressDialog barProgressD;
public ImageView category_img, chall1_close_button, chall1_header_pic, close_button, close_button_leader, close_button_tour, home_close_btn, imagegcm, ivtour_image, ldb_profile_pic, moi_coins_dilog_close, pic_winner_img;
public ImageView profile_pic_challenge1, profile_pic_winner, search_btn_img, title_pic_header_frnd, title_pic_leader, title_pic_terms, tour_close_btn, tour_img, tour_pic_header, user_pro_pic, user_propic;
public ImageView winner_profile_pic1, winner_profile_pic2, winner_profile_pic3, winner_profile_pic4, winner_profile_pic5;
public ProgressBar challenge1_progress, home_screen_prog, search_in_progress, shloading1, show_progress;
public LinearLayout challenge_search_layout, layout_daily_detail, layout_leader_inner, layout_mon_detail, layout_week_detail;
public EditText feedback_edittxt, search_edit_txt;
public ListView friend_search_lstview, ldb_list_vw, listView_tourdetail, list_challenge1, list_options, list_settings, listview_gameoptions;
public ViewSwitcher profileSwitcher;
public TabHost tab_host, tab_host_ldr;
/**
 * Read by puttabview, which adds this object's tab_host to uiObj's tab_list_layout. It must be
 * assigned before that call, or the call throws a NullPointerException.
 */
public MoiUiUtils uiObj;
/**
 * The context behind every view, dialog and asset lookup in this class; assigned once by the
 * constructor.
 */
public Context act=null;
/**
 * Package-private references filled the same way. For example, getleaderlevelLayout writes
 * level_wtabs, leader_spinner, nodata_txtvw, prog_leaderlvl and tab_host3. getHomeLayout writes
 * ivmain, loading_txt_layout and tab_list_layout.
 */
ImageView close_btn_ldblvl, title_img_ldblevel;
TextView nodata_txtvw, title_name_ldblvl, tv;
Display display;
float height, width;
LinearLayout ivmain, layout_header_level, level_wtabs, loading_txt_layout, moi_chall_layout_all, tab_list_layout;
Spinner leader_spinner;
ProgressBar prog_leaderlvl;
ListView simplelstvw;
TabHost tab_host3;
/**
 * Taken once in the constructor. pxtodp scales sizes through these metrics, and get_tabwid_layout
 * reads widthPixels from them.
 */
private DisplayMetrics displayMetrics;
/**
 * These hold the same values as LinearLayout.HORIZONTAL (0) and LinearLayout.VERTICAL (1), so they
 * can go straight to setOrientation.
 */
private int HORIZONTAL=0;
private int VERTICAL=1;



/**
 * act must be non-null: the display metrics are read from its resources at once, and every later
 * builder creates its views with it.
 */
public MoiUiUtils(Context act)
{
	this.act = act;
	this.displayMetrics = act.getResources().getDisplayMetrics();
}




 /**
  * Treats its argument as density-independent pixels and returns the matching pixel count for this
  * display. applyDimension multiplies by the density, and the int cast drops the fraction. At
  * density 1.5, 25 becomes 37.5 and is returned as 37; 0 stays 0. Sizes and margins in this class
  * go through it, so layouts keep the same physical size on screens of different density.
  */
 public int pxtodp(int dp) {
	 int px =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		        dp, displayMetrics);
	 
	 return px;
}

/**
 * Builds the feedback dialog content: a row that centres a 320dp panel. The panel holds a banner
 * heading, a hidden message line, a text box, and a row with Cancel and Send buttons.
 * feed_back_heading, text_message_vw, feedback_edittxt, feed_back_cancel and feed_back_send stay
 * in the fields, so the caller can set listeners and read the typed text.
 */
public LinearLayout get_dialog_layout()
{
	 LinearLayout ll_outer= new LinearLayout(act);
     ll_outer.setOrientation(HORIZONTAL);
     ll_outer.setGravity(Gravity.CENTER);
     // The outer row wraps its content, so it is as wide as the 320dp panel plus the panel's 10dp
     // side margins, giving 340dp in all.
     LayoutParams ll_outerparam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
     ll_outer.setLayoutParams(ll_outerparam);
     
     LinearLayout ll_inner = new LinearLayout(act);
     // The panel takes its background from MoitribeRes.new_main_back. Its children stack
     // vertically and are centred by the gravity set below.
     ll_inner.setBackgroundResource(MoitribeRes.new_main_back);
     ll_inner.setOrientation(VERTICAL);
     ll_inner.setGravity(Gravity.CENTER);
     LayoutParams ll_innerparam = new LayoutParams(pxtodp(320),LayoutParams.WRAP_CONTENT);
     ll_innerparam.leftMargin = pxtodp(10);
     ll_innerparam.rightMargin = pxtodp(10);
     ll_inner.setLayoutParams(ll_innerparam);
     ll_outer.addView(ll_inner);
     
     
     feed_back_heading = new TextView(act);
     feed_back_heading.setText("Feedback");
     feed_back_heading.setGravity(Gravity.CENTER);
     // 8dp above and below the text, on the banner drawable, makes the heading bar taller than its
     // single line.
     feed_back_heading.setPadding(0,pxtodp(8),0,pxtodp(8));
     feed_back_heading.setBackgroundResource(MoitribeRes.main_banner);
     LayoutParams feed_back_heading_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
     feed_back_heading.setLayoutParams(feed_back_heading_param);
     ll_inner.addView(feed_back_heading);
     
     LinearLayout layout_edit_text = new LinearLayout(act);
     layout_edit_text.setOrientation(VERTICAL);
     // Fixed ids 2, 3 and 4 go to this container, the message line and the text box. They are the
     // same on every call, so each built dialog carries the same three ids.
     layout_edit_text.setId(0x00000002);
     LayoutParams layout_edit_textparam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
     layout_edit_textparam.topMargin = pxtodp(30);
     layout_edit_text.setLayoutParams(layout_edit_textparam);
     
     text_message_vw = new TextView(act);
     text_message_vw.setId(0x00000003);
     text_message_vw.setPadding(pxtodp(10), 0, pxtodp(5), 0);
     text_message_vw.setText("Not Available");
     text_message_vw.setTextColor(Color.parseColor("#000000"));
     // Starts GONE, so it takes no space until its visibility is changed through text_message_vw.
     text_message_vw.setVisibility(View.GONE);
     LayoutParams text_message_vw_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
     text_message_vw_param.topMargin = pxtodp(3);
     text_message_vw.setLayoutParams(text_message_vw_param);
     layout_edit_text.addView(text_message_vw);
     
     
     feedback_edittxt = new EditText(act);
     feedback_edittxt.setId(0x00000004);
     // setEms(10) asks for a width of ten ems, but the MATCH_PARENT width set below gives an exact
     // spec, and that decides the width.
     feedback_edittxt.setEms(10);
     feedback_edittxt.setLines(2);
     // The height is fixed at 40dp. setLines(2) above does not override an exact layout height, so
     // 40dp is the final size.
     LayoutParams feedback_edittxtparam = new LayoutParams(LayoutParams.MATCH_PARENT,pxtodp(40));
     feedback_edittxt.setLayoutParams(feedback_edittxtparam);
     layout_edit_text.addView(feedback_edittxt);
     ll_inner.addView(layout_edit_text);
     
     
     LinearLayout dialog_buttoncontainer = new LinearLayout(act);
     dialog_buttoncontainer.setOrientation(HORIZONTAL);
     dialog_buttoncontainer.setPadding(0,pxtodp(1), pxtodp(4),pxtodp(4));
     // This second setPadding replaces the first one entirely, so the container ends with 1dp of
     // top padding and none on the other sides.
     dialog_buttoncontainer.setPadding(0, pxtodp(1), 0, 0);
     LayoutParams layout_buttoncontainer_param= new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
     layout_buttoncontainer_param.bottomMargin = pxtodp(3);
     layout_buttoncontainer_param.rightMargin = pxtodp(3);
     layout_buttoncontainer_param.leftMargin = pxtodp(3);
     dialog_buttoncontainer.setLayoutParams(layout_buttoncontainer_param);
     
     feed_back_cancel = new Button(act);
     feed_back_cancel.setBackgroundResource(MoitribeRes.moi_button_action_gray_drawable);
     feed_back_cancel.setTextColor(Color.parseColor("#000000"));
     feed_back_cancel.setText("Cancel");
     feed_back_cancel.setPadding(pxtodp(3),pxtodp(8),pxtodp(3),pxtodp(8));
     LayoutParams feed_back_cancel_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
     feed_back_cancel_param.topMargin = pxtodp(10);
     feed_back_cancel_param.rightMargin = pxtodp(2);
     feed_back_cancel_param.leftMargin =  pxtodp(2);
     feed_back_cancel_param.bottomMargin = pxtodp(2);
     // weight receives pxtodp(1), a density-scaled whole number: 2 at density 2.0, 1 at density
     // 1.5. Send gets the same value, so the two buttons still split the spare width equally.
     feed_back_cancel_param.weight = pxtodp(1);
     feed_back_cancel.setLayoutParams(feed_back_cancel_param);
     dialog_buttoncontainer.addView(feed_back_cancel);
     
     
     feed_back_send = new Button(act);
     feed_back_send.setPadding(pxtodp(3), pxtodp(8), pxtodp(3), pxtodp(8));
     feed_back_send.setBackgroundResource(MoitribeRes.moi_button_action_gray_drawable);
     feed_back_send.setText("Send");
     feed_back_send.setTextColor(Color.parseColor("#000000"));
     LayoutParams feed_back_send_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
     feed_back_send_param.topMargin = pxtodp(10);
     feed_back_send_param.leftMargin = pxtodp(2);
     feed_back_send_param.rightMargin = pxtodp(2);
     feed_back_send_param.bottomMargin = pxtodp(2);
     feed_back_send_param.weight = pxtodp(1);
     feed_back_send.setLayoutParams(feed_back_send_param);
     dialog_buttoncontainer.addView(feed_back_send);
     ll_inner.addView(dialog_buttoncontainer);
     // Returns the outer row, whose only child is the panel.
     return ll_outer;
}

/**
 * Builds a full-screen panel on a light grey background. From top to bottom: a 36dp black header
 * (logo, title_name_ldblvl, close icon), a Spinner for choosing a level, a no-connection message,
 * a progress bar, and a TabHost with an empty tab strip and content frame. Nothing here hides any
 * of these, so the caller picks what shows through the fields.
 */
public LinearLayout getleaderlevelLayout() {
    //Tab inner layout
    
	level_wtabs = new LinearLayout(act);
	level_wtabs.setOrientation(VERTICAL);
	level_wtabs.setBackgroundColor(Color.parseColor("#F2F2F2"));
	LayoutParams level_wtabs_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	level_wtabs.setLayoutParams(level_wtabs_param);
	
	layout_header_level = new LinearLayout(act);
    layout_header_level.setBackgroundColor(Color.parseColor("#000000"));
    layout_header_level.setOrientation(HORIZONTAL);
    // A fixed 36dp header height. The 36dp logo fills it exactly and the 25dp close icon is
    // centred vertically inside it.
    LayoutParams layout_headerlevel_param = new LayoutParams(LayoutParams.MATCH_PARENT,pxtodp(36));
    layout_header_level.setLayoutParams(layout_headerlevel_param);
    
    LinearLayout lr_thumbnail_inner = new LinearLayout(act);
    LayoutParams lr_thumbnail_inner_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    lr_thumbnail_inner_param.rightMargin = pxtodp(5);
    lr_thumbnail_inner.setLayoutParams(lr_thumbnail_inner_param);
   
    title_img_ldblevel = new ImageView(act);
    title_img_ldblevel.setImageResource(MoitribeRes.moitribe);
    LayoutParams title_img_ldblevel_param = new LayoutParams(pxtodp(36), pxtodp(36));
    title_img_ldblevel.setLayoutParams(title_img_ldblevel_param);
    lr_thumbnail_inner.addView(title_img_ldblevel);
    layout_header_level.addView(lr_thumbnail_inner);
    
    title_name_ldblvl = new TextView(act);
    title_name_ldblvl.setText("Name");
    title_name_ldblvl.setTextColor(Color.parseColor("#ffffff"));
    // Width 0 with weight 0.96 gives the title all the width left after the logo with its 5dp
    // margin and the 25dp close icon, which keeps the icon at the right edge. The title is the
    // only weighted child, so any positive weight would give the same split.
    LayoutParams title_name_ldblvl_param = new LayoutParams(pxtodp(0),LayoutParams.WRAP_CONTENT);
    title_name_ldblvl_param.weight=(float) 0.96;
    title_name_ldblvl_param.gravity=Gravity.CENTER_VERTICAL;
    title_name_ldblvl.setLayoutParams(title_name_ldblvl_param);
    layout_header_level.addView(title_name_ldblvl);
    
    close_btn_ldblvl = new ImageView(act);
    close_btn_ldblvl.setImageResource(MoitribeRes.moi_icon_close);
    LayoutParams close_btn_ldblvl_param = new LayoutParams(pxtodp(25),pxtodp(25));
    close_btn_ldblvl_param.gravity=Gravity.CENTER_VERTICAL;
    close_btn_ldblvl.setLayoutParams(close_btn_ldblvl_param);
    layout_header_level.addView(close_btn_ldblvl);
    level_wtabs.addView(layout_header_level);
    

    
    
    // The spinner gets no adapter here, so its entries must come from the caller. setPrompt sets
    // the title shown when the spinner opens its choices as a dialog.
    leader_spinner = new Spinner(act);
    leader_spinner.clearAnimation();
    leader_spinner.getChildCount();
    leader_spinner.setClipToPadding(true);
    leader_spinner.setPrompt("Select Level");
    LayoutParams leader_spinner_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    leader_spinner_param.gravity=Gravity.CENTER_HORIZONTAL;
    leader_spinner_param.topMargin = pxtodp(0);
    leader_spinner_param.rightMargin = pxtodp(0);
    leader_spinner_param.leftMargin = pxtodp(0);
    leader_spinner_param.bottomMargin = pxtodp(0);
    
    leader_spinner.setLayoutParams(leader_spinner_param);
    level_wtabs.addView(leader_spinner);
    
    nodata_txtvw = new TextView(act);
    nodata_txtvw.setText("We are unable to connect to the internet");
    nodata_txtvw.setTextColor(Color.parseColor("#000000"));
    LayoutParams nodata_txtvw_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // setMargins sets all four margins at once: 20dp left and top, 0 right and bottom.
    nodata_txtvw_param.setMargins(pxtodp(20), pxtodp(20), 0, 0);
    nodata_txtvw_param.gravity= Gravity.CENTER;
    nodata_txtvw.setLayoutParams(nodata_txtvw_param);
    level_wtabs.addView(nodata_txtvw);
    
    
    // An indeterminate spinner by default, centred by its CENTER gravity within the vertical
    // column.
    prog_leaderlvl = new ProgressBar(act);
    LayoutParams prog_leaderlvl_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    prog_leaderlvl_param.gravity=Gravity.CENTER;
    prog_leaderlvl.setLayoutParams(prog_leaderlvl_param);
    level_wtabs.addView(prog_leaderlvl);
   
    
    
    
    // TabHost.setup() finds the tab strip and content frame by the ids android.R.id.tabs and
    // android.R.id.tabcontent, so the three ids here must stay as they are. The caller must call
    // setup() on tab_host3 before adding any tab.
    tab_host3 = new TabHost(act);
    tab_host3.setId(android.R.id.tabhost);
    LayoutParams tab_host3_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    tab_host3.setLayoutParams(tab_host3_param);
    //Tab layout inner to tab host
    LinearLayout tabs_layout= new LinearLayout(act);
    tabs_layout.setOrientation(VERTICAL);
    LayoutParams tabs_layout_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    tabs_layout.setLayoutParams(tabs_layout_param);
    
    TabWidget tabwid = new TabWidget(act);
    tabwid.setId(android.R.id.tabs);
    // The widget sits above the content frame in a vertical layout, so the tabs appear at the top
    // of the host.
    tabwid.setClickable(true);
    LayoutParams tabwid_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    tabwid.setLayoutParams(tabwid_param);
    tabs_layout.addView(tabwid);
    
    FrameLayout tabcontent = new FrameLayout(act);
    tabcontent.setId(android.R.id.tabcontent);
    // 5dp of top padding separates the tab strip from whatever the tabs show.
    tabcontent.setPadding(0, pxtodp(5), 0, 0);
    LayoutParams tabcontent_param = new LayoutParams(LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
    tabcontent.setLayoutParams(tabcontent_param);
    tabs_layout.addView(tabcontent);
    
    tab_host3.addView(tabs_layout);
    //adding the tab host to the container
    level_wtabs.addView(tab_host3);
    
   
 return level_wtabs;

}

/**
 * Returns a vertical layout holding only simplelstvw, a ListView with 2dp side margins. The caller
 * supplies its adapter.
 */
public LinearLayout getsimplelistView(){
	LinearLayout simple_list_layout = new LinearLayout(act);
	simple_list_layout.setOrientation(VERTICAL);
	
	simplelstvw = new ListView(act);
	// Draws the pressed and selected highlight from MoitribeRes.list_selector_listview over the
	// row content rather than behind it.
	simplelstvw.setDrawSelectorOnTop(true);
	simplelstvw.setSelector(MoitribeRes.list_selector_listview);
	LayoutParams simplelstvw_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	simplelstvw_param.leftMargin = pxtodp(2);
	simplelstvw_param.rightMargin = pxtodp(2);
	simplelstvw.setLayoutParams(simplelstvw_param);
	simple_list_layout.addView(simplelstvw);
	return simple_list_layout; 
	
}


 /**
  * Builds the challenge dialog: a 320dp panel centred in a row that wraps its content. The panel
  * holds a banner header (logo, chall1_text_header, close icon), a hidden subheading, a body and a
  * row of two blue buttons. The body holds a progress bar, a 'Not Available' line and
  * list_challenge1. The header views, challenge1_progress, no_data_txtvw, list_challenge1,
  * seeLeaderBoard_btn and Challenge_btn go into the fields.
  */
 public LinearLayout getChallengeLayout() {
    LinearLayout ll_chall= new LinearLayout(act);
    
    ll_chall.setOrientation(HORIZONTAL);
    ll_chall.setGravity(Gravity.CENTER);
    LayoutParams ll_challparam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    ll_chall.setLayoutParams(ll_challparam);
    //main
    
    
    
    LinearLayout ivmain = new LinearLayout(act);
    // This ivmain is a local that hides the field of the same name, so the field keeps whatever
    // getHomeLayout last stored. Ids 0x6, 0x8 to 0xc and 0xe here are fixed and repeat on every
    // call.
    ivmain.setId(0x00000006);
    ivmain.setBackgroundResource(MoitribeRes.new_main_back);
    ivmain.setOrientation(VERTICAL);
    ivmain.setGravity(Gravity.CENTER);
    LayoutParams ivmainparam = new LayoutParams(pxtodp(320),LayoutParams.WRAP_CONTENT);
    ivmain.setLayoutParams(ivmainparam);
    ll_chall.addView(ivmain);
    
    // header layout will contain others
    LinearLayout challenge1_layout = new LinearLayout(act);
    challenge1_layout.setOrientation(HORIZONTAL);
    challenge1_layout.setPadding(pxtodp(2),pxtodp(2),pxtodp(1),0);
    challenge1_layout.setBackgroundResource(MoitribeRes.main_banner);
    // The banner header is 40dp tall, with 2dp padding on the top and left and 1dp on the right.
    LayoutParams challenge1_layout_param = new LayoutParams(LayoutParams.MATCH_PARENT,pxtodp(40));
    challenge1_layout.setLayoutParams(challenge1_layout_param);
    
    // image
    LinearLayout lr_thumbnail_chall_header = new LinearLayout(act);
    lr_thumbnail_chall_header.setId(0x00000008);
    LayoutParams lr_thumbnail_chall_header_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    lr_thumbnail_chall_header_param.width= LayoutParams.WRAP_CONTENT;
    lr_thumbnail_chall_header_param.height= LayoutParams.WRAP_CONTENT;
    lr_thumbnail_chall_header_param.rightMargin = pxtodp(5);
    lr_thumbnail_chall_header.setLayoutParams(lr_thumbnail_chall_header_param);
    
    chall1_header_pic = new ImageView(act);
    chall1_header_pic.setId(0x00000009);
    chall1_header_pic.setImageResource(MoitribeRes.moitribe);
    LayoutParams chall1_header_pic_param = new LayoutParams(pxtodp(36),pxtodp(36));
    chall1_header_pic.setLayoutParams(chall1_header_pic_param);
    lr_thumbnail_chall_header.addView(chall1_header_pic);
   challenge1_layout.addView(lr_thumbnail_chall_header);
    
    // header text
    chall1_text_header = new TextView(act);
    chall1_text_header.setId(0x0000000a);
    chall1_text_header.setText("Name");
    chall1_text_header.setTextColor(Color.parseColor("#ffffff"));
    // The title is measured at its text width. As the only weighted child of the header, it then
    // receives all remaining width, which pushes the close icon to the right edge.
    LayoutParams chall1_text_header_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    chall1_text_header_param.weight= (float) 0.96;
    chall1_text_header_param.gravity=Gravity.CENTER_VERTICAL;
    chall1_text_header.setLayoutParams(chall1_text_header_param);
    challenge1_layout.addView(chall1_text_header);
    
    // close button
    chall1_close_button = new ImageView(act);
    chall1_close_button.setId(0x0000000b);
    chall1_close_button.setImageResource(MoitribeRes.moi_icon_close);
    LayoutParams chall1_close_button_param = new LayoutParams(pxtodp(25),pxtodp(25));
    chall1_close_button_param.gravity=Gravity.CENTER_VERTICAL;
    chall1_close_button.setLayoutParams(chall1_close_button_param);
    challenge1_layout.addView(chall1_close_button);
    
    ivmain.addView(challenge1_layout);
    
    // header ends here
    
    TextView chall1_sub_heading_txt = new TextView(act);
    // This subheading is a local with id 0xc and starts GONE. Only findViewById on the returned
    // tree can reach it.
    chall1_sub_heading_txt.setId(0x0000000c);
    chall1_sub_heading_txt.setText("Your Score");
    chall1_sub_heading_txt.setTextColor(Color.parseColor("#ffffff"));
    
    chall1_sub_heading_txt.setVisibility(View.GONE);
    LayoutParams chall1_sub_heading_txt_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    chall1_sub_heading_txt.setLayoutParams(chall1_sub_heading_txt_param);
    ivmain.addView(chall1_sub_heading_txt);
    
    // The body holds, top to bottom, a hidden player heading, challenge1_progress, no_data_txtvw
    // and list_challenge1. Only the heading starts hidden.
    moi_chall_layout_all = new LinearLayout(act);
    moi_chall_layout_all.setOrientation(VERTICAL);
    moi_chall_layout_all.setPadding(0,pxtodp(5),0,0);
    LayoutParams moi_chall_layout_all_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    moi_chall_layout_all_param.weight=(float)1.02;
    moi_chall_layout_all.setLayoutParams(moi_chall_layout_all_param);
    
    
    
    // Another local that hides a field. The field ivplayerheading is written only by
    // gettournament_layout.
    TextView ivplayerheading = new TextView(act);
    ivplayerheading.setId(0x0000000e);
    ivplayerheading.setGravity(Gravity.CENTER);
    ivplayerheading.setText("You Scored");
    ivplayerheading.setTextColor(Color.parseColor("#ffffff"));
    ivplayerheading.setVisibility(View.GONE);
    LayoutParams ivplayerheading_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    ivplayerheading.setLayoutParams(ivplayerheading_param);
    moi_chall_layout_all.addView(ivplayerheading);
    //displaying the progress bar
    challenge1_progress = new ProgressBar(act);
    LayoutParams challenge1_progress_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    challenge1_progress_param.gravity=Gravity.CENTER;
    challenge1_progress.setLayoutParams(challenge1_progress_param);
    moi_chall_layout_all.addView(challenge1_progress);
    
    
   no_data_txtvw = new TextView(act);
   no_data_txtvw.setGravity(Gravity.CENTER);
   no_data_txtvw.setText("Not Available");
   no_data_txtvw.setTextColor(Color.parseColor("#000000"));
    LayoutParams no_data_txtvw_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    no_data_txtvw_param.topMargin = pxtodp(5);
    no_data_txtvw.setLayoutParams(no_data_txtvw_param);
    moi_chall_layout_all.addView(no_data_txtvw);

    list_challenge1 = new ListView(act);
    // The selector is drawn on top of each row, using the shared list selector drawable.
    list_challenge1.setDrawSelectorOnTop(true);
    list_challenge1.setSelector(MoitribeRes.list_selector_listview);
    LayoutParams list_challenge1_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    list_challenge1_param.leftMargin =pxtodp(2);
    list_challenge1_param.rightMargin = pxtodp(2);
    list_challenge1.setLayoutParams(list_challenge1_param);
    moi_chall_layout_all.addView(list_challenge1);
    
    
    ivmain.addView(moi_chall_layout_all);
    LinearLayout ll_button_leaderlayout = new LinearLayout(act);
    ll_button_leaderlayout.setOrientation(HORIZONTAL);
    // 2dp padding on three sides and 1dp on top keeps the two buttons off the panel's edges.
    ll_button_leaderlayout.setPadding(pxtodp(2), pxtodp(1), pxtodp(2), pxtodp(2));
    LayoutParams ll_button_leaderlayout_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    ll_button_leaderlayout_param.topMargin = pxtodp(2);
    ll_button_leaderlayout_param.bottomMargin = pxtodp(2);
    ll_button_leaderlayout_param.width =  LayoutParams.MATCH_PARENT;
    ll_button_leaderlayout_param.height = LayoutParams.WRAP_CONTENT;
    ll_button_leaderlayout.setLayoutParams(ll_button_leaderlayout_param);
    
    seeLeaderBoard_btn = new Button(act);
    seeLeaderBoard_btn.setPadding(pxtodp(2), pxtodp(2), pxtodp(2), pxtodp(2));
    seeLeaderBoard_btn.setBackgroundResource(MoitribeRes.moi_btn_action_blue_drawable);
    seeLeaderBoard_btn.setTextColor(Color.parseColor("#ffffff"));
    seeLeaderBoard_btn.setText("Full LeaderBoard");
    LayoutParams seeLeaderBoard_btn_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT) ;
    seeLeaderBoard_btn_param.topMargin = pxtodp(3);
    seeLeaderBoard_btn_param.rightMargin = pxtodp(2);
    seeLeaderBoard_btn_param.leftMargin = pxtodp(2);
    // Both buttons wrap their text and have weight 1.0. Each gets its text width plus half the
    // spare width, so labels of different length give buttons of different width.
    seeLeaderBoard_btn_param.weight= (float) 1.0;
    seeLeaderBoard_btn.setLayoutParams(seeLeaderBoard_btn_param);
    ll_button_leaderlayout.addView(seeLeaderBoard_btn);
    
    Challenge_btn = new Button(act);
    Challenge_btn.setPadding(pxtodp(2), pxtodp(2), pxtodp(2), pxtodp(2));
    Challenge_btn.setBackgroundResource(MoitribeRes.moi_btn_action_blue_drawable);
    Challenge_btn.setText("Challenge Friends");
    Challenge_btn.setTextColor(Color.parseColor("#ffffff"));
    LayoutParams Challenge_btn_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    Challenge_btn_param.topMargin = pxtodp(3);
    Challenge_btn_param.leftMargin = pxtodp(2);
    Challenge_btn_param.rightMargin = pxtodp(2);
    Challenge_btn_param.weight = (float) 1.0;
    Challenge_btn.setLayoutParams(Challenge_btn_param);
    ll_button_leaderlayout.addView(Challenge_btn);
    
    ivmain.addView(ll_button_leaderlayout);
    
    
	 
 // Returns the centring row; the 320dp panel is its only child.
 return ll_chall;
};

/**
 * Builds a list row holding one black TextView, stored in tv. The root uses
 * AbsListView.LayoutParams, the params type a ListView uses for its children, so the row can be
 * returned from an adapter's getView. Each call replaces tv, so the caller must keep each row's
 * TextView before building another row.
 */
public LinearLayout getSimpleTxtVw(){
	LinearLayout simple_txt_layout = new LinearLayout(act);
	simple_txt_layout.setOrientation(HORIZONTAL);
	
	AbsListView.LayoutParams simple_txt_layoutparam = new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

	simple_txt_layout.setLayoutParams(simple_txt_layoutparam);
	
	
    
    
    tv = new TextView(act);
    tv.setTextColor(Color.parseColor("#000000"));
    LayoutParams tvparam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    // In a horizontal LinearLayout, only the vertical part of this gravity affects the child, so
    // the text is centred vertically in the row.
    tvparam .gravity = Gravity.CENTER;
    
    tv.setLayoutParams(tvparam);
    simple_txt_layout.addView(tv);
    
    
    
	return simple_txt_layout;
};
/**
 * Builds the home screen: a 36dp header (logo, title_text_header_frnd, home_close_btn) above a
 * body. The body shows a user banner (avatar, disp_username, Edit Profile and Add Friends
 * buttons), then a loading area with home_nodata_rcvd, home_screen_prog and tab_list_layout.
 * tab_host is built with empty tab parts but is left out of the tree; puttabview places it in
 * tab_list_layout.
 */
public LinearLayout getHomeLayout(Activity ac) {
 	
	// Ids start at 0x6e (110) and go up by one per assignment: ivmain 110, layout_header 111,
	// title_text_header_frnd 112, home_close_btn 113, iv_sumlayout 114, iv_sumlayout1 115. Every
	// call starts again at 110.
	int homeid = 0x0000006e;
	//main
     ivmain = new LinearLayout(act);
    ivmain.setId(homeid);
    homeid++;
    ivmain.setOrientation(VERTICAL);
   LayoutParams ivmainparam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
     ivmain.setLayoutParams(ivmainparam);
     //header
      LinearLayout layout_header = new LinearLayout(act);
      layout_header.setId(homeid);
      homeid++;
      layout_header.setOrientation(HORIZONTAL);
      LayoutParams layout_headerparam = new LayoutParams(LayoutParams.MATCH_PARENT,pxtodp(36));
      layout_header.setLayoutParams(layout_headerparam);
      
      
      LinearLayout lr_thumbnail = new LinearLayout(act);
      LayoutParams ll_paramlr= new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
      ll_paramlr.rightMargin = pxtodp(5);
      lr_thumbnail.setLayoutParams(ll_paramlr);
      
     
      
      
      
      // getuserProlayout also writes title_pic_header_frnd and title_text_header_frnd. After both
      // have run, these fields point at the views of whichever ran last.
      title_pic_header_frnd = new ImageView(act);
      title_pic_header_frnd.setImageResource(MoitribeRes.moitribe);
     
      LayoutParams title_pic_header_frnd_param1 = new LayoutParams(pxtodp(36),pxtodp(36));
      
      title_pic_header_frnd.setLayoutParams(title_pic_header_frnd_param1);
      lr_thumbnail.addView(title_pic_header_frnd);
      layout_header.addView(lr_thumbnail);
      
      
      //header title
       title_text_header_frnd = new TextView(act);
      title_text_header_frnd.setId(homeid);
      homeid++;
      title_text_header_frnd.setText("Name");
      title_text_header_frnd.setTextColor(Color.parseColor("#ffffff"));
      // setLines(1) keeps the header title at exactly one line, so a long name cannot grow the
      // 36dp header.
      title_text_header_frnd.setLines(1);
      LayoutParams title_text_header_frnd_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
      title_text_header_frnd_param.gravity=Gravity.CENTER_VERTICAL;
      // The title is the only weighted child, so it takes the leftover width and pushes
      // home_close_btn to the right end.
      title_text_header_frnd_param.weight=(float) 0.96;
      title_text_header_frnd.setLayoutParams(title_text_header_frnd_param);
      layout_header.addView(title_text_header_frnd);
      
      
      home_close_btn = new ImageView(act);
      home_close_btn.setId(homeid);
      homeid++;
      home_close_btn.setImageResource(MoitribeRes.moi_icon_close);
      LayoutParams home_close_btn_param = new LayoutParams(pxtodp(25),pxtodp(25));
      home_close_btn_param.gravity=Gravity.CENTER_VERTICAL;
      
      
      home_close_btn.setLayoutParams(home_close_btn_param);
      layout_header.addView(home_close_btn);
      ivmain.addView(layout_header);
      
      // header ends here
      
      //this contains all views other than header
      
      
      LinearLayout iv_sumlayout = new LinearLayout(act);
      iv_sumlayout.setId(homeid);
      homeid++;
      iv_sumlayout.setOrientation(VERTICAL);
      // The body carries the panel background and fills everything under the header.
      iv_sumlayout.setBackgroundResource(MoitribeRes.new_main_back);
      LayoutParams iv_sumlayout_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
      iv_sumlayout.setLayoutParams(iv_sumlayout_param);
      
       LinearLayout user_heading_layout = new LinearLayout(act);
      user_heading_layout.setOrientation(HORIZONTAL);
      // The banner row uses MoitribeRes.main_banner, with 1dp of padding all round.
      user_heading_layout.setBackgroundResource(MoitribeRes.main_banner);
      user_heading_layout.setPadding(pxtodp(1),pxtodp(1),pxtodp(1), pxtodp(1));
      LayoutParams user_heading_layout_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
      user_heading_layout.setLayoutParams(user_heading_layout_param);
     
      
    
     
     
      LinearLayout lr_thumbnail1= new LinearLayout(act);
      lr_thumbnail1.setBackgroundColor(Color.parseColor("#045FB4"));
      // A 50 by 55dp frame with a blue background. The avatar inside has the same size and 3dp of
      // padding, so a 3dp blue band shows around the picture.
      LayoutParams ll_paramlr1 = new LayoutParams(pxtodp(50),pxtodp(55));
      ll_paramlr1.bottomMargin = pxtodp(2);
      ll_paramlr1.leftMargin = pxtodp(3);
      ll_paramlr1.topMargin = pxtodp(2);;
      lr_thumbnail1.setLayoutParams(ll_paramlr1);
      
      
      user_pro_pic = new ImageView(act);
      user_pro_pic.setImageResource(MoitribeRes.avtar);
      user_pro_pic.setPadding(pxtodp(3), pxtodp(3), pxtodp(3), pxtodp(3));
      LayoutParams user_pro_pic_param1 = new LayoutParams(pxtodp(50),pxtodp(55));
      
      user_pro_pic.setLayoutParams(user_pro_pic_param1);
      
      lr_thumbnail1.addView(user_pro_pic);
     
      user_heading_layout.addView(lr_thumbnail1);
     
      
      //header_text
      
      
      LinearLayout iv_sumlayout1= new LinearLayout(act);
      iv_sumlayout1.setId(homeid);
      homeid++;
      iv_sumlayout1.setOrientation(VERTICAL);
      iv_sumlayout1.setPadding(0, 0, 0, 0);
      LayoutParams iv_sumlayout_param1 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
      
      iv_sumlayout1.setLayoutParams(iv_sumlayout_param1);
      disp_username = new TextView(act);
      disp_username.setSingleLine(true);
      disp_username.setPadding(pxtodp(3), 0, 0, 0);
      // Empty until the caller writes the user's name through disp_username. Single-line, so a
      // long name cannot push the buttons down.
      disp_username.setText("");
      disp_username.setTextColor(Color.parseColor("#ffffff"));
      
      LayoutParams disp_username_para9= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      disp_username.setLayoutParams(disp_username_para9);
      iv_sumlayout1.addView(disp_username);
      
      
      
      LinearLayout layout_home_buttons = new LinearLayout(act);
      layout_home_buttons.setOrientation(HORIZONTAL);
      LayoutParams layout_home_buttons_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
      // In the vertical name column, RIGHT gravity pins the button pair to the right edge under
      // the name.
      layout_home_buttons_param.gravity = Gravity.RIGHT;
      layout_home_buttons_param.rightMargin = pxtodp(2);
      layout_home_buttons_param.bottomMargin = pxtodp(1);
      layout_home_buttons.setLayoutParams(layout_home_buttons_param);
      home_edit_profile = new Button(act);
      home_edit_profile.setText("Edit Profile");
      home_edit_profile.setPadding(pxtodp(5),pxtodp(5),pxtodp(5),pxtodp(5));
      home_edit_profile.setTextColor(Color.WHITE);
      home_edit_profile.setBackgroundResource(MoitribeRes.moi_btn_action_blue_drawable);
      LayoutParams edit_profile_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
      edit_profile_param.rightMargin = pxtodp(2);
      home_edit_profile.setLayoutParams(edit_profile_param);
      layout_home_buttons.addView(home_edit_profile);
      
      
      
      home_add_friends = new Button(act);
      home_add_friends.setPadding(pxtodp(5), pxtodp(5), pxtodp(5), pxtodp(5));
      home_add_friends.setText("Add Friends");
      home_add_friends.setTextColor(Color.WHITE);
      home_add_friends.setBackgroundResource(MoitribeRes.moi_btn_action_blue_drawable);
      LayoutParams add_friends_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
      home_add_friends.setLayoutParams(add_friends_param);
      layout_home_buttons.addView(home_add_friends);
      
      iv_sumlayout1.addView(layout_home_buttons);
      
      user_heading_layout.addView(iv_sumlayout1);
 
      iv_sumlayout.addView(user_heading_layout);
      
      
      loading_txt_layout = new LinearLayout(act);
      loading_txt_layout.setOrientation(VERTICAL);
      // 3dp side padding. This area holds, in order, the no-data message, the progress spinner and
      // the tab slot.
      loading_txt_layout.setPadding(pxtodp(3), 0, pxtodp(3), 0);
      LayoutParams loading_txt_layout_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
      
      loading_txt_layout.setLayoutParams(loading_txt_layout_param);
      home_nodata_rcvd = new TextView(act);
      home_nodata_rcvd.setSingleLine(true);
      home_nodata_rcvd.setPadding(pxtodp(5), 0, 0, 0);
      home_nodata_rcvd.setText("No Data Recieved");
      home_nodata_rcvd.setTextColor(Color.BLACK);
      home_nodata_rcvd.setGravity(Gravity.CENTER);
      LayoutParams home_nodata_rcvd_para9= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      
      home_nodata_rcvd_para9.setMargins(pxtodp(14), 0, 0, 0);
      // This second setMargins overwrites all four margins from the line before, leaving only a
      // 20dp top margin.
      home_nodata_rcvd_para9.setMargins(0, pxtodp(20), 0, 0);
      // In the vertical loading area, CENTER gravity centres the message horizontally.
      home_nodata_rcvd_para9.gravity=Gravity.CENTER;
      home_nodata_rcvd.setLayoutParams(home_nodata_rcvd_para9);
      loading_txt_layout.addView(home_nodata_rcvd);
    
      
      home_screen_prog= new ProgressBar(act);
      // The progress bar cannot take focus, so focus never lands on it.
      home_screen_prog.setFocusable(false);
      
      LayoutParams home_screen_prog_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      home_screen_prog_param.gravity = Gravity.CENTER_HORIZONTAL;
      home_screen_prog_param.setMargins(0, pxtodp(10), 0, 0);
      home_screen_prog.setLayoutParams(home_screen_prog_param);
    
      loading_txt_layout.addView(home_screen_prog);
      
      
      
      
      
      
      // Empty when built; it is the slot that puttabview fills with tab_host.
      tab_list_layout = new LinearLayout(act);
      tab_list_layout.setOrientation(VERTICAL);
      LayoutParams tab_list_layout_param= new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
      tab_list_layout.setLayoutParams(tab_list_layout_param);
      
      // Given the three tab ids that TabHost.setup() looks up, but not attached anywhere here, so
      // it has no parent until puttabview adds it. Adding it to a second parent afterwards would
      // throw IllegalStateException.
      tab_host= new TabHost( act );
      tab_host.setId(android.R.id.tabhost);
      LayoutParams tab_hostparam =new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
      // Weight 1 lets the tab host take the height left in whatever column it is added to.
      tab_hostparam.weight=1;
      tab_host.setLayoutParams(tab_hostparam);
      
      
       LinearLayout tabs_layout= new LinearLayout(act);
      tabs_layout.setOrientation(VERTICAL);
      LayoutParams tabs_layout_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      tabs_layout.setLayoutParams(tabs_layout_param);
      
      TabWidget tabwid = new TabWidget(act);
      tabwid.setId(android.R.id.tabs);
      tabwid.setClickable(true);
      LayoutParams tabwid_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
      tabwid.setLayoutParams(tabwid_param);
      tabs_layout.addView(tabwid);
      
      FrameLayout tabcontent = new FrameLayout(act);
     tabcontent.setId(android.R.id.tabcontent);
      // 5dp of top padding separates the tab strip from the tab content, as in the other tab hosts
      // here.
      tabcontent.setPadding(0, pxtodp(5), 0, 0);
      LayoutParams tabcontent_param = new LayoutParams(LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
      tabcontent.setLayoutParams(tabcontent_param);
      tabs_layout.addView(tabcontent);
      
      tab_host.addView(tabs_layout);
      
     
      listview_gameoptions = new ListView(act);
      
      // A transparent divider of 1dp leaves a 1dp gap between rows instead of a drawn line.
      listview_gameoptions.setDivider(new ColorDrawable(Color.TRANSPARENT));
      listview_gameoptions.setDividerHeight(pxtodp(1));
      
      listview_gameoptions.setDrawSelectorOnTop(true);
      listview_gameoptions.setSelector(MoitribeRes.list_selector_listview);
      LayoutParams listview_gameoptions_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      listview_gameoptions.setLayoutParams(listview_gameoptions_param);
      
      
      // The tab slot goes under the message and the progress bar inside the loading area.
      loading_txt_layout.addView(tab_list_layout);
      
      
      
      iv_sumlayout.addView(loading_txt_layout);
      
     
     ivmain.addView(iv_sumlayout);
       
      
     
	// Returns the field ivmain, which now also points at this new screen.
	return ivmain;
}
	/**
	 * Adds this object's tab_host to the tab_list_layout of uiObj. It needs uiObj set and
	 * getHomeLayout already run on this object: before that tab_host is null, and addView rejects
	 * a null child. When uiObj is this same object, the tab host lands in the layout getHomeLayout
	 * just built.
	 */
	public void puttabview() {
		uiObj.tab_list_layout.addView(tab_host);
	}

/**
 * Builds the profile screen: a 36dp header (logo, title_text_header_frnd, close_button), then a
 * panel with a 65dp banner (user_propic, username, user_score). Below the banner come the Add
 * Friend button row, an 'Options' heading, shloading1, no_items2 and profileSwitcher, which holds
 * list_options and list_settings.
 */
public LinearLayout getuserProlayout() {
	// Ids start at 0x14 (20): close_button 20, home_launch_inner_layout 21, user_heading_layout
	// 22, username 23, body_layout 24, Options_heading 25, shloading1 26, no_items2 27. They
	// repeat on each call.
	int userid = 0x00000014;
	//main
    LinearLayout ivmain1 = new LinearLayout(act);
    ivmain1.setOrientation(VERTICAL);
   LayoutParams ivmain1param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
     ivmain1.setLayoutParams(ivmain1param);
     
      LinearLayout layout = new LinearLayout(act);
      layout.setOrientation(HORIZONTAL);
      LayoutParams layoutparam = new LayoutParams(LayoutParams.MATCH_PARENT,pxtodp(36));
      layout.setLayoutParams(layoutparam);
      
      
      // Image thumbnail
      LinearLayout lr_thumbnail = new LinearLayout(act);
      LayoutParams ll_paramlr= new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
      ll_paramlr.rightMargin = pxtodp(5);
      lr_thumbnail.setLayoutParams(ll_paramlr);
      
      title_pic_header_frnd = new ImageView(act);
      title_pic_header_frnd.setImageResource(MoitribeRes.moitribe);
      LayoutParams title_pic_header_frnd_param = new LayoutParams(pxtodp(36), pxtodp(36));
      title_pic_header_frnd.setLayoutParams(title_pic_header_frnd_param);
      lr_thumbnail.addView(title_pic_header_frnd);
      layout.addView(lr_thumbnail);
      //header's text
      
       title_text_header_frnd = new TextView(act);
      title_text_header_frnd.setText("Name");
      title_text_header_frnd.setTextColor(Color.parseColor("#ffffff"));
      title_text_header_frnd.setLines(1);
      LayoutParams title_text_header_frnd_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
      title_text_header_frnd_param.gravity= Gravity.CENTER_VERTICAL;
      title_text_header_frnd_param.weight=(float) 0.96;
      title_text_header_frnd.setLayoutParams(title_text_header_frnd_param);
      layout.addView(title_text_header_frnd);
      

      close_button = new ImageView(act);
      close_button.setId(userid);
      userid++;
      close_button.setImageResource(MoitribeRes.moi_icon_close);
      LayoutParams close_buttonparam = new LayoutParams(pxtodp(25),pxtodp(25));
      close_buttonparam.gravity=Gravity.CENTER_VERTICAL;
      close_button.setLayoutParams(close_buttonparam);
      layout.addView(close_button);
      ivmain1.addView(layout);
	
      
    // next inner layout
      LinearLayout home_launch_inner_layout = new LinearLayout( act);
     home_launch_inner_layout.setId(userid);
    userid++;
     home_launch_inner_layout.setOrientation(VERTICAL);
     // The panel under the header carries the main background and fills the rest of the screen.
     home_launch_inner_layout.setBackgroundResource(MoitribeRes.new_main_back);
     LayoutParams home_launch_inner_layout_param= new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
     home_launch_inner_layout.setLayoutParams(home_launch_inner_layout_param);
     ivmain1.addView(home_launch_inner_layout);
     
     
     //userpro user_heading_layout
     LinearLayout user_heading_layout = new LinearLayout(act);
     user_heading_layout.setId(userid);
     userid++;
    user_heading_layout.setOrientation(HORIZONTAL);
    // A fixed 65dp height holds the 55dp avatar frame with its 2dp top and 5dp bottom margins.
    LayoutParams user_heading_layout_param = new LayoutParams(LayoutParams.MATCH_PARENT,pxtodp(65));
    user_heading_layout.setLayoutParams(user_heading_layout_param);
     home_launch_inner_layout.addView(user_heading_layout);
     
      LinearLayout user_banner_layout= new LinearLayout(act);
      user_banner_layout.setOrientation(HORIZONTAL);
      user_banner_layout.setBackgroundResource(MoitribeRes.main_banner);
      LayoutParams user_banner_layoutparam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
      user_banner_layout.setLayoutParams(user_banner_layoutparam);
      
      LinearLayout lr_thumbnail1= new LinearLayout(act);
      lr_thumbnail1.setBackgroundColor(Color.parseColor("#045FB4"));
      LayoutParams ll_paramlr1 = new LayoutParams(pxtodp(50),pxtodp(55));
      // This sets ll_paramlr, the header thumbnail's params, which already have this 5dp right
      // margin. ll_paramlr1 keeps no right margin.
      ll_paramlr.rightMargin = pxtodp(5);
      ll_paramlr1.bottomMargin = pxtodp(5);
      ll_paramlr1.leftMargin = pxtodp(5);
      ll_paramlr1.topMargin = pxtodp(2);
      lr_thumbnail1.setLayoutParams(ll_paramlr1);
      
      user_propic = new ImageView(act);
      user_propic.setImageResource(MoitribeRes.avtar);
      // 3dp of padding inside a 50 by 55dp frame of the same size lets the frame's blue background
      // show as a border.
      user_propic.setPadding(pxtodp(3), pxtodp(3), pxtodp(3), pxtodp(3));
      LayoutParams thumbnail1param = new LayoutParams(pxtodp(50),pxtodp(55));
      
      user_propic.setLayoutParams(thumbnail1param);
      
      lr_thumbnail1.addView(user_propic);
     
      user_banner_layout.addView(lr_thumbnail1);
      
      LinearLayout user_name_layout= new LinearLayout(act);
      user_name_layout.setOrientation(VERTICAL);
      LayoutParams user_name_layoutparam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
      user_name_layoutparam.leftMargin = pxtodp(5);
      user_name_layoutparam.topMargin = pxtodp(2);
      user_name_layout.setLayoutParams(user_name_layoutparam);
      
      username = new TextView(act);
      username.setId(userid);
      userid++;
      username.setSingleLine(true);
      username.setPadding(0, 0, pxtodp(5), 0);
      // Empty until the caller writes the name through username. user_score below starts with no
      // text at all.
      username.setText("");
      username.setTextColor(Color.parseColor("#ffffff"));
      
      LayoutParams username_para9= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      username.setLayoutParams(username_para9);
      user_name_layout.addView(username);
      
      
      user_score = new TextView(act);
      user_score.setPadding(0, 0, pxtodp(5), 0);
      user_score.setTextColor(Color.WHITE);
      LayoutParams user_score_para9= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      user_score.setLayoutParams(user_score_para9);
      user_name_layout.addView(user_score);
      
      // 2dp side padding on the name column, set after its 5dp left and 2dp top margins.
      user_name_layout.setPadding(pxtodp(2),0,pxtodp(2),0);
      LinearLayout layout_home_buttons = new LinearLayout(act);
      layout_home_buttons.setOrientation(HORIZONTAL);
      LayoutParams layout_home_buttons_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
      layout_home_buttons_param.gravity = Gravity.RIGHT;
      layout_home_buttons_param.rightMargin = pxtodp(2);
      layout_home_buttons_param.bottomMargin = pxtodp(1);
      layout_home_buttons.setLayoutParams(layout_home_buttons_param);
      // This button row is built next to the banner code but is added to body_layout further down,
      // not to the banner.
      add_friend_button = new Button(act);
      add_friend_button.setBackgroundResource(MoitribeRes.moi_btn_action_blue_drawable);
      add_friend_button.setText("Add Friend");
      add_friend_button.setPadding(pxtodp(5),pxtodp(3),pxtodp(5),pxtodp(3));
      add_friend_button.setTextColor(Color.WHITE);
      LayoutParams add_friend_button_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
      add_friend_button_param.bottomMargin = pxtodp(2);
      add_friend_button.setLayoutParams(add_friend_button_param);
      layout_home_buttons.addView(add_friend_button);
      
      user_banner_layout.addView(user_name_layout);
      user_heading_layout.addView(user_banner_layout);
    
      
      // add friend button
      LinearLayout body_layout = new LinearLayout(act);
      body_layout.setId(userid);
      userid++;
      body_layout.setOrientation(VERTICAL);
      LayoutParams body_layout_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
      body_layout.setLayoutParams(body_layout_param);
      
      Options_heading = new TextView(act);
      Options_heading.setId(userid);
      userid++;
      Options_heading.setText("Options");
      Options_heading.setTextColor(Color.BLACK);
      Options_heading.setPadding(0,0,pxtodp(12),pxtodp(12));
      LayoutParams Options_heading_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
      Options_heading_param.gravity = Gravity.CENTER_HORIZONTAL;
      Options_heading_param.bottomMargin = pxtodp(8);
      Options_heading.setLayoutParams(Options_heading_param);
      // Body order, top to bottom: the Add Friend button row, the Options heading, shloading1,
      // no_items2, then profileSwitcher.
      body_layout.addView(layout_home_buttons);
      body_layout.addView(Options_heading);
      
      shloading1 = new ProgressBar(act);
      shloading1.setId(userid);
      userid++;
      LayoutParams shloading1_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
      shloading1_param.gravity = Gravity.CENTER_HORIZONTAL;
      shloading1.setLayoutParams(shloading1_param);
      body_layout.addView(shloading1);
      
      no_items2 = new TextView(act);
      no_items2.setId(userid);
      userid++;
      no_items2.setText("No Friends available");
      no_items2.setTextColor(Color.BLACK);
      LayoutParams no_items2_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
      no_items2_param.gravity = Gravity.CENTER_HORIZONTAL;
      no_items2.setLayoutParams(no_items2_param);
      body_layout.addView(no_items2);
      
      
      
      // A ViewSwitcher holds at most two children and shows one at a time. list_options is child 0
      // and shows first; list_settings is child 1. showNext or setDisplayedChild switches between
      // them, and adding a third child throws IllegalStateException.
      profileSwitcher= new ViewSwitcher(act);
      profileSwitcher.setPadding(pxtodp(3), 0, pxtodp(3), 0);
      // ViewSwitcher.LayoutParams.MATCH_PARENT is the same constant as LinearLayout's, so this is
      // a plain LinearLayout.LayoutParams that fills the body.
      LayoutParams profileSwitcher_param = new LayoutParams(ViewSwitcher.LayoutParams.MATCH_PARENT,ViewSwitcher.LayoutParams.MATCH_PARENT);
      profileSwitcher.setLayoutParams(profileSwitcher_param);
      
      
      
     list_options = new ListView(act);
     // No divider drawable, so no line is drawn between option rows.
     list_options.setDivider(null);
     list_options.setDividerHeight(pxtodp(1));
      
     list_options.setDrawSelectorOnTop(true);
     list_options.setSelector(MoitribeRes.list_selector_listview);
      LayoutParams list_options_para6 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      list_options.setLayoutParams(list_options_para6);
      profileSwitcher.addView(list_options);

              list_settings = new ListView(act);
      
             list_settings.setDrawSelectorOnTop(true);
             // A transparent 4dp divider spaces the settings rows apart without a visible line.
             list_settings.setDivider(new ColorDrawable(Color.TRANSPARENT));
             list_settings.setDividerHeight(pxtodp(4));
             list_settings.setSelector(MoitribeRes.list_selector_listview);
              LayoutParams list_settings_para6 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
              list_settings.setLayoutParams(list_settings_para6);
              profileSwitcher.addView(list_settings);
              
              body_layout.addView(profileSwitcher);
          

	
          home_launch_inner_layout.addView(body_layout);

    // Returns the outer column; its children are the header and the panel.
    return ivmain1;
     
    
}
/**
 * Builds the player search dialog: a 320dp panel centred in a row that wraps its content. The
 * panel holds a heading, a row with search_edit_txt and search_btn_img, a result area
 * (search_in_progress, no_result_found, friend_search_lstview) and a Cancel button. The progress
 * bar, message and list all start visible.
 */
public LinearLayout getsearchLayout() {
	    //main
	    int search_main_id = 0x0000003c;
	    
	    LinearLayout search_main = new LinearLayout(act);
	    
	    search_main.setOrientation(HORIZONTAL);
	    // The root row only centres the panel; it wraps its content, so it is the panel's size.
	    search_main.setGravity(Gravity.CENTER);
	   LayoutParams search_mainparam  = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    
	    search_main.setLayoutParams(search_mainparam );
	    LinearLayout search_main_layout = new LinearLayout(act); 
	    
	    // Ids run from 0x3c: panel 0x3c, heading 0x3d, search row 0x3e, text box 0x3f, search icon
	    // 0x40, result area 0x41, progress 0x42, no-result text 0x43. getdummylayout hands out the
	    // same sequence, plus 0x44 for its list.
	    search_main_layout.setId(search_main_id);
	    search_main_id++;
	    search_main_layout.setBackgroundResource(MoitribeRes.new_main_back);
	    search_main_layout.setOrientation(VERTICAL);
	    LayoutParams search_main_layout_param = new LayoutParams(pxtodp(320),LayoutParams.WRAP_CONTENT);
	    search_main_layout_param.gravity = Gravity.CENTER;
	    search_main_layout.setLayoutParams(search_main_layout_param);
	    search_main.addView(search_main_layout);
	   
	    search_heading_txt_view = new TextView(act);
	    search_heading_txt_view.setId(search_main_id);
	    search_main_id++;
	    search_heading_txt_view.setGravity(Gravity.CENTER);
	    search_heading_txt_view.setPadding(0, pxtodp(8), 0, pxtodp(8));
	    search_heading_txt_view.setBackgroundResource(MoitribeRes.main_banner);
	    // Placeholder heading text, to be replaced through search_heading_txt_view.
	    search_heading_txt_view.setText("some text");
	    search_heading_txt_view.setTextColor(Color.parseColor("#ffffff"));
	    LayoutParams search_heading_txt_view_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	    search_heading_txt_view_param.bottomMargin = pxtodp(12);
	    search_heading_txt_view.setLayoutParams(search_heading_txt_view_param);
	    search_main_layout.addView(search_heading_txt_view);
	    // header layout will contain others
	    
	    challenge_search_layout = new LinearLayout(act);
	    challenge_search_layout.setId(search_main_id);
	    search_main_id++;
	    challenge_search_layout.setOrientation(HORIZONTAL);
	    // The search row is 40dp tall, matching the 40dp text box and the 40 by 40dp search icon.
	    LayoutParams challenge_search_layout_param = new LayoutParams(LayoutParams.MATCH_PARENT,pxtodp(40));
	    challenge_search_layout.setLayoutParams(challenge_search_layout_param);
	    
	    
	    search_edit_txt = new EditText(act);
	    search_edit_txt.setId(search_main_id);
	    search_main_id++;
	    search_edit_txt.setHint("Search Players");
	    search_edit_txt.setTextColor(Color.parseColor("#000000"));
	    LayoutParams search_edit_txt_param = new LayoutParams(LayoutParams.WRAP_CONTENT, pxtodp(40));
	    search_edit_txt_param.leftMargin = pxtodp(1);
	    search_edit_txt_param.topMargin = pxtodp(2);
	    // The text box is the only weighted child of the search row, so it takes all width beside
	    // the 40dp icon.
	    search_edit_txt_param.weight = (float) 0.96;
	    search_edit_txt.setLayoutParams(search_edit_txt_param);
	    challenge_search_layout.addView(search_edit_txt);
	    
	    LinearLayout lr_thumbnail_chall_header = new LinearLayout(act);
	    LayoutParams ll_paramlr= new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    lr_thumbnail_chall_header.setLayoutParams(ll_paramlr);
	    
	    search_btn_img = new ImageView(act);
	    search_btn_img.setId(search_main_id);
	    search_main_id++;
	    search_btn_img.setImageResource(MoitribeRes.search_img1);
	    LayoutParams search_btn_img_param = new LayoutParams(pxtodp(40),pxtodp(40));
	    search_btn_img.setLayoutParams(search_btn_img_param);
	   
	    lr_thumbnail_chall_header.addView(search_btn_img);
	    challenge_search_layout.addView(lr_thumbnail_chall_header);
	    
	    
	    search_main_layout.addView(challenge_search_layout);
	    
	    LinearLayout moi_search_layout_inner = new LinearLayout(act); 
	    moi_search_layout_inner.setId(search_main_id);
	    search_main_id++;
	    moi_search_layout_inner.setOrientation(VERTICAL);
	    LayoutParams moi_search_layout_inner_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	    // The result area is stacked under the search row with a 2dp gap and holds the progress
	    // bar, the no-result text and the list, in that order.
	    moi_search_layout_inner_param.weight = (float) 1.02;
	    moi_search_layout_inner_param.topMargin = pxtodp(2);
	    moi_search_layout_inner.setLayoutParams(moi_search_layout_inner_param);
	
	    
	    // load progress
	
	    search_in_progress= new ProgressBar(act);
	    search_in_progress.setId(search_main_id);
	    search_main_id++;
	    LayoutParams search_in_progress_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    search_in_progress_param.gravity = Gravity.CENTER;
	    search_in_progress.setLayoutParams(search_in_progress_param);
	    moi_search_layout_inner.addView(search_in_progress);
	    
	
	    
	    //TextView for displaying no result
	    no_result_found = new TextView(act);
	    no_result_found.setId(search_main_id);
	    search_main_id++;
	    no_result_found.setGravity(Gravity.CENTER);
	    no_result_found.setText("Not Available");
	    no_result_found.setTextColor(Color.parseColor("#000000"));
	     LayoutParams no_result_found_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	     no_result_found_param.topMargin = pxtodp(3);
	     no_result_found_param.bottomMargin = pxtodp(3);
	     no_result_found.setLayoutParams(no_result_found_param);
	     moi_search_layout_inner.addView(no_result_found);
	    
	    friend_search_lstview = new ListView(act);
	   
	    friend_search_lstview.setDrawSelectorOnTop(true);
	    friend_search_lstview.setSelector(MoitribeRes.list_selector_listview);
	     LayoutParams moi_search_layout_inner_para9 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	     // 2dp side margins keep result rows off the panel edges. getdummylayout and
	     // getSocialLayout leave them out.
	     moi_search_layout_inner_para9.setMargins(pxtodp(2), 0, pxtodp(2), 0);
	     friend_search_lstview.setLayoutParams(moi_search_layout_inner_para9);
	    moi_search_layout_inner.addView(friend_search_lstview);
	
	    
	    search_main_layout.addView(moi_search_layout_inner);
	    
	    
	    //BUTTON LAYOUT STARTS HERE
	    LinearLayout ll_button_layout = new LinearLayout(act);
	    ll_button_layout.setOrientation(HORIZONTAL);
	    ll_button_layout.setPadding(pxtodp(2), pxtodp(1), pxtodp(2), pxtodp(2));
	    LayoutParams ll_button_layout_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    // In the vertical panel, CENTER gravity centres the button row horizontally. The row wraps
	    // its single button.
	    ll_button_layout_param.gravity =  Gravity.CENTER;
	    ll_button_layout.setLayoutParams(ll_button_layout_param);
	    
	    //BUTTONS 
	    
	   bottom_cancel_btn = new Button(act);
	   bottom_cancel_btn.setBackgroundResource(MoitribeRes.moi_button_action_gray_drawable);
	    bottom_cancel_btn.setTextColor(Color.parseColor("#000000"));
	   bottom_cancel_btn.setText("Cancel");
	   // 8dp side and 4dp vertical padding around the Cancel label, plus 3dp margins above and
	   // below.
	   bottom_cancel_btn.setPadding(pxtodp(8), pxtodp(4), pxtodp(8), pxtodp(4));
	    LayoutParams bottom_cancel_btn_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    bottom_cancel_btn_param.topMargin = pxtodp(3);
	    bottom_cancel_btn_param.bottomMargin = pxtodp(3);
	    bottom_cancel_btn_param.weight = (float) 1.0;
	   bottom_cancel_btn.setLayoutParams(bottom_cancel_btn_param);
	   ll_button_layout.addView(bottom_cancel_btn);
	    
	    
	    
	   
	    search_main_layout.addView(ll_button_layout);
	    
	    
	    

	    // Returns the centring row with the panel inside.
	    return search_main;
	}


/**
 * Builds a copy of the search dialog whose root starts GONE, so it takes no space where attached.
 * It writes the same fields as getsearchLayout, so whichever of the two ran last owns
 * search_edit_txt, friend_search_lstview, bottom_cancel_btn and the rest. It differs in three
 * places: the heading has a 10dp top margin and no banner; the list has id 0x44 and no side
 * margins; the Cancel button has id 18 and no vertical padding.
 */
public LinearLayout getdummylayout() {
    //main
    int search_main_id = 0x0000003c;
    
    LinearLayout search_main = new LinearLayout(act);
    
    search_main.setOrientation(HORIZONTAL);
    search_main.setGravity(Gravity.CENTER);
    // The root is GONE from creation; it shows only after its visibility is changed on the
    // returned layout.
    search_main.setVisibility(View.GONE);
   LayoutParams search_mainparam  = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    
    search_main.setLayoutParams(search_mainparam );
    LinearLayout search_main_layout = new LinearLayout(act); 
    
    // Same id sequence as getsearchLayout from 0x3c. If both trees are in one hierarchy,
    // findViewById returns the first match.
    search_main_layout.setId(search_main_id);
    search_main_id++;
    search_main_layout.setBackgroundResource(MoitribeRes.new_main_back);
    search_main_layout.setOrientation(VERTICAL);
    LayoutParams search_main_layout_param = new LayoutParams(pxtodp(320),LayoutParams.WRAP_CONTENT);
    search_main_layout_param.gravity = Gravity.CENTER;
    search_main_layout.setLayoutParams(search_main_layout_param);
    search_main.addView(search_main_layout);
   
    search_heading_txt_view = new TextView(act);
    search_heading_txt_view.setId(search_main_id);
    search_main_id++;
    search_heading_txt_view.setGravity(Gravity.CENTER);
    
    search_heading_txt_view.setText("some text");
    search_heading_txt_view.setTextColor(Color.parseColor("#ffffff"));
    LayoutParams search_heading_txt_view_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    // Without the banner background or padding, the heading text sits on the panel background with
    // a 10dp top margin.
    search_heading_txt_view_param.topMargin = pxtodp(10);
    search_heading_txt_view_param.bottomMargin = pxtodp(12);
    search_heading_txt_view.setLayoutParams(search_heading_txt_view_param);
    search_main_layout.addView(search_heading_txt_view);
    // header layout will contain others
    
    challenge_search_layout = new LinearLayout(act);
    challenge_search_layout.setId(search_main_id);
    search_main_id++;
    challenge_search_layout.setOrientation(HORIZONTAL);
    LayoutParams challenge_search_layout_param = new LayoutParams(LayoutParams.MATCH_PARENT,pxtodp(40));
    challenge_search_layout.setLayoutParams(challenge_search_layout_param);
    
    search_edit_txt = new EditText(act);
    search_edit_txt.setId(search_main_id);
    search_main_id++;
    search_edit_txt.setHint("Search Players");
    search_edit_txt.setTextColor(Color.parseColor("#000000"));
    LayoutParams search_edit_txt_param = new LayoutParams(LayoutParams.WRAP_CONTENT, pxtodp(40));
    search_edit_txt_param.leftMargin = pxtodp(1);
    search_edit_txt_param.topMargin = pxtodp(2);
    search_edit_txt_param.weight = (float) 0.96;
    search_edit_txt.setLayoutParams(search_edit_txt_param);
    challenge_search_layout.addView(search_edit_txt);
    
    LinearLayout lr_thumbnail_chall_header = new LinearLayout(act);
    LayoutParams ll_paramlr= new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    lr_thumbnail_chall_header.setLayoutParams(ll_paramlr);
    
    search_btn_img = new ImageView(act);
    search_btn_img.setId(search_main_id);
    search_main_id++;
    search_btn_img.setImageResource(MoitribeRes.search_img1);
    LayoutParams search_btn_img_param = new LayoutParams(pxtodp(40),pxtodp(40));
    search_btn_img.setLayoutParams(search_btn_img_param);
   
    lr_thumbnail_chall_header.addView(search_btn_img);
    challenge_search_layout.addView(lr_thumbnail_chall_header);
    
    
    search_main_layout.addView(challenge_search_layout);
    
    LinearLayout moi_search_layout_inner = new LinearLayout(act); 
    moi_search_layout_inner.setId(search_main_id);
    search_main_id++;
    moi_search_layout_inner.setOrientation(VERTICAL);
    LayoutParams moi_search_layout_inner_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    moi_search_layout_inner_param.weight = (float) 1.02;
    moi_search_layout_inner_param.topMargin = pxtodp(2);
    moi_search_layout_inner.setLayoutParams(moi_search_layout_inner_param);

    
    // load progress

    search_in_progress= new ProgressBar(act);
    search_in_progress.setId(search_main_id);
    search_main_id++;
    LayoutParams search_in_progress_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    search_in_progress_param.gravity = Gravity.CENTER;
    search_in_progress.setLayoutParams(search_in_progress_param);
    moi_search_layout_inner.addView(search_in_progress);
    

    
    //TextView for displaying no result
    no_result_found = new TextView(act);
    no_result_found.setId(search_main_id);
    search_main_id++;
    no_result_found.setGravity(Gravity.CENTER);
    no_result_found.setText("Not Available");
    no_result_found.setTextColor(Color.parseColor("#000000"));
     LayoutParams no_result_found_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
     no_result_found_param.topMargin = pxtodp(3);
     no_result_found_param.bottomMargin = pxtodp(3);
     no_result_found.setLayoutParams(no_result_found_param);
     moi_search_layout_inner.addView(no_result_found);
    
    friend_search_lstview = new ListView(act);
    // Unlike getsearchLayout, the list gets an id here: the next in the sequence, 0x44.
    friend_search_lstview.setId(search_main_id);
    search_main_id++;
   
    friend_search_lstview.setDrawSelectorOnTop(true);
    friend_search_lstview.setSelector(MoitribeRes.list_selector_listview);
     LayoutParams moi_search_layout_inner_para9 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
     friend_search_lstview.setLayoutParams(moi_search_layout_inner_para9);
    moi_search_layout_inner.addView(friend_search_lstview);

    
    search_main_layout.addView(moi_search_layout_inner);
    
    
    //BUTTON LAYOUT STARTS HERE
    LinearLayout ll_button_layout = new LinearLayout(act);
    ll_button_layout.setOrientation(HORIZONTAL);
    ll_button_layout.setPadding(pxtodp(2), pxtodp(1), pxtodp(2), pxtodp(2));
    LayoutParams ll_button_layout_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    ll_button_layout_param.gravity =  Gravity.CENTER;
    ll_button_layout.setLayoutParams(ll_button_layout_param);
    
    //BUTTONS 
    
   bottom_cancel_btn = new Button(act);
   // The Cancel button gets the fixed id 18.
   bottom_cancel_btn.setId(18);
   bottom_cancel_btn.setBackgroundResource(MoitribeRes.moi_button_action_gray_drawable);
    bottom_cancel_btn.setTextColor(Color.parseColor("#000000"));
   bottom_cancel_btn.setText("Cancel");
   // 7dp side padding and no vertical padding, with only a 3dp top margin.
   bottom_cancel_btn.setPadding(pxtodp(7), 0, pxtodp(7), 0);
    LayoutParams bottom_cancel_btn_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    bottom_cancel_btn_param.topMargin = pxtodp(3);
    bottom_cancel_btn_param.weight = (float) 1.0;
   bottom_cancel_btn.setLayoutParams(bottom_cancel_btn_param);
   ll_button_layout.addView(bottom_cancel_btn);
    
    
    
   
    search_main_layout.addView(ll_button_layout);
    
    
    

    return search_main;
}


/**
 * Builds a result area without heading, search box or buttons: a vertical panel holding
 * search_in_progress, no_result_found and friend_search_lstview. Ids run from 0x5a: panel 0x5a,
 * area 0x5b, progress 0x5c, text 0x5d, list 0x5e. It writes the same result fields as
 * getsearchLayout and getdummylayout.
 */
public LinearLayout getSocialLayout() {
    int search_main_id = 0x0000005a;
    
    LinearLayout search_main = new LinearLayout(act);
    
    search_main.setOrientation(HORIZONTAL);
    LayoutParams search_mainparam  = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    
    search_main.setLayoutParams(search_mainparam );
    LinearLayout search_main_layout = new LinearLayout(act); 
    
    search_main_layout.setId(search_main_id);
    search_main_id++;
    search_main_layout.setOrientation(VERTICAL);
    
    // The panel is as wide as its parent and as tall as its content. No background is set, so the
    // container's own background shows through.
    LayoutParams search_main_layout_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    
    search_main_layout.setLayoutParams(search_main_layout_param);
    search_main.addView(search_main_layout);
    
    //layout all things inside

    LinearLayout moi_search_layout_inner = new LinearLayout(act); 
    moi_search_layout_inner.setId(search_main_id);
    search_main_id++;
    moi_search_layout_inner.setOrientation(VERTICAL);
    LayoutParams moi_search_layout_inner_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    moi_search_layout_inner_param.weight = (float) 1.02;
    moi_search_layout_inner_param.topMargin = pxtodp(2);
    moi_search_layout_inner.setLayoutParams(moi_search_layout_inner_param);
   
    
    
    // load progress
    
    search_in_progress= new ProgressBar(act);
    search_in_progress.setId(search_main_id);
    search_main_id++;
    LayoutParams search_in_progress_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    search_in_progress_param.gravity = Gravity.CENTER;
    search_in_progress.setLayoutParams(search_in_progress_param);
    moi_search_layout_inner.addView(search_in_progress);
    
    
    
    //TextView for displaying no result
    no_result_found = new TextView(act);
    no_result_found.setId(search_main_id);
    search_main_id++;
    no_result_found.setGravity(Gravity.CENTER);
    no_result_found.setText("Not Available");
    no_result_found.setTextColor(Color.parseColor("#000000"));
     LayoutParams no_result_found_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
     no_result_found_param.topMargin = pxtodp(3);
     no_result_found_param.bottomMargin = pxtodp(3);
     no_result_found.setLayoutParams(no_result_found_param);
    moi_search_layout_inner.addView(no_result_found);
    
    friend_search_lstview = new ListView(act);
    friend_search_lstview.setId(search_main_id);
    search_main_id++;
    friend_search_lstview.setDrawSelectorOnTop(true);
    friend_search_lstview.setSelector(MoitribeRes.list_selector_listview);
     LayoutParams moi_search_layout_inner_para9 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
     friend_search_lstview.setLayoutParams(moi_search_layout_inner_para9);
    moi_search_layout_inner.addView(friend_search_lstview);
    

    // The result area is the panel's only child.
    search_main_layout.addView(moi_search_layout_inner);
    
    

    return search_main;
}




/**
 * Builds one list row: a 45dp rank number, a 42dp avatar frame, a weighted column with name and
 * score, and a blue 'Add Friend' button 26dp tall. It fills player_no_challenge1,
 * profile_pic_challenge1, player_name_challenge1, player_score_challenge1 and button_challenge1.
 * The next call overwrites all five.
 */
public LinearLayout getuser_row_item_btn() {
	//main
      LinearLayout layout_user_row_button = new LinearLayout(act);
      layout_user_row_button.setBackgroundColor(Color.parseColor("#ccd6de"));
      layout_user_row_button.setOrientation(HORIZONTAL);
      AbsListView.LayoutParams layout_user_row_buttonparam = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
      layout_user_row_button.setLayoutParams(layout_user_row_buttonparam);
      
      player_no_challenge1 = new TextView(act);
      // setEms(3) asks for three ems, but the fixed 45dp width below gives an exact spec and
      // decides the width.
      player_no_challenge1.setEms(3);
      player_no_challenge1.setGravity(Gravity.CENTER);
      player_no_challenge1.setText("1");
      player_no_challenge1.setTextColor(Color.parseColor("#000000"));
      LayoutParams player_no_challenge1_para9 = new LayoutParams(pxtodp(45),LayoutParams.MATCH_PARENT);
      player_no_challenge1.setLayoutParams(player_no_challenge1_para9);
      layout_user_row_button.addView(player_no_challenge1);
      
      
      //Image
      LinearLayout lr_thumbnail_challenge1 = new LinearLayout(act);
      lr_thumbnail_challenge1.setBackgroundColor(0x0cebebeb);
      lr_thumbnail_challenge1.setGravity(Gravity.CENTER);
      LayoutParams ll_paramlr= new LayoutParams(pxtodp(42),pxtodp(42));
      // These two margins are raw pixels (1), not passed through pxtodp, so they stay 1 pixel at
      // every density.
      ll_paramlr.bottomMargin = 1;
      ll_paramlr.topMargin = 1;
      lr_thumbnail_challenge1.setLayoutParams(ll_paramlr);
     
      // A 40dp avatar centred in a 42dp frame by the frame's CENTER gravity leaves 1dp of the
      // frame's background on each side.
      profile_pic_challenge1 = new ImageView(act);
      profile_pic_challenge1.setImageResource(MoitribeRes.avtar);
      LayoutParams profile_pic_challenge1_param = new LayoutParams(pxtodp(40),pxtodp(40));
      profile_pic_challenge1.setLayoutParams(profile_pic_challenge1_param);
      lr_thumbnail_challenge1.addView(profile_pic_challenge1);
      layout_user_row_button.addView(lr_thumbnail_challenge1);
      
      LinearLayout layout_score = new LinearLayout(act);
      layout_score.setOrientation(VERTICAL);
      LayoutParams layout_score_param = new LayoutParams(pxtodp(142),LayoutParams.WRAP_CONTENT);
      // A 142dp base width. As the only weighted child of the row, the column also takes any spare
      // width, which pushes the button column to the right end.
      layout_score_param.weight=(float) (1.29);
      layout_score.setLayoutParams(layout_score_param);
      
          player_name_challenge1 = new TextView(act);
          player_name_challenge1.setPadding(pxtodp(3), 0, 0, 0);
          player_name_challenge1.setText("Name");
          player_name_challenge1.setTextColor(Color.parseColor("#000000"));
          player_name_challenge1.setSingleLine(true);
          LayoutParams player_name_challenge1_para9 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
          player_name_challenge1.setLayoutParams(player_name_challenge1_para9);
          layout_score.addView(player_name_challenge1);
          
          player_score_challenge1 = new TextView(act);
          player_score_challenge1.setPadding(pxtodp(3), 0, 0, 0);
          // Horizontal scrolling stops the score from wrapping, so a long score runs past the
          // column edge instead of adding lines.
          player_score_challenge1.setHorizontallyScrolling(true);
          player_score_challenge1.setText("Score");
          
          player_score_challenge1.setTextColor(Color.parseColor("#5A0C0C"));
          player_score_challenge1.setSingleLine(true);
          LayoutParams player_score_challenge1_para9 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
          player_score_challenge1.setLayoutParams(player_score_challenge1_para9);
          layout_score.addView(player_score_challenge1);
     layout_user_row_button.addView(layout_score);
          //button layout
          LinearLayout layout_buttton1 = new LinearLayout(act);
          layout_buttton1.setOrientation(HORIZONTAL);
           LayoutParams  layout_buttton1_param= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
          layout_buttton1_param.rightMargin = pxtodp(2);
          layout_buttton1.setLayoutParams(layout_buttton1_param);
    
        
          button_challenge1= new Button(act);
          button_challenge1.setBackgroundResource(MoitribeRes.moi_btn_action_blue_drawable);
          button_challenge1.setFocusable(true);
          button_challenge1.setPadding(pxtodp(3), 0, pxtodp(3), 0);
          button_challenge1.setText("Add Friend");
          button_challenge1.setTextColor(Color.parseColor("#ffffff"));
          LayoutParams button_challenge1_param= new LayoutParams(LayoutParams.WRAP_CONTENT,pxtodp(26));
          // The 26dp button is centred vertically in its column, which takes the row's full
          // height.
          button_challenge1_param.gravity=Gravity.CENTER_VERTICAL;
          button_challenge1.setLayoutParams(button_challenge1_param);
          layout_buttton1.addView(button_challenge1);
          
        layout_user_row_button.addView(layout_buttton1);
       
     return layout_user_row_button;
}

/**
 * Builds a leaderboard row on a shadow background: rank ldb_player_no, a 52dp frame holding
 * ldb_profile_pic, and a column with ldb_player_name, ldb_player_location and a score line. The
 * score line has ldb_player_score on the left and ldb_friends_relation on the right. A 10dp arrow
 * ends the row.
 */
public LinearLayout getUserrowitem() {
    //main
	int row_id=101;
    LinearLayout user_part_layout = new LinearLayout(act);
    // Ids start at 101: the row gets 101 and the rank text 102, on every call. Rows from separate
    // calls share these ids. findViewById on one row finds its own views, but a search over the
    // whole list stops at the first match.
    user_part_layout.setId(row_id);
    row_id++;
    user_part_layout.setBackgroundResource(MoitribeRes.moi_shadow);
    user_part_layout.setOrientation(HORIZONTAL);
    AbsListView.LayoutParams user_part_layout_param = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    user_part_layout.setLayoutParams(user_part_layout_param);
    
    
    ldb_player_no = new TextView(act);
    ldb_player_no.setId(row_id);
    row_id++;
    ldb_player_no.setEms(3);
    ldb_player_no.setGravity(Gravity.CENTER);
    ldb_player_no.setText("1");
    ldb_player_no.setTextColor(Color.parseColor("#000000"));
    // 35dp wide with 2dp on each side; the fixed width decides the size over setEms(3).
    LayoutParams ldb_player_no_param = new LayoutParams(pxtodp(35),LayoutParams.MATCH_PARENT);
    ldb_player_no_param.leftMargin = pxtodp(2);
    ldb_player_no_param.rightMargin = pxtodp(2);
    ldb_player_no.setLayoutParams(ldb_player_no_param);
    user_part_layout.addView(ldb_player_no);
    
     LinearLayout lr_thumbnail = new LinearLayout(act);
    lr_thumbnail.setGravity(Gravity.CENTER);
    // A 52dp frame around a 50dp picture, centred by the frame's gravity, leaves 1dp on each side.
    LayoutParams ll_paramlr= new LayoutParams(pxtodp(52),pxtodp(52));
    ll_paramlr.bottomMargin = pxtodp(1);
    ll_paramlr.leftMargin = pxtodp(2);
    ll_paramlr.topMargin = pxtodp(1);
    lr_thumbnail.setLayoutParams(ll_paramlr);
    ldb_profile_pic = new ImageView(act);
    ldb_profile_pic.setImageResource(MoitribeRes.avtar);
    ldb_profile_pic.setAdjustViewBounds(true);
    LayoutParams ldb_profile_pic_param = new LayoutParams(pxtodp(50),pxtodp(50));
    ldb_profile_pic.setLayoutParams(ldb_profile_pic_param);
    lr_thumbnail.addView(ldb_profile_pic);
      user_part_layout.addView(lr_thumbnail);
    
   
    LinearLayout layout_player_name = new LinearLayout(act);
    layout_player_name.setOrientation(VERTICAL);
    LayoutParams layout_player_name_param = new LayoutParams(pxtodp(176),LayoutParams.WRAP_CONTENT);
    // The name column asks for 176dp and, as the only weighted child of the row, also gets any
    // leftover width, which keeps the arrow at the far right.
    layout_player_name_param.weight=(float) (0.60);
    layout_player_name.setLayoutParams(layout_player_name_param);
    
   
        ldb_player_name = new TextView(act);
        ldb_player_name.setPadding(pxtodp(3), 0, 0, 0);
        ldb_player_name.setText("Name");
        ldb_player_name.setTextColor(Color.parseColor("#000000"));
        ldb_player_name.setSingleLine(true);
        LayoutParams ldb_player_name_para9 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ldb_player_name.setLayoutParams(ldb_player_name_para9);
        layout_player_name.addView(ldb_player_name);
        
        ldb_player_location = new TextView(act);
        ldb_player_location.setPadding(pxtodp(3), 0, 0, 0);
        ldb_player_location.setText("loc");
        ldb_player_location.setTextColor(Color.parseColor("#000000"));
        LayoutParams ldb_player_location_para9 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ldb_player_location.setLayoutParams(ldb_player_location_para9);
        layout_player_name.addView(ldb_player_location);
        

        LinearLayout layout_score = new LinearLayout(act);
        layout_score.setOrientation(HORIZONTAL);
        LayoutParams layout_score_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layout_score.setLayoutParams(layout_score_param);
        
            ldb_player_score = new TextView(act);
            ldb_player_score.setPadding(pxtodp(3), 0, 0, 0);
            ldb_player_score.setHorizontallyScrolling(true);
            ldb_player_score.setText("Score");
            ldb_player_score.setTextColor(Color.parseColor("#5A0C0C"));
            // Width 0 with weight 1 gives the score all of the line not used by
            // ldb_friends_relation, which therefore sits at the right end.
            LayoutParams ldb_player_score_para9 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            ldb_player_score_para9.weight = 1;
            ldb_player_score.setLayoutParams(ldb_player_score_para9);
            layout_score.addView(ldb_player_score);
            
            
            ldb_friends_relation = new TextView(act);
            // Right gravity aligns the relation text to the right inside its own wrapped box.
            ldb_friends_relation.setGravity(Gravity.RIGHT);
            ldb_friends_relation.setText("TextView");
            
            ldb_friends_relation.setTextColor(Color.parseColor("#460202"));
            LayoutParams ldb_friends_relation_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ldb_friends_relation.setLayoutParams(ldb_friends_relation_params);
            layout_score.addView(ldb_friends_relation);
            
            layout_player_name.addView(layout_score);
     
            user_part_layout.addView(layout_player_name);
            
            ImageView arrow_img= new ImageView(act);
            arrow_img.setImageResource(MoitribeRes.icon_arrow);
            LayoutParams arrow_img_param = new LayoutParams(pxtodp(10),pxtodp(10));
            // The 10dp arrow is centred vertically, with 6dp of space after it.
            arrow_img_param.gravity = Gravity.CENTER_VERTICAL;
            arrow_img_param.rightMargin = pxtodp(6);
            arrow_img.setLayoutParams(arrow_img_param);
            user_part_layout.addView(arrow_img);
      
    return user_part_layout;
}


/**
 * Builds a winner row: a 50dp avatar profile_pic_winner, a column with player_name_winner,
 * player_location_winner and player_score_winner, and a second 50dp image pic_winner_img at the
 * end. The texts start as placeholders until the caller sets them.
 */
public LinearLayout user_row_winner_layout() {
	//main
      LinearLayout Winner_part_layout = new LinearLayout(act);
      Winner_part_layout.setBackgroundColor(Color.parseColor("#ccd6de"));
      Winner_part_layout.setOrientation(HORIZONTAL);
      AbsListView.LayoutParams Winner_part_layoutparam = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
      Winner_part_layout.setLayoutParams(Winner_part_layoutparam);
      
      
      //Image
      LinearLayout lr_thumbnail_winner = new LinearLayout(act);
      lr_thumbnail_winner.setPadding(pxtodp(1), 0, 0, 0);
      LayoutParams ll_paramlr= new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
      ll_paramlr.rightMargin = pxtodp(5);
      lr_thumbnail_winner.setLayoutParams(ll_paramlr);
     
      profile_pic_winner = new ImageView(act);
      profile_pic_winner.setImageResource(MoitribeRes.avtar);
      LayoutParams profile_pic_winner_param = new LayoutParams(pxtodp(50),pxtodp(50));
      profile_pic_winner.setLayoutParams(profile_pic_winner_param);
      lr_thumbnail_winner.addView(profile_pic_winner);
      Winner_part_layout.addView(lr_thumbnail_winner);
      
      
      
      LinearLayout lr_winner_layout = new LinearLayout(act);
      lr_winner_layout.setOrientation(VERTICAL);
      lr_winner_layout.setPadding(pxtodp(1), 0, 0, 0);
      // The column asks for 300dp and, as the only weighted child, also gets any leftover width.
      LayoutParams lr_winner_layout_param = new LayoutParams(pxtodp(300),LayoutParams.WRAP_CONTENT);
      lr_winner_layout_param.weight=(float) (0.93);
      lr_winner_layout.setLayoutParams(lr_winner_layout_param);
      
          player_name_winner = new TextView(act);
          player_name_winner.setText("Name");
          player_name_winner.setTextColor(Color.parseColor("#474747"));
          // Single-line, so a long name is cut off instead of making the row taller. Location and
          // score below behave the same way.
          player_name_winner.setSingleLine(true);
          LayoutParams player_name_winner_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
          player_name_winner.setLayoutParams(player_name_winner_param);
          lr_winner_layout.addView(player_name_winner);
          
          player_location_winner = new TextView(act);
          player_location_winner.setText("aaaa");
          player_location_winner.setTextColor(Color.parseColor("#000000"));
          player_location_winner.setSingleLine(true);
          LayoutParams player_location_winner_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
          player_location_winner.setLayoutParams(player_location_winner_param);
          lr_winner_layout.addView(player_location_winner);
          
          player_score_winner = new TextView(act);
          
          player_score_winner.setText("Score");
          
          player_score_winner.setTextColor(Color.parseColor("#5A0C0C"));
          player_score_winner.setSingleLine(true);
          LayoutParams player_score_winner_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
          player_score_winner.setLayoutParams(player_score_winner_param);
          lr_winner_layout.addView(player_score_winner);
     Winner_part_layout.addView(lr_winner_layout);
      
      
      
          pic_winner_img = new ImageView(act);
          pic_winner_img.setImageResource(MoitribeRes.avtar);
          
          LayoutParams pic_winner_img_param1 = new LayoutParams(pxtodp(50),pxtodp(50));
          pic_winner_img_param1.gravity = Gravity.RIGHT;
          pic_winner_img.setLayoutParams(pic_winner_img_param1);
          Winner_part_layout.addView(pic_winner_img);
          
         
     return Winner_part_layout;
}
/**
 * Creates and shows an indeterminate 'Please Wait ...' dialog and keeps it in barProgressD for the
 * caller to dismiss. A touch outside does not close it, but Back still can, because cancelable
 * keeps its default. act must be able to host a window when show() runs. A dialog from an earlier
 * call that is still showing can no longer be reached through barProgressD.
 */
public void launchprogDialog()
{
	barProgressD = new ProgressDialog(act);
	barProgressD.setMessage("Please Wait ...");
	barProgressD.setIndeterminate(true);
    barProgressD.setCanceledOnTouchOutside(false);
    barProgressD.show();
}


/**
 * Builds a tournament summary row on the grey button background. It shows a centred name
 * tour_name_heading, a red 'Winners' label tour_player_name, and a centred strip of five 48dp
 * bordered pictures, winner_profile_pic1 to winner_profile_pic5. All five show the default avatar
 * until the caller sets other images.
 */
public LinearLayout gettournmnt_winner_layout() {
	//main
      LinearLayout Winner_part_layout = new LinearLayout(act);
      Winner_part_layout.setBackgroundResource(MoitribeRes.moi_button_action_gray_drawable);
      Winner_part_layout.setOrientation(VERTICAL);
      AbsListView.LayoutParams Winner_part_layoutparam = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
      Winner_part_layout.setLayoutParams(Winner_part_layoutparam);
      
          tour_name_heading = new TextView(act);
          tour_name_heading.setText("Name");
          tour_name_heading.setTextColor(Color.parseColor("#000000"));
          tour_name_heading.setSingleLine(true);
          LayoutParams tour_name_heading_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
          // In the vertical row, CENTER gravity centres the name horizontally. The label and the
          // picture strip below use the same gravity.
          tour_name_heading_param.gravity = Gravity.CENTER;
          tour_name_heading.setLayoutParams(tour_name_heading_param);
          Winner_part_layout.addView(tour_name_heading);
          
          //tournament's player name
          tour_player_name = new TextView(act);
          tour_player_name.setTextColor(Color.parseColor("#B40404"));
          tour_player_name.setText("Winners");
          LayoutParams tour_player_name_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
          
          tour_player_name_param.gravity = Gravity.CENTER;
          tour_player_name.setLayoutParams(tour_player_name_param);
          Winner_part_layout.addView(tour_player_name);
          
          // tournament's winners pictures
          LinearLayout winner_pics_layout =  new LinearLayout(act);
         
          // No orientation is set, so LinearLayout's default horizontal orientation places the
          // five pictures side by side.
          LayoutParams winner_pics_layout_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
          winner_pics_layout_param.gravity = Gravity.CENTER;
          winner_pics_layout.setLayoutParams(winner_pics_layout_param);
          
          
          
          
           winner_profile_pic1 = new ImageView(act);
          // The border drawable is the background and the avatar is the image, so the border shows
          // around the picture. All five pictures are built the same way.
          winner_profile_pic1.setBackgroundResource(MoitribeRes.image_border);
          winner_profile_pic1.setImageResource(MoitribeRes.avtar);
          LayoutParams winner_profile_pic1_param = new LayoutParams(pxtodp(48), pxtodp(48));
          winner_profile_pic1.setLayoutParams(winner_profile_pic1_param);
          winner_pics_layout.addView(winner_profile_pic1);
          
          
          winner_profile_pic2 = new ImageView(act);
          winner_profile_pic2.setBackgroundResource(MoitribeRes.image_border);
          winner_profile_pic2.setImageResource(MoitribeRes.avtar);
          LayoutParams winner_profile_pic2_param = new LayoutParams(pxtodp(48), pxtodp(48));
          winner_profile_pic2.setLayoutParams(winner_profile_pic2_param);
          winner_pics_layout.addView(winner_profile_pic2);

          winner_profile_pic3 = new ImageView(act);
          winner_profile_pic3.setBackgroundResource(MoitribeRes.image_border);
       
          winner_profile_pic3.setImageResource(MoitribeRes.avtar);
          LayoutParams winner_profile_pic3_param = new LayoutParams(pxtodp(48), pxtodp(48));
          winner_profile_pic3.setLayoutParams(winner_profile_pic3_param);
          
          winner_pics_layout.addView(winner_profile_pic3);
    
    
          
          winner_profile_pic4 = new ImageView(act);
          winner_profile_pic4.setBackgroundResource(MoitribeRes.image_border);
       
          winner_profile_pic4.setImageResource(MoitribeRes.avtar);
          LayoutParams winner_profile_pic4_param = new LayoutParams(pxtodp(48), pxtodp(48));
          winner_profile_pic4.setLayoutParams(winner_profile_pic4_param);
          
          winner_pics_layout.addView(winner_profile_pic4);
          winner_profile_pic5 = new ImageView(act);
          winner_profile_pic5.setBackgroundResource(MoitribeRes.image_border);
       
          winner_profile_pic5.setImageResource(MoitribeRes.avtar);
          LayoutParams winner_profile_pic5_param = new LayoutParams(pxtodp(48), pxtodp(48));
          winner_profile_pic5.setLayoutParams(winner_profile_pic5_param);
          
          winner_pics_layout.addView(winner_profile_pic5);
          
     Winner_part_layout.addView(winner_pics_layout);
         
     return Winner_part_layout;
}
/**
 * Builds a tournament list row: a 70dp tournament picture beside tour_name and tour_status, then
 * tour_desc and a fixed 'PRIZES' label. DAILY, WEEKLY and MONTHLY lines follow, with their values
 * in daily_desc, week_desc and mon_desc.
 */
public LinearLayout tournament_row_layout() {
		LinearLayout mainlay = new LinearLayout(act);
		 mainlay.setOrientation(VERTICAL);
		 mainlay.setBackgroundResource(MoitribeRes.moi_button_action_gray_drawable);
		  
		     AbsListView.LayoutParams mainlay_param = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		      mainlay.setLayoutParams(mainlay_param);
		  
		  LinearLayout lr_thumbnail = new LinearLayout(act);
		  lr_thumbnail.setOrientation(HORIZONTAL);
		  lr_thumbnail.setPadding(pxtodp(1), 0, 0, 0);
		   LayoutParams lr_thumbnail_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		   lr_thumbnail_param.rightMargin = pxtodp(5);
		   lr_thumbnail.setLayoutParams(lr_thumbnail_param);
		  
		   tour_img = new ImageView(act);
		  tour_img.setBackgroundResource(MoitribeRes.image_border);
		  tour_img.setAdjustViewBounds(true);
		  // CENTER_CROP scales the picture to fill the 70dp square and crops what overflows.
		  tour_img.setScaleType(ScaleType.CENTER_CROP);
		  
		  tour_img.setImageResource(MoitribeRes.moi_noimage_icon);
		    LayoutParams tour_img_param = new LayoutParams(pxtodp(70), pxtodp(70));
		    tour_img.setLayoutParams(tour_img_param);
		    lr_thumbnail.addView(tour_img);
		  
		  
		    LinearLayout tour_title_layout= new LinearLayout(act);
		   
		    tour_title_layout.setOrientation(VERTICAL);
		    LayoutParams tour_title_layout_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		    tour_title_layout_param.leftMargin = pxtodp(3);
		    tour_title_layout.setLayoutParams(tour_title_layout_param);
		    
		   // The title column sits beside the picture; tour_name and tour_status are added to it
		   // below.
		   lr_thumbnail.addView(tour_title_layout);
		   
		   
		    
		    mainlay.addView(lr_thumbnail);
		  
		    tour_name = new TextView(act);
		    // Horizontal scrolling keeps the name on one unwrapped line.
		    tour_name.setHorizontallyScrolling(true);
		    tour_name.setText("Large Text");
		    tour_name.setTextColor(Color.parseColor("#000000"));
		    LayoutParams tour_name_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    tour_name_param.weight = 1;
		    tour_name_param.bottomMargin = pxtodp(10);
		    tour_name_param.topMargin = pxtodp(5);
		    tour_name.setLayoutParams(tour_name_param);
		         tour_title_layout.addView(tour_name);
		    //Tournament's Status
		         tour_status = new TextView(act);
		         tour_status.setGravity(Gravity.RIGHT);
		         tour_status.setText("TextView");
		         
		         tour_status.setTextColor(Color.parseColor("#000000"));
		         LayoutParams tour_status_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		         tour_status.setLayoutParams(tour_status_param);
		         tour_title_layout.addView(tour_status);
		        LinearLayout tour_desc_layout= new LinearLayout(act);
		        tour_desc_layout.setOrientation(VERTICAL);
		        LayoutParams tour_desc_layout_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		        
		        tour_desc_layout.setLayoutParams(tour_desc_layout_param);
		        
		        
		        tour_desc = new TextView(act);
		        tour_desc.setText("Large Text");
		        tour_desc.setTextColor(Color.parseColor("#000000"));
		        LayoutParams tour_desc_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		        tour_desc.setLayoutParams(tour_desc_param);
		        tour_desc_layout.addView(tour_desc);
		        
		        
		        // A local that hides the tour_prizes field; the field is set only by
		        // gettournament_layout.
		        TextView tour_prizes = new TextView(act);
		        tour_prizes.setText("PRIZES");
		        tour_prizes.setTextColor(Color.parseColor("#000000"));
		        // The 'PRIZES' label has a fixed 22dp height.
		        LayoutParams tour_prizes_param = new LayoutParams(LayoutParams.WRAP_CONTENT, pxtodp(22));
		        tour_prizes.setLayoutParams(tour_prizes_param);
		        tour_desc_layout.addView(tour_prizes);
		        
		        mainlay.addView(tour_desc_layout);
		        
		        // Each prize line is a horizontal pair: a red label and a red value the caller
		        // fills in. WEEKLY and MONTHLY below repeat the pattern.
		        LinearLayout layout_daily = new LinearLayout(act);
		        layout_daily.setOrientation(HORIZONTAL);
		        LayoutParams layout_daily_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		        layout_daily.setLayoutParams(layout_daily_param);
		        
		         TextView textView1= new TextView(act);
		         textView1.setText("DAILY         :  ");
		         textView1.setTextColor(Color.parseColor("#B40404"));
		         LayoutParams textView1_param= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		         textView1.setLayoutParams(textView1_param);
		         layout_daily.addView(textView1);
		         
		         daily_desc = new TextView (act);
		         daily_desc.setText("Large Text");
		         daily_desc.setTextColor(Color.parseColor("#B40404"));
		         LayoutParams daily_desc_param= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		         daily_desc.setLayoutParams(daily_desc_param);
		         layout_daily.addView(daily_desc);
		      
		         mainlay.addView(layout_daily);
		         
		         LinearLayout layout_week = new LinearLayout(act);
		         layout_week.setOrientation(HORIZONTAL);
		         LayoutParams layout_week_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		         layout_week.setLayoutParams(layout_week_param);
		         
		          TextView textView_weekly= new TextView(act);
		          textView_weekly.setText("WEEKLY     :  ");
		          textView_weekly.setTextColor(Color.parseColor("#B40404"));
		          LayoutParams textView_weekly_param= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		          textView_weekly.setLayoutParams(textView_weekly_param);
		          layout_week.addView(textView_weekly);
		          
		          week_desc = new TextView(act);
		          week_desc.setText("Large Text");
		          week_desc.setTextColor(Color.parseColor("#B40404"));
		          LayoutParams week_desc_param= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		          week_desc.setLayoutParams(week_desc_param);
		          layout_week.addView(week_desc);
		          mainlay.addView(layout_week);
		          
		          LinearLayout layout_mon = new LinearLayout(act);
		          layout_mon.setOrientation(HORIZONTAL);
		          LayoutParams layout_mon_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		          layout_mon.setLayoutParams(layout_mon_param);
		          
		           TextView textView_month= new TextView(act);
		           textView_month.setText("MONTHLY :  ");
		           textView_month.setTextColor(Color.parseColor("#B40404"));
		           LayoutParams textView_month_param= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		           textView_month.setLayoutParams(textView_month_param);
		           layout_mon.addView(textView_month);
		          
		           mon_desc = new TextView(act);
		           mon_desc.setText("text");
		           mon_desc.setTextColor(Color.parseColor("#B40404"));
		           LayoutParams mon_desc_param= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		           mon_desc.setLayoutParams(mon_desc_param);
		           layout_mon.addView(mon_desc);
		           mainlay.addView(layout_mon);

		        return mainlay;
	
}
/**
 * Builds an options row: a 30dp category_img with 4dp padding, then a text line with
 * category_header on the left and row_item_count at the right end. Both texts are light grey.
 */
public LinearLayout get_options_row_item() {
	//main
	  LinearLayout options_row_layout= new LinearLayout(act);  
	  options_row_layout.setOrientation(HORIZONTAL);
	  AbsListView.LayoutParams options_row_layout_param = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	  options_row_layout.setLayoutParams(options_row_layout_param);
	  
	  
	  //Icon and row item
	  
	  LinearLayout lr_thumbnail = new LinearLayout(act);
	  LayoutParams lr_thumbnail_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	  lr_thumbnail_param.rightMargin = pxtodp(5);
	  lr_thumbnail.setLayoutParams(lr_thumbnail_param);
	 
	  category_img = new ImageView(act);
	    category_img.setPadding(pxtodp(4), pxtodp(4), pxtodp(4), pxtodp(4));
	    category_img.setAdjustViewBounds(true);
	    // CENTER_CROP fills the 30dp box, inside its 4dp padding, and crops the overflow.
	    category_img.setScaleType(ScaleType.CENTER_CROP);
	    
	    category_img.setImageResource(MoitribeRes.moi_noimage_icon);
	    LayoutParams category_img_param = new LayoutParams(pxtodp(30), pxtodp(30));
	    category_img_param.gravity = Gravity.CENTER_VERTICAL;
	    category_img.setLayoutParams(category_img_param);
	    lr_thumbnail.addView(category_img);
	    options_row_layout.addView(lr_thumbnail);
	  
	    LinearLayout lr_txtt = new LinearLayout(act);
	    lr_txtt.setOrientation(HORIZONTAL);
	    LayoutParams lr_txtt_param= new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	    lr_txtt_param.width = LayoutParams.MATCH_PARENT;
	    lr_txtt_param.height = LayoutParams.WRAP_CONTENT;
	    lr_txtt_param.gravity = Gravity.CENTER_VERTICAL;
	    
	    // The text line fills the width next to the icon; its weight gives it any width the icon
	    // leaves.
	    lr_txtt_param.weight = (float) 0.97;
	    lr_txtt.setLayoutParams(lr_txtt_param);
	    
	    category_header = new TextView(act);
	   
	    category_header.setText("Heading");
	    category_header.setTextColor(Color.parseColor("#f2f2f2"));
	    LayoutParams category_header_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    category_header_param.gravity = Gravity.CENTER_VERTICAL;
	    // The heading is the only weighted child of the line, so it takes the spare width and
	    // pushes row_item_count to the right.
	    category_header_param.weight = (float) 0.77;
	    
	  
	    category_header.setLayoutParams(category_header_param);
	    lr_txtt.addView(category_header);
	   
	    
	  
	    row_item_count = new TextView(act);
	    
	    row_item_count.setPadding(0, 0, pxtodp(12), 0);
	    // Empty until the caller writes a count; 12dp of right padding keeps it off the row edge.
	    row_item_count.setText("");
	    row_item_count.setTextColor(Color.parseColor("#f2f2f2"));
	    LayoutParams row_item_count_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    row_item_count_param.gravity = Gravity.RIGHT;
	    row_item_count.setLayoutParams(row_item_count_param);
	    lr_txtt.addView(row_item_count);
	    options_row_layout.addView(lr_txtt);
	    
	    
	    
	    
	    return options_row_layout;
	    
}


/**
 * Builds a message row: a number message_no, 45 by 35dp, beside a column with message_msg and,
 * right-aligned under it, message_date. The placeholder texts 'Name' and 'Score' stay until the
 * caller sets the values.
 */
public LinearLayout moi_message_row_item() {
	//main
      LinearLayout layout_user_row_button = new LinearLayout(act);
      layout_user_row_button.setBackgroundColor(Color.parseColor("#ccd6de"));
      layout_user_row_button.setOrientation(HORIZONTAL);
      
      AbsListView.LayoutParams layout_user_row_buttonparam = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      layout_user_row_button.setLayoutParams(layout_user_row_buttonparam);
      
      message_no = new TextView(act);
      message_no.setText("1");
      message_no.setTextColor(Color.parseColor("#000000"));
      message_no.setEms(3);
      message_no.setGravity(Gravity.CENTER);
      // 45 by 35dp with 2dp on each side. The fixed size decides the width over setEms(3).
      LayoutParams message_no_para9 = new LayoutParams(pxtodp(45),pxtodp(35));
      message_no_para9.leftMargin = pxtodp(2);
      message_no_para9.rightMargin = pxtodp(2);
      message_no.setLayoutParams(message_no_para9);
      layout_user_row_button.addView(message_no);
      
      LinearLayout message_layout = new LinearLayout(act);
      message_layout.setOrientation(VERTICAL);
      LayoutParams message_layout_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
      message_layout.setLayoutParams(message_layout_param);
      
          message_msg = new TextView(act);
          message_msg.setText("Name");
          message_msg.setTextColor(Color.parseColor("#000000"));
          LayoutParams message_msg_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
          message_msg_param.rightMargin = pxtodp(4);
          message_msg.setLayoutParams(message_msg_param);
          message_layout.addView(message_msg);
          
          message_date = new TextView(act);
          
          message_date.setHorizontallyScrolling(true);
          message_date.setPadding(0, 0, 0, pxtodp(3));
          message_date.setText("Score");
          
          message_date.setTextColor(Color.parseColor("#5A0C0C"));
          LayoutParams message_date_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
          // In the vertical message column, RIGHT gravity puts the date at the right edge.
          message_date_param.gravity= Gravity.RIGHT;
          message_date.setLayoutParams(message_date_param);
          message_layout.addView(message_date);
     
     layout_user_row_button.addView(message_layout);
     
      
    return layout_user_row_button;
}


/**
 * Builds the terms screen: a 36dp black header with title_pic_terms, title_text_terms and
 * close_button_tour. Under it comes a body with a fixed 'Terms And Conditions' banner and
 * terms_textvw, which fills the rest.
 */
public LinearLayout get_terms_page() {
	//main
	     LinearLayout ivmain = new LinearLayout(act);
	    // This ivmain is a local; the field of that name is not touched here.
	    ivmain.setOrientation(VERTICAL);
	   LayoutParams ivmainparam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	    ivmain.setLayoutParams(ivmainparam);
	    
	     LinearLayout layout_header = new LinearLayout(act);
	     layout_header.setBackgroundColor(Color.parseColor("#000000"));
	     layout_header.setOrientation(HORIZONTAL);
	     LayoutParams layout_headerparam = new LayoutParams(LayoutParams.MATCH_PARENT,pxtodp(36));
	     layout_header.setLayoutParams(layout_headerparam);
	    
	    // Image thumbnail
	     LinearLayout lr_thumbnail = new LinearLayout(act);
	     LayoutParams lr_thumbnail_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	     lr_thumbnail_param.rightMargin = pxtodp(5);
	     lr_thumbnail.setLayoutParams(lr_thumbnail_param);
	   
	     title_pic_terms = new ImageView(act);
	     title_pic_terms.setImageResource(MoitribeRes.moitribe);
	     LayoutParams title_pic_terms_param = new LayoutParams(pxtodp(36),pxtodp(36));
	     title_pic_terms_param.gravity=Gravity.CENTER_VERTICAL;
	     title_pic_terms.setLayoutParams(title_pic_terms_param);
	     lr_thumbnail.addView(title_pic_terms);
	     layout_header.addView(lr_thumbnail);
	 //header's text
	     
	      title_text_terms = new TextView(act);
	      title_text_terms.setText("Name");
	      title_text_terms.setTextColor(Color.parseColor("#ffffff"));
	      LayoutParams title_text_terms_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	      title_text_terms_param.width= LayoutParams.WRAP_CONTENT;
	      title_text_terms_param.height= LayoutParams.WRAP_CONTENT;
	      // The only weighted child of the header, so the title takes the width between the logo
	      // and the close icon.
	      title_text_terms_param.weight= (float) 0.96;
	      title_text_terms_param.gravity= Gravity.CENTER_VERTICAL;
	      title_text_terms.setLayoutParams(title_text_terms_param);
	      
	      layout_header.addView(title_text_terms);
	      
	      close_button_tour = new ImageView(act);
	     close_button_tour.setImageResource(MoitribeRes.moi_icon_close);
	     LayoutParams close_button_param = new LayoutParams(pxtodp(25),pxtodp(25));
	      close_button_param.gravity=Gravity.CENTER_VERTICAL;
	     close_button_tour.setLayoutParams(close_button_param);
	      layout_header.addView(close_button_tour);
	     
	    
	      ivmain.addView(layout_header);
	//tournament's inner layout
	      LinearLayout terms_inner = new LinearLayout(act);
	      terms_inner.setBackgroundResource(MoitribeRes.new_main_back);
	      terms_inner.setOrientation(VERTICAL);
	      LayoutParams terms_inner_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	      terms_inner.setLayoutParams(terms_inner_param);;
	      
	       TextView heading = new TextView(act);
	       heading.setText("Terms And Conditions");
	       heading.setTextColor(Color.parseColor("#ffffff"));
	       heading.setPadding(0, pxtodp(10), 0, 0);
	       heading.setGravity(Gravity.CENTER);
	       heading.setBackgroundResource(MoitribeRes.main_banner);
	       // This second setPadding replaces the 10dp top padding from three lines up, leaving 8dp
	       // above and below the text.
	       heading.setPadding(0,pxtodp(8),0,pxtodp(8));
	       LayoutParams heading_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	       heading_param.width = LayoutParams.MATCH_PARENT;
	       // The constructor asks for MATCH_PARENT height, but this line resets it, so the banner
	       // is full width and only as tall as its text.
	       heading_param.height = LayoutParams.WRAP_CONTENT;
	      heading.setLayoutParams(heading_param); 
	      terms_inner.addView(heading);
	      
	      terms_textvw = new TextView(act);
	      terms_textvw.setText("TextView");
	      terms_textvw.setTextColor(Color.parseColor("#000000"));
	      // 15dp of top padding separates the terms text from the banner. The text fills the
	      // remaining body, with 5dp of padding and margin at the sides.
	      terms_textvw.setPadding(pxtodp(5), pxtodp(15), pxtodp(5), pxtodp(5));
	      LayoutParams terms_textvw_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	      terms_textvw_param.leftMargin = pxtodp(5);
	      terms_textvw_param.rightMargin = pxtodp(5);
	      terms_textvw.setLayoutParams(terms_textvw_param);
	      
	      terms_inner.addView(terms_textvw);
	      
	      ivmain.addView(terms_inner);
	return ivmain;
}

/**
 * Builds the leaderboard screen: a 36dp black header (title_pic_leader, title_text_leader,
 * close_button_leader) stored in layout_leader_inner, over tab_host_ldr. The tab host's strip and
 * content frame carry the ids that TabHost.setup() looks for. No tabs are added, so the caller
 * must call setup() and add them.
 */
public LinearLayout getLeaderbrdlayout() {
	  LinearLayout layout_main = new LinearLayout(act);
	      layout_main.setOrientation(VERTICAL);
	      layout_main.setBackgroundColor(Color.parseColor("#F2F2F2"));
	      LayoutParams layout_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	      layout_main.setLayoutParams(layout_param);
	      
	      //inner layout of leaderboard
	      layout_leader_inner = new LinearLayout(act);
	      layout_leader_inner.setBackgroundColor(Color.parseColor("#000000"));
	      layout_leader_inner.setOrientation(HORIZONTAL);
	      LayoutParams layout_leader_innerparam = new LayoutParams(LayoutParams.MATCH_PARENT,pxtodp(36));
	     layout_leader_inner.setLayoutParams(layout_leader_innerparam);
	     
	     LinearLayout lr_thumbnail_inner = new LinearLayout(act);
	     LayoutParams lr_thumbnail_inner_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	     lr_thumbnail_inner_param.rightMargin = pxtodp(5);
	     lr_thumbnail_inner.setLayoutParams(lr_thumbnail_inner_param);    //thumbnail inner layout
	    
	     title_pic_leader = new ImageView(act);
	     title_pic_leader.setImageResource(MoitribeRes.moitribe);
	     LayoutParams title_pic_leader_param1 = new LayoutParams(pxtodp(36),pxtodp(36));
	     title_pic_leader.setLayoutParams(title_pic_leader_param1);
	     lr_thumbnail_inner.addView(title_pic_leader);
	     layout_leader_inner.addView(lr_thumbnail_inner);
	 //header's text
	     
	      title_text_leader = new TextView(act);
	      title_text_leader.setText("Name");
	      title_text_leader.setTextColor(Color.parseColor("#ffffff"));
	      // Width 0 with weight 0.96 gives the title the space between the 36dp logo and the 25dp
	      // close icon.
	      LayoutParams title_text_leader_param = new LayoutParams(pxtodp(0),LayoutParams.WRAP_CONTENT);
	      title_text_leader_param.weight= (float) 0.96;
	      title_text_leader_param.gravity= Gravity.CENTER_VERTICAL;
	      title_text_leader.setLayoutParams(title_text_leader_param);
	      layout_leader_inner.addView(title_text_leader);
	      
	      // close button inside heading of leaderboard
	      close_button_leader = new ImageView (act);
	     close_button_leader.setImageResource(MoitribeRes.moi_icon_close);
	     LayoutParams close_button_leaderparam = new LayoutParams(pxtodp(25),pxtodp(25));
	     close_button_leaderparam.gravity=Gravity.CENTER_VERTICAL;
	     close_button_leader.setLayoutParams(close_button_leaderparam);
	     layout_leader_inner.addView(close_button_leader);
	     layout_main.addView(layout_leader_inner);
	     
	    // leaderboard tabs
	    
		    tab_host_ldr= new TabHost( act );
		      tab_host_ldr.setId(android.R.id.tabhost);
		      LayoutParams tab_host_ldrparam =new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		      // Weight 1 gives the tab host all height left under the 36dp header.
		      tab_host_ldrparam.weight=1;
		      tab_host_ldr.setLayoutParams(tab_host_ldrparam);
		      
		       LinearLayout tabs_layout= new LinearLayout(act);
		      tabs_layout.setOrientation(VERTICAL);
		      LayoutParams tabs_layout_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		      tabs_layout.setLayoutParams(tabs_layout_param);
		      
		      TabWidget tabwid = new TabWidget(act);
		      tabwid.setId(android.R.id.tabs);
		      tabwid.setClickable(true);
		      LayoutParams tabwid_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		      tabwid.setLayoutParams(tabwid_param);
		      tabs_layout.addView(tabwid);
		      
		      FrameLayout tabcontent = new FrameLayout(act);
		     tabcontent.setId(android.R.id.tabcontent);
		      tabcontent.setPadding(0, pxtodp(5), 0, 0);
		      LayoutParams tabcontent_param = new LayoutParams(LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		      tabcontent.setLayoutParams(tabcontent_param);
		      tabs_layout.addView(tabcontent);
		      
		      tab_host_ldr.addView(tabs_layout);
		      layout_main.addView(tab_host_ldr);
		      
		      
		      
	return layout_main;
}

/**
 * Builds a tab page: ldb_list_vw with a transparent 4dp gap between rows and 3dp side margins,
 * then leader_inner_nodata_txt 50dp below it, then show_progress. Nothing is hidden here, so all
 * three start visible.
 */
public LinearLayout getleaderinner() {
	  LinearLayout ll_list_vw = new LinearLayout(act);
	  ll_list_vw.setOrientation(VERTICAL);
	  LayoutParams ll_list_vwparam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	  ll_list_vw.setLayoutParams(ll_list_vwparam);
	  
	  
	  ldb_list_vw = new ListView(act);
	  ldb_list_vw.setDrawSelectorOnTop(true);
	  ldb_list_vw.setDivider(new ColorDrawable(Color.TRANSPARENT));
	  ldb_list_vw.setDividerHeight(pxtodp(4));
	  
	  
	  ldb_list_vw.setSelector(MoitribeRes.list_selector_listview);
	  LayoutParams ldb_list_vw_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	  ldb_list_vw_param.leftMargin = pxtodp(3);
	  ldb_list_vw_param.rightMargin = pxtodp(3);
	  ldb_list_vw.setLayoutParams(ldb_list_vw_param);
	  ll_list_vw.addView(ldb_list_vw);
	  
	  
	  leader_inner_nodata_txt = new TextView(act);
	  leader_inner_nodata_txt.setText("No Players Available");
	  leader_inner_nodata_txt.setTextColor(Color.parseColor("#000000"));
	  LayoutParams leader_inner_nodata_txt_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	  leader_inner_nodata_txt_param.topMargin = pxtodp(50);
	  // In the vertical page, CENTER gravity centres the message horizontally. The progress bar
	  // below is centred the same way.
	  leader_inner_nodata_txt_param.gravity = Gravity.CENTER;
	  leader_inner_nodata_txt.setLayoutParams(leader_inner_nodata_txt_param);
	  ll_list_vw.addView(leader_inner_nodata_txt);
	  
	  
	  show_progress = new ProgressBar(act);
	   LayoutParams show_progress_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	   show_progress_param.gravity = Gravity.CENTER;
	   show_progress.setLayoutParams(show_progress_param);
	   ll_list_vw.addView(show_progress);
	   
	   return ll_list_vw;
}

/**
 * Builds a tab label: a vertical layout with the tab selector background and a centred white
 * tab_heading that the caller fills in.
 */
public LinearLayout get_tabwid_layout() {
	
	LinearLayout tabwid_layout=new LinearLayout(act);
    tabwid_layout.setBackgroundResource(MoitribeRes.tab_button_selector);
   tabwid_layout.setOrientation(VERTICAL);
   tabwid_layout.setGravity(Gravity.CENTER);
   
  int width = displayMetrics.widthPixels;
   // The screen width in pixels is passed through pxtodp as if it were dp. On a 1080-pixel screen
   // at density 3, that asks for 3240 pixels, and weight 1 is added on top.
   LayoutParams layout_param = new LayoutParams(pxtodp(width),LayoutParams.WRAP_CONTENT);
   layout_param.weight = 1;
   
   tabwid_layout.setLayoutParams(layout_param);
    

    tab_heading= new TextView(act);
    tab_heading.setGravity(Gravity.CENTER_HORIZONTAL);
    tab_heading.setPadding(0, pxtodp(2), 0, pxtodp(2));
    tab_heading.setTextColor(Color.parseColor("#ffffff"));
    LayoutParams tab_heading_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    tab_heading_param.weight=1;
    // This sets gravity on layout_param, the params already given to tabwid_layout, not on
    // tab_heading_param.
    layout_param.gravity = Gravity.CENTER;
    tab_heading.setLayoutParams(tab_heading_param);
    
    
    
    
    tabwid_layout.addView(tab_heading);
    
    return tabwid_layout;
}









/**
 * Builds the tournament detail screen: a 36dp header (tour_pic_header, title_text_header,
 * tour_close_btn), a 'Tournament' subheading, and a banner. The banner holds the 70dp
 * ivtour_image, ivtitle, ivstatusDispl and a black 'join' button ivbtnjoin. The body below has a
 * description heading, ivlongdescr, a blue 'Prizes' bar with DAILY, WEEKLY and MONTHLY lines, a
 * blue 'Winners' bar and listView_tourdetail.
 */
public LinearLayout gettournament_layout() {
	 LinearLayout mainlay = new LinearLayout(act);
       
       mainlay.setOrientation(VERTICAL);
       LayoutParams mainlay_param = new LayoutParams (LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
       mainlay.setLayoutParams(mainlay_param);
       
     // Header formation
     LinearLayout layout_header = new LinearLayout(act);
     layout_header.setOrientation(HORIZONTAL);
     LayoutParams layout_headerparam = new LayoutParams(LayoutParams.MATCH_PARENT,pxtodp(36));
     layout_header.setLayoutParams(layout_headerparam);
    
    // Image thumbnail
     LinearLayout lr_thumbnail = new LinearLayout(act);
     LayoutParams ll_paramlr= new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
     ll_paramlr.rightMargin = pxtodp(5);
     lr_thumbnail.setLayoutParams(ll_paramlr);

     
     tour_pic_header = new ImageView(act);
     tour_pic_header.setImageResource(MoitribeRes.moitribe);

     LayoutParams tour_pic_header_param = new LayoutParams(pxtodp(36),pxtodp(36));

     tour_pic_header.setLayoutParams(tour_pic_header_param);
     lr_thumbnail.addView(tour_pic_header);
     layout_header.addView(lr_thumbnail);
 //header's text
     title_text_header = new TextView(act);
     title_text_header.setText("Name");
     title_text_header.setTextColor(Color.parseColor("#ffffff"));
     title_text_header.setLines(1);
     LayoutParams title_text_header_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
     title_text_header_param.gravity= Gravity.CENTER_VERTICAL;
     // The only weighted child of the header, so the title fills the space between logo and close
     // icon.
     title_text_header_param.weight=(float) 0.96;
     title_text_header.setLayoutParams(title_text_header_param);
     
     layout_header.addView(title_text_header);
     
     tour_close_btn = new ImageView(act);
     tour_close_btn.setImageResource(MoitribeRes.moi_icon_close);
     LayoutParams tour_close_btn_param = new LayoutParams(pxtodp(25),pxtodp(25));
     tour_close_btn_param.gravity=Gravity.CENTER_VERTICAL;
     tour_close_btn.setLayoutParams(tour_close_btn_param);
     layout_header.addView(tour_close_btn);
     
    
     mainlay.addView(layout_header);
     
   //subheading text
     title_text_subheader = new TextView(act);
     title_text_subheader.setText("Tournament");
     title_text_subheader.setTextColor(Color.parseColor("#ffffff"));
     title_text_subheader.setLines(1);
     LayoutParams title_text_subheader_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
     // In the vertical screen column, this gravity centres the subheading horizontally.
     title_text_subheader_param.gravity= Gravity.CENTER_HORIZONTAL;
     title_text_subheader_param.weight=(float) 0.96;
     title_text_subheader.setLayoutParams(title_text_subheader_param);
     
     mainlay.addView(title_text_subheader);
     
     
     
     //main layout below header
     LinearLayout mainlay_sub = new LinearLayout(act);
     mainlay_sub.setOrientation(VERTICAL);
     mainlay_sub.setBackgroundResource(MoitribeRes.new_main_back);
     LayoutParams  mainlay_sub_param = new LayoutParams (LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
     mainlay_sub.setLayoutParams(mainlay_sub_param);
  
     
    LinearLayout tour_banner_layout= new LinearLayout(act);
    tour_banner_layout.setOrientation(HORIZONTAL);
    tour_banner_layout.setBackgroundResource(MoitribeRes.main_banner);
    LayoutParams tour_banner_layoutparam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    tour_banner_layoutparam.width =  LayoutParams.MATCH_PARENT;
    tour_banner_layoutparam.height = LayoutParams.WRAP_CONTENT;
    tour_banner_layout.setLayoutParams(tour_banner_layoutparam);
    
    
    LinearLayout ivthumbnail = new LinearLayout(act);
    // A white frame with 3dp margins on the top, left and right, around the bordered 70dp
    // tournament picture.
    ivthumbnail.setBackgroundColor(Color.parseColor("#ffffff"));
    LayoutParams ivthumbnailparam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    ivthumbnailparam.topMargin = pxtodp(3);
    ivthumbnailparam.leftMargin = pxtodp(3);
    ivthumbnailparam.rightMargin = pxtodp(3);
    ivthumbnail.setLayoutParams(ivthumbnailparam);
    
    //subheading image
    ivtour_image = new ImageView(act);
    ivtour_image.setBackgroundResource(MoitribeRes.image_border);
    
    ivtour_image.setImageResource(MoitribeRes.moi_noimage_icon);
    LayoutParams ivtour_imageparam = new LayoutParams(pxtodp(70),pxtodp(70));
    ivtour_imageparam.bottomMargin = pxtodp(1);
    ivtour_image.setLayoutParams(ivtour_imageparam);
    ivthumbnail.addView(ivtour_image);
    tour_banner_layout.addView(ivthumbnail);
    
    //end image in heading detail
    
    LinearLayout tour_title_layout = new LinearLayout(act);
    tour_title_layout.setOrientation(VERTICAL);
   
    LayoutParams tour_title_layoutparam = new LayoutParams (LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    // The title column takes the banner width that the picture frame leaves.
    tour_title_layoutparam.weight=(float) 0.95;
    tour_title_layout.setLayoutParams(tour_title_layoutparam);
    
    ivtitle = new TextView(act);
    ivtitle.setText("Name");
    ivtitle.setTextColor(Color.parseColor("#ffffff"));
    LayoutParams ivtitleparam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    ivtitle.setLayoutParams(ivtitleparam);
    tour_title_layout.addView(ivtitle);
    
    ivstatusDispl= new TextView(act);
    ivstatusDispl.setText("status: ");
    ivstatusDispl.setTextColor(Color.parseColor("#ffffff"));
    LayoutParams ivstatusDisplparam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    ivstatusDispl.setLayoutParams(ivstatusDisplparam);
    tour_title_layout.addView(ivstatusDispl);
    
    ivbtnjoin = new Button(act);
    ivbtnjoin.setBackgroundColor(Color.parseColor("#000000"));
    ivbtnjoin.setText("join");
    ivbtnjoin.setTextColor(Color.parseColor("#ffffff"));
    LayoutParams ivbtnjoinparam = new LayoutParams(LayoutParams.WRAP_CONTENT,pxtodp(20));
    
    ivbtnjoinparam.rightMargin = pxtodp(14);
    // In the vertical title column, RIGHT gravity puts the 20dp-tall join button at the right
    // edge, 14dp in from it.
    ivbtnjoinparam.gravity = Gravity.RIGHT;
    ivbtnjoin.setLayoutParams(ivbtnjoinparam);
    tour_title_layout.addView(ivbtnjoin);
    tour_banner_layout.addView(tour_title_layout);
    
    //end of  heading sub
     mainlay_sub.addView(tour_banner_layout);
   
     //short description tournament
     LinearLayout tour_desc_layout= new LinearLayout(act);
     // Centre-horizontal gravity on the container centres any child narrower than the column.
     tour_desc_layout.setGravity(Gravity.CENTER_HORIZONTAL);
     tour_desc_layout.setOrientation(VERTICAL);
     tour_desc_layout.setPadding(pxtodp(2),0,pxtodp(2),0);
     LayoutParams tour_desc_layoutparam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
     tour_desc_layout.setLayoutParams(tour_desc_layoutparam);

    ivShortDescr_heading= new TextView(act);
    ivShortDescr_heading.setText("Description");
    
    ivShortDescr_heading.setTextColor(Color.parseColor("#000000"));
    ivShortDescr_heading.setGravity(Gravity.CENTER);
    LayoutParams ivShortDescr_headingparam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    ivShortDescr_headingparam.topMargin = pxtodp(5);
    ivShortDescr_heading.setLayoutParams(ivShortDescr_headingparam);
    tour_desc_layout.addView(ivShortDescr_heading);
   
     ivlongdescr = new TextView(act);
     ivlongdescr.setText("Long Description");
    ivlongdescr.setTextColor(Color.parseColor("#000000"));
    ivlongdescr.setPadding(0, 0, pxtodp(3), 0);
     LayoutParams ivlongdescr_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
     ivlongdescr_param.width = LayoutParams.MATCH_PARENT;
     ivlongdescr_param.height = LayoutParams.WRAP_CONTENT;
     ivlongdescr.setLayoutParams(ivlongdescr_param);
     // long description of tournament
     tour_desc_layout.addView(ivlongdescr);
     
     //prizes button layout
     LinearLayout prizes_button = new LinearLayout(act);
     prizes_button.setOrientation(VERTICAL);
     LayoutParams prizes_button_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
     prizes_button_param.topMargin = pxtodp(2);
     prizes_button.setLayoutParams(prizes_button_param);
     
     
     LinearLayout layout_prizes = new LinearLayout(act);
     LayoutParams layout_prizes_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     layout_prizes.setLayoutParams(layout_prizes_param);
     
     // text prize button
     tour_prizes = new TextView(act);
     tour_prizes.setText("Prizes");
     tour_prizes.setTextColor(Color.parseColor("#ffffff"));
     tour_prizes.setGravity(Gravity.CENTER);
     // The 'Prizes' bar is a TextView with the blue button background, not a Button.
     tour_prizes.setBackgroundResource(MoitribeRes.moi_btn_action_blue_drawable);
     LayoutParams tour_prizes_param= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     tour_prizes.setLayoutParams(tour_prizes_param);
     layout_prizes.addView(tour_prizes);
     
     
     prizes_button.addView(layout_prizes);
     
     
     
     // The three prize lines are stored as layout_daily_detail, layout_week_detail and
     // layout_mon_detail, with values in daily_desc_detail, week_desc_detail and mon_desc_detail.
     // Each line has a 2dp left margin.
     layout_daily_detail = new LinearLayout(act);
     layout_daily_detail.setOrientation(HORIZONTAL);
     LayoutParams layout_daily_detailparam= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     layout_daily_detailparam.leftMargin = pxtodp(2);
     layout_daily_detail.setLayoutParams(layout_daily_detailparam);
     
      textView_daily= new TextView(act);
      textView_daily.setText("DAILY         :  ");
      textView_daily.setTextColor(Color.parseColor("#000000"));
      LayoutParams textView_daily_param= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      textView_daily.setLayoutParams(textView_daily_param);
      layout_daily_detail.addView(textView_daily);
      
     daily_desc_detail = new TextView(act);
     daily_desc_detail.setText("Large Text");
     daily_desc_detail.setTextColor(Color.parseColor("#000000"));
     LayoutParams daily_desc_detailparam= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
     daily_desc_detail.setLayoutParams(daily_desc_detailparam);
     layout_daily_detail.addView(daily_desc_detail);
     prizes_button.addView(layout_daily_detail);
    
     layout_week_detail = new LinearLayout(act);
     layout_week_detail.setOrientation(HORIZONTAL);
     LayoutParams layout_week_detailparam= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     layout_week_detailparam.leftMargin = pxtodp(2);
     layout_week_detail.setLayoutParams(layout_week_detailparam);

     textView_week = new TextView(act);
     textView_week.setText("WEEKLY     :  ");
     textView_week.setTextColor(Color.parseColor("#000000"));
     LayoutParams textView_week_param= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      textView_week.setLayoutParams(textView_week_param);
     layout_week_detail.addView(textView_week);
     
     week_desc_detail = new TextView(act);
     week_desc_detail.setText("Large Text");
     week_desc_detail.setTextColor(Color.parseColor("#000000"));
     LayoutParams week_desc_detailparam= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
     week_desc_detail.setLayoutParams(week_desc_detailparam);
     layout_week_detail.addView(week_desc_detail);

     prizes_button.addView(layout_week_detail);
     
     //tour button monthly
     layout_mon_detail = new LinearLayout(act);
     layout_mon_detail.setOrientation(HORIZONTAL);
     LayoutParams layout_mon_detailparam= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    layout_mon_detailparam.width = LayoutParams.MATCH_PARENT;
    layout_mon_detailparam.height = LayoutParams.WRAP_CONTENT;
    layout_mon_detailparam.leftMargin = pxtodp(2);
     layout_mon_detail.setLayoutParams(layout_mon_detailparam);

     textView_mon = new TextView(act);
     textView_mon.setText("MONTHLY   :  ");
     textView_mon.setTextColor(Color.parseColor("#000000"));
     LayoutParams textView_mon_param= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
     textView_mon.setLayoutParams(textView_mon_param);
     layout_mon_detail.addView(textView_mon);
    
     mon_desc_detail = new TextView(act);
     mon_desc_detail.setText("Large Text");
     mon_desc_detail.setTextColor(Color.parseColor("#000000"));
     LayoutParams mon_desc_detailparam= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
     mon_desc_detail.setLayoutParams(mon_desc_detailparam);
     layout_mon_detail.addView(mon_desc_detail);

     prizes_button.addView(layout_mon_detail);
    // button tournament detailing ends
     
     tour_desc_layout.addView(prizes_button);
     
     //winners heading
     ivplayerheading = new TextView(act);
     ivplayerheading.setText("Winners");
     ivplayerheading.setTextColor(Color.parseColor("#ffffff"));
     // The 'Winners' bar uses the same blue background as the Prizes bar and goes into the field
     // ivplayerheading.
     ivplayerheading.setBackgroundResource(MoitribeRes.moi_btn_action_blue_drawable);
     ivplayerheading.setGravity(Gravity.CENTER);
     LayoutParams ivplayerheadingparam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
     ivplayerheadingparam.width = LayoutParams.MATCH_PARENT;
     ivplayerheadingparam.height = LayoutParams.WRAP_CONTENT;
    ivplayerheading.setLayoutParams(ivplayerheadingparam);
     tour_desc_layout.addView(ivplayerheading);
    
     
     listView_tourdetail = new ListView(act);
    listView_tourdetail.setDrawSelectorOnTop(true);
    listView_tourdetail.setSelector(MoitribeRes.list_selector_listview);
     // The list wraps its width and height and has 2dp of space below it.
     LayoutParams listView_tourdetailparam= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
     listView_tourdetailparam.bottomMargin = pxtodp(2);
     listView_tourdetail.setLayoutParams(listView_tourdetailparam);
     tour_desc_layout.addView(listView_tourdetail);
     
    
     
     
     
     mainlay_sub.addView(tour_desc_layout);
     
     
     
     
     
     mainlay.addView(mainlay_sub);
       
    
    return mainlay;		
	
}





/**
 * The root, the image and the text carry fixed ids so that a holder of this layout can find them
 * with findViewById.
 */
public LinearLayout getgcm_notif() {
	int id= 0x00000240;
	int imageId =0x00000241 ;
	int textId = 0x00000242;
	// A grey row holding a 50dp message icon and a black 'message' text. imagegcm and textgcm also
	// keep references to the two children.
	LinearLayout gcm_layout= new LinearLayout(act);
	gcm_layout.setId(id);;
	gcm_layout.setOrientation(HORIZONTAL);
	gcm_layout.setBackgroundColor(Color.parseColor("#BDBDBD"));
	LayoutParams gcm_layoutparam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	gcm_layout.setLayoutParams(gcm_layoutparam);
	  
	imagegcm = new ImageView(act);
	imagegcm.setId(imageId);
	imagegcm.setImageResource(MoitribeRes.moi_message_img);
	LayoutParams imagegcm_param = new LayoutParams(pxtodp(50), pxtodp(50));
	imagegcm.setLayoutParams(imagegcm_param);
	gcm_layout.addView(imagegcm);
	
	textgcm = new TextView(act);
	textgcm.setId(textId);
	textgcm.setTextColor(Color.parseColor("#000000"));
	textgcm.setText("message");
	LayoutParams textgcm_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	textgcm.setLayoutParams(textgcm_param);
	gcm_layout.addView(textgcm);
	return gcm_layout;
}





/**
 * Builds the coin balance popup: a fixed 400 by 400dp container that centres a panel with a coin
 * background. The panel stacks a 30dp top bar ending in the close icon moi_coins_dilog_close, a
 * 'You Have' line with a coin icon and moi_coins_txt2, and the 'Buy More' button
 * moi_coins_buy_btn.
 */
public LinearLayout getmoi_buy_coin() {

    LinearLayout coins_container= new LinearLayout(act);
    coins_container.setOrientation(VERTICAL);
    coins_container.setGravity(Gravity.CENTER);
    LayoutParams coins_containerparam = new LayoutParams(pxtodp(400),pxtodp(400));
    coins_container.setLayoutParams(coins_containerparam);
    
    LinearLayout coins_panel= new LinearLayout(act);
    coins_panel.setBackgroundResource(MoitribeRes.coin_back);
    coins_panel.setOrientation(VERTICAL);
    LayoutParams coins_panelparam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    coins_panelparam.gravity = Gravity.CENTER;
    coins_panel.setLayoutParams(coins_panelparam);
    coins_container.addView(coins_panel);
    
   LinearLayout layout = new LinearLayout(act);
   layout.setOrientation(HORIZONTAL);
    LayoutParams layoutparam = new LayoutParams(LayoutParams.MATCH_PARENT,pxtodp(30));
    layout.setLayoutParams(layoutparam);
     
    // An empty TextView; its 0.96 weight fills the top bar so the close icon sits at the right.
    TextView moi_coins_dummy = new TextView(act);
    moi_coins_dummy.setTextColor(Color.parseColor("#ffffff"));
     LayoutParams moi_coins_dummy_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
     moi_coins_dummy_param.gravity=Gravity.CENTER_VERTICAL;
     moi_coins_dummy_param.weight=(float) 0.96;
    moi_coins_dummy.setLayoutParams(moi_coins_dummy_param);
    layout.addView(moi_coins_dummy);

    moi_coins_dilog_close= new ImageView(act);
    moi_coins_dilog_close.setPadding(0,0,0,pxtodp(3));
   moi_coins_dilog_close.setImageResource(MoitribeRes.moi_icon_close);
    LayoutParams moi_coins_dilog_close_param = new LayoutParams(pxtodp(30),pxtodp(30));
    moi_coins_dilog_close.setLayoutParams(moi_coins_dilog_close_param);
   layout.addView(moi_coins_dilog_close);
   coins_panel.addView(layout);
    
   LinearLayout coins_balance_layout= new LinearLayout(act);
   coins_balance_layout.setPadding(0, 0, pxtodp(5), pxtodp(5));
   coins_balance_layout.setOrientation(HORIZONTAL);
   LayoutParams coins_balance_layoutparam = new LayoutParams (LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
   // In the vertical panel, CENTER gravity centres the balance line, with 10dp above and below it.
   coins_balance_layoutparam.gravity = Gravity.CENTER;
   coins_balance_layoutparam.topMargin = pxtodp(10);
   coins_balance_layoutparam.bottomMargin = pxtodp(10);
   coins_balance_layout.setLayoutParams(coins_balance_layoutparam);
     
   TextView moicois_txt1= new TextView(act);
   moicois_txt1.setText(" You Have ");
   moicois_txt1.setTextColor(Color.parseColor("#000000"));
   LayoutParams moicois_txt1_param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
   moicois_txt1_param.gravity = Gravity.CENTER_VERTICAL;
   moicois_txt1.setLayoutParams(moicois_txt1_param);
   coins_balance_layout.addView(moicois_txt1);
     
   ImageView coins_img = new ImageView(act);
   coins_img.setImageResource(MoitribeRes.moi_coins_img);
   LayoutParams coins_img_param= new LayoutParams(pxtodp(36), pxtodp(36));
   coins_img.setLayoutParams(coins_img_param);
   coins_balance_layout.addView(coins_img);
     
     moi_coins_txt2= new TextView(act);
     moi_coins_txt2.setTextColor(Color.parseColor("#000000"));
     // A fixed placeholder balance; any other value has to be written through moi_coins_txt2.
     moi_coins_txt2.setText("500 Moitribe Coins");
     LayoutParams moi_coins_txt2_param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
     moi_coins_txt2_param.gravity = Gravity.CENTER_VERTICAL;
     moi_coins_txt2.setLayoutParams(moi_coins_txt2_param);
     coins_balance_layout.addView(moi_coins_txt2);
     coins_panel.addView(coins_balance_layout);
     
     LinearLayout coins_button_layout= new LinearLayout(act);
     coins_button_layout.setOrientation(VERTICAL);
     coins_button_layout.setPadding(0, pxtodp(4), pxtodp(4), pxtodp(4));;
     LayoutParams coins_button_layoutparam = new LayoutParams (LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
     coins_button_layout.setLayoutParams(coins_button_layoutparam);
     
     moi_coins_buy_btn= new Button(act);
     moi_coins_buy_btn.setBackgroundResource(MoitribeRes.moi_btn_action_blue_drawable);
     moi_coins_buy_btn.setText("Buy More");
     moi_coins_buy_btn.setTextColor(Color.WHITE);
     moi_coins_buy_btn.setPadding(pxtodp(4), pxtodp(2), pxtodp(4), pxtodp(2));
     LayoutParams moi_coins_btn_param = new LayoutParams (LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
     // The button wraps its label and is centred horizontally in the full-width button column.
     moi_coins_btn_param.gravity=Gravity.CENTER_HORIZONTAL;
     moi_coins_buy_btn.setLayoutParams(moi_coins_btn_param);
     coins_button_layout.addView(moi_coins_buy_btn);
     coins_panel.addView(coins_button_layout); 
    
     
     
	return coins_container;
}
// Function to get bitmap images from assets folder
public Bitmap getBitmapFromAssets(String fileName)
{
      // Opens fileName from the app's assets and decodes it. try-with-resources closes the stream
      // whether decoding succeeds or not. A missing file raises IOException, which is printed and
      // leaves the result null. BitmapFactory also returns null for data it cannot decode, so
      // callers must handle null.
      AssetManager assetManager = act.getAssets();
      Bitmap bitmap = null;
	try (InputStream istr = assetManager.open(fileName)) {
		bitmap = BitmapFactory.decodeStream(istr);
	} catch (IOException e) {
		e.printStackTrace();
	}
	return bitmap;
    
}
// Class for round profile images

public class CircularImageView extends ImageView {
	 /**
	  * paint draws the picture through a BitmapShader; paintBorder fills the slightly larger
	  * circle behind it, which shows as the border.
	  */
	 private Paint paint;
	    private Paint paintBorder;
	    private BitmapShader shader;

	    /**
	     * The last bitmap taken from the drawable. loadBitmap does not clear it when the drawable
	     * becomes null, so the previous picture keeps being drawn.
	     */
	    private Bitmap image;
	    /**
	     * Border width in pixels. It moves the circle centre right and down and enlarges the
	     * border circle by the same amount.
	     */
	    private int borderWidth = 4;
	    /**
	     * Set in onMeasure. onDraw uses viewWidth for the circle; viewHeight is stored alongside
	     * it.
	     */
	    private int viewWidth;
	    private int viewHeight;

	    /**
	     * All three constructors end in setup(), so both paints exist before the first draw. As a
	     * non-static inner class, it can only be created through a MoiUiUtils instance, for
	     * example outer.new CircularImageView(context).
	     */
	    public CircularImageView(Context context) {
	        super(context);
	        setup();
	    }

	    public CircularImageView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        setup();
	    }

	    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        setup();
	    }

	    /**
	     * paintBorder must exist before setBorderColor runs, because setBorderColor skips the
	     * colour while paintBorder is null. The default border is grey, with a black shadow
	     * blurred by 4 and shifted 2 pixels down.
	     */
	    private void setup() {
	        paint = new Paint();
	        paint.setAntiAlias(true);

	        paintBorder = new Paint();
	        setBorderColor(Color.GRAY);
	        paintBorder.setAntiAlias(true);
	        paintBorder.setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
	    }

	    /**
	     * Stores the new width and calls invalidate so onDraw runs again. No new layout is
	     * requested, so the measured size stays the same.
	     */
	    public void setBorderWidth(int borderWidth) {
	        this.borderWidth = borderWidth;
	        this.invalidate();
	    }

	    /**
	     * Applies the colour and redraws. A call that comes before setup has created paintBorder
	     * only triggers the redraw.
	     */
	    public void setBorderColor(int borderColor) {
	        if (paintBorder != null)
	            paintBorder.setColor(borderColor);

	        this.invalidate();
	    }

	    /**
	     * The drawable must be a BitmapDrawable or null. Any other Drawable type makes the cast
	     * throw ClassCastException.
	     */
	    private void loadBitmap() {
	        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.getDrawable();

	        if (bitmapDrawable != null)
	            image = bitmapDrawable.getBitmap();
	    }

	    /**
	     * Runs on every draw. ImageView's own drawing is not used, so nothing appears when no
	     * bitmap has been loaded.
	     */
	    @SuppressLint("DrawAllocation")
	    @Override
	    public void onDraw(Canvas canvas) {
	        loadBitmap();

	        if (image != null) {
	            // Scales the bitmap to the full canvas size without filtering, then wraps it in a
	            // clamped shader. This allocates a new bitmap on each draw, which is why lint's
	            // DrawAllocation warning is suppressed above.
	            shader = new BitmapShader(Bitmap.createScaledBitmap(image, canvas.getWidth(), canvas.getHeight(), false),
	                    TileMode.CLAMP, TileMode.CLAMP);
	            paint.setShader(shader);

	            // With viewWidth 100 and borderWidth 4, circleCenter is 50. Both circles are
	            // centred at (54, 54): the border has radius 46 and the picture radius 42, leaving
	            // a 4-pixel ring. Only the width is used, so in a view taller than it is wide the
	            // circle sits near the top.
	            int circleCenter = viewWidth / 2;

	            // Draw the border
	            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth,
	                    circleCenter + borderWidth - 8.0f, paintBorder);

	            // Draw the image
	            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, circleCenter - 8.0f, paint);
	        }
	    }

	    /**
	     * The chosen size is stored in viewWidth and viewHeight. onDraw uses viewWidth for the
	     * circle geometry.
	     */
	    @Override
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        int width = measureWidth(widthMeasureSpec);
	        int height = measureHeight(heightMeasureSpec, widthMeasureSpec);

	        viewWidth = width;
	        viewHeight = height;

	        // setMeasuredDimension must be called before onMeasure returns, or the framework
	        // throws IllegalStateException.
	        setMeasuredDimension(width, height);
	    }

	    /**
	     * In EXACTLY mode the parent's size is used as is. Otherwise resolveSize takes the
	     * drawable's intrinsic width, or 0 with no drawable, and under AT_MOST caps it at the spec
	     * size. An intrinsic 300 with AT_MOST 200 gives 200; under UNSPECIFIED it gives 300.
	     */
	    private int measureWidth(int measureSpec) {
	        int result = 0;

	        int specMode = MeasureSpec.getMode(measureSpec);
	        int specSize = MeasureSpec.getSize(measureSpec);

	        if (specMode == MeasureSpec.EXACTLY) {
	            // The parent has determined an exact size for the child
	            result = specSize;
	        } else {
	            // For any mode other than EXACTLY, the width is the drawable's own width, within
	            // what the parent allows.
	            result = resolveSize(getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth(), measureSpec);
	        }

	        return result;
	    }

	    /**
	     * The width spec is passed in but not read. Height depends only on its own spec and the
	     * drawable.
	     */
	    private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
	        int result = 0;

	        int specMode = MeasureSpec.getMode(measureSpecHeight);
	        int specSize = MeasureSpec.getSize(measureSpecHeight);

	        if (specMode == MeasureSpec.EXACTLY) {
	            // The parent has determined an exact size for the child. The
	            // child
	            // is going to be given that size.
	            result = specSize;
	        } else {
	            // The same rule as measureWidth, using the intrinsic height. With AT_MOST 80 and a
	            // 120-pixel drawable this gives 80, which is returned as 82.
	            result = resolveSize(getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight(), measureSpecHeight);
	        }

	        // The reported height is the chosen size plus 2 pixels. An exact 100 becomes 102.
	        return result + 2;
	    }

}
}
