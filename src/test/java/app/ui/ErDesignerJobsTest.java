/*
 * Drives the ER designer through its menus, dialogs and key bindings on a main window opened once
 * for the class. Each test starts from a fresh MySQL diagram holding one table, made by ER Modeler
 * > New and then Edit > New Table, and its editor is disposed afterwards. Clicks that open a
 * dialog are posted with invokeLater so the test thread stays free; component then waits for the
 * dialog to show, and work inside it runs on the event thread through edt. Menu items, buttons and
 * radio buttons are found by their text, and menu items also by accelerator.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The ER designer's jobs, from the main window behind the license check: ER Modeler > New for
 * MySQL, then the designer's own menu items, dialogs and key bindings.
 */
class ErDesignerJobsTest {

    /**
     * The designer opened by the current test's setup; the after-each step disposes it, so no test
     * sees another's diagram.
     */
    private DiagramEditor editor;

    @BeforeAll
    static void openMainWindow() throws Exception {
        MainWindowTree.prepare();
        // the designer's key bindings, as AppLauncher.startApplication registers them
        new KeyBindingProfile().addCategory(new DiagramKeyBindings2());
        MainWindowTree.open();
    }

    @AfterAll
    static void closeAll() throws Exception {
        MainWindowTree.close();
    }

    /** ER Modeler > New, MySQL's newest version, OK; then Edit > New Table. */
    @BeforeEach
    void newDiagramWithATable() throws Exception {
        JMenuItem item = edt(() -> {
            for (JMenuItem i : MainWindowStartTest.menu(MainWindowTree.frame, "ER Modeler"))
                if ("New".equals(i.getText()))
                    return i;
            return null;
        });
        // Posted with invokeLater so this thread returns at once and can wait for the chooser
        // through component instead of running the click itself.
        SwingUtilities.invokeLater(item::doClick);
        NewDiagramPanel chooser = component(NewDiagramPanel.class);
        edt(() -> {
            // The loop does not stop at the first match, so the last entry whose text starts with
            // MySQL is the one left selected.
            for (int i = 0; i < chooser.typeList.getModel().getSize(); i++)
                if (chooser.typeList.getModel().getElementAt(i).toString().startsWith("MySQL"))
                    chooser.typeList.setSelectedIndex(i);
            chooser.okAction.actionPerformed(null);
            return null;
        });
        editor = component(DiagramEditor.class);
        edt(() -> {
            // The new table leaves the diagram with one table and modified, which the File > New
            // test counts on.
            item(editor, "New Table...").doClick();
            return null;
        });
    }

    @AfterEach
    void closeDesigner() throws Exception {
        edt(() -> {
            editor.dispose();
            return null;
        });
    }

    @Test
    void aDesignedRelationshipsForeignKeyIsInItsSqlPreviewAndTheDdlScript() throws Exception {
        edt(() -> {
            // A second table, so the diagram now holds two, read below as indexes 0 and 1.
            item(editor, "New Table...").doClick();
            return null;
        });
        List<Table> tables = edt(() -> editor.getDiagram().getTables());
        // each table's properties (its node's double click): a column typed into the blank row, OK
        String[] columns = {"dept_id", "dept_ref"};
        for (int t = 0; t < 2; t++) {
            Table table = tables.get(t);
            // Posted later because attach opens the properties dialog, which component then waits
            // for.
            SwingUtilities.invokeLater(() -> table.attach(editor));
            ColumnListPanel list = component(ColumnListPanel.class);
            String column = columns[t];
            edt(() -> {
                // The blank row is the model's last row, so the name goes into row getRowCount() -
                // 1, column 0.
                list.table.setValueAt(column, list.model.getRowCount() - 1, 0);
                button(SwingUtilities.getWindowAncestor(list), "OK").doClick();
                return null;
            });
        }
        // Edit > New Relationship: Table_1's dept_id is the parent of Table_2's dept_ref
        SwingUtilities.invokeLater(() -> item(editor, "New Relationship...").doClick());
        RelationPanel relation = component(RelationPanel.class);
        Window dialog = edt(() -> {
            relation.parentSelector.tableBox.setSelectedItem(tables.get(0));
            relation.childSelector.tableBox.setSelectedItem(tables.get(1));
            // Toggling row 0 on each side picks the first column of each table, dept_id and
            // dept_ref, as the pair the key joins.
            relation.parentModel.toggle(0);
            relation.childModel.toggle(0);
            Window w = SwingUtilities.getWindowAncestor(relation);
            MainWindowTree.find(w, JTextField.class).get(0).setText("emp_dept_rel");
            // Non-Identifying with nulls Allowed, then the pointer passes over Identifying
            radio(w, "Non-Identifying").doClick();
            radio(w, "Allowed").doClick();
            // Rollover only marks the Identifying button as hovered; isAllowNulls after OK checks
            // that the hover left the Allowed choice in place.
            radio(w, "Identifying").getModel().setRollover(true);
            JTabbedPane tabs = MainWindowTree.find(w, JTabbedPane.class).get(0);
            tabs.setSelectedIndex(tabs.indexOfTab("SQL Preview"));
            return w;
        });
        // The preview text is read before OK closes the dialog; the OK click stores the
        // relationship that isAllowNulls then reads.
        String preview = edt(() -> {
            String text = MainWindowTree.find(dialog, SqlPreviewPanel.class).get(0).editorPane.getText();
            button(dialog, "OK").doClick();
            return text;
        });
        // The child Table_2 gets the constraint with dept_ref pointing at Table_1(dept_id); names
        // are unquoted here, while the DDL script below quotes them and ends the statement with
        // GO.
        assertEquals("ALTER TABLE Table_2\n    ADD CONSTRAINT emp_dept_rel\n\tFOREIGN KEY(dept_ref)\n\tREFERENCES Table_1(dept_id)", preview);
        assertTrue(edt(() -> editor.getDiagram().getRelations().get(0).isAllowNulls()));

        // Tools > Generate DDL Script: the tables, Next, Preview Tab, Next
        edt(() -> {
            item(editor, "Generate DDL Script...").doClick();
            return null;
        });
        ERScriptGeneratorDialog generator = component(ERScriptGeneratorDialog.class);
        edt(() -> {
            // Ticks column 1 of row 0 in the object type table, the tables entry, so they are
            // included in the script.
            generator.objectTypeModel.setValueAt(Boolean.TRUE, 0, 1);
            button(generator, "Next >>").doClick();
            for (int i = 0; i < generator.outputModeBox.getItemCount(); i++)
                if ("Preview Tab".equals(generator.outputModeBox.getItemAt(i).toString()))
                    generator.outputModeBox.setSelectedIndex(i);
            button(generator, "Next >>").doClick();
            return null;
        });
        // previewEditor stays null until the generator has built the preview tab, so the field is
        // polled every 200 ms for up to 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; edt(() -> generator.previewEditor) == null && System.currentTimeMillis() < end;)
            Thread.sleep(200);
        String script = edt(() -> {
            generator.dispose();
            return generator.previewEditor.getText();
        });
        assertTrue(script.contains("ALTER TABLE \"Table_2\"\n\tADD CONSTRAINT \"emp_dept_rel\"\n\tFOREIGN KEY(\"dept_ref\")\n"
                + "\tREFERENCES \"Table_1\"(\"dept_id\")\nGO"), script);
    }

    /** The table's properties, reopened on its one column: Insert Column there, named, OK. */
    @Test
    void tablePropertiesInsertColumnAddsTheNamedColumnBeforeTheSelectedOne() throws Exception {
        Table table = edt(() -> editor.getDiagram().getTables().get(0));
        // Two rounds on the same table: the first names the blank first row old_col; the second
        // reopens the dialog, inserts a column at row 0 from the context menu and names that new
        // row, so the expected order is new_col then old_col.
        for (String step : new String[] {"old_col", "new_col"}) {
            SwingUtilities.invokeLater(() -> table.attach(editor));
            ColumnListPanel list = component(ColumnListPanel.class);
            edt(() -> {
                if (step.equals("old_col"))
                    list.table.setValueAt(step, 0, 0);
                else {
                    rightClick(list.table, 0, "Insert Column");
                    list.table.setValueAt(step, 0, 0);
                }
                button(SwingUtilities.getWindowAncestor(list), "OK").doClick();
                return null;
            });
        }
        assertEquals("[new_col, old_col]", edt(() -> table.getColumns().toString()));
    }

    /** A right click on the row of the grid, then the item of the menu that it shows. */
    private static void rightClick(JTable grid, int row, String text) {
        java.awt.Rectangle cell = grid.getCellRect(row, 0, true);
        // Both a press and a release carry the popup trigger flag, at a point 5 pixels inside the
        // cell, so the grid shows its menu whichever of the two events the platform treats as the
        // trigger.
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
            grid.dispatchEvent(new MouseEvent(grid, id, System.currentTimeMillis(), 0, cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
        for (Window w : Window.getWindows())
            for (JMenuItem item : MainWindowTree.find(w, JMenuItem.class))
                if (text.equals(item.getText())) {
                    item.doClick();
                    // Clearing the selected path closes the popup, so it does not stay open over
                    // the dialog's OK step.
                    MenuSelectionManager.defaultManager().clearSelectedPath();
                    return;
                }
        throw new AssertionError("no menu item " + text);
    }

    /** File > New on the modified diagram, Save As... at the prompt, Cancel in the chooser. */
    @Test
    void fileNewKeepsTheDiagramWhenItsSaveAsIsCancelled() throws Exception {
        SwingUtilities.invokeLater(() -> item(editor, "New").doClick());
        // The prompt comes up because the setup's new table left the diagram modified; Save As...
        // is posted later since it opens the file chooser.
        JOptionPane prompt = component(JOptionPane.class);
        SwingUtilities.invokeLater(() -> button(prompt, "Save As...").doClick());
        JFileChooser chooser = component(JFileChooser.class);
        edt(() -> {
            chooser.cancelSelection();
            return null;
        });
        // The one table from setup is still there, so cancelling the chooser neither cleared nor
        // replaced the diagram.
        assertEquals(1, (int) edt(() -> editor.getDiagram().getTables().size()));
    }

    @Test
    void toolsSaveAsImageWritesTheActiveSheetAsAPng() throws Exception {
        // The name has no extension; the file is then looked for as sheet.png, with the extension
        // the PNG filter puts on it.
        File image = new File(Files.createTempDirectory("i29").toFile(), "sheet");
        // The key stroke text matches the item's accelerator, so this exercises the binding
        // registered for the designer rather than a menu label.
        SwingUtilities.invokeLater(() -> item(editor, "ctrl shift I").doClick());
        JFileChooser chooser = component(JFileChooser.class);
        edt(() -> {
            for (FileFilter filter : chooser.getChoosableFileFilters())
                if (filter.getDescription().startsWith("PNG"))
                    chooser.setFileFilter(filter);
            chooser.setSelectedFile(image);
            chooser.approveSelection();
            return null;
        });
        File png = new File(image.getPath() + ".png");
        // The image is read once the file has stopped growing, so a write still under way is not read half done.
        for (long end = System.currentTimeMillis() + 30000, size = -1; (png.length() == 0 || png.length() != size) && System.currentTimeMillis() < end;) {
            size = png.length();
            Thread.sleep(500);
        }
        BufferedImage read = ImageIO.read(png);
        assertNotNull(read, png + " is no image");
        // Both sides must exceed 10 pixels, so a near-empty picture fails.
        assertTrue(read.getWidth() > 10 && read.getHeight() > 10);
    }

    @Test
    void filePrintOpensThePrintDialogOnTheActiveSheet() throws Exception {
        SwingUtilities.invokeLater(() -> item(editor, "ctrl P").doClick());
        PrintDiagramDialog dialog = component(PrintDiagramDialog.class);
        edt(() -> {
            // The dialog's graph must be the very object of the active sheet, compared by
            // identity.
            assertSame(editor.getActiveSheet().getGraph(), dialog.graph);
            dialog.dispose();
            return null;
        });
    }

    /** The designer's menu item with the text, or with the key stroke ("ctrl P") as accelerator. */
    private static JMenuItem item(DiagramEditor editor, String text) {
        JMenuBar bar = editor.getJMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++)
            for (int i = 0; i < bar.getMenu(m).getItemCount(); i++) {
                JMenuItem item = bar.getMenu(m).getItem(i);
                // getKeyStroke gives null for text that is no key stroke description, such as
                // "New", so that text matches only by label; null items, as getItem returns for
                // entries that are not menu items, are skipped.
                if (item != null && (text.equals(item.getText()) || KeyStroke.getKeyStroke(text) != null
                        && KeyStroke.getKeyStroke(text).equals(item.getAccelerator())))
                    return item;
            }
        throw new AssertionError("no menu item " + text);
    }

    private static JButton button(Container parent, String text) {
        for (JButton b : MainWindowTree.find(parent, JButton.class))
            if (text.equals(b.getText()))
                return b;
        throw new AssertionError("no button " + text);
    }

    private static JRadioButton radio(Container parent, String text) {
        for (JRadioButton b : MainWindowTree.find(parent, JRadioButton.class))
            if (text.equals(b.getText()))
                return b;
        throw new AssertionError("no radio button " + text);
    }

    /** The first showing window or component of the type, waited for. */
    private static <T extends Component> T component(Class<T> type) throws Exception {
        // Polls every 200 ms for up to 30 seconds; only showing windows count, so disposed dialogs
        // still listed by getWindows are passed over, and a window of the type itself wins over
        // its first matching descendant.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            T found = edt(() -> {
                for (Window w : Window.getWindows())
                    if (w.isShowing() && (type.isInstance(w) || !MainWindowTree.find(w, type).isEmpty()))
                        return type.isInstance(w) ? type.cast(w) : MainWindowTree.find(w, type).get(0);
                return null;
            });
            if (found != null)
                return found;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T> T edt(Callable<T> job) throws Exception {
        return MainWindowTree.edt(job);
    }
}
