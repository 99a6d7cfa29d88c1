/*
 * Applies two typefaces loaded from the app's assets to TextViews. Both are loaded together on
 * first use and cached in static fields for all later calls.
 */
package com.torletor.leaderboard2.core;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

public class MoiFontStyler {
	
	/**
	 * Set only after both createFromAsset calls return. If loading throws, the flag stays false
	 * and the next call tries again.
	 */
	private static boolean bIsLoaded = false;
	private static Typeface fontsHeader = null;
	private static Typeface fontsText = null;
	
	public static void TypeFaceText(TextView tv, AssetManager asm)
	{
		if (!bIsLoaded)
			vLoadFonts(asm);
		tv.setTypeface(fontsText);
	}
	
	public static void TypeFaceHeader(TextView tv, AssetManager asm)
	{
		if (!bIsLoaded)
			vLoadFonts(asm);
		tv.setTypeface(fontsHeader);
	}
	
	private static void vLoadFonts(AssetManager asm)
	{
		fontsHeader = Typeface.createFromAsset(asm, "olney_light.otf");
		fontsText = Typeface.createFromAsset(asm, "Roboto-Medium.ttf");
		bIsLoaded = true;
	}

}
