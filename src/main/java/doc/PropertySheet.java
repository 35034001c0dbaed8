/*
 * Shows a table of the options that Globals.getOptionMapping picks for a section and lets the user
 * edit their values. The constructor reads each row's current value into a local array and keeps a
 * copy of it. The table reads tags and descriptions from Globals each time it asks for them, but
 * takes values from the local array, so edits stay inside the window until OK. applyAndClose
 * compares each row with its copy and writes only the rows that differ back through the Globals
 * setters, with force. Each row's editor and renderer are chosen from the option's data type and
 * data list.
 */
package doc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Objects;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The options editor: a window listing each option's tag, value and description. OK applies the
 * changed values, and saves them to the profile when saving is allowed; Cancel drops them.
 */
public class PropertySheet extends JFrame {

    /**
     * Set once by the constructor; applyAndClose checks it after applying the values to decide
     * whether to also write them to the profile.
     */
    private final boolean allowSave;
    /**
     * Option indexes, one for each table row: table row r shows option rows[r], and every model
     * and editor method maps its row through this array.
     */
    private final int[] rows;
    // The values shown, and those the sheet opened with, by row.
    private final Object[] values;
    private final Object[] oldValues;
    private final JTable table;

    /**
     * Opens the editor on the displayNumber display, for one section of options, or for all of
     * them when the section is null.
     */
    public PropertySheet(boolean allowSave, String section) {
        // The frame is built on the graphics configuration Globals chooses, so it opens on that
        // screen.
        super("Options", Globals.getGraphicsConfiguration());
        this.allowSave = allowSave;
        int[] mapping = Globals.getOptionMapping(section);
        // A section with no rows shown gives a null mapping (the Experimental section does while
        // showExperimental is off); it becomes an empty table, and OK then applies nothing.
        rows = (mapping == null ? new int[0] : mapping);
        values = new Object[rows.length];
        for (int row = 0; row < rows.length; row++) {
            String tag = Globals.getOptionTag(rows[row]);
            // Boolean options hold a Boolean, list options hold the text of their list entry, and
            // all others hold the raw text with the default filled in, so tokens such as $(host)
            // are edited unexpanded.
            if (Globals.getOptionDataType(rows[row]) == Boolean.class)
                values[row] = Globals.getOptionValueBoolean(tag);
            else if (Globals.getOptionDataList(rows[row]) != null)
                values[row] = Globals.getOptionValueListString(tag, true, false);
            else
                values[row] = Globals.getRawOptionValueString(tag, true);
        }
        // The elements are Boolean or String and are never changed in place; setValueAt replaces
        // an element, so this copy keeps the opening values.
        oldValues = values.clone();

        table = new JTable(new OptionTableModel()) {
            public TableCellEditor getCellEditor(int row, int column) {
                // No row sorter is installed, so the view row is also the model row and indexes
                // rows directly.
                int idx = rows[row];
                // A new editor is made on each call; its component keeps the value's kind: a check
                // box yields a Boolean, a combo box yields one of the list's String entries, and a
                // text field yields a String.
                if (Globals.getOptionDataType(idx) == Boolean.class)
                    return new DefaultCellEditor(new JCheckBox());
                if (Globals.getOptionDataList(idx) != null)
                    return new DefaultCellEditor(new JComboBox<String>((String[]) Globals.getOptionDataList(idx)));
                return new DefaultCellEditor(new JTextField());
            }

            public TableCellRenderer getCellRenderer(int row, int column) {
                // Only the value column of a Boolean option is drawn as a check box; tags and
                // descriptions use the default renderer.
                if (column == 1 && Globals.getOptionDataType(rows[row]) == Boolean.class)
                    return getDefaultRenderer(Boolean.class);
                return super.getCellRenderer(row, column);
            }
        };

        JButton ok = new JButton("OK");
        // Cancel, and the window's close button (DISPOSE_ON_CLOSE), only dispose the window, so
        // the local values are dropped and Globals is left unchanged.
        ok.addActionListener(e -> applyAndClose());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(800, 600);
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Applies the values that were changed, each with force, saves them when allowed, and closes.
     */
    private void applyAndClose() {
        // An edit still open has not reached values through setValueAt yet; without this step the
        // last typed value would be missed by the comparison below.
        if (table.isEditing())
            table.getCellEditor().stopCellEditing();
        for (int row = 0; row < rows.length; row++) {
            // Unchanged rows are skipped so that writing them with force does not mark them for
            // saving.
            if (Objects.equals(values[row], oldValues[row]))
                continue;
            int idx = rows[row];
            String tag = Globals.getOptionTag(idx);
            // Integer options with a list are set by entry text, which setOptionListValue turns
            // into a position (for example "Error" is stored as "3"); String options with a list,
            // such as toolbarStyle, fall through to the plain String setter and keep the text
            // itself.
            if (values[row] instanceof Boolean)
                Globals.setOptionValue(tag, ((Boolean) values[row]).booleanValue(), true);
            else if (Globals.getOptionDataType(idx) == Integer.class && Globals.getOptionDataList(idx) != null)
                Globals.setOptionListValue(tag, (String) values[row], true);
            else
                Globals.setOptionValue(tag, (String) values[row], true);
        }
        // profileName is read after the changes are applied, so a profile name edited in this
        // sheet decides where the values are saved.
        if (allowSave)
            Globals.save(Globals.getOptionValueString("profileName"));
        dispose();
    }

    /**
     * Columns: the option's tag, its value and its description.
     */
    private class OptionTableModel extends AbstractTableModel {

        public int getRowCount() {
            // Fixed when the sheet opens; options shown or hidden later do not change it.
            return rows.length;
        }

        public int getColumnCount() {
            return 3;
        }

        public String getColumnName(int column) {
            // column is 0 to 2, as getColumnCount returns 3.
            return new String[] {"Option", "Value", "Description"}[column];
        }

        public Object getValueAt(int row, int column) {
            // Tag and description come from Globals on each call; only the value column comes from
            // the local array.
            if (column == 0)
                return Globals.getOptionTag(rows[row]);
            if (column == 1)
                return values[row];
            return Globals.getOptionDescription(rows[row]);
        }

        /**
         * Only values are edited, never on section header rows nor on rows locked while
         * connected.
         */
        public boolean isCellEditable(int row, int column) {
            // Section header rows are the ones whose tag starts with '[', such as "[SSL]".
            return column == 1 && !Globals.getOptionTag(rows[row]).startsWith("[")
                    && Globals.getOptionEditable(rows[row]);
        }

        public void setValueAt(Object value, int row, int column) {
            // The edit is only stored here; Globals sees it when OK runs applyAndClose.
            values[row] = value;
            fireTableCellUpdated(row, column);
        }
    }
}
