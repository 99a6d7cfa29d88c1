package com.torletor.leaderboard2.ui;

import static com.torletor.leaderboard2.ui.StandIn.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiNetworkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesSearchTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		ApiServer.reset();
		MoiNetworkUtils.responsejObj = null;
	}

	/** Search: empty text is refused, a name lists the players, Add Friend makes them friends. */
	@Test
	public void searchAddsAFriend() throws Exception {
		signIn("Kalia", null);
		signIn("Raju Fan", null);
		String raju = prefs().getString("usertoken", "");
		Activity search = Robolectric.buildActivity(MoiSearchPlayersAct.class).setup().get();
		View root = search.getWindow().getDecorView();
		ImageView go = find(root, ImageView.class, null);
		go.performClick();
		assertEquals("Enter atleast 1 character", ShadowToast.getTextOfLatestToast());

		find(root, EditText.class, null).setText("kal");
		go.performClick();
		final ListView list = find(root, ListView.class, null);
		waitFor(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertNotNull(find(row, TextView.class, "Kalia"));
		find(row, Button.class, "Add Friend").performClick();
		assertEquals(0, list.getAdapter().getCount());
		reply("myfriends");

		signIn("Raju Fan", raju);
		assertEquals("Kalia", net().getLocalUser().friends_list.get(0).ldb_user_Name);
	}
}
