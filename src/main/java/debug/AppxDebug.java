package debug;

/**
 * The client's debug settings: the mask of log bits built from the log options, and the names of
 * the severity levels.
 */
public class AppxDebug {

    /**
     * The bits of the log options that are switched on, set by Globals.updateDebugMask().
     */
    public static int debugMask = 0;

    /**
     * The severity names, most severe first. The debugNotifyLevel and debugLogLevel options store
     * a position in this list.
     */
    public static final String[] severityText = {"Emergency", "Alert", "Critical", "Error", "Warning", "Notice", "Info", "Debug"};
}
