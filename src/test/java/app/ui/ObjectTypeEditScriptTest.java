package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The Oracle object type dialog as its Edit action opens it on a type with a specification and a
 * body: the change script carries the edited specification and then the body. No Oracle server
 * is here, so an embedded Derby stands in for the connection.
 */
class ObjectTypeEditScriptTest {

    @Test
    void anEditedSpecificationIsScriptedBeforeTheBody() throws Exception {
        MainWindowTree.prepare();
        ConnectionProfile oracle = new ConnectionProfile("", "scott", "", "", "", "", "", "", "",
                ConnectionProfile.ORACLE9I, "", "", null, null, false, true, "", "", true, "", "");
        TypeObject point = new TypeObject("", "SCOTT", "POINT");
        point.comment = "TYPE point AS OBJECT (x NUMBER)\n";
        point.description = "TYPE BODY point AS\n  MEMBER FUNCTION norm RETURN NUMBER IS BEGIN RETURN x; END;\nEND;\n";
        Connection derby = DriverManager.getConnection("jdbc:derby:memory:objtype;create=true");
        SwingUtilities.invokeLater(() -> new ObjectTypeDialog(null, oracle, derby, point, CommonSchemaDialog.MODE_ALTER).setVisible(true));
        ObjectTypeDialog dialog = MainWindowTree.window(ObjectTypeDialog.class);
        ScriptInfo script = MainWindowTree.edt(() -> {
            // the schema list that the server would give
            JComboBox schemas = MainWindowTree.find(dialog, JComboBox.class).get(1);
            schemas.addItem("SCOTT");
            schemas.setSelectedItem("SCOTT");
            JEditorPane spec = MainWindowTree.find(dialog, JEditorPane.class).get(0);
            spec.setText(spec.getText().replace("(x NUMBER)", "(x NUMBER, y NUMBER)"));
            dialog.dispose();
            return dialog.getChangeScript();
        });
        assertEquals(1, script.sequence, script.objectName);
        assertTrue(script.ownerName.startsWith("CREATE OR REPLACE TYPE \"SCOTT\".\"POINT\" AS OBJECT (x NUMBER, y NUMBER)"), script.ownerName);
        assertTrue(script.ownerName.endsWith("CREATE OR REPLACE TYPE BODY \"SCOTT\".\"POINT\" AS\n"
                + "  MEMBER FUNCTION norm RETURN NUMBER IS BEGIN RETURN x; END;\nEND;\n"), script.ownerName);
    }
}
