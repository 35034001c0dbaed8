package doc;

import debug.AppxDebug;
import java.io.File;
import java.util.Random;

public class Globals
{
	/**
	 * These choice-list fields are declared above the options table, so static initialization runs
	 * them first. Each row that names one stores the value the field holds at that moment, which
	 * is null. The row keeps that reference, and assigning a new array to this field later does
	 * not change what the row holds. A row shows a filled list only if the row's own element is
	 * set as well. This list belongs to the baseTilingMode row, whose default is null and whose
	 * alternate key is "bmode".
	 */
	private static String[] tileModeList      = null;
	/**
	 * Choice list for the toolbarIconSize row, whose default is "Medium". The row captures this
	 * field's value at class initialization, as described for tileModeList.
	 */
	private static String[] iconSizeList      = null;
	/**
	 * Choice list for the toolbarStyle row, whose default is "Icons". The row captures this
	 * field's value at class initialization, as described for tileModeList.
	 */
	private static String[] iconStyleList     = null;
	/**
	 * Choice list for the baseFontName row. Its default comes from
	 * LocalPrint.getDefaultInputFontName(), evaluated once at class load, and its alternate key is
	 * "font". The row captures this field's value at class initialization.
	 */
	private static String[] fontList          = null;
	/**
	 * Choice list for the characterEncoding row, whose default is the charset name "windows-1252".
	 * The row captures this field's value at class initialization.
	 */
	private static String[] encodingList      = null;
	/**
	 * Choice list for the displayNumber row, whose default is the String "1" rather than an
	 * Integer. The row captures this field's value at class initialization.
	 */
	private static String[] displayList      = null;
	/**
	 * Choice list for the SSLMode row, whose default is "optional". The row captures this field's
	 * value at class initialization.
	 */
	private static String[] SSLModeList  	  = null;

	/**
	 * Initialized inline and declared before the table, so the colorWindowBg row receives this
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
	{"Startup", "colorWindowBg", false, false, false, false, false, false, String.class, GUILookList, null, null, "windowBg", null, "Window Background Color"},
	{"Startup", "guiLook", false, false, true, false, false, false, String.class, null, null, "appx", "look", null, "LookAndFeel Java theme to use"},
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
	 * One generator is shared by the whole class. It is created once at class load with a seed
	 * chosen by the runtime, so values differ between runs and successive calls continue a single
	 * sequence. Like the fields after it, it is still null while the options table is being built.
	 */
	private static final Random random = new Random();
	/**
	 * Starts at 1, the same number the displayNumber row gives as its default. That row stores it
	 * as the String "1", so code moving between the two must convert. It is assigned after the
	 * table, so a read made while the table is built would see 0.
	 */
	private static int currentDisplayNumber = 1;
	/**
	 * Null until assigned. Fields declared below the options table get their initializers only
	 * after the whole table is built, so code run from inside the table's initializer would still
	 * see null here.
	 */
	private static String[] encodings = null;
}
