/*
 * Workspace frame for query windows that manages two docked frames, registered under the keys
 * "Servers" and "Scripts", through the docking manager. Index 0 maps to the Servers frame and any
 * other index to Scripts, while getDocumentLimit maps the active frame's key back to 0, 1 or -1.
 * onDeactivate toggles the pair, showing both when both are hidden and hiding both otherwise, and
 * onDeactivateAll brings Servers back. Files dropped on the window are opened here, up to the
 * first ten, if they are editable.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.status.StatusBar;

import com.torsalor.datastudio.options.OptionSettings;
import com.jidesoft.docking.DockableFrame;

import java.awt.Dimension;
import java.io.File;
import java.util.List;

import javax.swing.ImageIcon;

import app.ui.AbstractFileOpener;
import app.ui.ButtonToolBar;
import app.ui.TreeSelection;
import app.ui.DockableEditorFrame;
import app.ui.FrameActionListener;
import app.ui.ToolMenuBar;
import app.ui.WorkspaceFrame;

public class QueryWorkspaceFrame
extends WorkspaceFrame {
    public static final String SERVERS_KEY = "Servers";
    public static final String SCRIPTS_KEY = "Scripts";
    private ButtonToolBar[] serverList;
    private FrameActionListener scriptsProvider;

    public QueryWorkspaceFrame(String title, ImageIcon icon, ToolMenuBar menu, ButtonToolBar[] combos, StatusBar status, FrameActionListener scriptsProvider) {
        super(title, icon.getImage(), menu, null, status);
        this.scriptsProvider = scriptsProvider;
        this.setName("QueryFrame");
        this.serverList = combos;
    }

    @Override
    public DockableEditorFrame getDockedFrame(int index) {
        // Only 0 selects Servers; any other value, including negatives or 5, returns the Scripts
        // frame.
        if (index == 0) {
            return (DockableEditorFrame)this.getDockingManager().getFrame("Servers");
        }
        return (DockableEditorFrame)this.getDockingManager().getFrame("Scripts");
    }

    @Override
    public void onDeactivateAll() {
        this.showFrame("Servers");
    }

    private void showFrame(String key) {
        DockableFrame df = this.getDockingManager().getFrame(key);
        // The preferred size is reset to the width and height recorded for the docked state before
        // showing, so the frame reappears at its docked size; a key with no frame throws
        // NullPointerException at getContext.
        df.setPreferredSize(new Dimension(df.getContext().getDockedWidth(), df.getContext().getDockedHeight()));
        this.getDockingManager().showFrame(key);
    }

    @Override
    public ButtonToolBar getToolBar(int index) {
        // No toolbars were passed in, so every index gives null; otherwise the index must lie
        // within the array or an ArrayIndexOutOfBoundsException is thrown.
        if (this.serverList == null) {
            return null;
        }
        return this.serverList[index];
    }

    @Override
    public void onDeactivate() {
        TreeSelection servers = (TreeSelection)(DockableEditorFrame)this.getDockingManager().getFrame("Servers");
        TreeSelection scripts = (TreeSelection)(DockableEditorFrame)this.getDockingManager().getFrame("Scripts");
        // If either frame is missing, nothing is shown or hidden.
        if (servers != null && scripts != null) {
            // Only when both frames are hidden are both shown; if at least one is visible, both
            // are hidden.
            if (!servers.isVisible() && !scripts.isVisible()) {
                this.showFrame("Scripts");
                this.showFrame("Servers");
            } else {
                this.getDockingManager().hideFrame("Servers");
                this.getDockingManager().hideFrame("Scripts");
            }
        }
    }

    @Override
    public boolean isTabbed() {
        DockableFrame frame = this.getDockingManager().getActiveFrame();
        if (frame != null) {
            // A frame with a null key is checked first so that equals is never called on null.
            if (frame.getKey() == null) {
                return false;
            }
            // Tabbed only while one of the two docked side frames has focus; any other active
            // frame, or none, gives false.
            if (frame.getKey().equals("Servers") || frame.getKey().equals("Scripts")) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int getDocumentLimit() {
        DockableFrame frame = this.getDockingManager().getActiveFrame();
        if (frame != null) {
            if (frame.getKey() == null) {
                return -1;
            }
            // Servers maps to 0 and Scripts to 1, matching the indexes getDockedFrame accepts;
            // anything else is -1.
            if (frame.getKey().equals("Servers")) {
                return 0;
            }
            if (frame.getKey().equals("Scripts")) {
                return 1;
            }
            return -1;
        }
        return -1;
    }

    @Override
    protected void onFilesDropped(List fileList) {
        // At most the first ten files are looked at; skipped non-editable files still count, so
        // with twelve dropped files only the first ten are checked and each element is cast to
        // File.
        int limit = Math.min(10, fileList.size());
        for (int index = 0; index < limit; ++index) {
            File file = (File)fileList.get(index);
            if (!AbstractFileOpener.isEditableFile(file)) continue;
            AbstractFileOpener.openFileInWindow(this, file);
        }
    }

    public FrameActionListener getScriptsProvider() {
        return this.scriptsProvider;
    }

    @Override
    public boolean allowsDuplicate() {
        // Duplicates are allowed only when the querywindow.donotpromptsavefornewfile option is
        // true, and the default is false.
        return OptionSettings.getPropertyBool("querywindow.donotpromptsavefornewfile", false);
    }
}
