package doc;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The preferences file: "[section]" lines, each followed by its "key=value" lines. White space
 * around keys and values is trimmed, and lines starting with ';' or '#' are comments. Every line
 * read, comments and keys the client does not know among them, is written back by save().
 */
public class INIFile {

    private String iniFileName;

    // The file's lines, in their order.
    private final List<String> lines = new ArrayList<String>();

    /**
     * Remembers the path and reads the file when it exists.
     * 
     * @return whether the file was read
     */
    public boolean setIniFileName(String path) {
        iniFileName = path;
        lines.clear();
        File file = new File(path);
        if (!file.isFile())
            return false;
        try {
            lines.addAll(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            System.err.println("INIFile.setIniFileName(" + path + ") failed.  Exception=" + e);
            return false;
        }
    }

    /**
     * Returns the key's value in the section, or the default value when it is not there.
     */
    public String getIniString(String section, String key, String defaultValue) {
        int line = findKey(section, key);
        if (line < 0)
            return defaultValue;
        String text = lines.get(line);
        return text.substring(text.indexOf('=') + 1).trim();
    }

    /**
     * Sets the key's value in the section, adding the section or the key when missing. A null
     * value removes the key.
     */
    public void setIniString(String section, String key, String value) {
        int line = findKey(section, key);
        if (line >= 0) {
            if (value == null)
                lines.remove(line);
            else
                lines.set(line, key + "=" + value);
            return;
        }
        if (value == null)
            return;
        int start = findSection(section);
        if (start < 0) {
            if (!lines.isEmpty() && lines.get(lines.size() - 1).trim().length() > 0)
                lines.add("");
            lines.add("[" + section + "]");
            lines.add(key + "=" + value);
            return;
        }
        // after the section's last line that is not blank
        int last = start;
        for (int i = start + 1; i < lines.size() && sectionName(lines.get(i)) == null; i++) {
            if (lines.get(i).trim().length() > 0)
                last = i;
        }
        lines.add(last + 1, key + "=" + value);
    }

    /**
     * Writes every section and key back to the file, creating its folder when missing.
     */
    public void save() {
        try {
            File file = new File(iniFileName).getAbsoluteFile();
            Secure.createDirs(file.getParent());
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (Exception e) {
            System.err.println("INIFile.save(" + iniFileName + ") failed.  Exception=" + e);
        }
    }

    /**
     * Returns the name between the brackets of a section line, or null for any other line.
     */
    private static String sectionName(String line) {
        String text = line.trim();
        if (text.startsWith("[") && text.endsWith("]"))
            return text.substring(1, text.length() - 1).trim();
        return null;
    }

    /**
     * Returns the index of the section's line, or -1.
     */
    private int findSection(String section) {
        for (int i = 0; i < lines.size(); i++) {
            if (section.equals(sectionName(lines.get(i))))
                return i;
        }
        return -1;
    }

    /**
     * Returns the index of the key's line in the section, or -1.
     */
    private int findKey(String section, String key) {
        int start = findSection(section);
        if (start < 0)
            return -1;
        for (int i = start + 1; i < lines.size() && sectionName(lines.get(i)) == null; i++) {
            String text = lines.get(i).trim();
            int delim = text.indexOf('=');
            if (text.startsWith(";") || text.startsWith("#") || delim < 0)
                continue;
            if (text.substring(0, delim).trim().equals(key))
                return i;
        }
        return -1;
    }
}
