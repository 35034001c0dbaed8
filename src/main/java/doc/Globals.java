package doc;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.io.File;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import view.CharView;


public class Globals {

    public static final String CONNECT_MODE_BOTH = "both";
    public static final String CONNECT_MODE_LOCAL = "local";
    public static final String CONNECT_MODE_REMOTE = "remote";
    public final static String DATE_FORMAT_APPX_RAW = "yyyyMMddHHmmssSS";

    public static final String SCALING_QUALITY_HIGH = "high";
    public static final String SCALING_QUALITY_LOW = "low";

    // encoding
    final static public int ENCODING_NONE = 0;
    final static public int ENCODING_RAW = 1;
    final static public int ENCODING_NATIONAL = 2;
    final static public int ENCODING_UCODE32 = 3;
    final static public int ENCODING_NETWORK = 4;

    /**
     * This single Insets instance is shared, and its fields are public and mutable. Changing it
     * affects every user.
     */
    public final static java.awt.Insets zeroInsets = new java.awt.Insets(0, 0, 0, 0);
    private static Globals currentGlobals;

    // ini file name
    private final static String DEFAULT_INI_FILENAME = "preferences.ini";

    // see the Object[] options array.  [0]= section, for options page, [1]= name, [2]= hidden, [3]= editable when connected.
    private final static int OPTION_SECTION = 0;

    private final static int OPTION_TAG = 1;
    private final static int OPTION_HIDDEN = 2;
    private final static int OPTION_EDIT_AT_RUNTIME = 3;
    /**
     * Columns 4 to 14 follow the same row layout. Every options row needs at least 15 entries,
     * because OPTION_DESC reads index 14.
     */
    private final static int OPTION_AUTOSAVE = 4;
    private final static int OPTION_FORCESAVE = 5;
    private final static int OPTION_EXPANDSTRING = 6;
    private final static int OPTION_CREATEDIRS = 7;
    private final static int OPTION_DATATYPE = 8;
    private final static int OPTION_DATALIST = 9;
    private final static int OPTION_VALUE = 10;
    private final static int OPTION_DEFAULT = 11;
    private final static int OPTION_OLD_TAG = 12;
    private final static int OPTION_OLD_VAL = 13;
    private final static int OPTION_DESC = 14;

    private static String[] args;

    private static String launchName;

    // OPTIONS
    private static String[] tileModeList = null;

    private static String[] iconSizeList = null;
    private static String[] iconStyleList = null;
    private static String[] fontList = null;
    private static String[] encodingList = null;
    private static String[] displayList = null;
    private static String[] SSLModeList = null;
    private static String[] GUILookList = {"appx", "java", "native", "web"};

    // AWT screen devices
    private static GraphicsDevice[] gDevs = null;

    /**
     * Maps an option tag to its row index in options. A tag lookup that misses makes the getters
     * log the tag with a stack dump.
     */
    private static Hashtable<Object, Integer> optionPointers; // <String tag, Integer idx>
    private static Object[][] options;

    private static String[] expandedCache;
    private static Insets defaultEditInsets;
    private final static Random random;

    private INIFile ini;
    private String iniFile;

    /**
     * Build the SCAN ENUM LISTS upon command for popup windows/menus.
     */
    static private final void populateScanLists() {
        if (tileModeList != null) {
            return;
        }
        // These names are matched in getToolbarIconHeight and getToolbarContentHeight. Renaming an
        // entry breaks those checks.
        String[] b = {"Small", "Medium", "Large"};

        String[] c = {"Icons", "Text", "Both"};

        String[] d = {"required", "optional", "disabled"};

        // assign scan parameters
        iconSizeList = b;
        iconStyleList = c;
        SSLModeList = d;

        fontList = getSystemFontNames();
        encodingList = getEncodingList();

        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        gDevs = ge.getScreenDevices();
        // Displays are named from 1, so two screens give "1" and "2".
        displayList = new String[gDevs.length];
        int i = 0;
        while (i < gDevs.length) {
            displayList[i] = (i + 1) + "";
            i++;
        }

        setOptionList("baseTilingMode", tileModeList);
        setOptionList("toolbarIconSize", iconSizeList);
        setOptionList("toolbarStyle", iconStyleList);
        setOptionList("baseFontName", fontList);
        setOptionList("characterEncoding", encodingList);
        setOptionList("displayNumber", displayList);
        setOptionList("SSLMode", SSLModeList);
        setOptionList("guiLook", GUILookList);
    }

    /**
     * Returns the names of all character sets available in this JVM.
     */
    private static final String[] getEncodingList() {

        // availableCharsets returns a map sorted by canonical name, so the list comes out in
        // alphabetical order. The array is sized from the map, so the loop fills it exactly.
        Map<String, Charset> map = Charset.availableCharsets();
        Iterator<String> it = map.keySet().iterator();
        String[] result = new String[map.size()];

        int counter = 0;
        while (it.hasNext())
            result[counter++] = it.next();

        return result;
    }

    /**
     * Return all available GUI Looks for 'guiLook' OPTIONS menu.
     */
    public final static String[] getGuiLooks() {
        return GUILookList;
    }

    private static final String[] getSystemFontNames() {
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        return ge.getAvailableFontFamilyNames();
    }

    public final static void updateDebugMask() {
        // The mask is cleared first so that options switched off drop their bits. Each check then
        // adds one power of two. For example, logServerRequests plus logGetFileList gives 2 + 16 =
        // 18.
        debug.AppxDebug.debugMask = 0;

        if (getOptionValueBoolean("logClassCreation"))
            debug.AppxDebug.debugMask += 1;
        if (getOptionValueBoolean("logServerRequests"))
            debug.AppxDebug.debugMask += 2;
        if (getOptionValueBoolean("logObjectEvents"))
            debug.AppxDebug.debugMask += 4;
        if (getOptionValueBoolean("logTokenScanList"))
            debug.AppxDebug.debugMask += 8;
        if (getOptionValueBoolean("logGetFileList"))
            debug.AppxDebug.debugMask += 16;
        if (getOptionValueBoolean("logGetFieldList"))
            debug.AppxDebug.debugMask += 32;
        if (getOptionValueBoolean("logBitsSent"))
            debug.AppxDebug.debugMask += 64;
        if (getOptionValueBoolean("logBitsSent"))
            debug.AppxDebug.debugMask += 128;
        if (getOptionValueBoolean("logKeyboardEvents"))
            debug.AppxDebug.debugMask += 256;
        if (getOptionValueBoolean("logTopBoxTitle"))
            debug.AppxDebug.debugMask += 512;
        if (getOptionValueBoolean("logConsoleToFile"))
            debug.AppxDebug.debugMask += 1024;
        if (getOptionValueBoolean("logKeyboardEventStack"))
            debug.AppxDebug.debugMask += 2048;
        if (getOptionValueBoolean("logRawWidgetData"))
            debug.AppxDebug.debugMask += 4096;
        if (getOptionValueBoolean("logRawEventData"))
            debug.AppxDebug.debugMask += 8192;
        if (getOptionValueBoolean("logFileTransfers"))
            debug.AppxDebug.debugMask += 16384;
    }

    /**
     * Returns the height in pixels of the toolbar button content: the icon height, plus room
     * for the text label unless only icons are shown.
     */
    public final static int getToolbarContentHeight() {
        // if text or both
        if (!getOptionValueString("toolbarStyle").equals("Icons")) {
            // 16 pixels are added for the text label. Medium icons with text give 24 + 16 = 40,
            // and "Text" alone gives 0 + 16 = 16.
            return getToolbarIconHeight() + 16;
        } else // show icons but no text
            return getToolbarIconHeight();
    }

    /**
     * Returns the height in pixels of the toolbar's icons, or 0 if only text is shown.
     */
    public final static int getToolbarIconHeight() {
        // The style is compared case-sensitively, while the icon size below is matched ignoring
        // case.
        if (getOptionValueString("toolbarStyle").equals("Text")) // no icons
                return 0;

        // else showing icons
        if (getOptionValueString("toolbarIconSize") != null) {
            String iSize = getOptionValueString("toolbarIconSize");
            if (iSize.equalsIgnoreCase("Small")) // small
                    return 16;
            else if (iSize.equalsIgnoreCase("Medium")) return 24;
            else if (iSize.equalsIgnoreCase("Large")) return 32;
        }
        // A null or unrecognised size falls back to medium (24).
        return 24; // default is medium
    }

    /**
     * Return a string that is always 3 digits, left padding with 0's.
     */
    public final static String rndByteString() {
        String result = rndByte() + "";
        // rndByte never exceeds 127, so padding to three digits is always enough: 7 becomes "007"
        // and 45 becomes "045".
        while (result.length() < 3)
            result = "0" + result;

        return result;
    }

    /**
     * Returns a random value from 0 to 127.
     */
    public final static int rndByte() {
        // nextInt(128) yields 0 to 127 inclusive.
        return random.nextInt(128);
    }

    /**
     * Tries to translate all the known Appx tokens into a string.  Call this when your string is
     * variable driven.  Do not use this for things like languages.properties bundle translating,
     * because such parameters are prone to having $(name) occurences in them.  Note that any
     * parameter formatting should be done separately, either prior, or after, expandAppxString.
     */
    public final static String expandAppxString(String tokenizedString, boolean adjustSlashes) {
        // Null input gives null, and strings without "$(" are returned unchanged.
        if (tokenizedString == null) return null;
        if (tokenizedString.indexOf("$(") < 0) return tokenizedString; // no token found

        // alias token names
        tokenizedString = replace(tokenizedString, "$(host)", "$(remoteHost)");
        tokenizedString = replace(tokenizedString, "$(user)", "$(remoteUser)");
        tokenizedString = replace(tokenizedString, "$(pathname)", "$(enginePath)");
        tokenizedString = replace(tokenizedString, "$(pid)", "$(lastPid)");
        tokenizedString = replace(tokenizedString, "$(port)", "$(remotePort)");

        // tokens that must be set based on context
        // on the Local tab the remote host is shown as localhost
        if (getOptionValueString("lastTab") != null && getOptionValueString("lastTab").equals("Local"))
            tokenizedString = replace(tokenizedString, "$(remoteHost)", "localhost");

        // tokens that are generated on the fly
        if (tokenizedString.indexOf("$(now)") >= 0)
            tokenizedString = replace(tokenizedString, "$(now)", now(DATE_FORMAT_APPX_RAW));

        if (tokenizedString.indexOf("$(rndByte)") >= 0)
            tokenizedString = replace(tokenizedString, "$(rndByte)", rndByteString());

        // any parameter in the client options string is trivial to replace...
        for (Object[] option : options) {
            if (tokenizedString.indexOf("$(" + option[OPTION_TAG] + ")") >= 0)
                tokenizedString = replace(tokenizedString, "$(" + option[OPTION_TAG] + ")", getOptionValueString((String) option[OPTION_TAG]));
        }

        // any parameter in System.properties string is trivial to replace...
        Properties prop = System.getProperties();
        Enumeration<Object> e = prop.keys();
        while (e.hasMoreElements()) {
            // The casts assume every system property key and value is a String. A non-String entry
            // throws ClassCastException here.
            String key = (String) e.nextElement();
            String val = (String) prop.get(key);
            if (tokenizedString.indexOf("$(" + key + ")") >= 0)
                tokenizedString = replace(tokenizedString, "$(" + key + ")", val);
        }
        // Backslashes become forward slashes only where the separator is '/'. On other systems the
        // string is left as is.
        if (adjustSlashes)
            if (File.separatorChar == '/')
                tokenizedString = tokenizedString.replace('\\', '/');
        return tokenizedString;
    }

    /**
     * returns the .appx subdirectory of the client user's home, for the users installation files.
     */
    public final static String getClientUserHome() {
        // Before the options table is loaded there is no userHome option, so the JVM's user.home
        // is used instead.
        if (optionPointers == null) // before init
                return getSysProp("user.home") + File.separatorChar + ".appx";

        return getOptionValueString("userHome") + File.separatorChar + ".appx";
    }

    public static Globals getCurrentGlobals() {
        if (currentGlobals == null) reset();
        return currentGlobals;
    }

    public final static String getIniFile() {
        // With no explicit ini file, this falls back to preferences.ini inside the client user
        // home.
        return (getCurrentGlobals().iniFile == null ? getIniFileDefault() : getCurrentGlobals().iniFile);
    }

    private final static String getIniFileDefault() {
        return getClientUserHome() + File.separatorChar + DEFAULT_INI_FILENAME;
    }

    public final static boolean getOptionAutoSave(int index) {
        return (Boolean) options[index][OPTION_AUTOSAVE];
    }

    public final static int[] getOptionMapping() {
        return getOptionMapping(null); // entire list
    }

    /**
     * Returns the indexes of the listable options, optionally limited to one section.
     */
    public final static int[] getOptionMapping(String section) {
        int cnt = 0;
        cnt = getOptionCount(section);
        // Returns null rather than an empty array when nothing matches, so callers must check for
        // it.
        if (cnt <= 0) return null;

        int[] result = new int[cnt];
        int idx = 0;
        // The filters here must match getOptionCount exactly, because that count sizes the array.
        // An extra match would overflow with ArrayIndexOutOfBoundsException, and a missing one
        // would leave trailing zeros that point at row 0.
        for (int i = 0; i < options.length; i++) {
            // check section filter
            if (section != null && !options[i][0].equals(section)) continue;
            // experimental check
            if (options[i][2] != Boolean.FALSE && !getOptionValueBoolean("showExperimental")) continue;
            // screen out lastPassword
            if (options[i][1].equals("lastPassword")) continue;

            result[idx++] = i;
        }
        return result;
    }

    /**
     * The fully known number of options, period.
     */
    public final static int getCompleteOptionCount() {
        // This count includes hidden options and lastPassword.
        return options.length;
    }

    /**
     * This returns the number of options that are currently allowed for the current GUI mode. So hidden options
     * are tallied only when showExperimental is true, etc.
     */
    public final static int getOptionCount() {
        return getOptionCount(null); // default: count everything
    }

    public final static int getOptionCount(String section) {
        int cnt = 0;
        for (Object[] option : options) {
            // check section filter
            if (section != null && !option[0].equals(section)) continue;
            // experimental check
            if (!(option[2] == Boolean.FALSE || getOptionValueBoolean("showExperimental"))) continue;
            // lastPassword is never listed
            if (option[1].equals("lastPassword")) continue;

            cnt++;
        }
        return cnt;
    }

    public final static Object getOptionDataType(int index) {
        return options[index][OPTION_DATATYPE];
    }

    public final static Object getOptionDataList(int index) {
        return options[index][OPTION_DATALIST];
    }

    public final static String getOptionDefaultValueString(String tag) {
        // redirect search...
        Integer ptr = optionPointers.get(tag);

        if (ptr != null) // option exists and found
                return getOptionDefaultValueString(ptr);

        System.err.println("Globals.getOptionDefaultValueString() failed.  Unknown Option Tag=" + tag);
        Thread.dumpStack();
        return null;
    }

    public final static String getOptionDescription(int index) {
        return (String) options[index][OPTION_DESC];
    }

    public final static boolean getOptionEditable(int idx) {
        // while connected, options not flagged as editable at runtime are locked
        if (CharView.view_2 != null && CharView.view_2.isConnected()
                && !(Boolean) options[idx][OPTION_EDIT_AT_RUNTIME])
            return false;
        return true;
    }

    /**
     * Returns false for an unknown tag.
     */
    public final static boolean getOptionEditable(String tag) {
        // redirect search...
        Integer ptr = optionPointers.get(tag);

        if (ptr != null) // option exists and found
                return getOptionEditable(ptr);

        System.err.println("Globals.getOptionEditable() failed.  Unknown Option Tag=" + tag);
        Thread.dumpStack();
        return false;
    }

    /**
     * Returns the default value for use in the PROPERTY SHEET for combo box comparisons, so an ENUM would show the value string,
     * the same as the other constructing call.
     */
    public final static String getOptionDefaultValueListString(int idx) {
        Object obj = options[idx][OPTION_DEFAULT];
        String result = null;

        // A null default gives null regardless of data type.
        if (obj == null) return null;

        try {
            // check the data type tag...
            if (options[idx][OPTION_DATATYPE] == String.class) {
                result = (String) obj;
            } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                String[] list = (String[]) options[idx][OPTION_DATALIST];
                // An Integer default is an index into the option's data list. A default of 1 with
                // the list {"Small", "Medium", "Large"} gives "Medium". A bad index or a
                // non-String[] list is caught below and yields null.
                result = list[((Integer) obj).intValue()];
            }
        } catch (Exception e) {
            System.err.println("Globals.getOptionDefaultValueString() failed.  Exception=" + e);
        }
        return result;
    }

    /**
     * Returns the option's default value as a string.
     */
    public final static String getOptionDefaultValueString(int idx) {
        Object obj = options[idx][OPTION_DEFAULT];
        String result = null;

        if (obj == null) return null;

        try {
            // check the data type tag...
            if (options[idx][OPTION_DATATYPE] == String.class) {
                result = (String) obj;
            } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                // Data types other than String, Integer, Float and Boolean leave the result null.
                result = ((Integer) obj).toString();
            } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                result = ((Float) obj).toString();
            } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                result = ((Boolean) obj).toString();
            }
        } catch (Exception e) {
            System.err.println("Globals.getOptionDefaultValueString() failed.  Exception=" + e);
        }
        return result;
    }

    public final static boolean getOptionForceSave(int index) {
        return (Boolean) options[index][OPTION_FORCESAVE];
    }

    public final static String getOptionOldTag(int index) {
        return (String) options[index][OPTION_OLD_TAG];
    }

    public final static String getOptionSection(int index) {
        return (String) options[index][OPTION_SECTION];
    }

    public final static String getOptionTag(int index) {
        return (String) options[index][OPTION_TAG];
    }

    public final static Boolean getOptionHidden(int index) {
        return (Boolean) options[index][OPTION_HIDDEN];
    }

    public final static Object getOptionValue(String tag) {
        // redirect search...
        Integer ptr = optionPointers.get(tag);

        Object result = null;
        // An unknown tag returns null after logging.
        if (ptr != null) { // option exists and found
            int idx = ptr.intValue();
            result = options[idx][OPTION_VALUE];
        } else {
            System.err.println("Globals.getOptionValue() failed.  Unknown Option Tag=" + tag);
            Thread.dumpStack();
        }
        return result;
    }

    /**
     * Read current option value. If it is not set, the default value is used; if the option is not found, returns false.
     */
    public final static boolean getOptionValueBoolean(String tag) {
        // redirect search...
        Integer ptr = optionPointers.get(tag);

        boolean result = false;
        if (ptr != null) { // option exists and found
            int idx = ptr.intValue();
            Object obj = options[idx][OPTION_VALUE];
            // An unset value falls back to the option's default.
            if (obj == null) obj = options[idx][OPTION_DEFAULT];

            try {
                // check the data type tag...
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    // Only "true", in any case, reads as true. Any other string, including null,
                    // reads as false.
                    result = new Boolean((String) obj).booleanValue();
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    int val = ((Integer) obj).intValue();
                    result = (val == 0 ? false : true);
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    // The float is truncated toward zero before the test, so 0.5 reads false and
                    // 1.5 reads true.
                    int val = ((Float) obj).intValue();
                    result = (val == 0 ? false : true);
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    result = ((Boolean) obj).booleanValue();
                }
            } catch (Exception e) {
                System.err.println("Globals.getOptionValueBoolean(" + tag + ") failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.getOptionValueBoolean(" + tag + ") failed.  Unknown Option Tag=" + tag);
            Thread.dumpStack();
        }
        return result;
    }

    /**
     * Read current option value as a float. Returns 0 if the option is not found or cannot be converted.
     */
    public final static float getOptionValueFloat(String tag) {
        // redirect search...
        Integer ptr = optionPointers.get(tag);

        float result = 0;
        if (ptr != null) { // option exists and found
            int idx = ptr.intValue();
            Object obj = options[idx][OPTION_VALUE];
            if (obj == null) obj = options[idx][OPTION_DEFAULT];

            try {
                // check the data type tag...
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    // An unparsable or null string throws, which is caught below and leaves 0.
                    result = Float.parseFloat((String) obj);
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    result = ((Integer) obj).intValue();
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    result = ((Float) obj).floatValue();
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    // true maps to 1 and false to 0.
                    result = (((Boolean) obj).booleanValue() ? 1 : 0);
                }
            } catch (Exception e) {
                System.err.println("Globals.getOptionValueFloat() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.getOptionValueFloat() failed.  Unknown Option Tag=" + tag);
            Thread.dumpStack();
        }
        return result;
    }

}
