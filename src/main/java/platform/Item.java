/*
 * Base of every list widget: it keeps its container for focus checks, and Container.add sets its y
 * and width before layout sets the height.
 */
package platform;

import javax.microedition.lcdui.Graphics;

import engine.BitmapFont;
import wifetest.ui.MenuIcons;

public abstract class Item
{
    public Item(Container container)
    {
        this.container = container;
        // Read at construction, so MenuIcons.load must have run first or the font stays null.
        font = MenuIcons.normalFont;
    }

    public final boolean isFocused()
    {
        return container.focused == this;
    }

    public abstract boolean isFocusable();

    public abstract boolean handleKey(int key);

    public abstract void layout();

    public abstract void paint(Graphics g);

    public Container container;
    public int x;
    public int y;
    public int width;
    public int height;
    public BitmapFont font;
    public boolean passive;
}
