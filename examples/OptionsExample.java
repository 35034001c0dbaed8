import doc.Globals;
import view.CharView;

/**
 * Loads a preferences file, applies tag=value pairs from the command line, shows two options and
 * opens the options editor. Run from the project folder after "mvn -B -q compile":
 * java -cp target/classes examples/OptionsExample.java prefs.ini profileName=Work remoteHost=example.org
 */
public class OptionsExample {

    public static void main(String[] args) {
        new CharView();
        Globals.setArgs(args);
        Globals.reset();
        for (int i = 1; i < args.length; i++)
            Globals.setProp(args[i]);
        Globals.setIniFile(args[0], Globals.getOptionValueString("profileName"));
        System.out.println("windowTitle: " + Globals.getOptionValueString("windowTitle"));
        System.out.println("cachePath:   " + Globals.getOptionValueString("cachePath"));
        // OK applies the changes and saves them to the profile; the program ends when the editor closes.
        Globals.launchEditor();
    }
}
