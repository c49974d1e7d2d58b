/*
 * Hooks the game loop calls: one update and render per frame, plus show and stop notices.
 */
package engine;

import javax.microedition.lcdui.Graphics;

public interface GameCallback
{
    void update();

    void render(Graphics graphics);

    void onShow();

    void onStop();
}
