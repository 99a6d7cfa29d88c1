/*
 * Shows the splash screen as a custom View. The first onDraw, once the view has a size, triggers
 * all splash loading and builds a white background rectangle. Each later draw picks what to show
 * from how many draws have happened.
 */
package com.nordedex.game.cbntob;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.IOException;

public class Splash_Screen extends View {
	Context c;
	private Bitmap splash_screen;
	private Bitmap splash2;
	Paint paint;
	Rect rect;
	boolean first_draw = true;
	int counter = 0;

	CBNTOB game_activity;

	public Splash_Screen(Context context, final CBNTOB game, LayoutInflater inflate) {
		super(context);
		c = context;
		game_activity = game;
		paint = new Paint();
	}

	@Override
	public void onDraw(Canvas canvas) {
		
		Bitmap temp=null;
    	
    	// Width and height are only known once the view is laid out, so all loading happens on the
    	// first draw and first_draw keeps it from repeating.
    	if(first_draw)
    	{
    	    counter=0;
    		// This runs before the Resize calls below because it stores the view size that Resize
    		// scales to.
    		Load_Unload.load_Splash_Screen(c, getWidth(), getHeight());
    		first_draw=false;
    		
        	try {
				BufferedInputStream buf1 = new BufferedInputStream(c.getAssets().open("bhim_splash.png"));		
				temp = BitmapFactory.decodeStream(buf1);
				buf1.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        	splash_screen = Resizer.Resize(temp);
        	temp=null;
        	
        	
        	
        	
        	try {
				BufferedInputStream buf1 = new BufferedInputStream(c.getAssets().open("greengold.png"));		
				temp = BitmapFactory.decodeStream(buf1);
				buf1.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        	splash2 = Resizer.Resize(temp);
        	
        	
        	
        	paint.setColor(Color.WHITE);
    		
    		rect = new Rect(0, 0,GameConst.SCREENWIDTH,GameConst.SCREENHEIGTH);
    	}
    	
    	canvas.drawRect(rect, paint);
    	
    	// Draws 0 to 4 show the first splash image on white at reference position (232, 80). Draws
    	// 5 to 9 show the second image at the top-left. From draw 10 on, only the white rectangle
    	// is drawn.
    	if(counter<5){
    		canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(splash_screen, Resizer.getX(220+12), Resizer.getY(50+30), null); 
		  }
    	else if(counter>=5 && counter<10){
    		canvas.drawBitmap(splash2, 0,0, null);
    	}
		
    	counter++;
	}

	public void unload() {
		splash_screen = null;
	}

}
