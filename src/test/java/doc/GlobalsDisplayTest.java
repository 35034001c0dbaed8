/*
 * Checks the display helpers after reset: falling back to the first screen, the default edit
 * insets, the base font being in the font list, and the list of looks.
 */
package doc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.util.Arrays;

import org.junit.Test;

/**
 * The display, edit insets, fonts and looks.
 */
public class GlobalsDisplayTest {

    @Test
    public void displayOutOfRangeFallsBackToTheFirst() {
        Globals.reset();
        // The test expects 9 to be past the last screen, so Globals falls back to the first device
        // and rewrites displayNumber as "1".
        Globals.setOptionValue("displayNumber", 9);
        assertSame(GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0].getDefaultConfiguration(),
                Globals.getGraphicsConfiguration());
        assertEquals("1", Globals.getOptionValueString("displayNumber"));

        assertEquals(new Insets(0, 1, 0, 0), Globals.getDefaultEditInsets());
        assertTrue(Arrays.asList(Globals.getFontList()).contains(Globals.getOptionValueString("baseFontName")));
        // The looks are expected in exactly this order.
        assertArrayEquals(new String[] {"appx", "java", "native", "web"}, Globals.getGuiLooks());
    }
}
