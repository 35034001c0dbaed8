/*
 * Drives the options editor window through Swing and checks what reaches Globals and the profile
 * file. The helpers find the showing PropertySheet frame, collect its components recursively,
 * locate a table row by the tag in column 0 and click buttons by their label. The single test
 * shares Globals state from step to step, so its order matters. Later steps rely on values
 * committed by earlier OK presses, and the CharView made at the start is later marked connected.
 */
package doc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Test;

import view.CharView;

/**
 * The options editor.
 */
public class PropertySheetTest {

    /** The editor that is showing. */
    private static PropertySheet sheet() {
        // Frame.getFrames also returns frames that have been disposed, so only a frame that is
        // currently showing counts as the open editor.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof PropertySheet && frame.isShowing())
                return (PropertySheet) frame;
        }
        throw new AssertionError("no options editor showing");
    }

    /**
     * This is a depth-first walk that still descends into containers that matched, so nested
     * matches are collected too. Results go into the caller's list, which is also returned.
     */
    private static <T> List<T> find(Container parent, Class<T> type, List<T> found) {
        for (Component child : parent.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                find((Container) child, type, found);
        }
        return found;
    }

    private static JTable table() {
        // The first table found in depth-first order is taken as the option grid.
        return find(sheet(), JTable.class, new ArrayList<JTable>()).get(0);
    }

    private static int row(JTable table, String tag) {
        for (int row = 0; row < table.getRowCount(); row++) {
            if (table.getValueAt(row, 0).equals(tag))
                return row;
        }
        throw new AssertionError("no row " + tag);
    }

    /**
     * The sheet is captured before clicking because sheet() would throw once the window closes.
     * The assertion then checks that the pressed button disposed the editor.
     */
    private static void press(String text) {
        PropertySheet sheet = sheet();
        for (AbstractButton button : find(sheet, AbstractButton.class, new ArrayList<AbstractButton>())) {
            if (text.equals(button.getText()))
                button.doClick();
        }
        assertFalse(sheet.isDisplayable());
    }

    @Test
    public void editsAppliesAndSavesOptions() throws Exception {
        // Starting from defaults is what makes SSLMode read "optional" below.
        Globals.reset();
        CharView view = new CharView();
        Globals.launchEditorNoSave("SSL");
        JTable table = table();
        // The SSL category shows six rows, in the order given by its option mapping.
        assertEquals(6, table.getRowCount());
        int[] ssl = Globals.getOptionMapping("SSL");
        for (int row = 0; row < table.getRowCount(); row++)
            assertEquals(Globals.getOptionTag(ssl[row]), table.getValueAt(row, 0));
        // The category header row has no editable value cell.
        assertFalse(table.isCellEditable(row(table, "[SSL]"), 1));
        int mode = row(table, "SSLMode");
        assertEquals("optional", table.getValueAt(mode, 1));
        assertTrue(table.isCellEditable(mode, 1));
        // Asking the cell editor for its component shows that SSLMode is edited with a
        // three-choice combo box.
        JComboBox<?> modes = (JComboBox<?>) table.getCellEditor(mode, 1).getTableCellEditorComponent(table, "optional", true, mode, 1);
        assertEquals(3, modes.getItemCount());
        assertArrayEquals(new Object[] {"required", "optional", "disabled"},
                new Object[] {modes.getItemAt(0), modes.getItemAt(1), modes.getItemAt(2)});
        assertArrayEquals(new String[] {"Small", "Medium", "Large"},
                (String[]) Globals.getOptionDataList(GlobalsOptionsTest.row("toolbarIconSize")));
        assertArrayEquals(new String[] {"Tile", "Center", "Stretch"},
                (String[]) Globals.getOptionDataList(GlobalsOptionsTest.row("baseTilingMode")));
        // The font list is kept so that a later reopen can check it is the same object.
        Object fonts = Globals.getOptionDataList(GlobalsOptionsTest.row("baseFontName"));

        // Edits stay in the table until OK is pressed.
        table.setValueAt("required", mode, 1);
        table.setValueAt(Boolean.FALSE, row(table, "SSLAnonAllowed"), 1);
        press("OK");
        assertEquals("required", Globals.getOptionValueString("SSLMode"));
        assertFalse(Globals.getOptionValueBoolean("SSLAnonAllowed"));
        // Only the option that was changed is flagged to be saved.
        assertTrue(Globals.getOptionForceSave(GlobalsOptionsTest.row("SSLMode")));
        assertFalse(Globals.getOptionForceSave(GlobalsOptionsTest.row("SSLHandshakeTimeout")));

        Globals.launchEditorNoSave("SSL");
        // the lists are built once
        assertSame(fonts, Globals.getOptionDataList(GlobalsOptionsTest.row("baseFontName")));
        // Cancel discards this edit, so the value committed earlier remains.
        table().setValueAt("disabled", mode, 1);
        press("Cancel");
        assertEquals("required", Globals.getOptionValueString("SSLMode"));

        // the saving editor writes the changed value to the profile
        File file = new File(System.getProperty("user.home"), "editor.ini");
        // The file is tied to the Work profile, so options are written under section headers such
        // as [Work:SSL].
        Globals.setIniFile(file.getPath(), "Work");
        Globals.setOptionValue("profileName", "Work");
        Globals.launchEditor();
        table = table();
        table.setValueAt("7", row(table, "SSLHandshakeTimeout"), 1);
        // The level is chosen by its label but stored and saved as the number 3.
        table.setValueAt("Error", row(table, "debugNotifyLevel"), 1);
        press("OK");
        assertEquals(3, Globals.getOptionValueInteger("debugNotifyLevel"));
        List<String> saved = Files.readAllLines(file.toPath());
        assertTrue(saved.contains("[Work:SSL]"));
        assertTrue(saved.contains("SSLHandshakeTimeout=7"));
        assertTrue(saved.contains("debugNotifyLevel=3"));

        // rows not editable at runtime are locked while connected
        view.setConnected(true);
        Globals.launchEditorNoSave("SSL");
        // SSLMode accepts edits in the disconnected editor above but is locked once the view is
        // connected.
        assertFalse(table().isCellEditable(mode, 1));
        press("Cancel");
    }
}
