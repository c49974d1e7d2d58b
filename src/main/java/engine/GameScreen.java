/*
 * Runs a fixed-pause game loop on its own thread and gathers key presses into a bit mask. start
 * launches run, which, while the canvas is shown and not paused, calls the callback's update and
 * render under a lock on the callback, flushes the off-screen buffer and sleeps 20 ms; on leaving
 * the loop it calls onStop. Key events are OR-ed into keyStates and handed out once by
 * getKeyStates. callback must be set before start and before the canvas is shown.
 */
package engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameScreen extends GameCanvas implements Runnable
{
    /**
     * Reports a fixed 128 by 160 size whatever the real display is.
     */
    public final int getWidth()
    {
        return 128;
    }
    
    public final int getHeight()
    {
        return 160;
    }

    public GameScreen()
    {
        // false keeps key events flowing to keyPressed.
        super(false);
        setFullScreenMode(true);
        graphics = getGraphics();
    }

    public final void start()
    {
        stopRequested = false;
        new Thread(this).start();
    }

    public final void run()
    {
        for (;;)
        {
            if (isShown() && !paused)
            {
                // Code that also synchronizes on the callback cannot run between a frame's update
                // and its render.
                synchronized (callback)
                {
                    callback.update();
                    if (!skipRender)
                    {
                        callback.render(graphics);
                        flushGraphics();
                    }
                }
                try
                {
                    // The 20 ms pause after each frame caps the rate near 50 frames per second,
                    // less the frame's own time.
                    Thread.sleep(20);
                }
                catch (Exception ignore)
                {
                }
                // The stop flag is only checked after a frame, so while hidden or paused the loop
                // keeps yielding.
                if (stopRequested)
                {
                    break;
                }
            }
            else
            {
                Thread.yield();
            }
        }
        callback.onStop();
    }

    protected final void showNotify()
    {
        callback.onShow();
    }

    protected final void hideNotify()
    {
    }

    public boolean skipRender;
    public boolean stopRequested;
    public boolean paused;
    public GameCallback callback;
    private Graphics graphics;
    private int keyStates;

    // Maps a device key code to its bit in the key state mask.
    private static int keyToFlag(int key)
    {
        // -1 to -4 give 16 to 128, -5 to -8 give 1 to 8 (-1000 also gives 4), star and pound give
        // 256 and 512, and digits 0 to 9 give 1024 doubling up to 524288; anything else gives 0,
        // which leaves the mask unchanged.
        switch (key)
        {
            case -1:
                key = 16;
                break;

            case -2:
                key = 32;
                break;

            case -3:
                key = 64;
                break;

            case -4:
                key = 128;
                break;

            case -5:
                key = 1;
                break;

            case -6:
                key = 2;
                break;

            case -7:
            case -1000:
                key = 4;
                break;

            case -8:
                key = 8;
                break;

            case KEY_POUND:
                key = 512;
                break;

            case KEY_STAR:
                key = 256;
                break;

            case KEY_NUM0:
                key = 1024;
                break;

            case KEY_NUM1:
                key = 2048;
                break;

            case KEY_NUM2:
                key = 4096;
                break;

            case KEY_NUM3:
                key = 8192;
                break;

            case KEY_NUM4:
                key = 16384;
                break;

            case KEY_NUM5:
                key = 32768;
                break;

            case KEY_NUM6:
                key = 65536;
                break;

            case KEY_NUM7:
                key = 131072;
                break;

            case KEY_NUM8:
                key = 262144;
                break;

            case KEY_NUM9:
                key = 524288;
                break;

            default:
                return 0;
        }
        return key;
    }

    public final int getKeyStates()
    {
        // Returns every key pressed since the previous call and clears the mask, so a press shows
        // up in one call only; releases are never tracked.
        int state = keyStates;
        keyStates = 0;
        return state;
    }

    private void addKeyFlag(int key)
    {
        keyStates = keyStates | key;
    }

    protected final void keyPressed(int key)
    {
        addKeyFlag(keyToFlag(key));
    }

    protected final void keyRepeated(int key)
    {
        keyPressed(key);
    }

    protected final void keyReleased(int key)
    {
    }
}
