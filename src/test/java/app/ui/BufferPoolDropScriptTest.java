package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.db2.DB2BufferPoolsNode;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/**
 * A DB2 buffer pool's Script > DROP, from its node in the main window's Servers tree. No DB2 server
 * is here: the buffer pools folder hangs under a saved Derby connection, and the PostgreSQL on
 * 127.0.0.1 holds its SYSCAT.BUFFERPOOLS rows, in a transaction that is rolled back.
 */
class BufferPoolDropScriptTest {

    @Test
    void theDropScriptNamesTheSelectedPool() throws Exception {
        MainWindowTree.prepare();
        MainWindowTree.derby("bpderby");
        MainWindowTree.open();
        ConnectionProfile db2 = new ConnectionProfile("", "db2", "", "", "", "", "", "", "",
                ConnectionProfile.DB2UDB81, "", "", null, null, false, true, "", "", true, "", "");
        try (Connection conn = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/dstest", "datastudio", "datastudio");
             Statement s = conn.createStatement()) {
            conn.setAutoCommit(false);
            s.execute("create schema syscat");
            s.execute("create table syscat.bufferpools (bpname varchar(20), bufferpoolid int, dbpgname varchar(20), npages int,"
                    + " pagesize int, estore char(1), numblockpages int, blocksize int, ngname varchar(20))");
            s.execute("insert into syscat.bufferpools values ('BP8K', 2, '', 500, 8192, 'N', 0, 0, null),"
                    + " ('IBMDEFAULTBP', 1, '', 1000, 4096, 'N', 0, 0, null)");
            BaseTreeNode derby = MainWindowTree.select("Local", "bpderby");
            MainWindowTree.edt(() -> {
                MainWindowTree.frame.getPanelAt(0).expandPath(new TreePath(derby.getPath()));
                ((TreeNodeContainer) derby).addChild(new DB2BufferPoolsNode(db2, conn));
                return null;
            });
            String script = MainWindowTree.script(MainWindowTree.select("Local", "bpderby", SchemaStrings.bufferPools, "IBMDEFAULTBP"),
                    "SCRIPT_BUFFERPOOL_DROP");
            assertEquals("\nDROP BUFFERPOOL IBMDEFAULTBP\nGO\n", script);
            conn.rollback();
        } finally {
            MainWindowTree.close();
        }
    }
}
