/*
 * Robolectric test that inserts one row through DataSQLHelper.insert_values and reads it back from
 * DataSQLHelper.TABLE. It checks that the database file exists under the app's database path and
 * that all four fields come back.
 */
package com.nordedex.game.cbntob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** DataSQLHelper keeps submit_details in thirsty_mug.db. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DataSQLHelperTest {

	@Test
	public void insertValuesStoresARowInSubmitDetails() {
		Context context = RuntimeEnvironment.getApplication();
		DataSQLHelper helper = new DataSQLHelper(context);
		// The test hands the helper an open writable database and an empty ContentValues, and
		// expects true back from the insert.
		assertTrue(helper.insert_values("asha", "12", "98765", "player", helper.getWritableDatabase(),
				new ContentValues()));

		assertTrue(context.getDatabasePath("thirsty_mug.db").exists());
		Cursor row = helper.getReadableDatabase().query(DataSQLHelper.TABLE, null, null, null, null, null, null);
		// Exactly one row must exist, so the insert must not add duplicates or leave rows from
		// another run.
		assertEquals(1, row.getCount());
		row.moveToFirst();
		// Joining the four columns into one string lets a single assert report every field. Age
		// and phone are read with getInt and getLong, so they must come back as the numbers 12 and
		// 98765.
		assertEquals("asha 12 98765 player", row.getString(row.getColumnIndex(DataSQLHelper.NAME)) + " "
				+ row.getInt(row.getColumnIndex(DataSQLHelper.AGE)) + " "
				+ row.getLong(row.getColumnIndex(DataSQLHelper.TELPHONE)) + " "
				+ row.getString(row.getColumnIndex(DataSQLHelper.OCCUPATION)));
		row.close();
	}
}
