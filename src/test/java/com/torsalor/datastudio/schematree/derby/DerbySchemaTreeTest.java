/*
 * Exercises the Derby schema tree nodes, the object search, the index script writer and the Find
 * dialog against one in-memory Derby database. createSchema opens the shared connection and builds
 * the schemas once, before any test, and close releases it after all of them. Tests read that
 * shared state, and two of them add tables that stay for the rest of the run. The helpers build
 * Derby profiles and SHOP-scoped search options, and flatten returned nodes to name strings so
 * results compare as plain lists.
 */
package com.torsalor.datastudio.schematree.derby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.ui.ConnectionProfile;
import app.ui.DbObject2;
import app.ui.EditorResources;
import app.ui.FindDialog;
import app.ui.IndexColumn;
import app.ui.IndexDefinition;
import app.ui.IndexLoader;
import app.ui.IndexSqlWriter;
import app.ui.MetadataQuery;
import app.ui.SearchOptions;
import app.ui.TableInfo2;

class DerbySchemaTreeTest {

    /**
     * Shared by every test and helper. It is opened in createSchema and closed in close, so no
     * test may close it.
     */
    private static Connection conn;

    @BeforeAll
    static void createSchema() throws SQLException {
        // the icons the nodes and frames ask for, loaded as the start loads them
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
        // The memory: subprotocol with create=true makes a database that lives only in this JVM,
        // so each run starts empty.
        conn = DriverManager.getConnection("jdbc:derby:memory:schematree;create=true");
        try (Statement st = conn.createStatement()) {
            st.execute("create schema SHOP");
            // A_B holds the LIKE single-character wildcard _ that the escape test searches for.
            st.execute("create table SHOP.ORDERS (ID int primary key, CUSTOMER varchar(40), A_B int)");
            st.execute("create table SHOP.ITEMS (ID int, ORDER_ID int)");
            st.execute("create index SHOP.IX_CUSTOMER on SHOP.ORDERS (CUSTOMER)");
            st.execute("create table SHOP.AXB (ID int)");
            // Double quotes keep the apostrophe and the lower-case letters, so the catalog stores
            // these names exactly as written.
            st.execute("create schema \"O'NEIL\"");
            st.execute("create table \"O'NEIL\".\"MixedCase\" (ID int)");
        }
    }

    @AfterAll
    static void close() throws SQLException {
        conn.close();
    }

    /**
     * Only includeAllSchemas and the three filter texts vary. The type is APACHEDERBY, and every
     * other string slot is empty.
     */
    private static ConnectionProfile profile(boolean includeAllSchemas, String schemaInclusion, String schemaExclusion, String objectExclusion) {
        return new ConnectionProfile("", "derby", "", "", "", "", "", "", "", ConnectionProfile.APACHEDERBY, "", "", null, null,
                false, includeAllSchemas, schemaInclusion, schemaExclusion, true, "", objectExclusion);
    }

    private static ConnectionProfile profile() {
        // All schemas are included and no filter is set.
        return profile(true, "", "", "");
    }

    /**
     * Index nodes become name@table, so IX_CUSTOMER on ORDERS reads IX_CUSTOMER@ORDERS. Any node
     * type not listed falls back to toString.
     */
    private static List<String> names(List<?> nodes) {
        List<String> names = new ArrayList<String>();
        for (Object node : nodes) {
            if (node instanceof DerbyTableNode)
                names.add(((DerbyTableNode) node).getObjectName());
            else if (node instanceof DerbyColumnNode)
                names.add(((DerbyColumnNode) node).getObjectName());
            else if (node instanceof DerbyIndexNode)
                names.add(((DerbyIndexNode) node).getObjectName() + "@" + ((DerbyIndexNode) node).getTableName());
            else
                names.add(node.toString());
        }
        return names;
    }

    private static List<DbObject2> search(SearchOptions options) throws SQLException {
        ArrayList<DbObject2> found = new ArrayList<DbObject2>();
        // Hits are appended to found. The profile is always the unfiltered default.
        MetadataQuery.runQuery(profile(), conn, conn.createStatement(), options, found);
        return found;
    }

    /**
     * Builds a search limited to schema SHOP whose SQL condition is LIKE '%text%', with tables and
     * comments included. A null escapeChar means no ESCAPE clause is expected.
     */
    private static SearchOptions containing(String text, String escapeChar) {
        SearchOptions options = new SearchOptions();
        options.setObjectNames(new ArrayList<String>(Arrays.asList("SHOP")));
        options.setText(text);
        options.setPrefix(" LIKE '%");
        options.setSuffix("%' ");
        options.setEscapeChar(escapeChar);
        options.setIncludeComments(true);
        options.setIncludeTables(true);
        return options;
    }

    @Test
    void tablesColumnsAndIndexesOfASchemaAreListed() throws Exception {
        ConnectionProfile profile = profile();
        // Tables come back in name order, while columns keep their creation order in ORDERS.
        assertEquals(Arrays.asList("AXB", "ITEMS", "ORDERS"), names(new DerbyTablesNode(profile, conn, "SHOP").fetchRows()));
        assertEquals(Arrays.asList("ID", "CUSTOMER", "A_B"), names(new DerbyColumnsNode(profile, conn, "SHOP", "ORDERS", true).fetchRows()));
        List<String> indexes = names(new DerbyIndexesNode(true, profile, conn, "SHOP", null).fetchRows());
        assertTrue(indexes.contains("IX_CUSTOMER@ORDERS"), indexes.toString());
        // the primary key's backing index is listed too
        assertEquals(2, indexes.size(), indexes.toString());
    }

    @Test
    void objectSearchFindsTablesAndColumnsOfTheSearchedSchema() throws Exception {
        SearchOptions options = containing("ORD", null);
        options.setWholeWord(true);
        List<String> hits = new ArrayList<String>();
        for (DbObject2 o : search(options))
            hits.add(o._schema + "." + o.parentName + "." + o._name + ":" + o._type);
        // Sorting with natural string order makes the check independent of the order in which the
        // query returns rows.
        hits.sort(null);
        assertEquals(Arrays.asList("SHOP..ORDERS:TABLE", "SHOP.ITEMS.ORDER_ID:TABLE_COLUMN"), hits);
    }

    @Test
    void searchEscapesLikeWildcardsOnlyWithAnEscapeCharacter() throws Exception {
        // With \ as escape, A_B is a literal underscore, so with comments off only the column A_B
        // matches and the count is 1.
        SearchOptions options = containing("A_B", "\\");
        options.setIncludeComments(false);
        options.setWholeWord(true);
        assertEquals(1, search(options).size());
        options.setEscapeChar(null);
        options.setIncludeComments(true);
        // unescaped, the _ matches any character: the column A_B and the table AXB
        assertEquals(2, search(options).size());
    }

    @Test
    void schemaFiltersIncludeAndExclude() throws Exception {
        // SYS* removes SYS and SYSIBM but leaves SHOP and APP.
        List<String> excluded = names(new DerbySchemasNode(profile(true, "", "SYS*", ""), conn).fetchRows());
        assertTrue(excluded.contains("SHOP") && excluded.contains("APP"), excluded.toString());
        assertFalse(excluded.contains("SYS") || excluded.contains("SYSIBM"), excluded.toString());
        // includeAllSchemas off: only the inclusion patterns count, matched case-insensitively
        assertEquals(Arrays.asList("SHOP"), names(new DerbySchemasNode(profile(false, "sh*", "", ""), conn).fetchRows()));
    }

    @Test
    void systemTablesAreAFolderOfTheirOwnThatFiltersCanHide() throws Exception {
        ConnectionProfile profile = profile();
        // System tables of SYS are listed by the system-tables folder, and the plain tables folder
        // returns none for SYS.
        assertTrue(names(new DerbySystemTablesNode(profile, conn, "SYS").fetchRows()).contains("SYSTABLES"));
        assertTrue(new DerbyTablesNode(profile, conn, "SYS").fetchRows().isEmpty());

        ArrayList<Object> shown = new ArrayList<Object>();
        // populate appends the schema's child nodes to the list it is given.
        new DerbySchemaNode(profile, conn, "", "SYS").populate(shown);
        ArrayList<Object> hidden = new ArrayList<Object>();
        // The object exclusion is the folder's own NAME, which is what hides that folder.
        new DerbySchemaNode(profile(true, "", "", DerbySystemTablesNode.NAME), conn, "", "SYS").populate(hidden);
        assertTrue(shown.stream().anyMatch(n -> n instanceof DerbySystemTablesNode));
        assertFalse(hidden.stream().anyMatch(n -> n instanceof DerbySystemTablesNode));
        // Exactly one child, the system-tables folder, differs between the two lists.
        assertEquals(shown.size() - 1, hidden.size());
    }

    /** Folder filters as the connection dialog saves them: one with empty text leaves the next in force. */
    @Test
    void aFolderFilterWithEmptyTextLeavesTheNextFolderFilterInForce() throws Exception {
        ConnectionProfile profile = profile();
        // The Views entry has empty text. The Tables entry after it must still be read, and with
        // it only ORDERS of AXB, ITEMS and ORDERS remains.
        profile.setObjectFilters("Views;INCLUDE;;Tables;EXCLUDE;+ORD*;");
        assertEquals(Arrays.asList("ORDERS"), names(new DerbyTablesNode(profile, conn, "SHOP").fetchRows()));
    }

    @Test
    void namesWithQuotesAndMixedCaseAreMatchedExactly() throws Exception {
        ConnectionProfile profile = profile();
        // The quoted schema and the mixed-case table must reach the catalog unchanged, or nothing
        // would match.
        assertEquals(Arrays.asList("MixedCase"), names(new DerbyTablesNode(profile, conn, "O'NEIL").fetchRows()));
        assertEquals(Arrays.asList("ID"), names(new DerbyColumnsNode(profile, conn, "O'NEIL", "MixedCase", true).fetchRows()));
    }

    /** Script Table as CREATE: only the primary key's index is scripted UNIQUE, the plain index is not. */
    @Test
    void indexScriptsAreUniqueOnlyForUniqueIndexes() throws Exception {
        // loadTableIndexes fills table.indexes from the database metadata.
        TableInfo2 table = IndexLoader.loadTableIndexes(profile(), conn, new TableInfo2("", "SHOP", "ORDERS"));
        List<String> scripts = new ArrayList<String>();
        for (Object index : table.indexes)
            scripts.add(IndexSqlWriter.createIndexSql(profile(), (IndexDefinition) index, table, " ", "\"", "\"", true));
        scripts.sort(null);
        assertEquals(2, scripts.size(), scripts.toString());
        assertTrue(scripts.get(0).startsWith("CREATE INDEX") && scripts.get(0).contains("IX_CUSTOMER"), scripts.toString());
        assertTrue(scripts.get(1).startsWith("CREATE UNIQUE INDEX"), scripts.toString());
    }

    /**
     * Indexes as the SQL Server and Oracle loads build them: clustered is position 6 (the clustered
     * slot gets reverse scan), the fill factor is parallelDegree, bitmap is objectId 2, and a
     * column's direction is its ordinal while sortDirection is its place.
     */
    @Test
    void indexScriptsReadClusteredFillFactorBitmapAndDirectionWhereTheLoadsPutThem() {
        // Both definitions are built by hand, so this test needs no database.
        TableInfo2 table = new TableInfo2("", "dbo", "ORDERS");
        IndexDefinition sqlServer = new IndexDefinition("", "dbo", "IX_ORDERS", true, 0, 6, -1, -1, false, false, 80, false);
        // As the expected text shows, DESC is written and ASC is left out.
        sqlServer.columns.add(new IndexColumn("ID", IndexColumn.DESC, 0));
        sqlServer.columns.add(new IndexColumn("CUSTOMER", IndexColumn.ASC, 1));
        ConnectionProfile mssql = new ConnectionProfile("", "mssql", "", "", "", "", "", "", "", ConnectionProfile.MSSQLSERVER2000, "", "", null, null,
                false, true, "", "", true, "", "");
        // Square brackets are passed as the open and close quotes, which the expected text uses
        // throughout.
        assertEquals("CREATE CLUSTERED INDEX [IX_ORDERS] ON [dbo].[ORDERS] ([ID] DESC, [CUSTOMER]) WITH (FILLFACTOR = 80)",
                IndexSqlWriter.createIndexSql(mssql, sqlServer, table, " ", "[", "]", true));

        // Only the start of the Oracle script is checked, so the column list is not compared.
        IndexDefinition bitmap = new IndexDefinition("", "SHOP", "BX_ORDERS", true, IndexDefinition.BITMAP, 7);
        bitmap.columns.add(new IndexColumn("STATUS", IndexColumn.ASC, 0));
        ConnectionProfile oracle = new ConnectionProfile("", "ora", "", "", "", "", "", "", "", ConnectionProfile.ORACLE9I, "", "", null, null,
                false, true, "", "", true, "", "");
        assertTrue(IndexSqlWriter.createIndexSql(oracle, bitmap, new TableInfo2("", "SHOP", "ORDERS"), " ", "\"", "\"", true)
                .startsWith("CREATE BITMAP INDEX"));
    }

    /** The Oracle load puts an index's tablespace in ownerName, where the Oracle index list reads it. */
    @Test
    void anOracleIndexScriptNamesTheTablespaceTheLoadPutsInOwnerName() {
        IndexDefinition loaded = new IndexDefinition("", "SHOP", "IX_ORDERS", true, IndexDefinition.UNIQUE, 7, 10, 40, false, false, -1, false, 2, 255, 1, false);
        // ownerName is set after construction because the Oracle writer reads the tablespace from
        // it.
        loaded.ownerName = "USERS";
        loaded.columns.add(new IndexColumn("ID", IndexColumn.ASC, 0));
        ConnectionProfile oracle = new ConnectionProfile("", "ora", "", "", "", "", "", "", "", ConnectionProfile.ORACLE9I, "", "", null, null,
                false, true, "", "", true, "", "");
        assertTrue(IndexSqlWriter.createIndexSql(oracle, loaded, new TableInfo2("", "SHOP", "ORDERS"), " ", "\"", "\"", true)
                .contains(" TABLESPACE \"USERS\""));
    }

    /** An Informix search for data types, run on Derby over a table laid out as Informix's extended types catalog. */
    @Test
    void anInformixSearchForDataTypesLabelsTheExtendedTypesAsDataTypes() throws Exception {
        try (Statement st = conn.createStatement()) {
            // Derby creates the INFORMIX schema implicitly with this table. The table and row
            // remain for later tests.
            st.execute("create table INFORMIX.SYSXTDTYPES (NAME varchar(40), OWNER varchar(40), MODE char(1))");
            st.execute("insert into INFORMIX.SYSXTDTYPES values ('ORDER_ID', 'SHOP', 'D')");
        }
        SearchOptions options = containing("ORD", null);
        options.setIncludeTables(false);
        options.setIncludeProcedures(true); // as applySelectedTypes sets it for the Data Types entry
        ArrayList<DbObject2> found = new ArrayList<DbObject2>();
        ConnectionProfile informix = new ConnectionProfile("", "ids", "", "", "", "", "", "", "", ConnectionProfile.IDS93, "", "", null, null,
                false, true, "", "", true, "", "");
        MetadataQuery.runQuery(informix, conn, conn.createStatement(), options, found);
        assertEquals(1, found.size());
        // The D row must come back typed as a data type, not as a procedure, even though the
        // procedures flag was set.
        assertEquals(DbObject2.DATATYPE, found.get(0)._type);
    }

    /** The first component of the type under parent whose text starts with prefix. */
    private static <T extends java.awt.Component> T find(java.awt.Container parent, Class<T> type, String prefix) {
        for (java.awt.Component c : parent.getComponents()) {
            String text = c instanceof AbstractButton ? ((AbstractButton) c).getText() : c instanceof JLabel ? ((JLabel) c).getText() : "";
            if (type.isInstance(c) && (prefix == null || (text != null && text.startsWith(prefix))))
                return type.cast(c);
            // Every Swing component is a Container, so the search descends into all of them.
            T found = c instanceof java.awt.Container ? find((java.awt.Container) c, type, prefix) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /** The search as the Find dialog runs it: the typed quote must be doubled once only, where the SQL is built. */
    @Test
    void theFindDialogFindsANameThatHoldsAQuote() throws Exception {
        try (Statement st = conn.createStatement()) {
            // APP."IT'S" holds the quote the dialog must find. It stays in the database after the
            // test.
            st.execute("create table APP.\"IT'S\" (ID int)");
        }
        // A one-element array lets the lambda hand the dialog back to the test thread.
        FindDialog[] dialog = new FindDialog[1];
        // Swing components are built and clicked on the event thread. invokeAndWait returns only
        // after the click handler has run.
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new FindDialog(null, profile(), conn, null);
            // The first text field in the dialog receives the lower-case search text.
            find(dialog[0], JTextField.class, null).setText("it's");
            find(dialog[0], AbstractButton.class, "Search").doClick();
        });
        // The search runs on a thread named find object. Each such thread is waited on for up to
        // 30 seconds, and a thread that has already ended returns at once.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().equals("find object"))
                thread.join(30000);
        // An empty task queued behind the worker's updates makes sure those updates reach the
        // dialog before the label is checked.
        SwingUtilities.invokeAndWait(() -> {});
        try {
            // The result label must start with 1 object, meaning the quoted name matched exactly
            // once.
            assertTrue(find(dialog[0], JLabel.class, "1 object") != null, "no object found");
        } finally {
            // Disposing in finally closes the window even when the assertion fails.
            SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
        }
    }
}
