/*
 * Exercises the scripting window and the scheduler list from a main window whose background
 * services the test builds itself. Setup creates a services manager and a scheduler, both backed
 * by files in a temporary folder, and adds one disabled job. It puts both services into
 * AppLauncher's static fields by reflection before opening the window. The scripting tests run
 * scripts through the Execute menu item and poll the output pane for the end-of-run text; the
 * scheduler test opens the manager from the Services menu and reads the job name its table
 * renders.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.mainframe.MainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The scripting window (the toolbar's AquaScript) and the Services menu's Scheduler Service Manager,
 * opened from the main window behind the license check, as MainWindowStartTest starts it.
 */
class ScriptingWindowAndSchedulerListTest {

    @TempDir
    static File dir;

    static MainFrame frame;

    @BeforeAll
    static void openMainWindow() throws Exception {
        // Both properties are set before the window opens; the Quartz one turns off Quartz's
        // update check.
        System.setProperty("torsalor.aquascript", "true");
        System.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
        MainWindowTree.prepare();
        ServerServiceManager services = new ServerServiceManager(new File(dir, "services.properties"));
        services.initialize();
        SchedulerService scheduler = new SchedulerService(new File(dir, "scheduler.properties"));
        scheduler.initialize();
        // The job is disabled so it never fires during the run; only its name is checked.
        ScheduledJob job = new ScheduledJob("i20 nightly");
        job.setEnabled(false);
        scheduler.addJob(job);
        // backgroundServices receives the services manager and secondaryService the scheduler;
        // reflection is used because the fields are private, and they must be set before open.
        for (String field : new String[] {"backgroundServices", "secondaryService"}) {
            java.lang.reflect.Field f = AppLauncher.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, field.equals("secondaryService") ? scheduler : services);
        }
        frame = MainWindowTree.open();
    }

    @AfterAll
    static void close() throws Exception {
        // The scheduler is stopped first, then every window is disposed, the main frame included.
        AppLauncher.stopSecondaryService();
        edt(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
            return null;
        });
    }

    @Test
    void theScriptingWindowRunsEachScriptToItsEndAndShowsAScriptsSyntaxError() throws Exception {
        // The click and the read of the active document share one event-thread job, so the
        // document read is the scripting panel the click opened.
        ScriptorPanel panel = edt(() -> {
            button(frame, "TOOLS_SCRIPTOR_CTX").doClick();
            return (ScriptorPanel) frame.getActiveDocument();
        });
        assertTrue(run(panel, "print('first run')").contains("first run"));
        assertTrue(run(panel, "print('second run')").contains("second run"));
        // A syntax error ends the run normally, with the error text in the output instead of an
        // exception.
        assertTrue(run(panel, "var x = ;").contains("Error on line 1"));
        // Util prints a Java array of a primitive type, such as bytes, one element a line
        String bytes = run(panel, "Util.accept(new java.lang.String('ab').getBytes())");
        // 'ab' gives two bytes, so the output holds index 0 and index 1 with their values on
        // separate lines.
        assertTrue(bytes.contains("0: 97\n  1: 98"), bytes);
    }

    @Test
    void aScriptStartedAfterAStoppedOneKeepsStartOffWhenTheStoppedOneEnds() throws Exception {
        ScriptorPanel panel = edt(() -> {
            button(frame, "TOOLS_SCRIPTOR_CTX").doClick();
            return (ScriptorPanel) frame.getActiveDocument();
        });
        // each script naps in steps of 100 ms and ignores Stop: the first ends after 2 s, the second after 8 s
        String naps = "for (var i = 0; i < %d; i++) try { java.lang.Thread.sleep(100) } catch (e) {}";
        // Start, stop and the second start run in one event-thread job, so the second script
        // starts before the first one can end.
        edt(() -> {
            panel.setContent(String.format(naps, 20));
            panel.startAction.actionPerformed(null);
            panel.stopAction.actionPerformed(null);
            panel.setContent(String.format(naps, 80));
            panel.startAction.actionPerformed(null);
            return null;
        });
        // Four seconds falls after the first script's end at 2 s and before the second's at 8 s.
        Thread.sleep(4000);
        // startAction is disabled while a script runs, so enabled here would mean the first
        // script's end turned it back on.
        assertFalse(edt(() -> panel.startAction.isEnabled()), "the second script still runs");
        edt(() -> {
            panel.stopAction.actionPerformed(null);
            return null;
        });
    }

    @Test
    void theSchedulerServiceManagerListsEachJobUnderItsName() throws Exception {
        // The Services menu is found by its text and every item whose action is a
        // SchedulerStatusAction is clicked. The manager frame it opens is then looked for in the
        // same event-thread job, and null results if no frame shows.
        assertEquals("i20 nightly", edt(() -> {
            JMenu services = null;
            for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++)
                if ("Services".equals(frame.getJMenuBar().getMenu(m).getText()))
                    services = frame.getJMenuBar().getMenu(m);
            for (int i = 0; i < services.getItemCount(); i++)
                if (services.getItem(i).getAction() instanceof SchedulerStatusAction)
                    services.getItem(i).doClick();
            for (Window w : Window.getWindows())
                if (w instanceof SchedulerManagerFrame && w.isShowing()) {
                    SchedulerManagerFrame manager = (SchedulerManagerFrame) w;
                    // Rendering row 0, column 1 through the table's own renderer checks the name
                    // as the table shows it, not just the model's value.
                    return ((JLabel) manager.table.prepareRenderer(manager.table.getCellRenderer(0, 1), 0, 1)).getText();
                }
            return null;
        }));
    }

    /** Types the script, picks Query > Execute, and waits for the run's end in the output pane. */
    private static String run(ScriptorPanel panel, String script) throws Exception {
        // Execute is found by its action command in every menu, not by its label, and is clicked
        // on the event thread after the content is set.
        edt(() -> {
            panel.setContent(script);
            for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++)
                for (Component c : frame.getJMenuBar().getMenu(m).getMenuComponents())
                    if (c instanceof JMenuItem && ActionHandler.EXECUTE.equals(((JMenuItem) c).getActionCommand()))
                        ((JMenuItem) c).doClick();
            return null;
        });
        String out = "";
        // Output is polled for up to 30 s until it holds Completed in, the text that ends every
        // run, including a failed one.
        for (long end = System.currentTimeMillis() + 30000; !out.contains("Completed in") && System.currentTimeMillis() < end; Thread.sleep(200))
            out = edt(() -> panel.editorPane2.getText());
        assertTrue(out.contains("Completed in"), out);
        return out;
    }

    /** The toolbar button of the command. */
    private static AbstractButton button(Container parent, String command) {
        // Components are searched depth first, each one before its children, and the first button
        // whose action command matches is returned.
        for (Component c : parent.getComponents()) {
            if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand()))
                return (AbstractButton) c;
            AbstractButton found = c instanceof Container ? button((Container) c, command) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    private static <T> T edt(Callable<T> job) throws Exception {
        // The task runs on the event thread; get waits at most 60 s, throws TimeoutException after
        // that, and rethrows the job's failure wrapped in ExecutionException.
        FutureTask<T> task = new FutureTask<>(job);
        SwingUtilities.invokeLater(task);
        return task.get(60, TimeUnit.SECONDS);
    }
}
