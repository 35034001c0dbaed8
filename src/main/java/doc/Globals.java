/*
 * Keeps every client preference in one static table of rows, each giving a section, key, behaviour
 * flags, value type, choice list, current value, default, alternate key and description. reset()
 * indexes the rows by key in optionPointers and clears expandedCache. The typed getters find a row
 * by key, fall back to its default and convert by the row's value type; string reads also expand
 * $(name) tokens and cache the result, and each setter clears that row's cache entry and sets its
 * save flag. An instance holds the INI file, loaded by setIniFile and written by save, plus server
 * constants that feed the encodings table. reset() must run before key lookups, since
 * optionPointers stays null until then.
 */
package doc;

import java.awt.Color;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TimeZone;

import debug.AppxDebug;

import view.CharView;

public class Globals {

    /**
     * Connection mode names; "both" is also the default text of the connectMode row.
     */
    public static final String CONNECT_MODE_BOTH = "both";
    public static final String CONNECT_MODE_LOCAL = "local";
    public static final String CONNECT_MODE_REMOTE = "remote";
    /**
     * Pattern used by now() when given null and for the $(now) token; now() cuts its output to 16
     * characters.
     */
    public final static String DATE_FORMAT_APPX_RAW = "yyyyMMddHHmmssSS";

    /**
     * Values for the scalingQuality row, whose default text equals the high value.
     */
    public static final String SCALING_QUALITY_HIGH = "high";
    public static final String SCALING_QUALITY_LOW = "low";

    // encoding
    final static public int ENCODING_NONE = 0;
    /**
     * Slot indexes into the encodings table built by loadEncodings and read by getEncodingFor;
     * slot ENCODING_NONE holds characterEncoding and the other four fall back to it.
     */
    final static public int ENCODING_RAW = 1;
    final static public int ENCODING_NATIONAL = 2;
    final static public int ENCODING_UCODE32 = 3;
    final static public int ENCODING_NETWORK = 4;

    /**
     * One Insets object shared by every caller; Insets fields are public and mutable, so writing
     * to them changes the value everyone sees.
     */
    public final static java.awt.Insets zeroInsets = new java.awt.Insets(0, 0, 0, 0);
    /**
     * Created lazily by getCurrentGlobals, replaced by reset, or swapped in by setCurrentGlobals;
     * the static save and INI methods act on whichever instance this holds.
     */
    private static Globals currentGlobals = null;

    // ini file name
    private final static String DEFAULT_INI_FILENAME = "preferences.ini";

    // see the Object[] options array.  [0]= section, for options page, [1]= name, [2]= hidden, [3]= editable when connected.
    private final static int OPTION_SECTION = 0;

    /**
     * Column indexes into each row of options; every getter and setter reaches a row's parts only
     * through these, so each row must keep this column order.
     */
    private final static int OPTION_TAG = 1;
    /**
     * Boolean column: rows marked true are counted and listed only while showExperimental is on.
     */
    private final static int OPTION_HIDDEN = 2;
    /**
     * Boolean column: when false, getOptionEditable reports the row as locked while the view is
     * connected.
     */
    private final static int OPTION_EDIT_AT_RUNTIME = 3;
    /**
     * Boolean column copied into OPTION_FORCESAVE by each non-forced setter.
     */
    private final static int OPTION_AUTOSAVE = 4;
    /**
     * Boolean column that saveToIniFile tests to decide whether a row is written; forced setters
     * set it to TRUE.
     */
    private final static int OPTION_FORCESAVE = 5;
    /**
     * Boolean column: string reads pass the row's text through expandAppxString.
     */
    private final static int OPTION_EXPANDSTRING = 6;
    /**
     * Boolean column: string reads hand the resulting text to Secure.createDirs when the entry is
     * computed.
     */
    private final static int OPTION_CREATEDIRS = 7;
    /**
     * Class object (String, Integer, Float or Boolean) that selects each conversion branch; all
     * comparisons against it are by identity.
     */
    private final static int OPTION_DATATYPE = 8;
    /**
     * Choice array for list rows; for Integer rows the stored value is an index into this array.
     */
    private final static int OPTION_DATALIST = 9;
    /**
     * Current value; null means unset, and most getters then use OPTION_DEFAULT.
     */
    private final static int OPTION_VALUE = 10;
    private final static int OPTION_DEFAULT = 11;
    /**
     * Alternate key, such as "host" for remoteHost; read through getOptionOldTag.
     */
    private final static int OPTION_OLD_TAG = 12;
    /**
     * Value copied back into OPTION_VALUE when setOptionOldValue is passed null.
     */
    private final static int OPTION_OLD_VAL = 13;
    private final static int OPTION_DESC = 14;

    /**
     * Command line arguments stored by setArgs; newInstance() without arguments rebuilds its
     * command line from them, so they must be set before that call.
     */
    private static String[] args;

    /**
     * Program path placed at the front of each command line that newInstance builds.
     */
    private static String launchName;

    // OPTIONS
	private static String[] tileModeList      = null;
	/**
	 * These list fields are still null when the options table is built, so the matching rows start
	 * with a null choice list until populateScanLists installs the arrays through setOptionList.
	 */
	private static String[] iconSizeList      = null;
	private static String[] iconStyleList     = null;
	private static String[] fontList          = null;
	private static String[] encodingList      = null;
	private static String[] displayList      = null;
	private static String[] SSLModeList  	  = null;

	/**
	 * Initialized inline and declared before the table, so the guiLook row receives this
	 * four-entry array itself rather than null. Replacing an element, such as GUILookList[3], is
	 * visible through that row. Assigning a new array to the field is not.
	 */
	private static String[] GUILookList       = {"appx", "java", "native", "web"};

	// Row layout: section, key, six boolean flags, value class, choice list, (unset), default value,
	// alternate key, alternate key flag, description
	private static Object [][] options = {

	// ---------------------------- Experimental Options ------------------------------
	{"Experimental", "[Experimental]", true, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"Experimental", "inputByteLengthCheck", true, true, false, false, false, false, Boolean.class, null, null, true, null, null, "Test raw byte lengths for data entry fields"},
	{"Experimental", "cacheHtmlImages", true, true, false, false, false, false, Boolean.class, null, null, true, null, null, "Implement HTML image cache"},
	{"Experimental", "cacheImagesToMemory", true, false, false, false, false, false, Boolean.class, null, null, true, null, null, "Cache resource images to memory?"},
	{"Experimental", "newTypeaheadCode", true, true, false, false, false, false, Boolean.class, null, null, true, null, null, "Enable new typeahead test code"},
	{"Experimental", "forceAntiAliasing", true, false, false, false, false, false, Boolean.class, null, null, false, null, null, "Force AntiAliasing"},
	{"Experimental", "forceWidgetMovable", true, false, false, false, false, false, Boolean.class, null, null, false, null, null, "Force all widgets to be movable"},
	{"Experimental", "convertMultiLine", true, false, false, false, false, false, Boolean.class, null, null, false, null, null, "convert Multi-line labels to HTML?"},
	{"Experimental", "showTypeaheadLog", true, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log typeahead messages?"},
	{"Experimental", "showExperimental", true, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Show hidden experimental options?"},
	{"Experimental", "cacheImagesInMemory", true, false, false, false, false, false, Boolean.class, null, null, true, null, null, "Cache all resource images in memory?"},
	{"Experimental", "autoFillMainWindow", true, true, false, false, false, false, Boolean.class, null, null, false, null, null, "If using a scrollpane, fill extra space with main window BG color"},
	{"Experimental", "autoGuiWindowMargins", true, true, false, false, false, false, Boolean.class, null, null, true, null, null, "turn on auto-gui window margins"},
	{"Experimental", "hideMenuBorder", true, false, false, false, false, false, Boolean.class, null, null, false, null, null, "hide the border line between the menubar and the toolbar"},
	{"Experimental", "addToolbarBorder", true, false, false, false, false, false, Boolean.class, null, null, false, null, null, "Add a border to the toolbar window"},
	{"Experimental", "toolbarBorderRaised", true, false, false, false, false, false, Boolean.class, null, null, false, null, null, "draw the toolbar border as a raised border"},
	{"Experimental", "timeoutMultiplier", true, true, false, false, false, false, Float.class, null, null, new Float(1.0), null, null, "Timout multiplier applied to server timeout value"},
	{"Experimental", "clearCache", true, true, false, false, false, false, Boolean.class, null, null, false, null, null, "clear .appx cache directory"},
	{"Experimental", "newPulldownMenus", true, true, false, false, false, false, Boolean.class, null, null, true, null, null, "New pulldown menu code allows same name in more than one place."},
	{"Experimental", "loadHyperlinksInPlace", true, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Launch hyperlinks into the html viewer widget."},
	{"Experimental", "newWidgetParser", true, true, false, false, false, false, Boolean.class, null, null, true, null, null, "Activate new code for parsing widgets"},
	{"Experimental", "autoGuiParser", true, true, false, false, false, false, Boolean.class, null, null, true, null, null, "Activate client autoGui parser"},
	{"Experimental", "newImageEditorTools", true, true, false, false, false, false, Boolean.class, null, null, true, null, null, "New Image Editor Tools"},
	{"Experimental", "autoFontScaling", true, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Can font size auto adjust as window resizes"},

	// ---------------------------- Display Options ------------------------------
	{"Options", "[Options]", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"Options", "guiInterface", false, true, true, false, false, false, Boolean.class, null, null, true, null, null, "Turn the GUI Interface On or Off"},
	{"Options", "showOptionNumbers", false, true, true, true, false, false, Boolean.class, null, null, false, null, null, "Show numeric option numbers of buttons"},
	{"Options", "autoTabOut", false, true, true, false, false, false, Boolean.class, null, null, true, null, null, "Tab to next field after current field is filled"},
	{"Options", "autoSelect", false, true, true, false, false, false, Boolean.class, null, null, true, null, null, "Select text as a field gains focus"},
	{"Options", "dockingScrollbar", false, true, true, false, false, false, Boolean.class, null, null, true, null, null, "Hide scrollbar unless the mouse is near the scrollbar location"},
	{"Options", "showScrollbar", false, true, true, false, false, false, Boolean.class, null, null, true, null, null, "Should the scrollbar be visible at all?"},
	{"Options", "showGridlines", false, true, true, false, false, false, Boolean.class, null, null, false, null, null, "Show gridlines in the Image Editor"},
	{"Options", "toolbarIconSize", false, true, true, false, false, false, String.class, iconSizeList, null, "Medium", null, null, "Toolbar Icon Size"},
	{"Options", "toolbarStyle", false, true, true, false, false, false, String.class, iconStyleList, null, "Icons", null, null, "Toolbar Button Style"},
	{"Options", "editorForceSize", false, true, true, false, false, false, Boolean.class, null, null, false, null, null, "Force design widgets to not truncate content"},
	{"Options", "hideStaticClientMenus", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Hide the client autoGui static pulldown menus"},
    {"Options", "characterEncoding", false, true, false, false, false, false, String.class, encodingList, null, "windows-1252", null, null, "Character Set Encoding "},
	{"Options", "showButtonFocus", false, true, true, false, false, false, Boolean.class, null, null, true, null, null, "Show focus border when button has focus"},
	{"Options", "textReverseEnterKey", false, true, true, false, false, false, Boolean.class, null, null, false, null, null, "Pressing ENTER in a Text Field performs a Newline only, Ctrl-Enter triggers button"},
	{"Options", "arrowScrollEditor", false, true, true, false, false, false, Boolean.class, null, null, true, null, null, "arrow keys will scroll ilf code if at top or bottom of region"},
	{"Options", "endMappedToCtrlE", false, true, true, false, false, false, Boolean.class, null, null, false, null, null, "Should the Ctrl-E sequence map to an Appx END key action?"},
	{"Options", "hidePrefsMenuItem", false, false, true, false, false, false, Boolean.class, null, null, false, null, null, "Hide the menu option to edit the preferences.ini file"},
	{"Options", "appxDoubleClick", false, true, true, false, false, false, Boolean.class, null, null, false, null, null, "Enable Appx DoubleClick = EnterKey logic"},
	{"Options", "allowAquaButtons", false, true, true, false, false, false, Boolean.class, null, null, false, null, null, "Allow native Aqua buttons on OSX?"},
	{"Options", "arrowScrollRegion", false, true, true, false, false, false, Boolean.class, null, null, false, null, null, "arrow keys will scroll and scrolling area if at top or bottom of region"},
	{"Options", "alwaysOnTop", false, false, false, false, false, false, Boolean.class, null, null, false, null, null, "Window always on top?"},
	{"Options", "windowOpacity", false, false, false, false, false, false, Integer.class, null, null, new Integer(100), null, null, "Window opacity (0=transparent, 100=fully opaque)"},
	{"Options", "borderlessMode", false, false, false, false, false, false, Boolean.class, null, null, false, null, null, "Remove main window border decorations"},
	{"Options", "useMainTitlebar", false, false, false, false, false, false, Boolean.class, null, null, false, null, null, "Use the main window titlebar instead of a MDI type titlebar"},
	{"Options", "useScrollNavBar", false, false, false, false, false, false, Boolean.class, null, null, false, null, null, "Use a NavBar for scrollers instead of a ScrollBar"},
	{"Options", "presentationMode", false, false, false, false, false, false, Boolean.class, null, null, false, null, null, "Hide frame, stretch to fill screen, and center"},
	{"Options", "presentationFg", false, false, false, false, false, false, String.class, null, null, "#FFFFFF", null, null, "Background color to fill around client window"},
	{"Options", "presentationBg", false, false, false, false, false, false, String.class, null, null, "#000000", null, null, "Background color to fill around client window"},
	{"Options", "presentationFooterSize", false, false, false, false, false, false, Integer.class, null, null, new Integer(14), null, null, "Font size of footer message in Presentation Mode"},
	{"Options", "presentationRemote", false, true, true, false, false, false, Boolean.class, null, null, false, null, null, "Presentation Remote Mode"},
	{"Options", "newScanButton", false, true, true, false, false, false, Boolean.class, null, null, false, null, null, "Activate new code for smaller scan button"},
	{"Options", "displayNumber", false, false, false, false, false, false, String.class, displayList, null, "1", null, null, "Which workstation display to use for a multi-head PC"},
	{"Options", "drawBlockCursor", false, true, true, false, false, false,  Boolean.class, null, null, true, null, null, "Draw the block cursor"},
	{"Options", "drawScrollActive", false, true, true, false, false, false,  Boolean.class, null, null, true, null, null, "Draw the scrolling region record selected"},
	{"Options", "swipeScrollMode", false, true, true, false, false, false,  Boolean.class, null, null, false, null, null, "Swipe to Scroll Mode"},
	{"Options", "oldLayerNumbers", false, true, true, false, false, false, Boolean.class, null, null, false, null, null, "Use pre-5.1 layer numbers (1,2,3) instead of new (10,20,30)"},
	{"Options", "valueChangedTimer", false, true, true, false, false, false, Integer.class, null, null, new Integer(300), null, null, "Milliseconds to wait after typing for value changed events to fire"},
	{"Options", "messageComboRows", false, true, true, false, false, false, Integer.class, null, null, new Integer(8), null, null, "How many rows to display in status message list before adding a scrollbar"},
	{"Options", "resizeMainWindowPane", false, false, true, false, false, false, Boolean.class, null, null, false, null, null, "Dynamically resize the main display scrollpane?"},
	{"Options", "mainWindowScrollPane", false, false, true, false, false, false, Boolean.class, null, null, false, null, null, "Use a scrollpane for the main display and stop auto-zooming"},
	{"Options", "randomizeWindowLocation", false, false, true, false, false, false, Boolean.class, null, null, false, null, null, "Add small random offset so new windows don't start exactly over existing windows"},

	// ---------------------------- Report Viewer Options ------------------------------
	{"ReportViewers", "[ReportViewers]", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"ReportViewers", "pdfReportViewer", false, true, true, true, false, false, String.class, null, null, null, null, null, "Viewer for PDF files"},
	{"ReportViewers", "txtReportViewer", false, true, true, true, false, false, String.class, null, null, null, null, null, "Viewer for TXT files"},
	{"ReportViewers", "autoDeleteTimer", false, true, true, true, false, false, Integer.class, null, null, new Integer(30), null, null, "How many seconds to wait before auto-deleting print files"},

	// ---------------------------- SSL Options ------------------------------
	{"SSL", "[SSL]", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"SSL", "SSLMode", false, false, false, false, false, false, String.class, SSLModeList, null, "optional", null, null, "Use SSL for connections?"},
	{"SSL", "SSLAnonAllowed", false, false, false, false, false, false, Boolean.class, null, null, true, null, null, "Allow SSL connections to a server that does not have an SSL certificate"},
	{"SSL", "SSLMismatchAllowed", false, false, false, false, false, false, Boolean.class, null, null, true, null, null, "Allow SSL Mismatched options with user acknowledgement"},
	{"SSL", "SSLSelfSignedAllowed", false, false, false, false, false, false, Boolean.class, null, null, true, null, null, "Allow SSL certificates that are not signed by a trusted signing authority"},
	{"SSL", "SSLHandshakeTimeout", false, false, false, false, false, false, Integer.class, null, null, new Integer(3), null, null, "Login older server fallback timeout in seconds"},

	// ---------------------------- Output Editor Options ------------------------------
	{"OutputEdit", "[OutputEdit]", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"OutputEdit", "printRowsPerInch", false, true, false, false, false, false, Float.class, null, null, new Float(6.0), null, null, "printable rows per inch for PDf design"},
	{"OutputEdit", "printColsPerInch", false, true, false, false, false, false, Float.class, null, null, new Float(10.0), null, null, "printable columns per inch for PDF design"},
	{"OutputEdit", "editorCellGridColor", false, true, false, false, false, false, String.class, null, null, "#CCCCFF", null, null, "Grid line color for the character cell grid"},
	{"OutputEdit", "editorInchGridColor", false, true, false, false, false, false, String.class, null, null, "#FFCCCC", null, null, "Grid line color for the form inches grid"},

	// ---------------------------- UI Defaults ------------------------------
	{"UIDefaults", "[UIDefaults]", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"UIDefaults", "allowXpTheme", false, false, false, false, false, false, Boolean.class, null, null, true, null, null, "Allow XP theme to be used"},
	{"UIDefaults", "editInsetTop", false, true, false, false, false, false, Integer.class, null, null, new Integer(0), null, null, "Top insets for data entry widgets"},
	{"UIDefaults", "editInsetLeft", false, true, false, false, false, false, Integer.class, null, null, new Integer(1), null, null, "Left insets for data entry widgets"},
	{"UIDefaults", "editInsetBottom", false, true, false, false, false, false, Integer.class, null, null, new Integer(0), null, null, "Bottom insets for data entry widgets"},
	{"UIDefaults", "editInsetRight", false, true, false, false, false, false, Integer.class, null, null, new Integer(0), null, null, "Right insets for data entry widgets"},
	{"UIDefaults", "caretColor", false, true, false, false, false, false, String.class, null, null, "#000000", null, null, "Caret color for data entry widgets"},
	{"UIDefaults", "showMessageDialogs", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Show MESSAGE text in a popup dialog"},
	{"UIDefaults", "showWarningDialogs", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Show WARNING text in a popup dialog"},
	{"UIDefaults", "showErrorDialogs", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Show ERROR text in a popup dialog"},
	{"UIDefaults", "scanTooltip", false, true, false, false, false, false, String.class, null, null, "Click to scan for a value from a lookup file", null, null, "Scan button tooltip"},

	// ---------------------------- Performance Options ------------------------------
	{"Performance", "[Performance]", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"Performance", "repaintLevel", false, true, false, false, false, false,  Integer.class, null, null, new Integer(1), null, null, "Screen repaint optimization level"},
	{"Performance", "scalingQuality", false, true, false, false, false, false, String.class, null, null, "high", "scaling", null, "Determine how images are scaled"},
	{"Performance", "tcpNoDelay", false, true, false, false, false, false, Boolean.class, null, null, true, null, null, "TCP_NODELAY setting"},
	{"Performance", "busyRepaintTimer", false, true, false, false, false, false, Integer.class, null, null, new Integer(600), null, null, "Milliseconds between repaints when waiting on server (600=1 Second)"},

	// ---------------------------- Local Paths ------------------------------
	{"LocalPaths", "[LocalPaths]", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"LocalPaths", "userHome", false, false, false, false, true, true, String.class, null, null, getSysProp("user.home"), null, null, "Local user home directory"},
	{"LocalPaths", "clientHome", false, false, false, false, true, true, String.class, null, null, getSysProp("user.dir"), null, null, "Appx Client home directory"},
	{"LocalPaths", "userClientRoot", false, false, false, false, true, true, String.class, null, null, "$(userHome)"+File.separatorChar+".appx", null, null, "Appx Client root directory for all local files or a user"},
	{"LocalPaths", "cacheRoot", false, false, false, false, true, true, String.class, null, null, "$(userClientRoot)"+File.separatorChar+"cache", null, null, "Cache path root directory for all client cache files"},
	{"LocalPaths", "cachePath", false, false, false, false, true, true, String.class, null, null, "$(cacheRoot)"+File.separatorChar+"$(host)"+File.separatorChar+"$(port)", null, null, "Cache path directory for the current session"},
	{"LocalPaths", "tokenCachePath", false, false, false, false, true, true, String.class, null, null, "$(cachePath)"+File.separatorChar+"Token", null, null, "Token cache path directory for the current session"},
	{"LocalPaths", "resourceCachePath", false, false, false, false, true, true, String.class, null, null, "$(cachePath)"+File.separatorChar+"Resource", null, null, "Resource cache path directory for the current session"},
	{"LocalPaths", "printCachePath", false, false, false, false, true, true, String.class, null, null, "$(cachePath)"+File.separatorChar+"Print", null, null, "Print cache path directory for the current session"},
	{"LocalPaths", "dataCachePath", false, false, false, false, true, true, String.class, null, null, "$(cachePath)"+File.separatorChar+"Data", null, null, "Data cache path directory for the current session"},
	{"LocalPaths", "dropCachePath", false, false, false, false, true, true, String.class, null, null, "$(cachePath)"+File.separatorChar+"Drop", null, null, "Drag and drop cache path directory for the current session"},
	{"LocalPaths", "themeHome", false, false, false, false, true, false, String.class, null, null, "$(clientHome)"+File.separatorChar+"themes", null, null, "Root theme directory to use in locating all themes"},
	{"LocalPaths", "themeDir", false, false, false, false, true, false, String.class, null, null, "$(clientHome)"+File.separatorChar+"themes"+File.separatorChar+"$(themeName)", null, null, "Theme directory currently in use"},

	// ---------------------------  Login Screen values ------------------------------
	{"Startup", "[Startup]", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"Startup", "loginPositionX", false, false, false, false, false, false, Integer.class, null, null, new Integer(300), null, null, "Login Dialog screen position X"},
	{"Startup", "loginPositionY", false, false, false, false, false, false, Integer.class, null, null, new Integer(300), null, null, "Login Dialog screen position Y"},
	{"Startup", "startX", false, false, false, false, false, false, Integer.class, null, null, new Integer(-1), null, null, "Startup screen position X"},
	{"Startup", "startY", false, false, false, false, false, false, Integer.class, null, null, new Integer(-1), null, null, "Startup screen position Y"},
	{"Startup", "netcardLockupFix", false, false, false, false, false, false, Boolean.class, null, null, false, null, null, "Workaround for bad notebook netcard, limit constants exchanged"},
	{"Startup", "baseFontName", false, false, false, false, false, false, String.class, fontList, null, LocalPrint.getDefaultInputFontName(), "font", null, "Base font to use on screens"},
	{"Startup", "initialFontSize", false, false, false, false, false, false, Integer.class, null, null, new Integer(14), null, null, "Base font size to use on startup"},
	{"Startup", "widgetFontAdjust", false, false, false, false, false, false, Integer.class, null, null, new Integer(0), null, null, "Font scaling adjustment for widgets"},
	{"Startup", "baseTilingMode", false, false, false, false, false, false, String.class, tileModeList, null, null, "bmode", null, "Base wallpaper tiling mode"},
	{"Startup", "baseWallpaper1", false, false, false, false, true, false, String.class, null, null, null, "tile1", null, "Base wallpaper for level 1 windows"},
	{"Startup", "baseWallpaper2", false, false, false, false, true, false, String.class, null, null, null, "tile2", null, "Base wallpaper for level 2 windows"},
	{"Startup", "baseWallpaper3", false, false, false, false, true, false, String.class, null, null, null, "tile3", null, "Base wallpaper for level 3 windows"},
	{"Startup", "baseWallpaper4", false, false, false, false, true, false, String.class, null, null, null, "tile4", null, "Base wallpaper for level 4 windows"},
	{"Startup", "baseWallpaper5", false, false, false, false, true, false, String.class, null, null, null, "tile5", null, "Base wallpaper for level 5 windows"},
	{"Startup", "colorAppletBg", false, false, false, false, false, false, String.class, null, null, null, "appletBg", null, "Applet Background Color"},
	{"Startup", "colorBoldFg", false, false, false, false, false, false, String.class, null, null, null, "boldFg", null, "Bold Foreground Color"},
	{"Startup", "colorButtonBg", false, false, false, false, false, false, String.class, null, null, null, "buttonBg", null, "Button Background Color"},
	{"Startup", "colorButtonFg", false, false, false, false, false, false, String.class, null, null, null, "buttonFg", null, "Button Foreground Color"},
	{"Startup", "colorEditBg",  false, false, false, false, false, false, String.class, null, null, null, "editBg", null, "Edit Background Color"},
	{"Startup", "colorFrameBg", false, false, false, false, false, false, String.class, null, null, null, "frameBg", null, "Frame Background Color"},
	{"Startup", "colorFrameFg", false, false, false, false, false, false, String.class, null, null, null, "frameFg", null, "Frame Foreground Color"},
	{"Startup", "colorStdBg",   false, false, false, false, false, false, String.class, null, null, null, "bg", null, "Standard Background Color"},
	{"Startup", "colorStdFg",   false, false, false, false, false, false, String.class, null, null, null, "fg", null, "Standard Foreground Color"},
	{"Startup", "colorScrollSelectActive", false, false, false, false, false, false, String.class, null, null, "#0000FF", null, null, "Color of scrolling selector border on active record"},
	{"Startup", "colorScrollSelectOther", false, false, false, false, false, false, String.class, null, null, "#FF0000", null, null, "Color of scrolling selector border on other records"},
	{"Startup", "colorWindowBg", false, false, false, false, false, false, String.class, null, null, null, "windowBg", null, "Window Background Color"},
	{"Startup", "guiLook", false, false, true, false, false, false, String.class, GUILookList, null, "appx", "look", null, "LookAndFeel Java theme to use"},
	{"Startup", "showOptionsTab", false, false, false, false, false, false, Boolean.class, null, null, true, null, null, "Show the Login Options tab?"},
	{"Startup", "commandShell", false, false, false, false, true, false, String.class, null, null, null, "shell", null, "OS Command Shell for launching files"},
	{"Startup", "connectMode", false, false, false, false, false, false, String.class, null, null, "both", "mode", null, "Preset the connection type"},
	{"Startup", "embedApplet", false, false, false, false, false, false, Boolean.class, null, null, false, "embed", true, "Should the applet run embedded"},
	{"Startup", "enginePath", false, false, false, false, true, false, String.class, null, null, null, "pathname", null, "Engine pathname for Local execution"},
	{"Startup", "mapOptionKey", false, false, false, false, false, false, String.class, null, null, null, "optkey", null, "Key to use for the Option key"},
	{"Startup", "mapTabKey", false, false, false, false, false, false, String.class, null, null, null, "tabkey", null, "Key to use for the Tab key"},
	{"Startup", "mapEndKey", false, false, false, false, false, false, String.class, null, null, null, "endkey", null, "Key to use for the End key"},
	{"Startup", "profileName", false, false, false, false, true, false, String.class, null, null, null, null, null, "Name of profile to use from INI file"},
	{"Startup", "remoteHost", false, false, false, false, false, false, String.class, null, null, null, "host", null, "Remote login hostname"},
	{"Startup", "remotePassword", false, false, false, false, false, false, String.class, null, null, null, "password", null, "Remote login password"},
	{"Startup", "remotePort", false, false, false, false, false, false, Integer.class, null, null, new Integer(0), "port", null, "Remote connection Appx server port"},
	{"Startup", "remoteUser", false, false, false, false, false, false, String.class, null, null, null, "user", null, "Remote login user id"},
	{"Startup", "useSSO", false, false, false, false, false, false, Boolean.class, null, null, false, "sso", null, "SSO Authentication?"},
	{"Startup", "runApplication", false, false, false, false, false, false, String.class, null, null, null, "application", null, "Application to run on startup"},
	{"Startup", "runDatabase",    false, false, false, false, false, false, String.class, null, null, null, "database", null, "Database to run on startup"},
	{"Startup", "runProcess", false, false, false, false, false, false, String.class, null, null, null, "process", null, "Process to run on startup"},
	{"Startup", "runProcessType", false, false, false, false, false, false, String.class, null, null, null, "ptype", null, "Process Type to run on startup"},
	{"Startup", "screenRows", false, false, true, false, false, false, Integer.class, null, null, new Integer(21), "rows", null, "Screen grid cell rows"},
	{"Startup", "screenColumns", false, false, true, false, false, false, Integer.class, null, null, new Integer(80), "cols", null, "Screen grid cell columns"},
	{"Startup", "screenAspect", false, false, false, false, false, false, Float.class, null, null, new Float(2.625), null, null, "Screen cell width multiplier to get height"},
	{"Startup", "showDateScans", false, false, false, false, false, false, Boolean.class, null, null, false, "datescan", true, "Show scan buttons on date fields"},
	{"Startup", "showMenubar", false, false, false, false, false, false, Boolean.class, null, null, true, null, null, "Show Menubar on client window"},
	{"Startup", "showStatusbar", false, false, false, false, false, false, Boolean.class, null, null, true, null, null, "Show Statusbar on client window"},
	{"Startup", "showToolbar", false, false, false, false, false, false, Boolean.class, null, null, true, null, null, "Show Toolbar on client window"},
	{"Startup", "showScanButtons", false, false, false, false, false, false, Boolean.class, null, null, true, null, null, "Show Scan Buttons on client window"},
	{"Startup", "startupWallMode", false, false, false, false, false, false, String.class, null, null, null, "smode", null, "Wallpaper tiling mode for startup wallpaper"},
	{"Startup", "startupWallpaper", false, false, false, false, true, false, String.class, null, null, null, "splash", null, "Wallpaper to load into the window in start"},
	{"Startup", "themeName", false, false, false, false, false, false, String.class, null, null, "default", "theme", null, "Name of theme directory to use"},
	{"Startup", "windowTitle", false, false, false, false, true, false, String.class, null, null, "APPX - $(host):$(port):$(lastPid)", "title", null, "Text to show in the window title"},
	{"Startup", "mergeBoxes", true, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Merge boxes that touch top and two sides of screen"},
	{"Startup", "readServerStack", false, false, false, false, false, false, Boolean.class, null, null, true, null, null, "Read server pcb stack for client widget persistence"},

	// ---------------------------- Debug Info ------------------------------
	{"Debug", "[Debug]", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"Debug", "loggingEnabled", false, false, false, false, false, false, Boolean.class, null, null, false, null, null, "Turn on debug logging"},
	{"Debug", "debugNotifyLevel", false, true, false, false, false, false, Integer.class, AppxDebug.severityText, null, new Integer(6), null, null, "Set debug level for popup dialogs"},
	{"Debug", "debugLogLevel", false, true, false, false, false, false, Integer.class, AppxDebug.severityText, null, new Integer(0), null, null, "Set debug level for logging to the logfile"},
	{"Debug", "memoryCheckTimer", false, false, false, false, false, false, Integer.class, null, null, new Integer(15), null, null, "Seconds between About Dialog memory checks"},

	// ---------------------------- Log Options ------------------------------
	{"LogOptions", "[LogOptions]", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"LogOptions", "logClassCreation", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log the creation of Java classes"},
 	{"LogOptions", "logServerRequests", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log server request messages"},
	{"LogOptions", "logObjectEvents", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log object events"},
	{"LogOptions", "logTokenScanList", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log Token Scanlist information"},
	{"LogOptions", "logGetFileList", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log get file list information"},
 	{"LogOptions", "logGetFieldList", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log get field list information"},
	{"LogOptions", "logBitsSent", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log bits sent"},
	{"LogOptions", "logBitsRecv", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log bits received"},
	{"LogOptions", "logKeyboardEvents", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log keyboard events"},
	{"LogOptions", "logKeyboardEventStack", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log keyboard event stack info"},
	{"LogOptions", "logTopBoxTitle", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log topmost window titles"},
	{"LogOptions", "logConsoleToFile", false, true, false, false, false, false, Boolean.class, null, null, true, null, null, "Log console debug info to logfile"},
	{"LogOptions", "logRawWidgetData", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log raw widget data"},
	{"LogOptions", "logRawEventData", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log raw event data"},
	{"LogOptions", "logFileTransfers", false, true, false, false, false, false, Boolean.class, null, null, false, null, null, "Log file transfer statistics"},

	// ---------------------------- Constants ------------------------------
	{"Constants", "[Constants]", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"Constants", "rawEncoding", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"Constants", "nationalEncoding", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"Constants", "ucode32Encoding", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"Constants", "networkEncoding", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},

	// ---------------------------- Last Login ------------------------------
	{"LastLogin", "[LastLogin]", false, false, false, false, false, false, String.class, null, null, null, null, null, ""},
	{"LastLogin", "lastHost", false, false, true, false, false, false, String.class, null, null, null, null, null, "Remote login hostname"},
	{"LastLogin", "lastPort", false, false, true, false, false, false, Integer.class, null, null, new Integer(8060), null, null, "Remote connection Appx server port"},
	{"LastLogin", "lastUser", false, false, true, false, false, false, String.class, null, null, null, null, null, "Remote login user id"},
	{"LastLogin", "userData", false, false, false, false, false, false, String.class, null, null, null, null, null, "User Data to pass to server"},
	{"LastLogin", "lastPassword", true, false, false, false, true, false, String.class, null, null, null, null, null, "Remote login password"},
	{"LastLogin", "lastPath", false, false, true, false, true, false, String.class, null, null, null, null, null, "Engine pathname for Local execution"},
	{"LastLogin", "lastTab", false, false, true, false, false, false, String.class, null, null, null, null, null, "Engine pathname for Local execution"},
	{"LastLogin", "lastIniFile", false, false, true, false, false, false, String.class, null, null, null, null, null, "Last profile"},
	{"LastLogin", "lastUseSSO", false, false, true, false, false, false, Boolean.class, null, null, null, null, null, "Last Use SSO"},
	{"LastLogin", "lastPid", false, false, true, false, false, false, String.class, null, null, null, null, null, "Last server side process id"},

	};

	/**
	 * Shared generator behind rndByte, and so behind the $(rndByte) token.
	 */
	private static final Random random = new Random();
	/**
	 * One-based display number last chosen by getGraphicsConfiguration.
	 */
	private static int currentDisplayNumber = 1;
	// Encodings by type: character, raw, national, ucode32 and network.
	private static String[] encodings = null;

    // AWT screen devices
    private static GraphicsDevice[] gDevs = null;

    /**
     * Maps each row's key to its row index; null until reset, so tag-based calls made earlier
     * fail, except getOptionValueInteger and getClientUserHome, which check for it.
     */
    private static Hashtable<Object, Integer> optionPointers; // <String tag, Integer idx>

    /**
     * Expanded text per row, with the same length and indexes as options; cached string reads fill
     * an entry and each setter clears only the entry of its own row.
     */
    private static String[] expandedCache;

    /**
     * Built on the first getDefaultEditInsets call and dropped again by reset.
     */
    private static Insets defaultEditInsets;

    /**
     * INI reader and writer created by loadFromIniFile; saveToIniFile uses it, so an instance must
     * load before it can save.
     */
    private INIFile ini;
    /**
     * Explicit INI path set by setIniFile; null makes getIniFile use preferences.ini under the
     * client user home.
     */
    private String iniFile;
    // Have we loaded the INI file yet (or not)?
    private boolean iniFileLoaded = false;
    // Constants passed from the server.
    private Hashtable<String,String>serverConstants;
    // The graphics configuration of the selected display is cached after the first lookup
    private static GraphicsConfiguration currentGC;

    /**
     * Build the SCAN ENUM LISTS upon command for popup windows/menus.
     */
    static private final void populateScanLists() {
        // tileModeList serves as the done flag, so the lists are built once per run; it is set
        // before the rest, so even a call that stops partway marks the lists as built.
        if (tileModeList != null) {
            return;
        }
        tileModeList = new String[] {"Tile", "Center", "Stretch"};

        iconSizeList = new String[] {"Small", "Medium", "Large"};

        iconStyleList = new String[] {"Icons", "Text", "Both"};

        SSLModeList = new String[] {"required", "optional", "disabled"};

        // Font and charset names reflect the JVM and graphics environment at the time of the first
        // call only.
        fontList = getSystemFontNames();
        encodingList = getEncodingList();

        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Each screen gets a one-based label, so two screens give {"1", "2"};
        // getGraphicsConfiguration later subtracts one to reach the device.
        gDevs = ge.getScreenDevices();
        displayList = new String[gDevs.length];
        int i = 0;
        while (i < gDevs.length) {
            displayList[i] = (i + 1) + "";
            i++;
        }

        // The table rows were built while these fields were null, so only these calls give them
        // their choices; setOptionList looks rows up in optionPointers, so reset must already have
        // run.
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

        // availableCharsets returns a sorted map, so the names come out in that order; the array
        // is sized from the map, so the loop fills it exactly.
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
        // Returns the field's own array, the same object held as the guiLook row's choice list.
        return GUILookList;
    }

    private static final String[] getSystemFontNames() {
        // Queries the local graphics environment on each call; nothing is cached here.
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        return ge.getAvailableFontFamilyNames();
    }

    public final static void updateDebugMask() {
        // Rebuilt from zero on each call so options that were turned off lose their bits; each log
        // option adds one distinct power of two. With only logServerRequests and logConsoleToFile
        // on, the mask is 2 + 1024 = 1026; with every default it is 1024, since logConsoleToFile
        // is the only log option defaulting to true.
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
        if (getOptionValueBoolean("logBitsRecv"))
            debug.AppxDebug.debugMask += 128;
        if (getOptionValueBoolean("logKeyboardEvents"))
            debug.AppxDebug.debugMask += 256;
        if (getOptionValueBoolean("logTopBoxTitle"))
            debug.AppxDebug.debugMask += 512;
        if (getOptionValueBoolean("logConsoleToFile"))
            debug.AppxDebug.debugMask += 1024;
        // Bit 2048 belongs to logKeyboardEventStack even though it is tested after
        // logConsoleToFile; the bit values, not the order of the tests, define the mask.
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
            // Adds 16 pixels for the text label: Text style gives 0 + 16 = 16, Both with Large
            // icons gives 32 + 16 = 48, and Icons with Medium takes the else branch and gives 24.
            return getToolbarIconHeight() + 16;
        } else // show icons but no text
            return getToolbarIconHeight();
    }

    /**
     * Returns the height in pixels of the toolbar's icons, or 0 if only text is shown.
     */
    public final static int getToolbarIconHeight() {
        // Only the exact, case-sensitive text "Text" turns icons off; any other style, including
        // "Both", reaches the size checks.
        if (getOptionValueString("toolbarStyle").equals("Text")) // no icons
                return 0;

        // else showing icons
        if (getOptionValueString("toolbarIconSize") != null) {
            // Sizes compare without case, so "large" also gives 32; an unrecognised size falls
            // through to the 24 below.
            String iSize = getOptionValueString("toolbarIconSize");
            if (iSize.equalsIgnoreCase("Small")) // small
                    return 16;
            else if (iSize.equalsIgnoreCase("Medium")) return 24;
            else if (iSize.equalsIgnoreCase("Large")) return 32;
        }
        return 24; // default is medium
    }

    /**
     * Return a string that is always 3 digits, left padding with 0's.
     */
    public final static String rndByteString() {
        // Pads on the left: 7 becomes "007", 42 becomes "042", and 127 stays as it is, since
        // rndByte never exceeds three digits.
        String result = rndByte() + "";
        while (result.length() < 3)
            result = "0" + result;

        return result;
    }

    /**
     * Returns a random value from 0 to 127.
     */
    public final static int rndByte() {
        // nextInt excludes its bound, so results run from 0 to 127.
        return random.nextInt(128);
    }

    /**
     * Tries to translate all the known Appx tokens into a string.  Call this when your string is
     * variable driven.  Do not use this for things like languages.properties bundle translating,
     * because such parameters are prone to having $(name) occurences in them.  Note that any
     * parameter formatting should be done separately, either prior, or after, expandAppxString.
     */
    public final static String expandAppxString(String tokenizedString, boolean adjustSlashes) {
        // Null passes through, and text without "$(" returns unchanged after one scan.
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

        // $(rndByte) gets a fresh three-digit value on each expansion, and $(now) above gets the
        // raw date pattern cut to 16 characters.
        if (tokenizedString.indexOf("$(rndByte)") >= 0)
            tokenizedString = replace(tokenizedString, "$(rndByte)", rndByteString());

        // any parameter in the client options string is trivial to replace...
        for (Object[] option : options) {
            // Each option key is tried in table order and filled with that option's own string
            // value, which is itself expanded and cached when its row has the expand flag, so
            // chains such as cachePath to cacheRoot to userClientRoot to userHome resolve through
            // nested calls. An option with no value and no default yields null, which replace
            // turns into empty text: with remoteHost unset and remotePort at its default,
            // "$(remoteHost)/$(remotePort)" becomes "/0".
            if (tokenizedString.indexOf("$(" + option[OPTION_TAG] + ")") >= 0)
                tokenizedString = replace(tokenizedString, "$(" + option[OPTION_TAG] + ")", getOptionValueString((String) option[OPTION_TAG]));
        }

        // any parameter in System.properties string is trivial to replace...
        Properties prop = System.getProperties();
        // Tokens left over may name JVM system properties, such as $(user.home) or
        // $(java.io.tmpdir); option keys are tried first, so a name used by both gets the option's
        // value.
        Enumeration<Object> e = prop.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            String val = (String) prop.get(key);
            if (tokenizedString.indexOf("$(" + key + ")") >= 0)
                tokenizedString = replace(tokenizedString, "$(" + key + ")", val);
        }
        // Backslashes become forward slashes only on systems whose separator is '/'; elsewhere the
        // text is left as is, and adjustSlashes false skips the step entirely.
        if (adjustSlashes)
            if (File.separatorChar == '/')
                tokenizedString = tokenizedString.replace('\\', '/');
        return tokenizedString;
    }

    /**
     * returns the .appx subdirectory of the client user's home, for the users installation files.
     */
    public final static String getClientUserHome() {
        // Before reset there is no table to read, so the JVM's user.home is used; afterwards the
        // userHome option is read, which is expanded and passed to Secure.createDirs whenever its
        // cache entry is computed.
        if (optionPointers == null) // before init
                return getSysProp("user.home") + File.separatorChar + ".appx";

        return getOptionValueString("userHome") + File.separatorChar + ".appx";
    }

    public static Globals getCurrentGlobals() {
        // The first call runs reset, which also builds optionPointers, so every tag-based static
        // accessor is usable once this has run.
        if (currentGlobals == null) reset();
        return currentGlobals;
    }

    public final static String getIniFile() {
        // getCurrentGlobals may run reset on its first call here; with no explicit path the result
        // is preferences.ini inside the .appx folder of the user home.
        return (getCurrentGlobals().iniFile == null ? getIniFileDefault() : getCurrentGlobals().iniFile);
    }

    private final static String getIniFileDefault() {
        // Built with File.separatorChar, giving for example /home/u/.appx/preferences.ini on a
        // system whose separator is '/'.
        return getClientUserHome() + File.separatorChar + DEFAULT_INI_FILENAME;
    }

    /**
     * Unboxes the row's autosave flag; an index outside the table throws
     * ArrayIndexOutOfBoundsException.
     */
    public final static boolean getOptionAutoSave(int index) {
        return (Boolean) options[index][OPTION_AUTOSAVE];
    }

    public final static int[] getOptionMapping() {
        // Null applies no section filter, so every visible row is mapped.
        return getOptionMapping(null); // entire list
    }

    /**
     * Returns the indexes of the listable options, optionally limited to one section.
     */
    public final static int[] getOptionMapping(String section) {
        // The array size comes from getOptionCount for the same section, and the loop below
        // applies the same three filters, so both must change together or the array would overflow
        // or keep trailing zeros. An unknown section, or one whose rows are all hidden, gives a
        // count of 0 and a null result rather than an empty array.
        int cnt = getOptionCount(section);
        if (cnt <= 0) return null;

        int[] result = new int[cnt];
        int idx = 0;
        for (int i = 0; i < options.length; i++) {
            // check section filter
            if (section != null && !options[i][OPTION_SECTION].equals(section)) continue;
            // experimental check
            if (options[i][OPTION_HIDDEN] != Boolean.FALSE && !getOptionValueBoolean("showExperimental")) continue;
            // screen out lastPassword
            if (options[i][OPTION_TAG].equals("lastPassword")) continue;

            // Entries hold row indexes into options, for use with the index-based getters; section
            // header rows such as "[Options]" are included.
            result[idx++] = i;
        }
        return result;
    }

    /**
     * The fully known number of options, period.
     */
    public final static int getCompleteOptionCount() {
        // Counts every row, including section headers, hidden rows and lastPassword.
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
        // Hidden rows count only while showExperimental is true, and showExperimental is itself
        // hidden; with it off, the Experimental section counts 0, so
        // getOptionMapping("Experimental") returns null.
        int cnt = 0;
        for (Object[] option : options) {
            // check section filter
            if (section != null && !option[OPTION_SECTION].equals(section)) continue;
            // experimental check
            if (!(option[OPTION_HIDDEN] == Boolean.FALSE || getOptionValueBoolean("showExperimental"))) continue;
            // lastPassword is never listed
            if (option[OPTION_TAG].equals("lastPassword")) continue;

            cnt++;
        }
        return cnt;
    }

    public final static Object getOptionDataType(int index) {
        // Returns the Class object itself; callers compare it by identity, as the getters here do.
        return options[index][OPTION_DATATYPE];
    }

    public final static Object getOptionDataList(int index) {
        // Null for non-list rows, and for the rows that populateScanLists fills until it has run;
        // guiLook and the debug level rows have their lists from the start.
        return options[index][OPTION_DATALIST];
    }

    public final static String getOptionDefaultValueString(String tag) {
        // redirect search...
        Integer ptr = optionPointers.get(tag);

        // The Integer is unboxed to reach the int overload; an unknown tag prints a message and a
        // stack trace and yields null.
        if (ptr != null) // option exists and found
                return getOptionDefaultValueString(ptr);

        System.err.println("Globals.getOptionDefaultValueString() failed.  Unknown Option Tag=" + tag);
        Thread.dumpStack();
        return null;
    }

    public final static String getOptionDescription(int index) {
        // Header rows carry empty description text.
        return (String) options[index][OPTION_DESC];
    }

    public final static boolean getOptionEditable(int idx) {
        // while connected, options not flagged as editable at runtime are locked
        if (CharView.view_2 != null && CharView.view_2.isConnected()
                && !(Boolean) options[idx][OPTION_EDIT_AT_RUNTIME])
            return false;
        // With no view, or a view that is not connected, every row is editable, whatever its flag.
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
        // Only String and Integer rows give a result; for Integer rows the default is used as an
        // index into the choice list, so debugNotifyLevel's default of 6 gives the seventh entry
        // of AppxDebug.severityText. Float and Boolean rows yield null.
        Object obj = options[idx][OPTION_DEFAULT];
        String result = null;

        if (obj == null) return null;

        try {
            // check the data type tag...
            if (options[idx][OPTION_DATATYPE] == String.class) {
                result = (String) obj;
            } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                // An Integer row without a choice list, or a default past the list's end, throws
                // here; the catch logs it and null is returned.
                String[] list = (String[]) options[idx][OPTION_DATALIST];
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
        // Converts the default by type with toString: screenAspect's Float 2.625 gives "2.625" and
        // a Boolean true gives "true". saveToIniFile compares raw values against this text so that
        // defaults are left out of the file.
        Object obj = options[idx][OPTION_DEFAULT];
        String result = null;

        if (obj == null) return null;

        try {
            // check the data type tag...
            if (options[idx][OPTION_DATATYPE] == String.class) {
                result = (String) obj;
            } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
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
        // Unboxes the flag that saveToIniFile tests for each row.
        return (Boolean) options[index][OPTION_FORCESAVE];
    }

    public final static String getOptionOldTag(int index) {
        // Alternate key such as "host" for remoteHost, or null when the row has none.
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
        if (ptr != null) { // option exists and found
            int idx = ptr.intValue();
            // Returns the stored object without default fallback or conversion, so an unset option
            // gives null even when a default exists.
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
            // An unset value falls back to the default before conversion.
            if (obj == null) obj = options[idx][OPTION_DEFAULT];

            try {
                // check the data type tag...
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    // new Boolean(String) is true only for "true" in any case, so "yes" or "1"
                    // read as false.
                    result = new Boolean((String) obj).booleanValue();
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    // Integer rows read true for any nonzero value.
                    int val = ((Integer) obj).intValue();
                    result = (val == 0 ? false : true);
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    // Float rows are truncated first, so 0.5 reads false and 1.9 reads true.
                    int val = ((Float) obj).intValue();
                    result = (val == 0 ? false : true);
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    result = ((Boolean) obj).booleanValue();
                }
            } catch (Exception e) {
                // Conversion failures, such as an Integer row with neither value nor default, are
                // logged and leave the result false.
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
                    // String values go through Float.parseFloat, so "1.5" gives 1.5; a non-number
                    // is caught below and leaves 0.
                    result = Float.parseFloat((String) obj);
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    result = ((Integer) obj).intValue();
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    result = ((Float) obj).floatValue();
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    // Booleans map to 1 or 0.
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


    public static final int getOptionValueInteger(String tag) {
        // Unlike the other getters this one works before reset, returning 0 instead of failing on
        // the missing table.
        if (optionPointers == null) {
            return 0;
        }

        Integer ptr = optionPointers.get(tag);
        int result = 0;
        if (ptr != null) {
            int idx = ptr.intValue();
            Object obj = options[idx][OPTION_VALUE];
            if (obj == null) {
                obj = options[idx][OPTION_DEFAULT];
            }
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    // String rows are parsed, so displayNumber's default "1" gives 1; a non-number
                    // is caught and leaves 0.
                    result = Integer.parseInt((String) obj);
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    result = ((Integer) obj).intValue();
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    // Float values truncate toward zero: 2.625 gives 2.
                    result = (((Float) obj).intValue());
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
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
        // Neither expands tokens nor touches the cache; with useDefault false, an unset option
        // gives null.
        Integer ptr = optionPointers.get(tag);
        String result = null;
        if (ptr != null) {
            int idx = ptr.intValue();
            Object obj = options[idx][OPTION_VALUE];
            if (obj == null && useDefault) {
                obj = options[idx][OPTION_DEFAULT];
            }
            if (obj == null) {
                return null;
            }
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    result = (String) obj;
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    // integer value is index into list
                    String[] list = (String[]) options[idx][OPTION_DATALIST];
                    // Integer rows map their index through the choice list, so debugLogLevel
                    // holding 0 gives the first entry of AppxDebug.severityText; Float and Boolean
                    // rows leave the result null.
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
                // This method fills the same expandedCache slots as getOptionValueString, so an
                // entry cached by one is returned by the other; for an Integer list row, whichever
                // runs first decides whether the cached text is the list entry or the number.
                Object obj = options[idx][OPTION_VALUE];
                if (obj == null && useDefault) {
                    obj = options[idx][OPTION_DEFAULT];
                }
                if (obj == null) {
                    return null;
                }
                try {
                    if (options[idx][OPTION_DATATYPE] == String.class) {
                        result = (String) obj;
                    } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                        // integer value is index into list
                        String[] list = (String[]) options[idx][OPTION_DATALIST];
                        result = list[(((Integer) obj).intValue())];
                    }
                } catch (Exception e) {
                    System.err.println("Globals.getOptionValueListString() failed.  Exception="
                            + e);
                }

                // With caching on, the text is expanded when the row asks for it, stored, and
                // passed to Secure.createDirs when the row is flagged; with caching off none of
                // this happens here and the plain list text is returned.
                if (useExpandedCache) {
                    if (options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE) {
                        expandedCache[idx] = expandAppxString(result, false);
                    } else {
                        expandedCache[idx] = result;
                    }

                    // Check if directory possibly needs to be created
                    if (options[idx][OPTION_CREATEDIRS] == Boolean.TRUE) {
                        Secure.createDirs(expandedCache[idx]);
                    }
                }
            }
            // A cached entry is returned without regard to useDefault, so text cached from a
            // default also reaches a caller passing useDefault false.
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
        // saveToIniFile relies on this form: the stored text keeps its $(name) tokens and Integer
        // rows give their number, so the file holds the unexpanded value.
        Integer ptr = optionPointers.get(tag);
        String result = null;
        if (ptr != null) {
            int idx = ptr.intValue();
            Object obj = options[idx][OPTION_VALUE];
            if (obj == null && useDefault) {
                obj = options[idx][OPTION_DEFAULT];
            }
            if (obj == null) {
                return null;
            }
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    result = (String) obj;
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    result = ((Integer) obj).toString();
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    result = ((Float) obj).toString();
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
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
        // All string reads funnel here. With useExpandedCache true, a row is computed once,
        // expanded if flagged and directory-created if flagged, then served from expandedCache
        // until a setter for that row or resetExpandedCache clears it; a change to another option
        // it references does not clear it. With useExpandedCache false, it is expanded and its
        // directories are made on every call, but nothing is cached.
        Integer ptr = optionPointers.get(tag);
        String result = null;
        if (ptr != null) {
            int idx = ptr.intValue();

            // check cache first
            if (expandedCache[idx] == null || !useExpandedCache) {
                Object obj = options[idx][OPTION_VALUE];
                if (obj == null && useDefault) {
                    obj = options[idx][OPTION_DEFAULT];
                }
                // An unset option with no default, or with useDefault false, returns here before
                // anything is cached, so it is recomputed on every call.
                if (obj == null) {
                    return null;
                }
                try {
                    if (options[idx][OPTION_DATATYPE] == String.class) {
                        result = (String) obj;
                    } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                        result = ((Integer) obj).toString();
                    } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                        result = ((Float) obj).toString();
                    } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                        result = ((Boolean) obj).toString();
                    }
                } catch (Exception e) {
                    System.err.println("Globals.getOptionValueString() failed.  Exception="
                            + e);
                }

                if (useExpandedCache) {
                    if (options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE) {
                        expandedCache[idx] = expandAppxString(result, false);
                    } else {
                        expandedCache[idx] = result;
                    }

                    // Check if directory possibly needs to be created
                    if (options[idx][OPTION_CREATEDIRS] == Boolean.TRUE) {
                        // Directories are created only when the entry is computed, not on cache
                        // hits.
                        Secure.createDirs(expandedCache[idx]);
                    }
                } else {
                    if (options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE) {
                        result = expandAppxString(result, false);
                    }

                    // Check if directory possibly needs to be created
                    if (options[idx][OPTION_CREATEDIRS] == Boolean.TRUE) {
                        Secure.createDirs(result);
                    }
                }
            }
            // A cached entry is returned without regard to useDefault, so text cached from a
            // default also reaches a caller passing useDefault false.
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

        // Called by the options initializer for the userHome and clientHome defaults, so it runs
        // while the class is being initialised.
        return Secure.getSystemProperty(key);
    }

    /**
     * Returns true if the character is an ISO control character or one of the
     * characters '!' through '('.
     */
    public static boolean isISOControl(char c) {

        // Character.isISOControl covers 0 to 31 and 127 to 159; the extra range 33 to 40 adds '!'
        // through '(', so '$' (36) returns true while space (32) and ')' (41) return false.
        if (Character.isISOControl(c)) {
            return true;
        } else if (c > 32 && c <= 40) {
            return true;
        }
        return false;
    }

    public static boolean isWindowsOS() {

        // Case-sensitive substring test on the os.name property.
        if (System.getProperty("os.name").indexOf("Windows") != -1) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMacOS() {

        // Case-sensitive substring test on the os.name property, so any name containing "Mac"
        // matches.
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

        // The list rows need their choices before the sheet is built, so populateScanLists runs
        // first; it in turn requires reset to have run.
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
     * Launches the system editor with saving disabled, for one section or, when null, for all.
     */
    public static final void launchEditorNoSave(String section) {

        // Same order as launchEditor: the choice lists are installed before the sheet is
        // constructed.
        populateScanLists();

        new PropertySheet(false, section);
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

        // The calendar and the formatter both use the default zone, so the stamp is in local time.
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        SimpleDateFormat sdf;
        if (format == null) {
            sdf = new SimpleDateFormat(DATE_FORMAT_APPX_RAW);
        } else {
            sdf = new SimpleDateFormat(format);
        }
        sdf.setTimeZone(TimeZone.getDefault());
        // Output shorter than 16 characters makes substring throw, so the pattern must produce at
        // least that many. With the default pattern the SS field prints milliseconds with at least
        // two digits: 5 ms gives "05" and exactly 16 characters, while 123 ms gives "123", 17
        // characters, and the cut drops the final "3".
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

        // A null target or null search text returns the target unchanged.
        if (searchTarget == null || searchString == null) {
            return searchTarget;
        }
        // Both sides are lower-cased for the search, so "$(HOST)" matches "$(host)", but only the
        // first match is replaced: replace("a$(HOST)b$(host)", "$(host)", "x") gives "axb$(host)".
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
        // rightPart is empty when the match runs to the end of the target.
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

        // Sized to options.length so each slot lines up with a row index; every entry becomes
        // null, so each string read recomputes and reruns directory creation.
        expandedCache = new String[options.length];
    }

    /**
     * Creates a new Globals, rebuilds the option lookup table and clears the
     * expanded string cache.
     */
    public static final void reset() {
 
        // Clears the cached insets and replaces the instance, dropping its INI handle, INI path
        // and server constants; option values live in the static table and survive.
        defaultEditInsets = null;
        currentGlobals = new Globals();
        optionPointers = new Hashtable<Object, Integer>();

        // precache the pointers to the options for speedy lookup
        for (int i = 0; i < options.length; i++) {
            // Section header rows are indexed too, under keys such as "[Startup]".
            optionPointers.put(options[i][OPTION_TAG], new Integer(i));
        }
        resetExpandedCache();
    }

    public static final void save(String profileName) {
        // saveToIniFile uses the handle created by loadFromIniFile on the same instance, so after
        // reset, setIniFile must run again before saving.
        getCurrentGlobals().saveToIniFile(profileName, false);
    }

    public static final void save(String profileName, boolean forceUpdate) {
        getCurrentGlobals().saveToIniFile(profileName, forceUpdate);
    }

    public static void setCurrentGlobals(Globals currentGlobals) {
        // Swaps the instance without touching optionPointers or the cache, so reset must still
        // have run for tag lookups.
        Globals.currentGlobals = currentGlobals;
    }

    /**
     * Resets the globals, then loads the given profile from the given ini file.
     */
    public static final void setIniFile(String iniFile, String profileName) {

        // reset runs first, so the new instance starts with no INI handle; the path must be set
        // before loadFromIniFile, which reads it through getIniFile.
        reset();

        getCurrentGlobals(); // make sure it actually exists first
        currentGlobals.iniFile = iniFile;
        currentGlobals.loadFromIniFile(profileName);
    }

    public static final void setOptionOldValue(String tag, String value) {

        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr.intValue();
            // Clears this row's cached text but, unlike the other setters, leaves the save flag
            // unchanged.
            expandedCache[idx] = null;
            if (value == null) {
                // Null copies the OPTION_OLD_VAL column back into the value.
                options[idx][OPTION_VALUE] = options[idx][OPTION_OLD_VAL];

            } else {
                try {
                    if (options[idx][OPTION_DATATYPE] == String.class) {
                        options[idx][OPTION_VALUE] = value;
                    } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                        // Text that doesn't parse for the row type, such as "abc" for an Integer
                        // row, is caught below and leaves the value unchanged.
                        options[idx][OPTION_VALUE] = new Integer(value);
                    } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                        options[idx][OPTION_VALUE] = new Float(value);
                    } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                        options[idx][OPTION_VALUE] = new Boolean(value);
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
        // Non-forced, so the row's save flag becomes its autosave flag.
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
            expandedCache[idx] = null;
            // force marks the row for writing regardless of autosave; otherwise the autosave flag
            // is copied in, so a non-forced set on an autosave row is saved, one on another row is
            // not, and an earlier forced mark is cleared.
            if (force) {
                options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
            } else {
                options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
            }
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    // String rows store "true" or "false"; numeric rows store 1 or 0.
                    options[idx][OPTION_VALUE] = ("" + value);
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    options[idx][OPTION_VALUE] = new Integer((value ? 1 : 0));
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    options[idx][OPTION_VALUE] = new Float((value ? 1 : 0));
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    options[idx][OPTION_VALUE] = new Boolean(value);
                }
            } catch (Exception e) {
                System.err.println("Globals.setOptionValue() failed.  Exception=" + e);
            }
        } else {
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
                options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
            } else {
                options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
            }
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    options[idx][OPTION_VALUE] = ("" + value);
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    // The cast truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2.
                    options[idx][OPTION_VALUE] = (new Integer((int) value));
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    options[idx][OPTION_VALUE] = new Float(value);
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    // Any nonzero value, even 0.1, becomes true here, whereas
                    // getOptionValueBoolean reading a Float row truncates first.
                    options[idx][OPTION_VALUE] = new Boolean((value != 0 ? true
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
                options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
            } else {
                options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
            }
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    // String rows get the decimal text, so 5 stores "5"; Float rows store 5.0.
                    options[idx][OPTION_VALUE] = "" + value;
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    options[idx][OPTION_VALUE] = new Integer(value);
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    options[idx][OPTION_VALUE] = new Float(value);
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    options[idx][OPTION_VALUE] = new Boolean((value != 0 ? true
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

        // Unknown tags are ignored without a message.
        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr.intValue();
            // The array is stored as given, not copied, so later changes to its elements show
            // through the row.
            options[idx][OPTION_DATALIST] = newList;
        }
    }

    public static final void setOptionListValue(String tag, String value, boolean force) {

        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr.intValue();
            // The cache entry and save flag are updated before the value is checked, so they
            // change even when no value is stored.
            expandedCache[idx] = null;
            if (force) {
                options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
            } else {
                options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
            }
            // Null or empty text clears the value, so reads fall back to the default.
            if ((value == null) || (value.length() == 0)) {
                options[idx][OPTION_VALUE] = null;
                return;
            }
            // Float and Boolean rows match neither branch and keep their old value.
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    options[idx][OPTION_VALUE] = value;
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    // Integer rows store the index of the first exact, case-sensitive match: for a
                    // list {"A", "B", "C"}, "C" stores 2. No match leaves the old value in place.
                    String[] list = (String[]) options[idx][OPTION_DATALIST];
                    for (int i = 0; i < list.length; i++) {
                        if (list[i].equals(value)) {
                            options[idx][OPTION_VALUE] = new Integer(i);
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
                options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
            } else {
                options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
            }
            // Empty text counts as unset, so setProp("guiLook=") makes later reads return the
            // default "appx".
            if ((value == null) || (value.length() == 0)) {
                options[idx][OPTION_VALUE] = null;
                return;
            }
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    options[idx][OPTION_VALUE] = value;
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    // new Integer(String) accepts "08" as 8 but rejects "8.5"; such failures are
                    // caught below, leaving the previous value. new Boolean(String) below stores
                    // true only for "true" in any case.
                    options[idx][OPTION_VALUE] = new Integer(value);
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    options[idx][OPTION_VALUE] = new Float(value);
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    options[idx][OPTION_VALUE] = new Boolean(value);
                }
            } catch (Exception e) {
                System.err.println("Globals.setOptionValue() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag="
                    + tag);
        }
    }

    public Hashtable<String,String> getServerConstants() {
        // Returns the table passed to setServerConstants, or null before that call.
        return serverConstants;
    }

    /**
     * Load the option values from the INI file.
     */
    private final void loadFromIniFile(String profileName) {
        // Each load creates a fresh handle; the result of setIniFileName becomes iniFileLoaded,
        // which saveToIniFile uses to decide whether every row is written.
        ini = new INIFile();

        iniFileLoaded = ini.setIniFileName(getIniFile());

        String profile = "Default:";
        // An explicit name such as "Work" selects sections like "Work:Startup"; without one, the
        // name comes from the "profileName" key of the "Default:" section, falling back to
        // "Default", and is stored in the profileName option.
        if (profileName != null) {
            profile = profileName + ":";
        } else {
            // Default profile's name is on the Default: profile in the INI file.
            profileName = ini.getIniString("Default:", "profileName", "Default");
            profile = profileName + ":";
            setOptionValue("profileName", profileName);
        }
        // Load options from the profile into the globals table.
        int optionCount = options.length;
        for (int i = 0; i < optionCount; i++) {
            // Every row, section headers included, is read from the profile prefix plus its
            // section, for example key "guiInterface" under "Default:Options".
            String section = profile + getOptionSection(i);
            String keyword = getOptionTag(i);
            // The fallback is the row's stored value with no default and no caching, expanded when
            // the row is flagged; a row with nothing stored gets null back and stays unset, so its
            // default still applies.
            String datavalue =
                ini.getIniString(
                    section,
                    keyword,
                    getOptionValueString(keyword, false, false));
            // Non-forced, so each row's save flag is reset to its autosave flag and its cached
            // text is cleared.
            setOptionValue(keyword, datavalue);
        }
    }
    
    /**
     * Save option values to the INI file.
     */
    private final void saveToIniFile(String profileName,  boolean forceUpdate) {

        String profile;
        // Mirrors the prefix built by loadFromIniFile, except that a null name always means
        // "Default:" rather than the profileName option.
        if (profileName == null) {
            profile = "Default:";
        } else {
            profile = profileName + ":";
        }
        // Copy options from globals table to INI file.
        int optionCount = options.length;
        for (int i = 0; i < optionCount; i++) {
            // Only rows marked for saving are written, unless the INI file did not load, in which
            // case every row is visited and unmarked rows are sent as null.
            if ((getOptionForceSave(i)) || !iniFileLoaded) {
                String section = profile + getOptionSection(i);
                String keyword = getOptionTag(i);
                // Skip bracketed entries in option table, and the lastPassword
                // option, which we don't want to put out to the INI file.
                if (keyword.charAt(0) != '[' && !keyword.equals("lastPassword")) {
                    String datavalue;
                    if (getOptionForceSave(i)) {
                        // The raw value is used, without default and without expansion, so tokens
                        // such as $(cachePath) stay in the file; a value equal to its default's
                        // text, or empty, is sent as null, so guiLook set to "appx" is sent as
                        // null.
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
        // The file is saved once, after every row has been set.
        ini.save();
    }

    /**
     * Set the serverConstants table, and copy the server's encodings
     * into the options before reloading the encodings table.
     * @param serverConstants
     */
    public void setServerConstants(Hashtable<String,String>serverConstants) {
        // Null is stored and the method returns before the encodings are reloaded, so the previous
        // encodings table stays in use.
        this.serverConstants = serverConstants;
        if (serverConstants == null)
            return;
        // Only keys present are copied; each becomes a non-forced value of the matching Constants
        // row, and an empty value clears that row.
        if (serverConstants.containsKey("ENCODING_RAW"))
            setOptionValue("rawEncoding", serverConstants.get("ENCODING_RAW"));
        if (serverConstants.containsKey("ENCODING_NATIONAL"))
            setOptionValue("nationalEncoding", serverConstants.get("ENCODING_NATIONAL"));
        if (serverConstants.containsKey("ENCODING_UCODE32"))
            setOptionValue("ucode32Encoding", serverConstants.get("ENCODING_UCODE32"));
        if (serverConstants.containsKey("ENCODING_NETWORK"))
            setOptionValue("networkEncoding", serverConstants.get("ENCODING_NETWORK"));
        // Must follow the copies, since getEncodingFor reads the snapshot built here rather than
        // the options.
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
        // Counting first sizes the array, and the fill loop repeats the same parse, so both walks
        // see the same tokens. 'a b' c "d e" gives three tokens, 'a b', c and "d e", with their
        // quotes kept.
        int count = countQuotedStrings(sourceString);
        if (count == 0)
            return null;
        String workString = sourceString.trim();
        String[] result = new String[count];

        count = 0;
        String workToken;
        while ((workToken=parseFirstQuotedString(workString)) != null) {
            result[count] = workToken;
            // workString is kept trimmed because the token's length is cut from its start, and
            // parseFirstQuotedString measures its token on trimmed text; an untrimmed work string
            // would be cut at the wrong place.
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
        // Null, empty or blank text counts zero; any non-blank text counts at least one token,
        // quoted or not, so parseQuotedStrings returns null only for null or blank input.
        if (sourceString == null)
            return 0;
        String workString = sourceString.trim();
        if (workString.length() < 1)
            return 0;
        int count = 0;
        String workToken;
        // A token taken from trimmed, non-blank text is never empty, so each pass removes at least
        // one character and the loop ends.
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
                // The scan stops at whitespace only while no quote is open. A quote opens on ' or
                // " and closes only on the same character, so an apostrophe inside double quotes
                // is kept whole. An unmatched quote runs to the end: don't stop comes back as a
                // single token.
                while ((idx < length) && (!Character.isWhitespace(workString.charAt(idx)) || quote != 0)) {
                    char currChar = workString.charAt(idx);
                    if (currChar == '\'' || currChar == '"') {
                        if (quote == 0) {
                            quote = currChar;
                        } else {
                            if (currChar == quote) {
                                quote = 0;
                            }
                        }
                    }
                    idx++;
                }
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
        // Needs a matching pair at both ends: 'abc' gives abc, while a lone ' or 'abc" comes back
        // unchanged; only one layer is removed.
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
        // The outer pair goes first, then every remaining double and single quote: "it's" becomes
        // its.
        String resultString = stripQuotesFromString(sourceString);
        if (resultString == null)
            return null;
        String part1, part2;
        int position;
        position = resultString.indexOf("\"");
        // Each pass rebuilds the string without the first match and searches again from the start.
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
        // Built once from the four editInset options, whose defaults give top 0, left 1, bottom 0,
        // right 0; later changes to those options take effect only after reset clears this field.
        // Every caller receives the same Insets object.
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
        // Queries the environment again on every call rather than returning fontList.
        return getSystemFontNames();
    }

    /**
     * @return the default configuration of the display selected by the
     * displayNumber option, falling back to display 1 if it is out of range
     */
    public static GraphicsConfiguration getGraphicsConfiguration() {
        // Once chosen, the configuration is cached; neither reset nor a new displayNumber value
        // clears it.
        if (currentGC == null) {
            GraphicsEnvironment ge =
                GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice gDevs[] = ge.getScreenDevices();
            // displayNumber is a String row that is parsed here, so "2" selects the second screen
            // device.
            currentDisplayNumber = getOptionValueInteger("displayNumber");
            // With two screens, 0 or 3 is out of range: a message is printed, display 1 is used,
            // and the option is stored as "1" with a non-forced set, which for this row does not
            // mark it for saving.
            if (currentDisplayNumber < 1
                || currentDisplayNumber > gDevs.length) 
            {
                System.err.println(
                    "Display number "
                        + currentDisplayNumber
                        + " out of range, setting to display 1");
                currentDisplayNumber = 1;
                setOptionValue("displayNumber", 1);
            }
            // The one-based number minus one gives the device index.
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
        // Null makes newInstance rebuild the arguments from the array given to setArgs, which must
        // have been set.
        newInstance(null);
    }

    /**
     * Launch a new instance of the program, using the passed command line arguments.
     * @param newArgs The command line arguments.
     */
    public static void newInstance(String newArgs) {
        // Logs the launch name and both argument forms to standard error before launching.
        System.err.println("newInstance() launchName=[" + launchName + "], args=[" + dumpArgs(args) + "], newArgs=[" + newArgs + "]");
        // Without newArgs, the stored args are joined by dumpArgs, each preceded by a space.
        String argString = newArgs == null ? dumpArgs(args) : newArgs;
        // The flag checks below search the argument text without regard to case, so
        // "-REMOTEHOST=x" counts as present.
        String argStringUC = argString.toUpperCase();
        // lastTab must hold a value, since equalsIgnoreCase is called on it directly; "remote" in
        // any case takes the remote branch and anything else takes the local one.
        if (getOptionValueString("lastTab").equalsIgnoreCase("remote")) {
            // Each missing remote flag is filled from the LastLogin options, so an unset lastPort
            // adds " -remotePort=8060" from its default.
            String runString = launchName + " " + argString;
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
                // The password goes as the Base64 text of its bytes in the platform charset,
                // wrapped in ++ markers; lastPassword must be set, since getBytes is called on it.
                runString +=
                    " -remotePassword=++"
                        + (Base64.getEncoder().encodeToString(getOptionValueString("lastPassword").getBytes()))
                        + "++";
            }
            // Both branches hand the finished command line to LocalPrint.startWindowsDocument.
            LocalPrint.startWindowsDocument(runString);
        } else {
            String runString = null;
            // launchName is wrapped in double quotes unless it already ends with one; the
            // arguments follow with no separator, relying on the leading space from dumpArgs, so a
            // newArgs value needs its own leading space.
            if (launchName.endsWith("\"")) {
                runString = (launchName + argString);
            } else
                runString = ("\"" + launchName + "\"" + argString);
            if (argStringUC.indexOf("-connectMode".toUpperCase()) < 0) {
                runString += " -connectMode=local";
            }
            // Local launches add only the connect mode and the engine path, the latter taken from
            // lastPath.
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
        // {"-a", "-b"} gives " -a -b" and an empty array gives ""; a null array throws in the
        // loop.
        String result = "";
        for (String arg:args) {
            result += " " + arg;
        }
        return result;
    }

    public static void setProp(String pair) {
        // Splits at the first '=', so "remoteHost=h=1" sets remoteHost to "h=1"; text without '=',
        // or with '=' first, is ignored, and an unknown key is reported by setOptionValue.
        int delim = pair.indexOf('=');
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
        // Until loadEncodings runs, every type gets characterEncoding; afterwards the snapshot is
        // used, so later changes to the encoding options need another loadEncodings. type must lie
        // between 0 and 4.
        if (encodings == null)
            return getOptionValueString("characterEncoding");
        return encodings[type];
    }

    public static void loadEncodings() {
        // Copy the options into a local table to expedite the function.
        encodings = new String[5];
        // Slots follow the ENCODING_ constants; with no server constants the four server slots
        // fall back to characterEncoding, whose default is "windows-1252".
        encodings[ENCODING_NONE] = getOptionValueString("characterEncoding");
        encodings[ENCODING_RAW] = getOptionValueString("rawEncoding");
        encodings[ENCODING_NATIONAL] = getOptionValueString("nationalEncoding");
        encodings[ENCODING_UCODE32] = getOptionValueString("ucode32Encoding");
        encodings[ENCODING_NETWORK] = getOptionValueString("networkEncoding");

        if (encodings[ENCODING_RAW] == null)
            encodings[ENCODING_RAW] = encodings[ENCODING_NONE];
        if (encodings[ENCODING_NATIONAL] == null)
            encodings[ENCODING_NATIONAL] = encodings[ENCODING_NONE];
        if (encodings[ENCODING_UCODE32] == null)
            encodings[ENCODING_UCODE32] = encodings[ENCODING_NONE];
        if (encodings[ENCODING_NETWORK] == null)
            encodings[ENCODING_NETWORK] = encodings[ENCODING_NONE];
    }
    
    public static boolean validateEncodedString(String value, int enc) {
        // Round-trips the text through the encoding: "é" under US-ASCII turns into "?" on the way
        // out, so the strings differ and false is returned along with a status message.
        String encoding = getEncodingFor(enc);
        try {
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
            // An unknown encoding name throws UnsupportedEncodingException and is reported through
            // the status text; CharView.view_2 must exist on both failure paths.
            CharView.view_2.setStatusText("Exception='" + ex.getMessage());
            return false;
        }
    }
}
