/*
 * Starts the game in MicroEmulator and plays it by key presses: ticking two statements, moving to
 * the button, scoring, then checking that locked statements and other keys change nothing. It then
 * pauses, resumes and destroys the MIDlet, checking the screen flags and that control returns to
 * the launcher.
 */
package wifetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

// The MIDlet as MicroEmulator starts it; its classes come from the host's class loader,
// so their fields are read by name.
public class StartTest
{
    private static Object get(Object o, String field) throws Exception
    {
        return o.getClass().getField(field).get(o);
    }

    @Test
    public void playsTheTestThroughAndStops() throws Exception
    {
        Host.start();
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        assertEquals("wifetest.WifeTest", midlet.getClass().getName());
        Object screen = get(midlet, "screen");
        Object statements = get(midlet, "statements");
        Object first = Array.get(statements, 0);
        Object second = Array.get(statements, 1);
        Thread.sleep(200);
        Object focusFont = midlet.getClass().getClassLoader().loadClass("wifetest.ui.MenuIcons")
            .getField("focusFont").get(null);
        // The first statement holds focus at start, so it draws with the focus font.
        assertSame(focusFont, get(first, "font"));

        // -5 ticks the first statement, -2 moves to the second, and '5' ticks it.
        Host.press(-5);
        Host.press(-2);
        Host.press('5');
        assertEquals(Boolean.TRUE, get(first, "checked"));
        assertEquals(Boolean.TRUE, get(second, "checked"));
        assertNotSame(focusFont, get(first, "font"));

        Object result = get(midlet, "result");
        assertEquals("", get(result, "label"));
        int n = Array.getLength(statements);
        // From the second statement, n - 2 presses reach the last one and one more skips the
        // passive result to the button.
        for (int i = 1; i < n; i++)
        {
            Host.press(-2);
        }
        Host.press(-5);
        assertEquals("2/" + n, get(result, "value"));
        assertFalse("".equals(get(result, "label")));
        assertEquals(Boolean.FALSE, get(first, "active"));

        // -1 goes back to the last statement, which no longer toggles, and -6 gives a key bit that
        // does not score.
        Host.press(-1);
        Host.press(-5);
        assertEquals(Boolean.FALSE, get(Array.get(statements, n - 1), "checked"));
        Host.press(-6);
        assertEquals("2/" + n, get(result, "value"));

        MIDletAccess access = MIDletBridge.getMIDletAccess();
        access.pauseApp();
        assertEquals(Boolean.TRUE, get(screen, "paused"));
        access.startApp();
        Thread.sleep(200);
        assertEquals(Boolean.FALSE, get(screen, "paused"));

        // the loop ends and onStop hands the host back to its launcher
        access.destroyApp(true);
        Thread.sleep(200);
        assertEquals(Boolean.TRUE, get(screen, "stopRequested"));
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}
