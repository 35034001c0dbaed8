package doc;

import java.awt.Color;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.util.Hashtable;

import sun.misc.BASE64Encoder;

import view.CharView;

public class Globals {
    private static String[] args;
    private static String launchName;
    private static GraphicsDevice[] gDevs = null;
    private static Object options[][];
    private static Insets defaultEditInsets;

    private INIFile ini;
    // Have we loaded the INI file yet (or not)?
    private boolean iniFileLoaded = false;
    // Constants passed from the server.
    private Hashtable<String,String>serverConstants;
    // The graphics configuration of the selected display is cached after the first lookup
    private static GraphicsConfiguration currentGC;
    private static int currentDisplayNumber;

    // Encodings by type: character, raw, national, ucode32 and network.
    private static String[] encodings;

    public Hashtable<String,String> getServerConstants() {
        return serverConstants;
    }

    /**
     * Load the option values from the INI file.
     */
    private final void loadFromIniFile(String profileName) {
        ini = new INIFile();

        iniFileLoaded = ini.setIniFileName(getIniFile());

        String profile = "Default:";
        if (profileName != null) {
            profile = profileName + ":";
        } else {
            // Default profile's name is on the Default: profile in the INI file.
            profileName = ini.getIniString("Default:", "profileName", "Default");
            profile = profileName + ":";
        }
        // Load options from the profile into the globals table.
        int optionCount = options.length;
        for (int i = 0; i < optionCount; i++) {
            String section = profile + getOptionSection(i);
            String keyword = getOptionTag(i);
            // The option's current value is the fallback, so keys missing from the INI file leave
            // the option unchanged.
            String datavalue =
                ini.getIniString(
                    section,
                    keyword,
                    getOptionValueString(keyword, false, false));
            setOptionValue(keyword, datavalue);
        }
    }
    
    /**
     * Save option values to the INI file.
     */
    private final void saveToIniFile(String profileName,  boolean forceUpdate) {

        String profile;
        if (profileName == null) {
            profile = "Default:";
        } else {
            profile = profileName + ":";
        }
        // Copy options from globals table to INI file.
        int optionCount = options.length;
        for (int i = 0; i < optionCount; i++) {
            // Once the INI file has loaded, only force-save options are touched. If it did not
            // load, every option is visited so that each key is written.
            if ((getOptionForceSave(i)) || !iniFileLoaded) {
                String section = profile + getOptionSection(i);
                String keyword = getOptionTag(i);
                // Skip bracketed entries in option table, and the lastPassword
                // option, which we don't want to put out to the INI file.
                if (keyword.charAt(0) != '[' && !keyword.equals("lastPassword")) {
                    String datavalue;
                    // Values that equal the default, are empty, or are not force-save are passed
                    // as null rather than as text.
                    if (getOptionForceSave(i)) {
                        datavalue = getRawOptionValueString(keyword, false);
                        if (datavalue != null) {
                            if (datavalue.equals(getOptionDefaultValueString(keyword))) {
                                datavalue = null;
                            }
                        }
                        if (datavalue != null) {
                            if (datavalue.length()==0)
                                datavalue = null;
                        }
                    } else
                        datavalue = null;
                    ini.setIniString(section, keyword, datavalue);
                }
            }
        }
        ini.save();
    }

    /**
     * Set the serverConstants table, and copy the server's encodings
     * into the options before reloading the encodings table.
     * @param serverConstants
     */
    public void setServerConstants(Hashtable<String,String>serverConstants) {
        this.serverConstants = serverConstants;
        // A null table is still stored, but the encodings table is then left as it was.
        if (serverConstants == null)
            return;
        if (serverConstants.containsKey("ENCODING_RAW"))
            setOptionValue("rawEncoding", serverConstants.get("ENCODING_RAW"));
        if (serverConstants.containsKey("ENCODING_NATIONAL"))
            setOptionValue("nationalEncoding", serverConstants.get("ENCODING_NATIONAL"));
        if (serverConstants.containsKey("ENCODING_UCODE32"))
            setOptionValue("ucode32Encoding", serverConstants.get("ENCODING_UCODE32"));
        if (serverConstants.containsKey("ENCODING_NETWORK"))
            setOptionValue("networkEncoding", serverConstants.get("ENCODING_NETWORK"));
        // This must come after the options above are set, because loadEncodings copies their
        // values at call time.
        loadEncodings();
    }


    /**
     * Resolve a string into its substrings, returned in a String[].
     * The string is already trim()ped before any action is taken.
     * If no quoted strings are found in the input source string,
     * return null without an error message.
     * 
     * No action is taken to remove the outside quotes from the strings.
     * Use stripQuotesFromString() for that.
     * @param sourceString The candidate string
     */
    public static final String[] parseQuotedStrings(String sourceString) {
        int count = countQuotedStrings(sourceString);
        if (count == 0)
            return null;
        // The trim here must match the one inside parseFirstQuotedString, so that each token is an
        // exact prefix of workString and can be cut off by its length.
        String workString = sourceString.trim();
        String[] result = new String[count];

        // The loop below splits exactly as countQuotedStrings did, so it fills all count slots and
        // never runs past the array.
        count = 0;
        String workToken;
        while ((workToken=parseFirstQuotedString(workString)) != null) {
            result[count] = workToken;
            workString = workString.substring(workToken.length()).trim();
            count++;
        }
        return result;
    }

    /**
     * Count the quoted strings in the input string.
     * @param sourceString The candidate string
     */
    public static final int countQuotedStrings(String sourceString) {
        if (sourceString == null)
            return 0;
        String workString = sourceString.trim();
        if (workString.length() < 1)
            return 0;
        int count = 0;
        String workToken;
        while ((workToken=parseFirstQuotedString(workString)) != null) {
            workString = workString.substring(workToken.length()).trim();
            count++;
        }
        return count;
    }

    /**
     * Return the first token of the trimmed source string, ending at the
     * first whitespace that is not inside single (') or double (") quotes.
     * The quotes are kept in the returned token.
     * @param sourceString String to parse
     * @return the first token, or null if the string is null or blank
     */
    public static final String parseFirstQuotedString(String sourceString) {
        if (sourceString != null) {
            if (sourceString.trim().length() >= 1) {
                String workString = sourceString.trim();
                int length = workString.length();
                int idx = 0;
                char quote = 0;
                // Whitespace ends the token only outside quotes. A quote that is never closed
                // makes the token run to the end of the string, so "a 'b c" yields "a" and then
                // "'b c".
                while ((idx < length) && (!Character.isWhitespace(workString.charAt(idx)) || quote != 0)) {
                    char currChar = workString.charAt(idx);
                    if (currChar == '\'' || currChar == '"') {
                        if (quote == 0) {
                            quote = currChar;
                        } else {
                            // Inside one kind of quote the other kind is plain text: in "it's" x
                            // the apostrophe does not open a quote.
                            if (currChar == quote) {
                                quote = 0;
                            }
                        }
                    }
                    idx++;
                }
                // Text before or after the quotes stays in the token, so x"y z"w rest yields x"y
                // z"w.
                return workString.substring(0, idx);
            }
        }
        return null;
    }

    /**
     * Strip outer quote (' or ") characters from a string if the 
     * leading and trailing characters match. Will do nothing if 
     * the input string is null.
     */
    public static final String stripQuotesFromString(String sourceString) {
        if (sourceString == null)
            return null;
        // The length check stops a lone quote character, which both starts and ends with a quote,
        // from reaching substring(1, 0), which would throw.
        if (sourceString.length() >= 2
            && (sourceString.startsWith("'") && sourceString.endsWith("'")
            || sourceString.startsWith("\"") && sourceString.endsWith("\""))) 
        {
            return sourceString.substring(1, sourceString.length()-1);
        } else
            return sourceString;
    }

    /**
     * Strip all quote ("'" or '"') characters from a string
     * @return The rewritten string
     * @param sourceString String
     *
     */
    public static final String stripAllQuotesFromString(String sourceString) {
        // The outer pair is stripped first. Then every remaining double quote and every single
        // quote is removed, so 'a"b' becomes ab.
        String resultString = stripQuotesFromString(sourceString);
        if (resultString == null)
            return null;
        String part1, part2;
        int position;
        position = resultString.indexOf("\"");
        while (position >= 0) {
            part1 = resultString.substring(0,position);
            part2 = resultString.substring(position+1);
            resultString = part1 + part2;
            position = resultString.indexOf("\"");
        }
        position = resultString.indexOf("'");
        while (position >= 0) {
            part1 = resultString.substring(0,position);
            part2 = resultString.substring(position+1);
            resultString = part1 + part2;
            position = resultString.indexOf("'");
        }
        return resultString;
    }

    /**
     * This method returns the default values for the insets of edit components,
     * taken from the editInset options.
     * 
     * @return Insets the inset values for edit components
     **/
    public static final Insets getDefaultEditInsets() {
        // Built once, on first use. Later changes to the editInset options do not affect the
        // cached Insets.
        if (defaultEditInsets == null) {
            defaultEditInsets =
                new Insets(
                    getOptionValueInteger("editInsetTop"),
                    getOptionValueInteger("editInsetLeft"),
                    getOptionValueInteger("editInsetBottom"),
                    getOptionValueInteger("editInsetRight"));
        }
        return defaultEditInsets;
    }

    public static String[] getFontList() {
        return getSystemFontNames();
    }

    /**
     * @return the default configuration of the display selected by the
     * displayNumber option, falling back to display 1 if it is out of range
     */
    public static GraphicsConfiguration getGraphicsConfiguration() {
        if (currentGC == null) {
            GraphicsEnvironment ge =
                GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice gDevs[] = ge.getScreenDevices();
            // displayNumber is 1-based, so display 2 is gDevs[1].
            currentDisplayNumber = getOptionValueInteger("displayNumber");
            if (currentDisplayNumber < 1
                || currentDisplayNumber > gDevs.length) 
            {
                System.err.println(
                    "Display number "
                        + currentDisplayNumber
                        + " out of range, setting to display 1");
                currentDisplayNumber = 1;
                // The out-of-range value is also replaced in the options, so later reads see
                // display 1.
                setOptionValue("displayNumber", 1);
            }
            currentGC = gDevs[currentDisplayNumber - 1].getDefaultConfiguration();
        }
        return currentGC;
    }
    /**
     * Return the static args array
     */
    public static String[] getArgs() {
        return args;
    }

    /**
     * Set the static args array
     */
    public static void setArgs(String[] argslist) {
        args = argslist;
    }

    /**
     * Returns the launchName
     */
    public static String getLaunchName() {
        return launchName;
    }

    /**
     * Sets the launchName used to start new instances.
     * @param launchNameStr
     */
    public static void setLaunchName(String launchNameStr) {
        launchName = launchNameStr;
    }
    /**
     * Launch a new instance of the program, using command line arguments from
     * the current instance.
     */
    public static void newInstance() {
        newInstance(null);
    }

    /**
     * Launch a new instance of the program, using the passed command line arguments.
     * @param newArgs The command line arguments.
     */
    public static void newInstance(String newArgs) {
        // dumpArgs(args) runs even when newArgs is given, so setArgs must have been called first.
        System.err.println("newInstance() launchName=[" + launchName + "], args=[" + dumpArgs(args) + "], newArgs=[" + newArgs + "]");
        String argString = newArgs == null ? dumpArgs(args) : newArgs;
        String argStringUC = argString.toUpperCase();
        if (getOptionValueString("lastTab").equalsIgnoreCase("remote")) {
            String runString = launchName + " " + argString;
            // The checks are case-insensitive substring matches, so any argument containing the
            // flag name suppresses the default value.
            if (argStringUC.indexOf("-connectMode".toUpperCase()) < 0) {
                runString += " -connectMode=remote";
            }
            if (argStringUC.indexOf("-remoteUser".toUpperCase()) < 0) {
                runString += " -remoteUser=" + getOptionValueString("lastUser");
            }
            if (argStringUC.indexOf("-remotePort".toUpperCase()) < 0) {
                runString += " -remotePort=" + getOptionValueString("lastPort");
            }
            if (argStringUC.indexOf("-remoteHost".toUpperCase()) < 0) {
                runString += " -remoteHost=" + getOptionValueString("lastHost");
            }
            if (argStringUC.indexOf("-remotePassword".toUpperCase()) < 0) {
                // The password is Base64-encoded from the platform default charset and wrapped in
                // ++ markers.
                runString +=
                    " -remotePassword=++"
                        + (new BASE64Encoder().encode(getOptionValueString("lastPassword").getBytes()))
                        + "++";
            }
            LocalPrint.startWindowsDocument(runString);
        } else {
            String runString = null;
            // launchName is quoted unless it already ends in a quote. No space is added before
            // argString, which already starts with one when it comes from dumpArgs.
            if (launchName.endsWith("\"")) {
                runString = (launchName + argString);
            } else
                runString = ("\"" + launchName + "\"" + argString);
            if (argStringUC.indexOf("-connectMode".toUpperCase()) < 0) {
                runString += " -connectMode=local";
            }
            if (argStringUC.indexOf("-enginePath".toUpperCase()) < 0) {
                runString += " -enginePath=" + getOptionValueString("lastPath");
            }
            LocalPrint.startWindowsDocument(runString);
        }
    }
    /**
     * Prepare a printable listing of command line arguments
     */
    private static String dumpArgs(String[] args) {
        // Each argument gets a leading space, so {"-a", "-b"} gives " -a -b". Arguments that
        // contain spaces are not quoted.
        String result = "";
        for (String arg:args) {
            result += " " + arg;
        }
        return result;
    }

    public static void setProp(String pair) {
        int delim = pair.indexOf('=');
        // The split is on the first '=', so "a=b=c" sets a to "b=c". A pair with no '=' or a
        // leading '=' is ignored, and "a=" sets a to an empty value.
        if (delim > 0) {
            String tag = pair.substring(0, delim);
            String value = pair.substring(delim+1);
            setOptionValue(tag, value);
        }
    }
    
    /**
     * getEncodingFor() returns the encoding for the type passed in, taken from
     * the encodings table. If the table has not been loaded yet, the
     * characterEncoding option is returned.
     * @return The appropriate encoding for the current type.
     */
    public static String getEncodingFor(int type) {
        // Before loadEncodings has run, every type maps to characterEncoding.
        if (encodings == null)
            return getOptionValueString("characterEncoding");
        // type must be 0 to 4, in the order character, raw, national, ucode32, network.
        return encodings[type];
    }

    public static void loadEncodings() {
        // Copy the options into a local table to expedite the function.
        encodings = new String[5];
        encodings[0] = getOptionValueString("characterEncoding");
        encodings[1] = getOptionValueString("rawEncoding");
        encodings[2] = getOptionValueString("nationalEncoding");
        encodings[3] = getOptionValueString("ucode32Encoding");
        encodings[4] = getOptionValueString("networkEncoding");

        // Encodings left unset fall back to characterEncoding.
        if (encodings[1] == null)
            encodings[1] = encodings[0];
        if (encodings[2] == null)
            encodings[2] = encodings[0];
        if (encodings[3] == null)
            encodings[3] = encodings[0];
        if (encodings[4] == null)
            encodings[4] = encodings[0];
    }
    
    public static boolean validateEncodedString(String value, int enc) {
        String encoding = getEncodingFor(enc);
        try {
            // The string is accepted only if it survives a round trip through the encoding
            // unchanged. Characters the encoding cannot represent come back altered.
            byte [] testBytes = value.getBytes(encoding);
            String testString = new String(testBytes, encoding);
            if (testString.equals(value)) {
                return true;
            }
            else
                CharView.view_2.setStatusText("\'" + value + "\' is not valid for \'"
                    + encoding + "\' encoding.",
                Color.white, Color.red);
            return false;
        }
        catch (Exception ex) {
            CharView.view_2.setStatusText("Exception='" + ex.getMessage());
            return false;
        }
    }
}
