package engine;

import javax.microedition.lcdui.Graphics;

public interface GameCallback
{

    public abstract void update();

    public abstract void render(Graphics graphics);

    public abstract void onShow();

    public abstract void onStop();
}
