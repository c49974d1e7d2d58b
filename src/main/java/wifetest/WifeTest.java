/*
 * A MIDlet that lists statements as check items, scores how many are ticked when the button is
 * pressed, and shows the score in a value row. create builds the list once on the first startApp.
 * The GameScreen then calls update and render through the callback. pauseApp, destroyApp and
 * onShow only set or clear the screen's flags, and onStop ends the MIDlet.
 */
package wifetest;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import engine.GameCallback;
import engine.GameScreen;
import items.ButtonItem;
import items.CheckItem;
import items.Label;
import items.Paragraph;
import items.ValueItem;
import platform.Container;
import wifetest.ui.MenuIcons;

public final class WifeTest extends MIDlet implements GameCallback
{
    private static final String[] STATEMENTS =
    {
        "Я помню день нашей свадьбы",
        "Я мою посуду",
        "Я дарю цветы без повода, просто так",
        "Я не спорю с тёщей",
        "Я знаю её любимый цвет"
    };

    public GameScreen screen;
    public Container container;
    public CheckItem[] statements;
    public ValueItem result;
    public ButtonItem done;

    public final void startApp()
    {
        // startApp also runs after a pause, so the list is built only once and then just shown
        // again.
        if (screen == null)
        {
            create();
        }
        Display.getDisplay(this).setCurrent(screen);
    }

    private void create()
    {
        try
        {
            MenuIcons.load();
        }
        catch (IOException ioe)
        {
        }

        screen = new GameScreen();
        screen.callback = this;

        // A 124-pixel-wide, 160-pixel-high view starting 2 pixels in from the left edge.
        container = new Container(2, 0, 124, 160);
        container.add(new Label(container, "Тест на мужа"));
        Paragraph help = new Paragraph(container, "Отметьте то, что верно, и нажмите Готово");
        help.align = 1;
        container.add(help);

        statements = new CheckItem[STATEMENTS.length];
        for (int i = 0; i < STATEMENTS.length; i++)
        {
            statements[i] = new CheckItem(container, 0, STATEMENTS[i], MenuIcons.checkIcon);
            statements[i].rightPad = 3;
            statements[i].active = true;
            container.add(statements[i]);
        }

        result = new ValueItem(container, MenuIcons.panel[0], MenuIcons.panel[2], MenuIcons.panel[1], 14);
        // Passive, so moving focus skips from the last statement straight to the button.
        result.passive = true;
        result.sameLine = true;
        result.labelFont = MenuIcons.normalFont;
        result.valueFont = MenuIcons.checkedFont;
        container.add(result);

        done = new ButtonItem(container, "Готово", MenuIcons.panel[0], MenuIcons.panel[2], MenuIcons.panel[1],
            MenuIcons.focusedPanel[0], MenuIcons.focusedPanel[2], MenuIcons.focusedPanel[1], 12);
        done.labelFont = MenuIcons.normalFont;
        container.add(done);

        screen.start();
    }

    public final void pauseApp()
    {
        screen.paused = true;
    }

    public final void destroyApp(boolean unconditional)
    {
        screen.stopRequested = true;
    }

    public final void update()
    {
        // Reading the key states clears them, so this is the one read per update.
        int keys = screen.getKeyStates();
        // Bits 1 and 32768 come from device key -5 and key '5', as GameScreenTest maps them;
        // scoring applies only while the button has focus.
        if ((keys & (1 | 32768)) != 0 && done.isFocused())
        {
            int checked = 0;
            for (int i = 0; i < statements.length; i++)
            {
                // Clearing active makes every statement ignore further toggles after scoring.
                statements[i].active = false;
                if (statements[i].checked)
                {
                    checked++;
                }
            }
            result.label = "Итог:";
            // For example, two ticks out of five statements give "2/5".
            result.value = checked + "/" + statements.length;
        }
        // The keys reach the container after scoring, so the same press can also move focus.
        container.handleKey(keys);
    }

    public final void render(Graphics g)
    {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, screen.getWidth(), screen.getHeight());
        container.paint(g);
    }

    public final void onShow()
    {
        screen.paused = false;
    }

    public final void onStop()
    {
        notifyDestroyed();
    }
}
