/*
 * Checks the change scripts that the table dialog writes. The first test rebuilds a MariaDB
 * database with an emp table and starts the main window on it. It opens Edit Table from the
 * table's node, then renames one column, retypes another's name back to the original and renames a
 * third, all on the event thread. The second test builds the dialog in create mode for a DB2 for i
 * profile backed by in-memory Derby, and marks a new INTEGER column as an identity column. Both
 * tests read the script from getChangeScript().ownerName and dispose the dialog before checking
 * it.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jidesoft.grid.PropertyTable;

import java.awt.Dialog;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Edit Table dialog picked on a MariaDB table node: the script of a renamed and of a modified
 * column restates the column's whole definition, as MySQL's CHANGE and MODIFY COLUMN replace it.
 */
class TableEditScriptTest {

    @BeforeAll
    static void start() throws Exception {
        // The connection goes to the server root, so the database can be dropped and created again
        // and each run starts from the same table.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "datastudio", "datastudio");
             Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS i43_tableedit");
            s.execute("CREATE DATABASE i43_tableedit");
            // Each column carries attributes the assertions look for: AUTO_INCREMENT and a comment
            // on id, NOT NULL and a comment on name, and UNSIGNED on age.
            s.execute("CREATE TABLE i43_tableedit.emp (id INT AUTO_INCREMENT PRIMARY KEY COMMENT 'key', "
                    + "name VARCHAR(30) NOT NULL COMMENT 'full name', age INT UNSIGNED)");
        }
        MainWindowTree.start("i43TableEdit", "MYSQL", "3306", "i43_tableedit");
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void renamedAndModifiedColumnsKeepTheirAttributes() throws Exception {
        // The path runs from the connection down through Databases and Tables to emp.
        Dialog dialog = MainWindowTree.dialog(MainWindowTree.select("Local", "i43TableEdit", "Databases", "i43_tableedit", "Tables", "emp"), "SCHEMA_TABLE_EDIT");
        String script = MainWindowTree.edt(() -> {
            TableDialog table = (TableDialog) dialog;
            // Grid column 0 holds the column name, so row 0 (id) becomes emp_id.
            table.columnGrid.setValueAt("emp_id", 0, 0);
            // The assertion below expects name to become NULL after this cell of row 1 is set.
            table.columnGrid.setValueAt(Boolean.TRUE, 1, 3);
            // typed back to its old name, the column is not renamed
            table.columnGrid.setValueAt("full_name", 1, 0);
            table.columnGrid.setValueAt("name", 1, 0);
            table.columnGrid.setValueAt("years", 2, 0);
            // The test reads the script text from ownerName.
            String text = table.getChangeScript().ownerName;
            dialog.dispose();
            return text;
        });
        // The renamed id must keep its type, NOT NULL, AUTO_INCREMENT and comment.
        assertTrue(script.contains("`id` `emp_id` int(11) NOT NULL AUTO_INCREMENT COMMENT 'key'"), script);
        assertTrue(script.contains("MODIFY COLUMN `name` varchar(30) NULL COMMENT 'full name'"), script);
        // The temporary name must leave no trace once it is typed back.
        assertFalse(script.contains("full_name"), script);
        // The renamed age keeps UNSIGNED.
        assertTrue(script.contains("`age` `years` int(10) UNSIGNED NULL"), script);
    }

    /**
     * New Table on DB2 for i (no DB2 server is here; an in-memory Derby database stands behind the
     * dialog): a new column typed INTEGER and made an identity column in its properties.
     */
    @Test
    void newIdentityColumnOnDb2iGetsItsIdentityClause() throws Exception {
        ConnectionProfile db2i = new ConnectionProfile("", "db2i", "", "", "", "", "", "", "", ConnectionProfile.DB2ISERIES, "", "", null, null,
                false, true, "", "", true, "", "");
        Connection conn = DriverManager.getConnection("jdbc:derby:memory:i59db2i;create=true");
        // The dialog is built on the event thread for an empty TableInfo2 in MODE_CREATE.
        TableDialog dialog = MainWindowTree.edt(() -> new TableDialog(MainWindowTree.frame, db2i, conn, new TableInfo2("", "", ""), CommonSchemaDialog.MODE_CREATE));
        // Shown with invokeLater because the dialog is modal. MainWindowTree.window then waits
        // until it shows.
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
        MainWindowTree.window(TableDialog.class);
        String script = MainWindowTree.edt(() -> {
            // The first text field found is the one holding the table name.
            MainWindowTree.find(dialog, JTextField.class).get(0).setText("T1");
            dialog.columnGrid.setValueAt("id", 0, 0);
            dialog.columnGrid.setValueAt("INTEGER", 0, 1);
            // Selecting row 0 is what fills the property table with that column's properties.
            dialog.columnsTable.setRowSelectionInterval(0, 0);
            PropertyTable properties = MainWindowTree.find(dialog, PropertyTable.class).get(0);
            // The property is found by its Identity name, not by its row, and set to ALWAYS.
            for (int r = 0; r < properties.getRowCount(); r++)
                if ("Identity".equals(properties.getPropertyAt(r).getName()))
                    properties.getPropertyAt(r).setValue("ALWAYS");
            String text = dialog.getChangeScript().ownerName;
            dialog.dispose();
            return text;
        });
        // The expected script puts a tab between the quoted name and its type.
        assertTrue(script.contains("\"id\"\tINTEGER GENERATED ALWAYS AS IDENTITY"), script);
    }
}
