/*
 * Marks the active document tab as running. It looks up the frame's document tabs, loads the
 * running icon from the classpath on every run, and hands both to the owning ScriptRunThread.
 */
package app.ui;

import javax.swing.ImageIcon;

/**
 * Gives the debugger window's document tab the running icon when its script starts.
 */
class RunningIndicatorTask implements Runnable {
    final ScriptRunThread owner;

    RunningIndicatorTask(ScriptRunThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CloseModeDocumentPane pane = owner.window.getFrame4().getDocumentTabs();
        ImageIcon running = new ImageIcon(RunningIndicatorTask.class.getClassLoader().getResource(
            "com/common/ui/resource/elegant/toolbar/toolbar_query_running.gif"));
        // The tab is named by whichever document is active when run executes.
        owner.addTabWithIcon(running, pane.getActiveDocumentName(), pane);
    }
}
