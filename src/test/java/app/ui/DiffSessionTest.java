/*
 * Compares two directory trees written under a temporary directory with DiffSession and reads each
 * resulting row's status and difference count by relative path. Settings live under a temporary
 * user.home. The two options that tests set are removed after each test, so the next one starts
 * from the defaults. One test also opens the result's filter dialog to check its Reverse Selection
 * button.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torsalor.datastudio.options.OptionSettings;

class DiffSessionTest {

    @TempDir
    static Path home;

    @TempDir
    Path dir;

    @BeforeAll
    static void settings() {
        // user.home is pointed at the temporary home before the settings store is set, so the
        // settings read and written land there.
        System.setProperty("user.home", home.toString());
        SettingsStore.setInstance(ProductSettings.getInstance2());
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
    }

    @AfterEach
    void dropOptions() {
        // Removing the options rather than setting them to false restores their defaults for the
        // next test.
        ProductSettings.getProperties().remove(OptionSettings.DIFF_IGNORE_CASE_ENABLED);
        ProductSettings.getProperties().remove("diff.dirdiff.file.contents.enabled");
    }

    /** The run's control without a window: never cancelled, no file filter. */
    static class Control implements ProcessControl {
        boolean finished;
        public void notifyProgress() {}
        /**
         * Neither checkAbort nor isCancelled ever stops the run, so a comparison always runs to
         * its end.
         */
        public void checkAbort() {}
        public void cancel() {}
        public boolean isCancelled() { return false; }
        public void restart() {}
        public boolean isRestarting() { return false; }
        public void finish() { finished = true; }
        public boolean isFinished() { return finished; }
        public boolean isSucceeded() { return true; }
        public void setPausable(boolean value) {}
        public boolean getPausable() { return false; }
        public void log(String text) {}
        public void setTotal(long total) {}
        public boolean setStopState(int state) { return true; }
        public CPanelView getTask() { return null; }
        public SizeAndPatternFileFilter getContext() { return null; }
    }

    /**
     * Creates missing parent directories, so a nested path such as left/sub/changed.sql can be
     * written in one call.
     */
    private Path write(String path, String text) throws Exception {
        Path file = dir.resolve(path);
        Files.createDirectories(file.getParent());
        return Files.writeString(file, text);
    }

    /** Compares dir/left with dir/right and gives each row's state and difference count by name. */
    private Map<String, String> compare() {
        DiffSession session = new DiffSession(dir.resolve("left").toString(), dir.resolve("right").toString());
        assertTrue(session.validate());
        assertTrue(session.execute(new Control()));
        Map<String, String> rows = new HashMap<String, String>();
        // Columns 1, 2 and 5 of a row hold its relative path, its DirDiffStatus and its difference
        // count; paths are keyed with slashes so the expectations hold on any platform.
        for (int i = 0; i < session.diffResult.getUnfilteredRowCount(); i++) {
            DirDiffRow row = session.diffResult.getRow(i);
            rows.put(((String) row.getValueAt(1)).replace(File.separatorChar, '/'),
                ((DirDiffStatus) row.getValueAt(2)).name() + " " + row.getValueAt(5));
        }
        return rows;
    }

    @Test
    void eachFileIsShownAsSameChangedOrOnOneSideOnly() throws Exception {
        write("left/same.sql", "select 1;\n");
        write("right/same.sql", "select 1;\n");
        write("left/sub/changed.sql", "a\nb\nc\n");
        write("right/sub/changed.sql", "a\nB\nc\nd\n");
        write("left/old.sql", "x\n");
        write("right/new.sql", "y\n");

        Map<String, String> rows = compare();
        // Equal files have no count; a directory row is BOTH_DIFFERENT when a file under it
        // differs, also without a count.
        assertEquals("BOTH_SAME null", rows.get("/same.sql"));
        // B replacing b and the added d make two differences.
        assertEquals("BOTH_DIFFERENT 2", rows.get("/sub/changed.sql"));
        assertEquals("BOTH_DIFFERENT null", rows.get("/sub"));
        assertEquals("FROM_1_NOT_2 1", rows.get("/old.sql"));
        assertEquals("FROM_2_NOT_1 1", rows.get("/new.sql"));
        // The total covers every row of the unfiltered result, including those not looked up
        // above.
        assertEquals(6, rows.size());
    }

    @Test
    void theIgnoreCaseOptionMakesACaseOnlyChangeTheSame() throws Exception {
        write("left/a.sql", "SELECT 1;\n");
        write("right/a.sql", "select 1;\n");
        assertEquals("BOTH_DIFFERENT 1", compare().get("/a.sql"));
        // The same pair compared again after the option is set becomes equal.
        OptionSettings.setProperty(OptionSettings.DIFF_IGNORE_CASE_ENABLED, "true");
        assertEquals("BOTH_SAME null", compare().get("/a.sql"));
    }

    @Test
    void theFiltersReverseSelectionTurnsEachResultBoxOver() throws Exception {
        write("left/a.sql", "x\n");
        write("right/a.sql", "y\n");
        DiffSession session = new DiffSession(dir.resolve("left").toString(), dir.resolve("right").toString());
        assertTrue(session.validate() && session.execute(new Control()));
        // showResult runs later on the event thread, so this thread is free to look up the
        // DirectoryFilterDialog it opens.
        SwingUtilities.invokeLater(() -> session.showResult(null, new JCheckBox()));
        DirectoryFilterDialog dialog = MainWindowTree.window(DirectoryFilterDialog.class);
        assertEquals("false false false false", MainWindowTree.edt(() -> {
            // Every Reverse Selection button of the first OptionCheckboxState panel is clicked,
            // and all four result boxes are expected to be unselected afterwards.
            for (JButton b : MainWindowTree.find(MainWindowTree.find(dialog, OptionCheckboxState.class).get(0), JButton.class))
                if ("Reverse Selection".equals(b.getToolTipText()))
                    b.doClick();
            dialog.dispose();
            return dialog.bothDifferentBox.isSelected() + " " + dialog.uniqueToDir1Box.isSelected() + " "
                + dialog.uniqueToDir2Box.isSelected() + " " + dialog.bothEqualBox.isSelected();
        }));
    }

    @Test
    void withoutContentCompareFilesDifferBySizeOrTime() throws Exception {
        // With content comparison off, a.sql's different text at equal size and time counts as the
        // same, while b.sql's extra byte makes it differ; neither gets a count.
        OptionSettings.setProperty("diff.dirdiff.file.contents.enabled", "false");
        long time = Files.getLastModifiedTime(write("left/a.sql", "abc\n")).toMillis();
        // Copying the left file's time onto each file leaves size as the only difference
        // considered.
        write("right/a.sql", "xyz\n").toFile().setLastModified(time);
        write("left/b.sql", "abc\n").toFile().setLastModified(time);
        write("right/b.sql", "abcd\n").toFile().setLastModified(time);
        Map<String, String> rows = compare();
        assertEquals("BOTH_SAME null", rows.get("/a.sql"));
        assertEquals("BOTH_DIFFERENT null", rows.get("/b.sql"));
    }
}
