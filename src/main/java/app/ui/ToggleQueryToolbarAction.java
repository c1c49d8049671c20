/*
 * Toggles the stored show.querytoolbar setting each time it runs while a document is active; with
 * no active document nothing happens. Before flipping the setting, it asks an active query,
 * procedure or package editor to refresh its database or object list.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;
import java.util.Properties;

public final class ToggleQueryToolbarAction extends AppAction {
    public ToggleQueryToolbarAction() {
        super("WINDOW_SHOW_QUERYTOOLBAR");
    }

    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        CPanelView v = frame.getActiveDocument(); 
        if(v != null) {
            if(v instanceof QueryPanel) {
                ((QueryPanel)frame.getActiveDocument()).refreshDatabases();
            } else if(v instanceof ProcedureEditorPanel) {
                ((ProcedureEditorPanel)frame.getActiveDocument()).refreshObjects();
            } else if(v instanceof PackageEditorPanel) {
                ((PackageEditorPanel)frame.getActiveDocument()).refreshObjects();
            }

            Properties pr = ProductSettings.getInstance2().readProperties();

            // A missing key counts as true, so the first toggle writes false; any value other than
            // exactly true is read as false and flips to true.
            String s = pr.getProperty("show.querytoolbar", "true");
            boolean show = s.equals("true");

            if(show) {
                pr.setProperty("show.querytoolbar", "false");
            } else {
                pr.setProperty("show.querytoolbar", "true");
            }

            ProductSettings.saveSettings();
        }
    }
}
