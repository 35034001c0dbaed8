package doc;

import java.io.File;

/**
 * Access to the local system that the options need: system properties and folders.
 */
public class Secure {

    /**
     * Returns the given system property, or null if it is not set.
     */
    public final static String getSystemProperty(String key) {
        return System.getProperty(key);
    }

    /**
     * Creates the folder and its parents. A null path does nothing.
     */
    public final static void createDirs(String path) {
        if (path != null)
            new File(path).mkdirs();
    }
}
