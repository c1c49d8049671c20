/*
 * Drives the main window's schema tools from end to end. Each test clicks a menu item found by its
 * action command, picks a connection in the Choose Server dialog, waits for the tool's window or
 * active document, and works its Swing components on the event thread through edt or later. The
 * @BeforeAll creates the MySQL and Derby databases and writes the Derby profiles that the tests
 * pick by name, and closeTools disposes every window except the main frame after each test.
 * Because the tools load in the background, waits are polling loops with deadlines.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.tools.querybuilder.QueryBuilderFrame;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Tools, ER Modeler and DBA Tools menus' schema tools, run from the main window behind the license check
 * as MainWindowTree starts it, on a local (embedded) Derby saved without a database name and
 * on MariaDB (started on 127.0.0.1 by .ci/run), each connection picked in the Choose Server dialog.
 */
class SchemaToolsJobsTest {

    /**
     * The main frame is started once for all tests; each test leaves it open, and closeTools
     * clears only the other windows.
     */
    @BeforeAll
    static void openMainWindow() throws Exception {
        // Dropping and recreating the MySQL database lets every run start from the same two
        // tables, where tools_emp has a foreign key to tools_dept.
        run("jdbc:mysql://127.0.0.1:3306/dstest?user=datastudio&password=datastudio", "drop database if exists i21_tools",
                "create database i21_tools", "create table i21_tools.tools_dept (id int primary key, name varchar(20))",
                "create table i21_tools.tools_emp (id int primary key, dept_id int, foreign key (dept_id) references i21_tools.tools_dept (id))");
        run("jdbc:derby:memory:i21derby;create=true", "create table DEPT (ID int primary key, NAME varchar(20))",
                "create table EMP (ID int primary key, NAME varchar(20), DEPT_ID int references DEPT (ID))");
        // The second Derby differs from the first: DEPT's NAME is longer and indexed, EMP is
        // missing and OTHER is added. These are the three differences the schema compare test
        // expects.
        run("jdbc:derby:memory:i21derby2;create=true", "create table DEPT (ID int primary key, NAME varchar(40))",
                "create index IX_DEPT_NAME on DEPT (NAME)", "create table OTHER (X int)");
        MainWindowTree.start("i21maria", ConnectionProfile.MYSQL, "3306", "i21_tools");
        File connections = new File(ProductSettings.DATA_DIR, "connections");
        // The profiles' hosts leave out create=true, so they rely on the in-memory databases made
        // above in this same JVM.
        for (String name : new String[] {"i21derby", "i21derby2"})
            Files.writeString(new File(connections, name + ".conn").toPath(), "connection.rdbms=APACHEDERBY\n"
                    + "connection.host=memory\\:" + name + "\nconnection.savepassword=true\n");
        // the first database again, for a user that has no schema of its own
        Files.writeString(new File(connections, "i21derbyuser.conn").toPath(), "connection.rdbms=APACHEDERBY\n"
                + "connection.host=memory\\:i21derby\nconnection.username=i21user\nconnection.savepassword=true\nconnection.password="
                + PasswordEncryptor.encryptPassword("") + "\n");
    }

    @AfterEach
    void closeTools() throws Exception {
        // Windows are disposed on the event thread, and the main frame is kept for the next test.
        edt(() -> {
            // a window disposed after an earlier test is left alone
            for (Window w : Window.getWindows())
                if (w != MainWindowTree.frame && w.isDisplayable())
                    w.dispose();
            return null;
        });
    }

    @Test
    void onALocalDerbyTheScriptGeneratorListsTheTablesOfItsSchemas() throws Exception {
        // Ticks the table type and calls onTypeChanged, which refills objectListModel. Only APP's
        // two tables are expected, in that order. Null rows in the type model are skipped.
        ScriptGeneratorDialog dialog = open("TOOLS_SCRIPTGENERATOR", "i21derby", ScriptGeneratorDialog.class);
        assertEquals(List.of("APP.DEPT", "APP.EMP"), edt(() -> {
            List<String> names = new ArrayList<>();
            for (DbObjectInfo2 type : dialog.objectTypeModel.getRows())
                if (type != null && type.getType().equals(DbObjectInfo2.TYPE_TABLE)) {
                    type.setSelected(true);
                    dialog.onTypeChanged(type);
                }
            for (Object object : dialog.objectListModel.getItems())
                names.add(((DbObjectInfo2) object).getSchema() + "." + ((DbObjectInfo2) object).getName());
            return names;
        }));
    }

    @Test
    void onALocalDerbyTheErGeneratorDiagramsTheTablesAndTheirForeignKey() throws Exception {
        // Ticks only the table type, refreshes the objects and selects them all before generation
        // starts. The DiagramEditor window that generation opens is then awaited by window.
        ERDiagramDialog dialog = open("TOOLS_ERDIAGRAMGENERATOR", "i21derby", ERDiagramDialog.class);
        edt(() -> {
            for (DbObjectInfo2 type : dialog.typeModel.getRows())
                if (type != null)
                    type.setSelected(type.getType().equals(DbObjectInfo2.TYPE_TABLE));
            dialog.refreshObjects();
            for (Object object : dialog.objectModel.getItems())
                ((DbObjectInfo2) object).setSelected(true);
            dialog.startGeneration(); // the Next button
            return null;
        });
        DiagramModel diagram = window(DiagramEditor.class).getDiagram();
        assertEquals("[DEPT, EMP]", diagram.getTables().toString());
        assertEquals(1, diagram.getRelationCount());
        // The one relation is EMP's foreign key, and its parent is DEPT.
        assertEquals("DEPT", diagram.getRelations().get(0).getParentTable().getName());
        // the primary key holds its column once
        assertEquals("[ID]", diagram.getTables().get(0).getPrimaryKey().getChildren().toString());
    }

    @Test
    void schemaCompareOfTwoLocalDerbysShowsTheChangedAndTheOneSidedTables() throws Exception {
        // The click goes through later so the test thread stays free to find the dialog it opens.
        later(() -> item("TOOLS_SCHEMADIFF").doClick());
        SchemaDiffDialog dialog = window(SchemaDiffDialog.class);
        SchemaDiffSession session = dialog.diffPanel.session;
        // Each Choose Server click fills one side, i21derby and then i21derby2, so EMP is expected
        // on side 1 only and OTHER on side 2 only.
        for (String server : new String[] {"i21derby", "i21derby2"}) {
            later(() -> button(dialog, "Choose Server...").doClick());
            choose(server);
        }
        // Both connections open in the background; bothConnected is polled for up to 30 seconds
        // before the differences are requested.
        for (long end = System.currentTimeMillis() + 30000; !edt(session::bothConnected) && System.currentTimeMillis() < end;)
            Thread.sleep(200);
        later(() -> button(dialog, "Show Differences").doClick());
        List<String> rows = new ArrayList<>();
        // The results arrive in the background. Polling stops once three differing rows are seen
        // or 60 seconds pass, and sorting makes the list's order fixed for the comparison.
        for (long end = System.currentTimeMillis() + 60000; rows.size() < 3 && System.currentTimeMillis() < end; Thread.sleep(200))
            rows = edt(() -> {
                List<String> found = new ArrayList<>();
                // what differs; under <All Schemas> the system routines are the same on both sides
                for (int i = 0; session.diffResult != null && i < session.diffResult.getTotalRowCount(); i++)
                    if (session.diffResult.getRowUnfiltered(i).getValueAt(3) != DiffStatus.BOTH_SAME)
                        found.add(session.diffResult.getRowUnfiltered(i).getValueAt(2) + " " + session.diffResult.getRowUnfiltered(i).getValueAt(3));
                found.sort(null);
                return found;
            });
        // DEPT is on both sides with a changed definition, EMP is only in the first database and
        // OTHER only in the second.
        assertEquals(List.of("DEPT " + DiffStatus.BOTH_DIFFERENT, "EMP " + DiffStatus.FROM_1_NOT_2, "OTHER " + DiffStatus.FROM_2_NOT_1), rows);
        // the results' Synchronize Schema action creates the second side's index in its table's schema
        String sync = edt(() -> {
            ((SchemaDiffResultsPanel) MainWindowTree.frame.getActiveDocument()).synchronizeSchema();
            // After synchronizeSchema, the active document is read as a query panel whose editor
            // holds the generated script.
            return ((QueryPanel) MainWindowTree.frame.getActiveDocument()).getEditorPane().getText();
        });
        assertTrue(sync.contains("CREATE INDEX \"APP\".\"IX_DEPT_NAME\""), sync);
    }

    @Test
    void onALocalDerbyImportsFormatStepListsTheTablesOfTheSelectedSchema() throws Exception {
        // The i21derbyuser profile connects as a user with no schema of its own, yet the format
        // step still selects APP and lists that schema's two tables.
        ImportDialog dialog = open("TOOLS_IMPORT", "i21derbyuser", ImportDialog.class);
        assertEquals("APP [DEPT, EMP]", edt(() -> dialog.schemaCombo.getSelectedItem() + " " + items(dialog.tableCombo)));
    }

    @Test
    void onALocalDerbyImportWithTheDateAndTimeFormatsClearedLoadsPlainDatesAndTimes() throws Exception {
        // A separate database and profile serve this test only; the one-row CSV has its date and
        // time in ISO form.
        run("jdbc:derby:memory:ih2_import;create=true", "create table IH2_DAYS (ID int, DAY date, OPENS time)");
        Files.writeString(new File(ProductSettings.DATA_DIR, "connections/ih2_import.conn").toPath(),
                "connection.rdbms=APACHEDERBY\nconnection.host=memory\\:ih2_import\nconnection.savepassword=true\n");
        File csv = Files.writeString(Files.createTempFile("ih2", ".csv"), "1,2024-01-15,08:30:00\n").toFile();
        ImportDialog dialog = open("TOOLS_IMPORT", "ih2_import", ImportDialog.class);
        // The same Next button moves through each step, so it is looked up once.
        JButton next = edt(() -> button(dialog, "Next >>"));
        edt(() -> {
            dialog.importFileField.setText(csv.getPath());
            dialog.tableCombo.setSelectedItem("IH2_DAYS");
            next.doClick(); // to Format
            next.doClick(); // to Options
            // Both format editors are cleared before the import, which must then still read the
            // plain date and time.
            dialog.dateFormatCombo.getEditor().setItem("");
            dialog.timeFormatCombo.getEditor().setItem("");
            dialog.destinationCombo.setSelectedItem(ImportDialog.importOption);
            next.doClick(); // Import
            return null;
        });
        String row = null;
        // The import runs in the background, so the test reconnects every 200 ms until a row can
        // be read or 30 seconds pass.
        for (long end = System.currentTimeMillis() + 30000; row == null && System.currentTimeMillis() < end; Thread.sleep(200))
            try (Connection c = DriverManager.getConnection("jdbc:derby:memory:ih2_import");
                 ResultSet rs = c.createStatement().executeQuery("select DAY, OPENS from IH2_DAYS")) {
                row = rs.next() ? rs.getString(1) + " " + rs.getString(2) : null;
            }
        // getString on a Derby DATE and TIME gives ISO text, so the row matches the CSV only when
        // both values arrived unchanged.
        assertEquals("2024-01-15 08:30:00", row);
    }

    @Test
    void onMySqlTheScriptAndErGeneratorsAndImportOpenOnTheConnectionsDatabase() throws Exception {
        // All three tools are opened on the MySQL profile and must report i21_tools, the database
        // passed to MainWindowTree.start. The import's table combo must list exactly the two
        // tables made there.
        ScriptGeneratorDialog scripts = open("TOOLS_SCRIPTGENERATOR", "i21maria", ScriptGeneratorDialog.class);
        assertEquals("i21_tools", edt(scripts::getDatabase));
        ERDiagramDialog diagrams = open("TOOLS_ERDIAGRAMGENERATOR", "i21maria", ERDiagramDialog.class);
        assertEquals("i21_tools", edt(diagrams::getDatabase));
        ImportDialog imports = open("TOOLS_IMPORT", "i21maria", ImportDialog.class);
        assertEquals("i21_tools [tools_dept, tools_emp]", edt(() -> imports.databaseCombo.getSelectedItem() + " " + items(imports.tableCombo)));
    }

    @Test
    void onMySqlTheQueryBuildersAddTableOpensOnTheConnectionsDatabaseAndAutoJoinsOnTheForeignKey() throws Exception {
        QueryBuilderFrame builder = open("TOOLS_QUERYBUILDER_CTX", "i21maria", QueryBuilderFrame.class);
        // doClick toggles the box, so auto join is clicked only when it is off. Both steps run
        // through later so the test thread can wait for the Add Table window.
        later(() -> {
            JCheckBox autoJoin = builder.getToolBar().autoJoinBox;
            if (!autoJoin.isSelected())
                autoJoin.doClick();
            builder.showAddTableDialog();
        });
        Window addTable = window(Window.class, "Add Table");
        JTable tables = edt(() -> MainWindowTree.find(addTable, JTable.class).get(0));
        // Waits until the table list shows at least the two tables.
        for (long end = System.currentTimeMillis() + 30000; edt(tables::getRowCount) < 2 && System.currentTimeMillis() < end;)
            Thread.sleep(200);
        assertEquals("i21_tools", edt(() -> MainWindowTree.find(addTable, JComboBox.class).get(0).getSelectedItem()));
        edt(() -> {
            // Selecting every row and firing the table's Enter action adds both tables at once,
            // which lets auto join link them on the foreign key.
            tables.selectAll();
            tables.getActionMap().get("Enter").actionPerformed(null);
            return null;
        });
        // Whitespace is collapsed, so the check does not depend on how the SQL is broken into
        // lines.
        String sql = edt(() -> builder.getSqlEditor().getText()).replaceAll("\\s+", " ");
        assertTrue(sql.contains("join `tools_dept` `tools_dept` on `tools_emp`.`dept_id` = `tools_dept`.`id`"), sql);
    }

    @Test
    void onMySqlTheQueryBuildersSaveSqlAsKeepsAFileWhoseOverwriteQuestionIsClosedAndLeavesTheQueryUnsaved() throws Exception {
        QueryBuilderFrame builder = open("TOOLS_QUERYBUILDER_CTX", "i21maria", QueryBuilderFrame.class);
        File sql = File.createTempFile("i3_saved", ".sql");
        // The file starts with text of its own, so any overwrite would show.
        Files.writeString(sql.toPath(), "-- mine");
        later(() -> builder.actionPerformed(new ActionEvent(builder, 0, "QB_FILE_SAVE_SQL_AS")));
        pickFile(sql);
        // Picking an existing file raises the overwrite question. The window close event answers
        // it with neither button, and the file must stay as it was.
        Window question = window(JDialog.class, "Overwrite");
        later(() -> question.dispatchEvent(new WindowEvent(question, WindowEvent.WINDOW_CLOSING)));
        for (long end = System.currentTimeMillis() + 10000; edt(question::isShowing) && System.currentTimeMillis() < end; Thread.sleep(200));
        assertEquals("-- mine", Files.readString(sql.toPath()));
        // written anew, the SQL file is no query document: Save asks for the query's own file, and is cancelled
        sql.delete();
        later(() -> builder.actionPerformed(new ActionEvent(builder, 0, "QB_FILE_SAVE_SQL_AS")));
        pickFile(sql);
        // After Save SQL As, Save still opens a chooser; pickFile(null) cancels it.
        later(() -> builder.actionPerformed(new ActionEvent(builder, 0, "QB_FILE_SAVE")));
        pickFile(null);
        // The SQL file holds exactly the editor's text, as Save SQL As wrote it.
        assertEquals(edt(() -> builder.getSqlEditor().getText()), Files.readString(sql.toPath()));
        sql.delete();
    }

    /** Picks the file, or Cancel for null, in the file chooser that shows within ten seconds, if one does. */
    private static void pickFile(File file) throws Exception {
        // A list rather than a plain local variable, so the lambda can fill it.
        List<JFileChooser> chooser = new ArrayList<>();
        // Every window is searched, since the chooser may sit in a dialog of its own. The search
        // repeats every 200 ms until one is found.
        for (long end = System.currentTimeMillis() + 10000; chooser.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(200))
            edt(() -> {
                for (Window w : Window.getWindows())
                    chooser.addAll(MainWindowTree.find(w, JFileChooser.class));
                return null;
            });
        if (chooser.isEmpty())
            return;
        // A null file is set before cancelling, so nothing stays selected.
        later(() -> {
            chooser.get(0).setSelectedFile(file);
            if (file == null)
                chooser.get(0).cancelSelection();
            else
                chooser.get(0).approveSelection();
        });
        // Waits for the chooser to close, so the caller's next step sees its result.
        for (long end = System.currentTimeMillis() + 10000; edt(chooser.get(0)::isShowing) && System.currentTimeMillis() < end; Thread.sleep(200));
    }

    @Test
    void onMySqlTheInstanceManagerOpensWithTheColumnWidthItWasClosedWith() throws Exception {
        // The first pass widens Value to 321 and closes the manager. The second pass, with width
        // 0, only reads the width it opened with, which must be that 321.
        for (int width : new int[] {321, 0}) {
            later(() -> item("DBATOOLS_INSTANCEMANAGER").doClick());
            choose("i21maria");
            InstanceParametersPanel manager = null;
            for (long end = System.currentTimeMillis() + 30000; manager == null && System.currentTimeMillis() < end; Thread.sleep(200))
                manager = edt(() -> MainWindowTree.frame.getActiveDocument() instanceof InstanceParametersPanel ? (InstanceParametersPanel) MainWindowTree.frame.getActiveDocument() : null);
            // Copied into an effectively final local so the lambda can use it.
            InstanceParametersPanel panel = manager;
            // the variables grid's Value column: widened, then closed; at the second opening, read
            int opened = edt(() -> {
                javax.swing.table.TableColumn value = MainWindowTree.find(panel, JTable.class).get(0).getColumn("Value");
                int shown = value.getPreferredWidth();
                if (width > 0)
                    value.setPreferredWidth(width);
                MainWindowTree.frame.closeDocuments(false, false, true);
                return shown;
            });
            if (width == 0)
                assertEquals(321, opened);
        }
    }

    @Test
    void onMySqlTheSecurityManagersGridShowsTheDatabasePrivilegeThatAUserHolds() throws Exception {
        String url = "jdbc:mysql://127.0.0.1:3306/dstest?user=datastudio&password=datastudio";
        // The user is dropped first, so a run that stopped before its finally block still starts
        // clean.
        run(url, "drop user if exists 'ih9_u'@'%'", "create user 'ih9_u'@'%'");
        // SELECT on the database, written as GRANT writes it: the test's server user holds no grant option
        try (Connection c = DriverManager.getConnection(url);
             PreparedStatement grant = c.prepareStatement("insert into mysql.db (Host, Db, User, Select_priv) values (?, ?, ?, ?)")) {
            // The values fill Host, Db, User and Select_priv in that order.
            String[] values = {"%", "i21_tools", "ih9_u", "Y"};
            for (int i = 0; i < values.length; i++)
                grant.setString(i + 1, values[i]);
            grant.executeUpdate();
            // flush privileges makes the server reload its grant tables after the direct insert.
            c.createStatement().execute("flush privileges");
        }
        try {
            later(() -> item("DBATOOLS_SECURITY_MANAGER").doClick());
            choose("i21maria");
            SecurityUsersPanel manager = null;
            for (long end = System.currentTimeMillis() + 30000; manager == null && System.currentTimeMillis() < end; Thread.sleep(200))
                manager = edt(() -> MainWindowTree.frame.getActiveDocument() instanceof SecurityUsersPanel ? (SecurityUsersPanel) MainWindowTree.frame.getActiveDocument() : null);
            SecurityUsersPanel panel = manager;
            edt(() -> {
                // Selects the row of user ih9_u, skipping group nodes that share the tree.
                for (int r = 0; r < panel.userTree.getRowCount(); r++)
                    if (panel.userTree.getNodeAt(r) instanceof SecurityNode && !((SecurityNode) panel.userTree.getNodeAt(r)).isGroup()
                            && "ih9_u".equals(panel.userTree.getNodeAt(r).toString()))
                        panel.userTree.getSelectionModel().setSelectionInterval(r, r);
                return null;
            });
            // the selection's queued update shows the user's card
            assertEquals("SELECT=1", edt(() -> {
                PrivilegesPanel user = MainWindowTree.find(panel, PrivilegesPanel.class).get(0);
                // Tab 1 and the database chosen in userCombo decide which grid shows. The row
                // whose third column reads SELECT gives the flag from its second column, or null
                // when no such row exists.
                MainWindowTree.find(user, JTabbedPane.class).get(0).setSelectedIndex(1);
                user.userCombo.setSelectedItem("i21_tools");
                JTable grid = MainWindowTree.find(user, JTable.class).get(0);
                for (int r = 0; r < grid.getRowCount(); r++)
                    if ("SELECT".equals(grid.getValueAt(r, 2)))
                        return "SELECT=" + ((CellValue2) grid.getValueAt(r, 1)).firstFlag;
                return null;
            }));
        } finally {
            // The user is dropped even when the assertion fails.
            run(url, "drop user 'ih9_u'@'%'");
        }
    }

    /**
     * Runs the statements in order on one connection; the first failure throws and the rest do not
     * run.
     */
    private static void run(String url, String... sql) throws Exception {
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            for (String statement : sql)
                s.execute(statement);
        }
    }

    /** Picks the menu item, then the connection in the Choose Server dialog, and waits for the tool. */
    private static <T extends Window> T open(String command, String connection, Class<T> type) throws Exception {
        // The click goes through later so the test thread is free to find the Choose Server
        // dialog.
        later(() -> item(command).doClick());
        choose(connection);
        return window(type);
    }

    private static void choose(String connection) throws Exception {
        // Selects the node for the named profile under the server tree's root and calls onOk, both
        // queued on the event thread.
        ConnectionSelectDialog dialog = window(ConnectionSelectDialog.class);
        later(() -> {
            dialog.serverTree.setSelectionPath(new TreePath(MainWindowTree.connectionNode((TreeNode) dialog.serverTree.getModel().getRoot(), connection).getPath()));
            dialog.onOk();
        });
    }

    /**
     * Searches each top-level menu in turn, depth first through submenus, and fails the test when
     * no item carries the command.
     */
    private static JMenuItem item(String command) {
        for (int m = 0; m < MainWindowTree.frame.getJMenuBar().getMenuCount(); m++) {
            JMenuItem found = item(MainWindowTree.frame.getJMenuBar().getMenu(m), command);
            if (found != null)
                return found;
        }
        throw new AssertionError("no menu item for " + command);
    }

    private static JMenuItem item(JMenu menu, String command) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            // A submenu is searched and yields its match or null. getItem returns null for a
            // separator, which the null check skips.
            JMenuItem found = menu.getItem(i) instanceof JMenu ? item((JMenu) menu.getItem(i), command) : menu.getItem(i);
            if (found != null && command.equals(found.getActionCommand()))
                return found;
        }
        return null;
    }

    /**
     * Returns the first button in the container with exactly this text, or null when none has it.
     */
    private static JButton button(Container parent, String text) {
        for (JButton button : MainWindowTree.find(parent, JButton.class))
            if (text.equals(button.getText()))
                return button;
        return null;
    }

    /**
     * The list keeps the combo's order, and its toString gives the [a, b] text that the assertions
     * compare.
     */
    private static List<Object> items(JComboBox<?> box) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < box.getItemCount(); i++)
            items.add(box.getItemAt(i));
        return items;
    }

    private static <T extends Window> T window(Class<T> type) throws Exception {
        return window(type, null);
    }

    /** The showing window of the type (and title), waited for; a modal one runs its own event loop. */
    private static <T extends Window> T window(Class<T> type, String title) throws Exception {
        // Looks on the event thread every 200 ms for up to 60 seconds. A title is matched only
        // against dialogs, and the test fails with the type's name when nothing shows.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            T found = edt(() -> {
                for (Window w : Window.getWindows())
                    if (type.isInstance(w) && w.isShowing() && (title == null || w instanceof java.awt.Dialog && title.equals(((java.awt.Dialog) w).getTitle())))
                        return type.cast(w);
                return null;
            });
            if (found != null)
                return found;
        }
        throw new AssertionError("no window " + type.getSimpleName());
    }

    private static void later(Runnable job) {
        // Queued without waiting, so an action that opens a modal window does not hold the test
        // thread.
        SwingUtilities.invokeLater(job);
    }

    private static <T> T edt(Callable<T> job) throws Exception {
        return MainWindowTree.edt(job);
    }
}
