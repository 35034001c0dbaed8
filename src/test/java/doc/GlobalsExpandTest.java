/*
 * Checks how expandAppxString replaces $(...) tokens and how path options cache their expansions
 * and create their folders. setUp makes remoteHost example.org, remotePort 8060 and lastTab Remote
 * before each test.
 */
package doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

/**
 * Token expansion, its cache, and the folders of the LocalPaths options.
 */
public class GlobalsExpandTest {

    private final String home = System.getProperty("user.home");
    private final char sep = File.separatorChar;

    @Before
    public void setUp() {
        Globals.reset();
        Globals.setOptionValue("remoteHost", "example.org");
        Globals.setOptionValue("remotePort", 8060);
        // lastTab decides what $(host) gives: Remote gives remoteHost, and Local gives localhost,
        // as the first test shows.
        Globals.setOptionValue("lastTab", "Remote");
    }

    @Test
    public void expandsAliasesOptionsAndSystemProperties() {
        // host and port are aliases for the remote options, and user.home is read as a system
        // property.
        assertEquals("example.org:8060 in " + home,
                Globals.expandAppxString("$(host):$(port) in $(user.home)", false));
        Globals.setOptionValue("lastTab", "Local");
        // The upper-case alias expands like the lower-case one, and a plain option tag is expanded
        // too.
        assertEquals("localhost:8060", Globals.expandAppxString("$(HOST):$(remotePort)", false));
        // Only the shape of these values is checked: sixteen digits for now and three for rndByte.
        assertTrue(Globals.expandAppxString("$(now)", false).matches("\\d{16}"));
        assertTrue(Globals.expandAppxString("$(rndByte)", false).matches("\\d{3}"));
        // With the second argument true, backslashes become forward slashes, but only in a string
        // that had a token, as the next check shows.
        assertEquals("a/b/localhost", Globals.expandAppxString("a\\b\\$(host)", true));
        // no token: nothing changes, slashes included
        assertEquals("a\\b", Globals.expandAppxString("a\\b", true));
        assertNull(Globals.expandAppxString(null, true));
        // an unknown token stays
        assertEquals("$(noSuchToken)", Globals.expandAppxString("$(noSuchToken)", false));
    }

    @Test
    public void cachesExpansionsAndCreatesFolders() {
        // The expected path is built as home/.appx/cache/host/port with the platform separator.
        String cache = home + sep + ".appx" + sep + "cache" + sep + "example.org" + sep + "8060";
        assertEquals(cache, Globals.getOptionValueString("cachePath"));
        // Reading the option creates its folder, and tokenCachePath nests a Token folder inside
        // it.
        assertTrue(new File(cache).isDirectory());
        assertEquals(cache + sep + "Token", Globals.getOptionValueString("tokenCachePath"));
        assertTrue(new File(cache, "Token").isDirectory());

        // the expansion stays cached until the cache is reset
        Globals.setOptionValue("remoteHost", "other.example.org");
        // The one-argument getter keeps returning the cached expansion, while the form with true
        // and false below builds a new one from the new host.
        assertEquals(cache, Globals.getOptionValueString("cachePath"));
        assertEquals(home + sep + ".appx" + sep + "cache" + sep + "other.example.org" + sep + "8060",
                Globals.getOptionValueString("cachePath", true, false));
        // Only after the cache is cleared does the one-argument getter see the new host.
        Globals.resetExpandedCache();
        assertTrue(Globals.getOptionValueString("cachePath").contains("other.example.org"));

        // expanded only for options flagged for it, and the raw value keeps the tokens
        Globals.setOptionValue("windowTitle", "$(host) window");
        assertEquals("other.example.org window", Globals.getOptionValueString("windowTitle"));
        assertEquals("$(host) window", Globals.getRawOptionValueString("windowTitle", true));
        // userData is not flagged for expansion, so its token stays as it was typed.
        Globals.setOptionValue("userData", "$(host)");
        assertEquals("$(host)", Globals.getOptionValueString("userData"));
    }
}
