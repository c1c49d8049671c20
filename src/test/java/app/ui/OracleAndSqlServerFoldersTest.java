/*
 * Checks three tree nodes from Oracle and SQL Server without either server. An Oracle dependencies
 * folder is added under a saved Derby connection, and its context menu must offer the redo log
 * manager. A SQL Server remote server node is built from one PostgreSQL row, and its popup must
 * offer a new remote server item. A SQL Server index columns grid reads catalog tables created in
 * PostgreSQL inside a transaction that is rolled back.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.oracle.OraDependenciesNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseLinksRemoteServersNode;
import com.torsalor.datastudio.schematree.sqlserver.MSIndexColumnsNode;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An Oracle dependencies folder's DBA Tools, a SQL Server remote server's menu and a SQL Server
 * index's Columns grid. No such server is here: the Oracle folder hangs under a saved Derby
 * connection in the main window's Servers tree, and the PostgreSQL on 127.0.0.1 holds the SQL
 * Server rows, the catalog in a transaction that is rolled back.
 */
class OracleAndSqlServerFoldersTest {

    /**
     * Shared by the three tests: the given database type and user x, with every other argument an
     * empty string, null or flag.
     */
    private static ConnectionProfile profile(String rdbms) {
        return new ConnectionProfile("", "x", "", "", "", "", "", "", "", rdbms, "", "", null, null, false, true, "", "", true, "", "");
    }

    @BeforeAll
    static void start() throws Exception {
        MainWindowTree.prepare();
        MainWindowTree.derby("depderby");
        MainWindowTree.open();
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void anOracleDependenciesFolderOffersOraclesDbaTools() throws Exception {
        BaseTreeNode derby = MainWindowTree.select("Local", "depderby");
        MainWindowTree.edt(() -> {
            MainWindowTree.frame.getPanelAt(0).expandPath(new TreePath(derby.getPath()));
            ((TreeNodeContainer) derby).addChild(new OraDependenciesNode(profile(ConnectionProfile.ORACLE9I), null, "SCOTT", "EMP"));
            return null;
        });
        // The new folder is found by its label, SchemaStrings.dependencies.
        MainWindowTree.select("Local", "depderby", SchemaStrings.dependencies);
        MenuElement menu = MainWindowTree.edt(() -> {
            // The popup is opened for the selected node. The first element of the menu selection
            // path is that popup, and clearing the path closes it again.
            MainWindowTree.frame.getPanelAt(0).showPopup(0, 0);
            MenuElement shown = MenuSelectionManager.defaultManager().getSelectedPath()[0];
            MenuSelectionManager.defaultManager().clearSelectedPath();
            return shown;
        });
        // The redo log manager item shows that Oracle's DBA tools were added to this folder's
        // menu.
        assertNotNull(MainWindowTree.item(menu, "DBATOOLS_REDOLOG_MANAGER_CTX"));
    }

    @Test
    void aRemoteServerOffersTheRemoteServerMenu() throws Exception {
        try (Connection conn = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/dstest", "datastudio", "datastudio");
             Statement s = conn.createStatement(); ResultSet rs = s.executeQuery("select 'REMOTE1' as srvname")) {
            // The cursor is moved onto that row before mapRow reads it.
            rs.next();
            BaseTreeNode server = new MSDatabaseLinksRemoteServersNode(profile(ConnectionProfile.MSSQLSERVER2000), conn).mapRow(rs);
            assertNotNull(MainWindowTree.item(server.createPopupMenu(null), "MANAGE_REMOTESERVER_NEW"));
        }
    }

    @Test
    void anIndexColumnsGridShowsItsOwnTablesIndex() throws Exception {
        try (Connection conn = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/dstest", "datastudio", "datastudio");
             Statement s = conn.createStatement()) {
            // Autocommit off keeps every object created below in one transaction, which the
            // rollback at the end discards.
            conn.setAutoCommit(false);
            s.execute("create schema dbo");
            // set local lasts only for this transaction, so the unqualified tables and functions
            // below are created in dbo.
            s.execute("set local search_path to dbo");
            s.execute("create table sysobjects (id int, uid int, name varchar(30), type varchar(2), parent_obj int)");
            s.execute("create table sysindexkeys (id int, indid int, colid int, keyno int)");
            s.execute("create table sysindexes (id int, indid int, name varchar(30), groupid int)");
            s.execute("create table syscolumns (id int, colid int, name varchar(30), colorder int)");
            s.execute("create table sysfilegroups (groupid int, groupname varchar(30))");
            // These functions give fixed answers, 'dbo' and 0, so the SQL Server built-ins named
            // in the catalog query resolve on PostgreSQL.
            s.execute("create function user_name(int) returns varchar as 'select ''dbo''::varchar' language sql");
            s.execute("create function indexproperty(int, varchar, varchar) returns int as 'select 0' language sql");
            s.execute("create function indexkey_property(int, int, int, varchar) returns int as 'select 0' language sql");
            s.execute("create function objectproperty(int, varchar) returns int as 'select 0' language sql");
            // Tables orders (id 1) and items (id 2) each have an index ix_a with indid 2 on column
            // 1. Only the column names differ, customer and sku, so the grid shows sku only if it
            // matches the table as well as the index name.
            s.execute("insert into sysobjects values (1, 1, 'orders', 'U', 0), (2, 1, 'items', 'U', 0)");
            s.execute("insert into syscolumns values (1, 1, 'customer', 1), (2, 1, 'sku', 1)");
            s.execute("insert into sysindexes values (1, 2, 'ix_a', 1), (2, 2, 'ix_a', 1)");
            s.execute("insert into sysindexkeys values (1, 2, 1, 1), (2, 2, 1, 1)");
            MSIndexColumnsNode columns = new MSIndexColumnsNode(profile(ConnectionProfile.MSSQLSERVER2000), conn, "", "dbo", "items", "ix_a");
            // Row 0, column 1 of the grid's model must hold sku, the items table's indexed column.
            assertEquals("sku", columns.createTableModel().getValueAt(0, 1));
            conn.rollback();
        }
    }
}
