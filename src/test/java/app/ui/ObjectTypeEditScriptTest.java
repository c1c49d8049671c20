/*
 * Tests an object type dialog in alter mode. The first test opens the dialog directly on a type,
 * edits the specification in its first editor pane and reads the change script. The second test
 * builds catalog tables in PostgreSQL inside an uncommitted transaction and hangs a type node that
 * reads them under a Derby connection in the tree. It then expects the Edit command to be refused
 * when the profile's alter property is false. The main window is prepared once for both tests.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.schematree.oracle.OraObjectTypeNode;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Oracle object type dialog as its Edit action opens it on a type with a specification and a
 * body: the change script carries the edited specification and then the body. No Oracle server
 * is here, so an embedded Derby stands in for the connection; for the Edit action on a node of the
 * main window's Servers tree, the PostgreSQL on 127.0.0.1 holds the SYS.ALL_TYPES and
 * SYS.ALL_OBJECTS rows that the lookup reads, in a transaction that is rolled back.
 */
class ObjectTypeEditScriptTest {

    @BeforeAll
    static void prepare() throws Exception {
        MainWindowTree.prepare();
    }

    @Test
    void anEditedSpecificationIsScriptedBeforeTheBody() throws Exception {
        // Only the user name and the ORACLE9I database type are set; the other arguments are empty
        // strings, nulls and flags.
        ConnectionProfile oracle = new ConnectionProfile("", "scott", "", "", "", "", "", "", "",
                ConnectionProfile.ORACLE9I, "", "", null, null, false, true, "", "", true, "", "");
        TypeObject point = new TypeObject("", "SCOTT", "POINT");
        // The specification goes in comment and the body in description; the asserts expect the
        // body to come back word for word after the edited specification.
        point.comment = "TYPE point AS OBJECT (x NUMBER)\n";
        point.description = "TYPE BODY point AS\n  MEMBER FUNCTION norm RETURN NUMBER IS BEGIN RETURN x; END;\nEND;\n";
        Connection derby = DriverManager.getConnection("jdbc:derby:memory:objtype;create=true");
        // Showing the dialog is queued on the event thread, so the test thread can go on to wait
        // for the window.
        SwingUtilities.invokeLater(() -> new ObjectTypeDialog(null, oracle, derby, point, CommonSchemaDialog.MODE_ALTER).setVisible(true));
        ObjectTypeDialog dialog = MainWindowTree.window(ObjectTypeDialog.class);
        ScriptInfo script = MainWindowTree.edt(() -> {
            // the schema list that the server would give
            JComboBox schemas = MainWindowTree.find(dialog, JComboBox.class).get(1);
            schemas.addItem("SCOTT");
            // With SCOTT both added and selected in the second combo box, the owner quoted as
            // "SCOTT" in the script is the one the assertion expects.
            schemas.setSelectedItem("SCOTT");
            JEditorPane spec = MainWindowTree.find(dialog, JEditorPane.class).get(0);
            // Widening "(x NUMBER)" to "(x NUMBER, y NUMBER)" is the edit that the first assertion
            // looks for at the start of the script.
            spec.setText(spec.getText().replace("(x NUMBER)", "(x NUMBER, y NUMBER)"));
            // The edit, the dispose and the read all run in one event-thread task, so no other
            // event runs between them.
            dialog.dispose();
            return dialog.getChangeScript();
        });
        // The script text is carried in ownerName and its count in sequence, which must be 1;
        // objectName serves as the failure message.
        assertEquals(1, script.sequence, script.objectName);
        // The specification must open the script and the body must close it, so checking both ends
        // proves the specification comes first.
        assertTrue(script.ownerName.startsWith("CREATE OR REPLACE TYPE \"SCOTT\".\"POINT\" AS OBJECT (x NUMBER, y NUMBER)"), script.ownerName);
        assertTrue(script.ownerName.endsWith("CREATE OR REPLACE TYPE BODY \"SCOTT\".\"POINT\" AS\n"
                + "  MEMBER FUNCTION norm RETURN NUMBER IS BEGIN RETURN x; END;\nEND;\n"), script.ownerName);
    }

    @Test
    void withoutAlterPermissionTheEditActionRefusesBeforeTheDialogOpens() throws Exception {
        MainWindowTree.derby("objtypederby");
        MainWindowTree.open();
        ConnectionProfile oracle = new ConnectionProfile("", "scott", "", "", "", "", "", "", "",
                ConnectionProfile.ORACLE9I, "", "", null, null, false, true, "", "", true, "", "");
        oracle.setPropertyBool("property.visualeditingalter", false);
        try (Connection pg = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/dstest", "datastudio", "datastudio");
             Statement s = pg.createStatement()) {
            // With autocommit off, the sys schema and its rows stay inside one transaction that
            // the rollback below discards.
            pg.setAutoCommit(false);
            s.execute("create schema sys");
            s.execute("create table sys.all_types (owner varchar(30), type_name varchar(30), typecode varchar(30))");
            s.execute("create table sys.all_objects (owner varchar(30), object_name varchar(30), status varchar(10),"
                    + " created timestamp, last_ddl_time timestamp)");
            s.execute("insert into sys.all_types values ('SCOTT', 'POINT', 'OBJECT')");
            // One row in each table describes SCOTT.POINT as a VALID object type, with null
            // timestamps.
            s.execute("insert into sys.all_objects values ('SCOTT', 'POINT', 'VALID', null, null)");
            BaseTreeNode derby = MainWindowTree.select("Local", "objtypederby");
            // The node queries through pg and not through the Derby connection; its toString label
            // is used below to select it.
            OraObjectTypeNode point = new OraObjectTypeNode(oracle, pg, "", "SCOTT", "POINT");
            MainWindowTree.edt(() -> {
                MainWindowTree.frame.getPanelAt(0).expandPath(new TreePath(derby.getPath()));
                ((TreeNodeContainer) derby).addChild(point);
                return null;
            });
            MainWindowTree.select("Local", "objtypederby", point.toString());
            SwingUtilities.invokeLater(() -> MainWindowTree.frame.getConnection().actionPerformed(
                    new ActionEvent(MainWindowTree.frame, ActionEvent.ACTION_PERFORMED, "SCHEMA_OBJECTTYPE_EDIT")));
            // The first dialog that appears must be the refusal and not the type dialog.
            assertEquals("Access Denied", MainWindowTree.window(Dialog.class).getTitle());
            pg.rollback();
        } finally {
            // The main window is closed even when an assertion or a statement fails.
            MainWindowTree.close();
        }
    }
}
