/*
 * Checks reading options from a preferences file by profile and writing them back through Globals,
 * using a file it writes under the user's home. Section names take the form "profile:section", and
 * profileName in [Default:] names the profile to use when none is given. The later steps depend on
 * the values set by the earlier ones.
 */
package doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The preferences file, through Globals.
 */
public class GlobalsIniFileTest {

    private final String home = System.getProperty("user.home");

    @Test
    public void loadsAndSavesProfiles() throws Exception {
        Globals.reset();
        assertEquals(home + File.separator + ".appx", Globals.getClientUserHome());
        // After reset, both the client home folder and the preferences file lie under home/.appx.
        assertEquals(home + File.separator + ".appx" + File.separator + "preferences.ini", Globals.getIniFile());

        File file = new File(home, "profiles.ini");
        file.getParentFile().mkdirs();
        // The comment line and notAnOption are not options; the checks below expect both to
        // survive a save.
        Files.write(file.toPath(), Arrays.asList(
                "; kept comment",
                "[Default:]",
                "profileName = Work",
                "[Default:Startup]",
                "remoteHost=default.example.org",
                "",
                "[Work:Startup]",
                "  remoteHost = work.example.org  ",
                "screenRows=30",
                "notAnOption=kept"));

        // With the Default profile only [Default:Startup] applies, so screenRows keeps its default
        // of 21.
        Globals.setIniFile(file.getPath(), "Default");
        assertEquals(file.getPath(), Globals.getIniFile());
        assertEquals("default.example.org", Globals.getOptionValueString("remoteHost"));
        assertEquals(21, Globals.getOptionValueInteger("screenRows"));

        // no profile: the one that [Default:] names
        Globals.setIniFile(file.getPath(), null);
        // Work is picked through [Default:]; the spaces around its remoteHost key and value are
        // trimmed.
        assertEquals("work.example.org", Globals.getOptionValueString("remoteHost"));
        assertEquals(30, Globals.getOptionValueInteger("screenRows"));

        // screenRows is forced back to its default of 21, and the saved file has no screenRows
        // line at all.
        Globals.setOptionValue("screenColumns", 132, true);
        Globals.setOptionValue("screenRows", 21, true);
        // the editor saves to the profile that profileName names, here the one loaded
        Globals.save(Globals.getOptionValueString("profileName"));
        List<String> saved = Files.readAllLines(file.toPath());
        assertTrue(saved.contains("; kept comment"));
        assertTrue(saved.contains("notAnOption=kept"));
        // [Default:Startup] is not touched by saving the Work profile.
        assertTrue(saved.contains("remoteHost=default.example.org"));
        assertFalse(saved.toString().contains("screenRows"));
        // Worked position: [Work:Startup] at i, remoteHost at i+1, and notAnOption at i+2 once the
        // screenRows line is gone, so the new key goes after that last line that is not blank, at
        // i+3.
        assertEquals(saved.indexOf("[Work:Startup]") + 3, saved.indexOf("screenColumns=132"));

        Globals.setOptionValue("screenColumns", 80);
        // Loading Work again replaces the in-memory 80 with the 132 that was saved.
        Globals.setIniFile(file.getPath(), "Work");
        assertEquals(132, Globals.getOptionValueInteger("screenColumns"));

        // a missing file: saving it writes only the force-saved values (those of auto-save options
        // among them), in a new folder
        File missing = new File(home, "new" + File.separator + "prefs.ini");
        Globals.setIniFile(missing.getPath(), null);
        Globals.setOptionValue("remoteHost", "x.example.org", true);
        Globals.save(null);
        // The new file starts directly with the section line, because a blank line is added before
        // a new section only when the file already has lines.
        assertEquals(Arrays.asList("[Default:Startup]", "remoteHost=x.example.org", "screenColumns=132"), Files.readAllLines(missing.toPath()));
    }
}
