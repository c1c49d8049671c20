/*
 * Checks that Alter Sequence, opened on an Oracle sequence node, loads the values of that node's
 * own sequence rather than those of another sequence in the catalog. The main window starts with a
 * saved Derby connection named seqderby. The test then builds a second in-memory Derby database
 * shaped like the Oracle dictionary and hangs an OraSequenceNode for S2 under the seqderby node on
 * the event thread. Finally it opens the dialog through that node and collects the text of every
 * JTextField.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.schematree.oracle.OraSequenceNode;

import java.awt.Dialog;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/**
 * Alter Sequence on an Oracle sequence node of the main window's Servers tree. No Oracle server is
 * here: the node hangs under a saved Derby connection, and another Derby holds the ALL_SEQUENCES
 * and ALL_OBJECTS rows that the lookup reads.
 */
class SequenceEditTest {

    @Test
    void alterSequenceOpensTheSelectedSequence() throws Exception {
        MainWindowTree.prepare();
        MainWindowTree.derby("seqderby");
        MainWindowTree.open();
        // The ORACLE9I kind in the profile is what makes the node run Oracle dictionary lookups,
        // which here land on the Derby catalog below.
        ConnectionProfile oracle = new ConnectionProfile("", "scott", "", "", "", "", "", "", "",
                ConnectionProfile.ORACLE9I, "", "", null, null, false, true, "", "", true, "", "");
        // A memory: database with create=true lives only in this JVM, and its own name keeps it
        // apart from seqderby.
        Connection catalog = DriverManager.getConnection("jdbc:derby:memory:seqcatalog;create=true");
        try (Statement s = catalog.createStatement()) {
            s.execute("create table ALL_SEQUENCES (SEQUENCE_OWNER varchar(30), SEQUENCE_NAME varchar(30), MIN_VALUE varchar(40),"
                    + " MAX_VALUE varchar(40), INCREMENT_BY varchar(20), CYCLE_FLAG char(1), ORDER_FLAG char(1), CACHE_SIZE varchar(20), LAST_NUMBER varchar(40))");
            s.execute("create table ALL_OBJECTS (OWNER varchar(30), OBJECT_NAME varchar(30), CREATED timestamp)");
            // Two sequences owned by SCOTT are inserted, so a lookup that ignores the node's name
            // could return S1's row instead of S2's.
            s.execute("insert into ALL_SEQUENCES values ('SCOTT', 'S1', '1', '100', '1', 'N', 'N', '20', '1'), ('SCOTT', 'S2', '5', '500', '5', 'N', 'N', '20', '5')");
            s.execute("insert into ALL_OBJECTS values ('SCOTT', 'S1', null), ('SCOTT', 'S2', null)");
            BaseTreeNode derby = MainWindowTree.select("Local", "seqderby");
            OraSequenceNode s2 = new OraSequenceNode(oracle, catalog, "", "SCOTT", "S2");
            // The tree is changed on the event thread. The Derby node is expanded before s2 is
            // added, so the new child shows as a row that select can then reach by its label.
            MainWindowTree.edt(() -> {
                MainWindowTree.frame.getPanelAt(0).expandPath(new TreePath(derby.getPath()));
                ((TreeNodeContainer) derby).addChild(s2);
                return null;
            });
            // The last path element is s2.toString(), the label the node shows in the tree.
            Dialog dialog = MainWindowTree.dialog(MainWindowTree.select("Local", "seqderby", s2.toString()), "SCHEMA_SEQUENCE_EDIT");
            List<String> texts = MainWindowTree.edt(() -> {
                List<String> shown = new ArrayList<>();
                for (JTextField field : MainWindowTree.find(dialog, JTextField.class))
                    shown.add(field.getText());
                return shown;
            });
            // The test passes only when S2 appears among the field texts and S1 does not.
            assertTrue(texts.contains("S2") && !texts.contains("S1"), texts.toString());
        } finally {
            // Closing the main window in finally keeps a failed assertion from leaving it open.
            MainWindowTree.close();
        }
    }
}
