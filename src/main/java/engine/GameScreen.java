package engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameScreen extends GameCanvas implements Runnable
{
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
                    Thread.sleep(20);
                }
                catch (Exception ignore)
                {
                }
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
        switch (key)
        {
            case -1: // '\uFFFF'
                key = 16;
                break;

            case -2: // '\uFFFE'
                key = 32;
                break;

            case -3: // '\uFFFD'
                key = 64;
                break;

            case -4: // '\uFFFC'
                key = 128;
                break;

            case -5: // '\uFFFB'
                key = 1;
                break;

            case -6: // '\uFFFA'
                key = 2;
                break;

            case -7: // '\uFFF9'
            case -1000: 
                key = 4;
                break;

            case -8: // '\uFFF8'
                key = 8;
                break;

            case 35: // '#'
                key = 512;
                break;

            case 42: // '*'
                key = 256;
                break;

            case 48: // '0'
                key = 1024;
                break;

            case 49: // '1'
                key = 2048;
                break;

            case 50: // '2'
                key = 4096;
                break;

            case 51: // '3'
                key = 8192;
                break;

            case 52: // '4'
                key = 16384;
                break;

            case 53: // '5'
                key = 32768;
                break;

            case 54: // '6'
                key = 65536;
                break;

            case 55: // '7'
                key = 131072;
                break;

            case 56: // '8'
                key = 262144;
                break;

            case 57: // '9'
                key = 524288;
                break;

            default:
                return 0;
        }
        return key;
    }

    public final int getKeyStates()
    {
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
