package doc;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * Static store of option rows, each an Object[] read by column number, with lookup by tag and a
 * per-row cache of expanded strings. Readers log and return 0 or null on an unknown tag instead of
 * throwing.
 */
public class Globals {

    /**
     * Replaced by reset() and setCurrentGlobals(); save() and setIniFile() act on this instance.
     */
    private static Globals currentGlobals = null;

    /**
     * Maps each tag, taken from column 1, to its row index in options; rebuilt by reset().
     */
    private static Hashtable<Object, Integer> optionPointers;

    private static Object[][] options;

    /**
     * Parallel to options: entry i caches the final string for row i, with null meaning not yet
     * computed.
     */
    private static String[] expandedCache;

    private static Insets defaultEditInsets;

    public static final int getOptionValueInteger(String tag) {
        // Before reset() has built the lookup, every option reads as 0.
        if (optionPointers == null) {
            return 0;
        }

        Integer ptr = optionPointers.get(tag);
        int result = 0;
        if (ptr != null) {
            int idx = ptr.intValue();
            // Column 10 holds the current value, and column 11 the value used when it is null.
            Object obj = options[idx][10];
            if (obj == null) {
                obj = options[idx][11];
            }
            try {
                // Column 8 selects the conversion: a Float truncates toward zero (2.9 gives 2,
                // -2.9 gives -2), a Boolean gives 1 or 0, and any other type leaves 0. A null or
                // unparsable value throws inside the try and also yields 0 after logging.
                if (options[idx][8] == String.class) {
                    result = Integer.parseInt((String) obj);
                } else if (options[idx][8] == Integer.class) {
                    result = ((Integer) obj).intValue();
                } else if (options[idx][8] == Float.class) {
                    result = (((Float) obj).intValue());
                } else if (options[idx][8] == Boolean.class) {
                    result = (((Boolean) obj).booleanValue() ? 1 : 0);
                }
            } catch (Exception e) {
                System.err.println("Globals.getOptionValueInteger() failed.  Exception="
                        + e);
            }
        } else {
            System.err
                    .println("Globals.getOptionValueInteger() failed.  Unknown Option Tag="
                            + tag);
            // Prints the caller's stack so the source of the unknown tag can be found; the call
            // still returns 0.
            Thread.dumpStack();
        }
        return result;
    }

    /**
     * Same as getOptionValueString(tag, true)
     * 
     * @param tag
     * @return
     */
    public static final String getOptionValueString(String tag) {
        return getOptionValueString(tag, true);
    }

    /**
     * Same as getOptionValueString(tag, useDefault, true)
     * 
     * @param tag
     * @return
     */
    public static final String getOptionValueString(String tag, boolean useDefault) {
        return getOptionValueString(tag, useDefault, true);
    }

    /**
     * Returns the actual underlying string value for a list option.
     * 
     * @param tag
     * @param useDefault
     * @return
     */
    public static final String getRawOptionValueListString(String tag, boolean useDefault) {
        Integer ptr = optionPointers.get(tag);
        String result = null;
        if (ptr != null) {
            int idx = ptr.intValue();
            Object obj = options[idx][10];
            if (obj == null && useDefault) {
                obj = options[idx][11];
            }
            if (obj == null) {
                return null;
            }
            try {
                if (options[idx][8] == String.class) {
                    result = (String) obj;
                } else if (options[idx][8] == Integer.class) {
                    // integer value is index into list
                    String[] list = (String[]) options[idx][9];
                    // For Integer-typed options, column 10 is a position in the String array in
                    // column 9. An out-of-range position is caught and null is returned. Float and
                    // Boolean options also give null here.
                    result = list[(((Integer) obj).intValue())];
                }
            } catch (Exception e) {
                System.err.println("Globals.getRawOptionValueListString() failed.  Exception="
                        + e);
            }
        } else {
            System.err
                    .println("Globals.getRawOptionValueListString() failed.  Unknown Option Tag="
                            + tag);
            Thread.dumpStack();
        }
        return result;
    }

    /**
     * Returns the string form of the option value The value for a list option
     * will be a value from the list.
     * 
     * @param tag
     * @param useDefault
     * @param useExpandedCache
     * @return
     */
    public static final String getOptionValueListString(String tag, boolean useDefault, boolean useExpandedCache) {
        Integer ptr = optionPointers.get(tag);
        String result = null;
        if (ptr != null) {
            int idx = ptr.intValue();

            // check cache first
            if (expandedCache[idx] == null || !useExpandedCache) {
                Object obj = options[idx][10];
                if (obj == null && useDefault) {
                    obj = options[idx][11];
                }
                if (obj == null) {
                    return null;
                }
                try {
                    if (options[idx][8] == String.class) {
                        result = (String) obj;
                    } else if (options[idx][8] == Integer.class) {
                        // integer value is index into list
                        String[] list = (String[]) options[idx][9];
                        result = list[(((Integer) obj).intValue())];
                    }
                } catch (Exception e) {
                    System.err.println("Globals.getOptionValueListString() failed.  Exception="
                            + e);
                }

                if (useExpandedCache) {
                    // Identity comparison: only the Boolean.TRUE instance itself enables expansion
                    // or directory creation. A separately constructed Boolean holding true does
                    // not.
                    if (options[idx][6] == Boolean.TRUE) {
                        expandedCache[idx] = expandAppxString(result, false);
                    } else {
                        expandedCache[idx] = result;
                    }

                    // Check if directory possibly needs to be created
                    if (options[idx][7] == Boolean.TRUE) {
                        Secure.createDirs(expandedCache[idx]);
                    }
                }
            }
            // With the cache off, the list entry is returned as stored, with no expansion or
            // directory creation, unlike getOptionValueString.
            if (useExpandedCache) {
                result = expandedCache[idx];
            }
        } else {
            System.err
                    .println("Globals.getOptionValueListString() failed.  Unknown Option Tag="
                            + tag);
            Thread.dumpStack();
        }
        return result;
    }

    /**
     * Returns the actual underlying string value. For a list option, returns the
     * integer that points to the list class that has the string that is
     * equivalent to the "option value."
     * 
     * @param tag
     * @param useDefault
     * @return
     */
    public static final String getRawOptionValueString(String tag, boolean useDefault) {
        Integer ptr = optionPointers.get(tag);
        String result = null;
        if (ptr != null) {
            int idx = ptr.intValue();
            Object obj = options[idx][10];
            if (obj == null && useDefault) {
                obj = options[idx][11];
            }
            if (obj == null) {
                return null;
            }
            try {
                if (options[idx][8] == String.class) {
                    result = (String) obj;
                } else if (options[idx][8] == Integer.class) {
                    // For list options this is the stored position, not the list entry: position 2
                    // returns "2".
                    result = ((Integer) obj).toString();
                } else if (options[idx][8] == Float.class) {
                    result = ((Float) obj).toString();
                } else if (options[idx][8] == Boolean.class) {
                    result = ((Boolean) obj).toString();
                }
            } catch (Exception e) {
                System.err.println("Globals.getRawOptionValueString() failed.  Exception="
                        + e);
            }
        } else {
            System.err
                    .println("Globals.getRawOptionValueString() failed.  Unknown Option Tag="
                            + tag);
            Thread.dumpStack();
        }
        return result;
    }

    public static final String getOptionValueString(String tag, boolean useDefault, boolean useExpandedCache) {
        Integer ptr = optionPointers.get(tag);
        String result = null;
        if (ptr != null) {
            int idx = ptr.intValue();

            // check cache first
            if (expandedCache[idx] == null || !useExpandedCache) {
                Object obj = options[idx][10];
                if (obj == null && useDefault) {
                    obj = options[idx][11];
                }
                if (obj == null) {
                    return null;
                }
                try {
                    if (options[idx][8] == String.class) {
                        result = (String) obj;
                    } else if (options[idx][8] == Integer.class) {
                        result = ((Integer) obj).toString();
                    } else if (options[idx][8] == Float.class) {
                        result = ((Float) obj).toString();
                    } else if (options[idx][8] == Boolean.class) {
                        result = ((Boolean) obj).toString();
                    }
                } catch (Exception e) {
                    System.err.println("Globals.getOptionValueString() failed.  Exception="
                            + e);
                }

                if (useExpandedCache) {
                    // As in getOptionValueListString, columns 6 and 7 count only when they hold
                    // the Boolean.TRUE instance.
                    if (options[idx][6] == Boolean.TRUE) {
                        expandedCache[idx] = expandAppxString(result, false);
                    } else {
                        expandedCache[idx] = result;
                    }

                    // Check if directory possibly needs to be created
                    if (options[idx][7] == Boolean.TRUE) {
                        Secure.createDirs(expandedCache[idx]);
                    }
                } else {
                    if (options[idx][6] == Boolean.TRUE) {
                        result = expandAppxString(result, false);
                    }

                    // Check if directory possibly needs to be created
                    if (options[idx][7] == Boolean.TRUE) {
                        Secure.createDirs(result);
                    }
                }
            }
            if (useExpandedCache) {
                result = expandedCache[idx];
            }
        } else {
            System.err
                    .println("Globals.getOptionValueString() failed.  Unknown Option Tag="
                            + tag);
            Thread.dumpStack();
        }
        return result;
    }

    /**
     * Returns the given system property.
     * 
     * @param key
     * @return
     */
    private static final String getSysProp(String key) {

        return Secure.getSystemProperty(key);
    }

    /**
     * Returns true if the character is an ISO control character or one of the
     * characters '!' through '('.
     */
    public static boolean isISOControl(char c) {

        // Also covers '!' (33) through '(' (40); the space character, 32, is excluded.
        if (Character.isISOControl(c)) {
            return true;
        } else if (c > 32 && c <= 40) {
            return true;
        }
        return false;
    }

    public static boolean isWindowsOS() {

        // Case-sensitive substring match on the os.name property.
        if (System.getProperty("os.name").indexOf("Windows") != -1) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMacOS() {

        if (System.getProperty("os.name").indexOf("Mac") != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Launches the system editor with saving enabled.
     */
    public static final void launchEditor() {

        populateScanLists();

        new PropertySheet(true, null);
    }

    /**
     * Launches the system editor with saving disabled.
     */
    public static final void launchEditorNoSave() {

        launchEditorNoSave(null);
    }

    /**
     * Launches the system editor with saving disabled. The section is not used.
     */
    public static final void launchEditorNoSave(String section) {

        populateScanLists();

        // The section argument is ignored.
        new PropertySheet(false, null);
    }

    /**
     * Return a timestamp with no timezone appendix. Parameter is a
     * java.text.SimpleDateFormat string specification. If NULL, will use
     * the pattern "yyyyMMddHHmmssSS". The result is cut to 16 characters.
     * 
     * @param format
     * @return timestamp String
     */
    public static final String now(String format) {

        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        SimpleDateFormat sdf;
        if (format == null) {
            sdf = new SimpleDateFormat("yyyyMMddHHmmssSS");
        } else {
            sdf = new SimpleDateFormat(format);
        }
        sdf.setTimeZone(TimeZone.getDefault());
        // The default pattern gives 16 characters when the milliseconds are below 100 and 17
        // otherwise, because SS pads to two digits but never truncates. At 123 ms the trailing 3
        // is dropped; at 45 ms nothing is. A supplied format must yield at least 16 characters, or
        // substring throws StringIndexOutOfBoundsException.
        return sdf.format(cal.getTime()).substring(0, 16);
    }

    /**
     * Final version of a general replace function. Replaces the first
     * case-insensitive occurrence.
     * 
     * @param searchTarget
     *            - String to look for the occurance of the replacement string
     * @param searchString
     *            - string that defines which string we want to replace in the
     *            searchTarget.
     * @param newString
     *            - string that we want inserted into the searchTarget. If
     *            newString is null, the searchString will be replaced with the
     *            empty string.
     */
    public static final String replace(String searchTarget, String searchString, String newString) {

        if (searchTarget == null || searchString == null) {
            return searchTarget;
        }
        // Matching is case-insensitive and only the first match is replaced: replace("Hello
        // World", "WORLD", "There") gives "Hello There". An empty searchString matches at index 0,
        // so newString is prepended.
        int index = searchTarget.toLowerCase().indexOf(searchString.toLowerCase());
        if (index < 0) {
            return searchTarget;
        }
        String leftPart = (index > 0 ? searchTarget.substring(0, index) // from
                // index 0,
                // stop at
                // index
                : "" // no left part
        );
        String replacement = (newString != null ? newString : "") // replace
                // with
                // supplied
                // string
        // or empty
        // string
        ;
        String rightPart = (index + searchString.length() < searchTarget.length() ? searchTarget.substring(index
                + searchString.length()) // start past the search string
        // and go to end
        : "" // no right part
        );
        return leftPart + replacement + rightPart;
    }

    /**
     * Creates a new, empty expanded string cache.
     */
    public static final void resetExpandedCache() {

        // The cache is indexed by option row, so it must be rebuilt whenever options changes
        // length.
        expandedCache = new String[options.length];
    }

    /**
     * Creates a new Globals, rebuilds the option lookup table and clears the
     * expanded string cache.
     */
    public static final void reset() {
 
        defaultEditInsets = null;
        currentGlobals = new Globals();
        optionPointers = new Hashtable<Object, Integer>();

        // precache the pointers to the options for speedy lookup
        for (int i = 0; i < options.length; i++) {
            optionPointers.put(options[i][1], new Integer(i));
        }
        // The cache is sized from options and starts empty, so every expansion is recomputed.
        resetExpandedCache();
    }

    public static final void save(String profileName) {
        getCurrentGlobals().saveToIniFile(profileName, false);
    }

    public static final void save(String profileName, boolean forceUpdate) {
        getCurrentGlobals().saveToIniFile(profileName, forceUpdate);
    }

    public static void setCurrentGlobals(Globals currentGlobals) {
        Globals.currentGlobals = currentGlobals;
    }

    /**
     * Resets the globals, then loads the given profile from the given ini file.
     */
    public static final void setIniFile(String iniFile, String profileName) {

        // reset() replaces currentGlobals, so the previous instance and all cached expansions are
        // discarded before loading.
        reset();

        getCurrentGlobals(); // make sure it actually exists first
        // The file name is set before loading so that loadFromIniFile reads the new file.
        currentGlobals.iniFile = iniFile;
        currentGlobals.loadFromIniFile(profileName);
    }

    public static final void setOptionOldValue(String tag, String value) {

        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr.intValue();
            expandedCache[idx] = null;
            if (value == null) {
                // A null value restores column 13. Unlike the setters, column 5 is left unchanged.
                options[idx][10] = options[idx][13];

            } else {
                try {
                    if (options[idx][8] == String.class) {
                        options[idx][10] = value;
                    } else if (options[idx][8] == Integer.class) {
                        // An unparsable number is caught and the previous value kept. For Boolean,
                        // any text other than "true", ignoring case, stores false.
                        options[idx][10] = new Integer(value);
                    } else if (options[idx][8] == Float.class) {
                        options[idx][10] = new Float(value);
                    } else if (options[idx][8] == Boolean.class) {
                        options[idx][10] = new Boolean(value);
                    }
                } catch (Exception e) {
                    System.err.println("Globals.setOptionOldValue() failed.  Exception="
                            + e);
                }
            }
        } else {
            System.err.println("Globals.setOptionOldValue() failed.  Unknown Option Tag="
                    + tag);
            Thread.dumpStack();
        }
    }

    public static final void setOptionValue(String tag, boolean value) {
        setOptionValue(tag, value, false);
    }

    /**
     * Final Method to set an option value.
     * 
     * @param tag
     * @param value
     * @param force
     */
    public static final void setOptionValue(String tag, boolean value, boolean force) {

        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr.intValue();
            // Every setter clears the cached expansion for its row so the next read recomputes it.
            expandedCache[idx] = null;
            if (force) {
                // With force, column 5 becomes TRUE; otherwise it is copied from column 4.
                options[idx][5] = Boolean.TRUE;
            } else {
                options[idx][5] = options[idx][4];
            }
            try {
                if (options[idx][8] == String.class) {
                    // String options store "true" or "false"; numeric options store 1 or 0.
                    options[idx][10] = ("" + value);
                } else if (options[idx][8] == Integer.class) {
                    options[idx][10] = new Integer((value ? 1 : 0));
                } else if (options[idx][8] == Float.class) {
                    options[idx][10] = new Float((value ? 1 : 0));
                } else if (options[idx][8] == Boolean.class) {
                    options[idx][10] = new Boolean(value);
                }
            } catch (Exception e) {
                System.err.println("Globals.setOptionValue() failed.  Exception=" + e);
            }
        } else {
            // Setters log unknown tags without a stack dump, unlike the getters.
            System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag="
                    + tag);
        }
    }

    public static final void setOptionValue(String tag, float value) {
        setOptionValue(tag, value, false);
    }

    public static final void setOptionValue(String tag, float value, boolean force) {

        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr.intValue();
            expandedCache[idx] = null;
            if (force) {
                options[idx][5] = Boolean.TRUE;
            } else {
                options[idx][5] = options[idx][4];
            }
            try {
                if (options[idx][8] == String.class) {
                    options[idx][10] = ("" + value);
                } else if (options[idx][8] == Integer.class) {
                    // The cast truncates toward zero: 2.7 stores 2, -2.7 stores -2.
                    options[idx][10] = (new Integer((int) value));
                } else if (options[idx][8] == Float.class) {
                    options[idx][10] = new Float(value);
                } else if (options[idx][8] == Boolean.class) {
                    // Any non-zero value, including NaN, stores true.
                    options[idx][10] = new Boolean((value != 0 ? true
                            : false));
                }
            } catch (Exception e) {
                System.err.println("Globals.setOptionValue() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag="
                    + tag);
        }
    }

    public static final void setOptionValue(String tag, int value) {
        setOptionValue(tag, value, false);
    }

    public static final void setOptionValue(String tag, int value, boolean force) {

        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr.intValue();
            expandedCache[idx] = null;
            if (force) {
                options[idx][5] = Boolean.TRUE;
            } else {
                options[idx][5] = options[idx][4];
            }
            try {
                if (options[idx][8] == String.class) {
                    options[idx][10] = "" + value;
                } else if (options[idx][8] == Integer.class) {
                    options[idx][10] = new Integer(value);
                } else if (options[idx][8] == Float.class) {
                    // A float holds integers exactly only up to 2^24, so 16777217 is stored as
                    // 16777216.0.
                    options[idx][10] = new Float(value);
                } else if (options[idx][8] == Boolean.class) {
                    options[idx][10] = new Boolean((value != 0 ? true
                            : false));
                }
            } catch (Exception e) {
                System.err.println("Globals.setOptionValue() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag="
                    + tag);
        }
    }

    public static final void setOptionValue(String tag, String value) {
        setOptionValue(tag, value, false);
    }

    /**
     * Replaces the list of choices of a list option.
     * 
     * @param tag
     * @param newList
     */
    private static final void setOptionList(String tag, String[] newList) {

        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr.intValue();
            // Neither the cache nor column 10 is touched. An Integer position already stored now
            // names the entry at that position in newList. Unknown tags are ignored without a
            // message.
            options[idx][9] = newList;
        }
    }

    public static final void setOptionListValue(String tag, String value, boolean force) {

        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr.intValue();
            expandedCache[idx] = null;
            if (force) {
                options[idx][5] = Boolean.TRUE;
            } else {
                options[idx][5] = options[idx][4];
            }
            // A null or empty value clears the current value, so reads fall back to column 11.
            if ((value == null) || (value.length() == 0)) {
                options[idx][10] = null;
                return;
            }
            try {
                if (options[idx][8] == String.class) {
                    options[idx][10] = value;
                } else if (options[idx][8] == Integer.class) {
                    String[] list = (String[]) options[idx][9];
                    // The match is case-sensitive. When nothing matches, column 10 keeps its
                    // previous value, although the cache and column 5 have already been updated.
                    // Float and Boolean options are left unchanged.
                    for (int i = 0; i < list.length; i++) {
                        if (list[i].equals(value)) {
                            options[idx][10] = new Integer(i);
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                System.err.println("Globals.setOptionListValue() failed.  Exception="
                        + e);
            }
        } else {
            System.err.println("Globals.setOptionListValue() failed.  Unknown Option Tag="
                    + tag);
        }
    }

    /**
     * Final Method to set an option value.
     * 
     * @param tag
     * @param value
     * @param force
     */
    public static final void setOptionValue(String tag, String value, boolean force) {

        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr.intValue();
            expandedCache[idx] = null;
            if (force) {
                options[idx][5] = Boolean.TRUE;
            } else {
                options[idx][5] = options[idx][4];
            }
            // An empty string clears the value instead of being parsed, so reads fall back to
            // column 11. A parse failure is caught and leaves the previous value.
            if ((value == null) || (value.length() == 0)) {
                options[idx][10] = null;
                return;
            }
            try {
                if (options[idx][8] == String.class) {
                    options[idx][10] = value;
                } else if (options[idx][8] == Integer.class) {
                    options[idx][10] = new Integer(value);
                } else if (options[idx][8] == Float.class) {
                    options[idx][10] = new Float(value);
                } else if (options[idx][8] == Boolean.class) {
                    options[idx][10] = new Boolean(value);
                }
            } catch (Exception e) {
                System.err.println("Globals.setOptionValue() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag="
                    + tag);
        }
    }

    private boolean iniFileLoaded = false;

    private Hashtable<String, String> serverConstants;

    private String iniFile;

    private static GraphicsConfiguration currentGC = null;

    private static int currentDisplayNumber;

    private static String[] encodings;

}
