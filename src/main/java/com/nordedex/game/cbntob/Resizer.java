/*
 * Maps sizes and positions from the reference layout of WIDTH by HEIGTH to the actual screen in
 * SCREENWIDTH and SCREENHEIGTH, keeping each value's share of the reference width or height.
 * Resize scales a whole bitmap this way, while getX and getY convert single coordinates.
 */
package com.nordedex.game.cbntob;

import android.graphics.Bitmap;

public class Resizer extends GameConst{

	public static Bitmap Resize(Bitmap bmp) {
		Bitmap temp;
		int bmp_width = bmp.getWidth();
		int bmp_height = bmp.getHeight();
		float target_bmpWidth = 0;
		float target_bmpHeight = 0;

		int final_bmp_width = 0;
		int final_bmp_height = 0;

		// size as a percentage of the 800x480 reference layout
		target_bmpWidth = ((bmp_width * 100) / WIDTH);
		target_bmpHeight = ((bmp_height * 100) / HEIGTH);

		// With WIDTH at 800 and SCREENWIDTH at 1600, a bitmap 200 pixels wide is 25% of the
		// reference width and becomes 400 pixels wide.
		final_bmp_width = (int) (SCREENWIDTH * target_bmpWidth / 100);
		final_bmp_height = (int) (SCREENHEIGTH * target_bmpHeight / 100);
		
		System.out.println((final_bmp_width) + "    " + "w=" + bmp_width + "     pw="+ target_bmpWidth);
		
		temp = Bitmap.createScaledBitmap(bmp, final_bmp_width,
				final_bmp_height, true);
		return temp;
	}

	public static float getX(float x) {

		float x_pos = 0;
		x_pos = (x * 100) / WIDTH;

		float X = SCREENWIDTH * x_pos / 100;

		return X;
	}

	public static float getY(float y) {

		float y_pos = 0;
		y_pos = (y * 100) / HEIGTH;

		float Y = SCREENHEIGTH * y_pos / 100;

		return Y;

	}

}
