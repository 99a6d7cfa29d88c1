/*
 * Runs a render loop on its own thread that asks the CBNTOB activity to draw and then sleeps
 * briefly. The loop repeats while the static running flag is set, and setRunning sets that flag.
 * onPause and onResume flip the static game_pause flag under mPauseLock. While the flag is false,
 * the loop blocks in mPauseLock.wait() until onResume sets it and calls notifyAll. These flags and
 * the lock are static, so every instance shares them.
 */
package game.Thread;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.nordedex.game.cbntob.CBNTOB;

public class GameLoopThread extends Thread {
    public static long sleepTime;

    public static volatile boolean running = false;
    public static boolean run = true;
    // true while the loop should draw; false while it waits on mPauseLock
    public static volatile boolean game_pause = true;
    public static long sleepTime1 = 30L;
    Canvas c;
    SurfaceHolder holder;
    private static final int FRAME_PERIOD = 20;
    CBNTOB game_activity;
    private static final int MAX_FPS=50;
    private static final int MAX_FRAME_SKIPS=3;
    public  static Object mPauseLock;
    long startTime=30L;

    public GameLoopThread(CBNTOB game) {
        // The lock is static, so each new instance replaces the one that onPause and onResume
        // synchronize on.
        mPauseLock = new Object();
        startTime= System.currentTimeMillis();
        game_activity=game;
    }

    public void setRunning(boolean run) {
        running = run;
    }

    @Override
    public void run() {
        while (running) {
            if(game_pause)
            {
                c = null;
                try
                {
                    long beginTime=System.currentTimeMillis();
                    int framesSkipped=0;
                    // Drawing is skipped until the activity sets draw_start, but each pass still
                    // sleeps.
                    if(game_activity.draw_start)
                        game_activity.onDraw();

                    long timeDiff=System.currentTimeMillis()-beginTime;
                    // Time left in the 20 ms frame: a 12 ms draw leaves 8.
                    int sleepTime=(int)(FRAME_PERIOD-timeDiff);
                    if(sleepTime>0)
                    {
                        yield();
                    while(sleepTime<0&&framesSkipped<MAX_FRAME_SKIPS)
                    {
                        sleepTime+=FRAME_PERIOD;
                        framesSkipped++;
                    }
                    }
                    // Each drawing pass ends with a fixed 5 ms sleep, however long the draw took.
                    sleep(5L);
                }
                catch (Exception e)
                {
                }

            }
            else
            {
                synchronized (mPauseLock) {
                    // The flag is checked in a loop, so an interrupt or spurious wakeup puts the
                    // thread back into wait until onResume sets game_pause.
                    while (!game_pause) {
                        try {
                            mPauseLock.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
        }
    }

    public  void onPause() {
        synchronized (mPauseLock) {
            game_pause = false;
            System.out.println("thread on pause");
        }
    }

    public  void onResume() {
        synchronized (mPauseLock) {
            game_pause = true;
            // Wakes the loop blocked in wait so it rechecks game_pause and resumes drawing.
            mPauseLock.notifyAll();
            System.out.println("thread on resume");
        }
    }
}
