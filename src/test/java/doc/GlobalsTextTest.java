/*
 * Checks the Globals text helpers by assertion. It covers splitting a line into quoted tokens,
 * stripping quotes, replacing the first case-insensitive match, formatting the current time,
 * random byte values, a character-class check and operating-system detection.
 */
package doc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Quoted strings and the text helpers.
 */
public class GlobalsTextTest {

    @Test
    public void parsesQuotedStrings() {
        // Leading and trailing blanks are ignored, and a quote in the middle of a token keeps its
        // space inside that token, so x"y z"w stays one token and the line gives four.
        String line = "  sh 'a b' \"c d\" x\"y z\"w ";
        assertEquals(4, Globals.countQuotedStrings(line));
        assertArrayEquals(new String[] {"sh", "'a b'", "\"c d\"", "x\"y z\"w"}, Globals.parseQuotedStrings(line));
        assertEquals("sh", Globals.parseFirstQuotedString(line));
        // inside one kind of quote the other is plain text; an unclosed quote runs to the end
        assertArrayEquals(new String[] {"\"it's\"", "x"}, Globals.parseQuotedStrings("\"it's\" x"));
        assertArrayEquals(new String[] {"a", "'b c"}, Globals.parseQuotedStrings("a 'b c"));
        // A line that is only blanks gives null, not an empty array.
        assertNull(Globals.parseQuotedStrings("   "));
        assertNull(Globals.parseFirstQuotedString(null));
        assertEquals(0, Globals.countQuotedStrings(null));
    }

    @Test
    public void stripsQuotes() {
        assertEquals("a b", Globals.stripQuotesFromString("'a b'"));
        // A quote is removed only when the same kind opens and closes the string, so mismatched
        // ends or a lone quote come back unchanged.
        assertEquals("'a b\"", Globals.stripQuotesFromString("'a b\""));
        assertEquals("'", Globals.stripQuotesFromString("'"));
        assertNull(Globals.stripQuotesFromString(null));
        // Every single and double quote is removed wherever it appears, so 'a"b' c' becomes ab c.
        assertEquals("ab c", Globals.stripAllQuotesFromString("'a\"b' c'"));
        assertNull(Globals.stripAllQuotesFromString(null));
    }

    @Test
    public void textHelpers() {
        // The match ignores case and only the first occurrence is replaced, so a-a becomes b-a,
        // and a null replacement removes the match.
        assertEquals("Hello There", Globals.replace("Hello World", "WORLD", "There"));
        assertEquals("b-a", Globals.replace("a-a", "a", "b"));
        assertEquals("-a", Globals.replace("a-a", "A", null));
        assertEquals("abc", Globals.replace("abc", "x", "y"));
        assertNull(Globals.replace(null, "x", "y"));

        assertTrue(Globals.now("yyyy-MM-dd HH:mm:ss").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // With a null pattern the result has 16 characters, the same length as the text matched
        // above.
        assertEquals(16, Globals.now(null).length());

        // The values are random, so the range and format are checked over many draws.
        for (int i = 0; i < 200; i++) {
            int b = Globals.rndByte();
            assertTrue(b >= 0 && b <= 127);
            assertTrue(Globals.rndByteString().matches("\\d{3}"));
        }

        assertTrue(Globals.isISOControl('\n'));
        assertTrue(Globals.isISOControl('!'));
        assertTrue(Globals.isISOControl('('));
        assertFalse(Globals.isISOControl(' '));
        assertFalse(Globals.isISOControl(')'));

        // The expected flags come from the same os.name property, so this holds on any platform.
        String os = System.getProperty("os.name");
        assertEquals(os.contains("Windows"), Globals.isWindowsOS());
        assertEquals(os.contains("Mac"), Globals.isMacOS());
    }
}
