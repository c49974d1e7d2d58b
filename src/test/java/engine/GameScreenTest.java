/*
 * Checks that GameScreen turns each device key code into one bit of getKeyStates, with an unmapped
 * key giving 0. Bits from presses and repeats pile up until they are read, and reading clears
 * them.
 */
package engine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import wifetest.Host;

public class GameScreenTest
{
    @Test
    public void mapsDeviceKeysToBitsAndClearsThemWhenRead()
    {
        Host.start();
        GameScreen screen = new GameScreen();
        int[][] keys = {{-1, 16}, {-2, 32}, {-3, 64}, {-4, 128}, {-5, 1}, {-6, 2}, {-7, 4}, {-8, 8},
            {'*', 256}, {'#', 512}, {'0', 1024}, {'5', 32768}, {'9', 524288}, {'a', 0}};
        for (int i = 0; i < keys.length; i++)
        {
            screen.keyPressed(keys[i][0]);
            assertEquals(keys[i][1], screen.getKeyStates());
        }

        // -1 and -2 give 16 and 32, so together they read as 48 and then as 0.
        screen.keyPressed(-1);
        screen.keyRepeated(-2);
        assertEquals(48, screen.getKeyStates());
        assertEquals(0, screen.getKeyStates());
    }
}
