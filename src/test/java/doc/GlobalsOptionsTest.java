/*
 * Tests the option store of Globals, reset before each test: typed reads and conversions,
 * defaults, unknown tags, list options stored by position, force-save flags, old values and
 * command-line pairs, the catalogue, debug mask bits and toolbar heights. row() maps a tag to its
 * catalogue index, because the catalogue getters take indexes.
 */
package doc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import debug.AppxDebug;
import view.CharView;

/**
 * Option values, setting them, the catalogue, debug bits and toolbar figures.
 */
public class GlobalsOptionsTest {

    @Before
    public void setUp() {
        // Every test relies on the defaults restored here, such as screenRows 21 and screenColumns
        // 80.
        Globals.reset();
    }

    /** The row index of a tag, found through the catalogue. */
    static int row(String tag) {
        // Scans the complete catalogue, hidden rows included, and fails the test if the tag is
        // missing.
        for (int i = 0; i < Globals.getCompleteOptionCount(); i++) {
            if (Globals.getOptionTag(i).equals(tag))
                return i;
        }
        throw new AssertionError("no option " + tag);
    }

    @Test
    public void readsValuesInEveryTypeAndFallsBackToDefaults() {
        // The text is parsed into the Integer option, and each getter converts the result: 30
        // reads as 30f, and as true because it is not zero.
        Globals.setOptionValue("screenRows", "30");
        assertEquals(30, Globals.getOptionValueInteger("screenRows"));
        assertEquals("30", Globals.getOptionValueString("screenRows"));
        assertEquals(30f, Globals.getOptionValueFloat("screenRows"), 0f);
        assertTrue(Globals.getOptionValueBoolean("screenRows"));
        assertEquals(Integer.valueOf(30), Globals.getOptionValue("screenRows"));

        // an empty value clears it, so the default shows through unless it is not asked for
        Globals.setOptionValue("screenRows", "");
        // The default shows through getters and through the raw getter when it is asked for
        // (true), while the raw getter with false and getOptionValue return null.
        assertEquals(21, Globals.getOptionValueInteger("screenRows"));
        assertEquals("21", Globals.getRawOptionValueString("screenRows", true));
        assertNull(Globals.getRawOptionValueString("screenRows", false));
        assertNull(Globals.getOptionValue("screenRows"));

        // a value that does not parse keeps the previous one
        Globals.setOptionValue("screenRows", 25);
        // "many" does not parse as an integer, so 25 stays.
        Globals.setOptionValue("screenRows", "many");
        assertEquals(25, Globals.getOptionValueInteger("screenRows"));

        // typed setters convert to the option's type
        Globals.setOptionValue("screenAspect", 2.5f);
        assertEquals("2.5", Globals.getOptionValueString("screenAspect"));
        // 2.9f is cut to 2, not rounded to 3.
        Globals.setOptionValue("screenRows", 2.9f);
        assertEquals(2, Globals.getOptionValueInteger("screenRows"));
        Globals.setOptionValue("showMenubar", false);
        assertFalse(Globals.getOptionValueBoolean("showMenubar"));
        // The integer 1 given to a Boolean option reads back as "true".
        Globals.setOptionValue("showMenubar", 1);
        assertEquals("true", Globals.getOptionValueString("showMenubar"));
    }

    @Test
    public void unknownTagsGiveNullFalseOrZero() {
        assertNull(Globals.getOptionValue("noSuchTag"));
        assertNull(Globals.getOptionValueString("noSuchTag"));
        assertNull(Globals.getOptionValueListString("noSuchTag", true, true));
        assertNull(Globals.getOptionDefaultValueString("noSuchTag"));
        assertFalse(Globals.getOptionValueBoolean("noSuchTag"));
        assertFalse(Globals.getOptionEditable("noSuchTag"));
        assertEquals(0, Globals.getOptionValueInteger("noSuchTag"));
        assertEquals(0f, Globals.getOptionValueFloat("noSuchTag"), 0f);
        // Setting an unknown tag creates no option, so it still reads as null.
        Globals.setOptionValue("noSuchTag", "x");
        assertNull(Globals.getOptionValue("noSuchTag"));
    }

    @Test
    public void listOptionsAreStoredByPosition() {
        // debugNotifyLevel is shown by the text of its entry, "Info" by default.
        assertEquals("Info", Globals.getOptionValueListString("debugNotifyLevel", true, true));
        assertEquals("Info", Globals.getOptionDefaultValueListString(row("debugNotifyLevel")));
        Globals.setOptionListValue("debugNotifyLevel", "Error", false);
        // "Error" is at position 3 in severityText (Emergency 0, Alert 1, Critical 2, Error 3), so
        // "3" is what gets stored.
        assertEquals("3", Globals.getRawOptionValueString("debugNotifyLevel", true));
        assertEquals("Error", Globals.getRawOptionValueListString("debugNotifyLevel", true));
        // an entry not in the list keeps the position stored
        Globals.setOptionListValue("debugNotifyLevel", "error", false);
        // "error" differs from "Error" in case, so it does not match any entry.
        assertEquals(3, Globals.getOptionValueInteger("debugNotifyLevel"));
        // null clears the stored position, and the default entry "Info" shows again.
        Globals.setOptionListValue("debugNotifyLevel", null, false);
        assertEquals("Info", Globals.getOptionValueListString("debugNotifyLevel", true, false));
        // a String option keeps the text itself
        Globals.setOptionListValue("toolbarStyle", "Both", false);
        assertEquals("Both", Globals.getRawOptionValueListString("toolbarStyle", true));
    }

    @Test
    public void forceSaveFlagsFollowForceOrAutoSave() {
        int host = row("remoteHost");
        // Setting with force marks the option for saving; the plain set that follows clears the
        // mark, because remoteHost is not an auto-save option.
        Globals.setOptionValue("remoteHost", "a", true);
        assertTrue(Globals.getOptionForceSave(host));
        Globals.setOptionValue("remoteHost", "a");
        assertFalse(Globals.getOptionForceSave(host));
        assertFalse(Globals.getOptionAutoSave(host));
        int numbers = row("showOptionNumbers");
        // showOptionNumbers is an auto-save option, so even a plain set marks it for saving.
        Globals.setOptionValue("showOptionNumbers", true);
        assertTrue(Globals.getOptionForceSave(numbers));
        assertTrue(Globals.getOptionAutoSave(numbers));
    }

    @Test
    public void oldValuesAndCommandLinePairs() {
        Globals.setOptionOldValue("screenColumns", "132");
        // Setting the old value also changes the current value.
        assertEquals(132, Globals.getOptionValueInteger("screenColumns"));
        // null restores the old value column, empty for screenColumns
        Globals.setOptionOldValue("screenColumns", null);
        assertEquals(80, Globals.getOptionValueInteger("screenColumns"));

        // The pair is split at the first '=' only, so the value keeps the second '='.
        Globals.setProp("remoteHost=a=b");
        assertEquals("a=b", Globals.getOptionValueString("remoteHost"));
        // An empty tag and a pair with no '=' are ignored, and remoteHost keeps "a=b".
        Globals.setProp("=c");
        Globals.setProp("remoteHost");
        assertEquals("a=b", Globals.getOptionValueString("remoteHost"));
    }

    @Test
    public void catalogueListsSectionsAndLocksRowsWhileConnected() {
        int[] ssl = Globals.getOptionMapping("SSL");
        assertEquals(6, Globals.getOptionCount("SSL"));
        // The first row of a section's mapping is its header row, whose tag is the section name in
        // brackets.
        assertEquals("[SSL]", Globals.getOptionTag(ssl[0]));
        int mode = row("SSLMode");
        assertEquals("SSL", Globals.getOptionSection(mode));
        assertEquals("Use SSL for connections?", Globals.getOptionDescription(mode));
        assertEquals(String.class, Globals.getOptionDataType(mode));
        assertEquals("optional", Globals.getOptionDefaultValueString(mode));
        assertEquals(Boolean.FALSE, Globals.getOptionHidden(mode));
        // scalingQuality still knows the tag it used to have, scaling.
        assertEquals("scaling", Globals.getOptionOldTag(row("scalingQuality")));
        assertEquals("1.0", Globals.getOptionDefaultValueString("timeoutMultiplier"));
        assertArrayEquals(AppxDebug.severityText, (String[]) Globals.getOptionDataList(row("debugLogLevel")));
        // the look list belongs to guiLook, not to the window colour
        assertArrayEquals(Globals.getGuiLooks(), (String[]) Globals.getOptionDataList(row("guiLook")));
        assertNull(Globals.getOptionDataList(row("colorWindowBg")));

        // experimental rows only with showExperimental, lastPassword never
        Globals.setOptionValue("showExperimental", false);
        // While showExperimental is off, the Experimental section has no mapping.
        assertNull(Globals.getOptionMapping("Experimental"));
        int shown = Globals.getOptionCount();
        assertEquals(shown, Globals.getOptionMapping().length);
        Globals.setOptionValue("showExperimental", true);
        List<String> tags = new ArrayList<String>();
        for (int idx : Globals.getOptionMapping())
            tags.add(Globals.getOptionTag(idx));
        // With experimental rows shown, every catalogue row but one is listed, and the test checks
        // that lastPassword is not listed.
        assertEquals(Globals.getCompleteOptionCount() - 1, tags.size());
        assertTrue(tags.contains("showExperimental"));
        assertFalse(tags.contains("lastPassword"));
        assertTrue(shown < tags.size());
        Globals.setOptionValue("showExperimental", false);

        // The new view becomes the current one, whose connected state decides which rows are
        // locked.
        CharView view = new CharView();
        assertTrue(Globals.getOptionEditable(mode));
        view.setConnected(true);
        // While connected, SSLMode is locked by index and by tag, but showOptionNumbers is not.
        assertFalse(Globals.getOptionEditable(mode));
        assertFalse(Globals.getOptionEditable("SSLMode"));
        assertTrue(Globals.getOptionEditable("showOptionNumbers"));
        // The current view is shared through a static field, so it is set back to unconnected to
        // leave no rows locked.
        view.setConnected(false);
    }

    @Test
    public void debugMaskHasOneBitForEachLogOption() {
        // With logConsoleToFile off, no log option is on after reset, so the mask is 0.
        Globals.setOptionValue("logConsoleToFile", false);
        Globals.updateDebugMask();
        assertEquals(0, AppxDebug.debugMask);

        Globals.setOptionValue("logServerRequests", true);
        Globals.setOptionValue("logGetFileList", true);
        Globals.updateDebugMask();
        // logServerRequests gives bit 2 and logGetFileList gives bit 16, so together 18.
        assertEquals(2 + 16, AppxDebug.debugMask);

        Globals.setOptionValue("logServerRequests", false);
        Globals.setOptionValue("logGetFileList", false);
        Globals.setOptionValue("logBitsSent", true);
        Globals.updateDebugMask();
        // logBitsSent alone gives 64.
        assertEquals(64, AppxDebug.debugMask);

        Globals.setOptionValue("logBitsSent", false);
        Globals.setOptionValue("logBitsRecv", true);
        Globals.updateDebugMask();
        // logBitsRecv alone gives 128, and updateDebugMask rebuilds the mask from the options each
        // time.
        assertEquals(128, AppxDebug.debugMask);
    }

    @Test
    public void toolbarHeightsFollowStyleAndIconSize() {
        // With the default style and size, the icon and the whole content are 24 pixels high.
        assertEquals(24, Globals.getToolbarIconHeight());
        assertEquals(24, Globals.getToolbarContentHeight());
        Globals.setOptionValue("toolbarStyle", "Both");
        Globals.setOptionValue("toolbarIconSize", "large");
        // Both shows icon and text: a large icon is 32, and 32 plus a 16-pixel text line gives 48.
        assertEquals(32, Globals.getToolbarIconHeight());
        assertEquals(48, Globals.getToolbarContentHeight());
        Globals.setOptionValue("toolbarIconSize", "Huge");
        // "Huge" is not recognised as a size, so the icon goes back to 24.
        assertEquals(24, Globals.getToolbarIconHeight());
        Globals.setOptionValue("toolbarStyle", "Text");
        // Text style shows no icon, so the content is only the 16-pixel text line.
        assertEquals(0, Globals.getToolbarIconHeight());
        assertEquals(16, Globals.getToolbarContentHeight());
    }
}
