package doc;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands documents and command lines to the local operating system.
 */
public class LocalPrint {

    /**
     * Returns the name of the font used for character screens: the logical monospaced font, which
     * every JVM has.
     */
    public final static String getDefaultInputFontName() {
        return Font.MONOSPACED;
    }

    /**
     * Starts the command line without waiting for it. It runs through the commandShell option when
     * that is set, else through "cmd /c" on Windows and "sh -c" elsewhere, the command line passed
     * as one argument.
     */
    public final static void startWindowsDocument(String commandLine) {
        List<String> command = new ArrayList<String>();
        String[] shell = Globals.parseQuotedStrings(Globals.getOptionValueString("commandShell"));
        if (shell != null) {
            for (String part : shell)
                command.add(Globals.stripQuotesFromString(part));
        } else if (Globals.isWindowsOS()) {
            command.add("cmd");
            command.add("/c");
        } else {
            command.add("sh");
            command.add("-c");
        }
        command.add(commandLine);
        try {
            new ProcessBuilder(command).inheritIO().start();
        } catch (Exception e) {
            System.err.println("LocalPrint.startWindowsDocument() failed.  Exception=" + e);
        }
    }
}
