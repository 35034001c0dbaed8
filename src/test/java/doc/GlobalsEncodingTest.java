/*
 * Checks that server constants fill the encoding table and that validateEncodedString reports text
 * an encoding cannot hold on the status line of the current CharView. The view is made after
 * reset, so its status label is the one written to.
 */
package doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.JLabel;

import org.junit.Test;

import view.CharView;

/**
 * The server's encodings, and text checked against them.
 */
public class GlobalsEncodingTest {

    @Test
    public void serverEncodingsFillTheTableAndCheckText() {
        Globals.reset();
        CharView view = new CharView();
        // The constructor adds only the status label, so it is component 0.
        JLabel status = (JLabel) view.getComponent(0);
        // before the table is loaded every type is the character encoding
        assertEquals("windows-1252", Globals.getEncodingFor(Globals.ENCODING_NETWORK));

        Hashtable<String, String> constants = new Hashtable<String, String>();
        constants.put("ENCODING_RAW", "ISO-8859-1");
        constants.put("ENCODING_NETWORK", "UTF-8");
        // Only ENCODING_RAW and ENCODING_NETWORK are given; ENCODING_NATIONAL has no constant and
        // keeps windows-1252, as the check below shows.
        Globals.getCurrentGlobals().setServerConstants(constants);
        assertEquals(constants, Globals.getCurrentGlobals().getServerConstants());
        // The raw constant also becomes the rawEncoding option's value.
        assertEquals("ISO-8859-1", Globals.getOptionValueString("rawEncoding"));
        assertEquals("ISO-8859-1", Globals.getEncodingFor(Globals.ENCODING_RAW));
        assertEquals("UTF-8", Globals.getEncodingFor(Globals.ENCODING_NETWORK));
        assertEquals("windows-1252", Globals.getEncodingFor(Globals.ENCODING_NATIONAL));

        assertTrue(Globals.validateEncodedString("h\u00e9llo", Globals.ENCODING_RAW));
        assertTrue(Globals.validateEncodedString("\u20ac", Globals.ENCODING_NETWORK));
        // The euro sign is outside ISO-8859-1, so the check fails, the message names the character
        // and the encoding, and the status line turns red.
        assertFalse(Globals.validateEncodedString("\u20ac", Globals.ENCODING_RAW));
        assertEquals("'\u20ac' is not valid for 'ISO-8859-1' encoding.", status.getText());
        assertEquals(Color.red, status.getBackground());

        // an encoding the JVM does not know is reported on the status line too
        Globals.setOptionValue("ucode32Encoding", "no-such-charset");
        // loadEncodings rereads the encoding options; the unknown charset name makes validation
        // fail and puts "Exception=" with that name on the status line.
        Globals.loadEncodings();
        assertFalse(Globals.validateEncodedString("x", Globals.ENCODING_UCODE32));
        assertEquals("Exception='no-such-charset", status.getText());
    }
}
