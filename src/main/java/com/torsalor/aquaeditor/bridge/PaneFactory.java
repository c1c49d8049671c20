/*
 * Builds SqlEditorPane2 instances for a MIME type and wraps them for display. KitInfo.getKitList
 * is called before any content type is set, so the kits are registered first; getMimes reads the
 * same list. How a pane is wrapped depends on whether its UI is the editor library's BaseTextUI.
 */
package com.torsalor.aquaeditor.bridge;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

import org.netbeans.editor.BaseTextUI;
import org.netbeans.editor.Utilities;

import com.torsalor.aquaeditor.KitInfo;

import app.ui.SqlEditorPane2;

/**
 * Creates the editor panes of the program with the editor kit registered for a MIME type, and
 * the component that shows such a pane in a dialog or panel.
 */
public class PaneFactory {

    /**
     * A new pane with the kit of mimeType installed.
     */
    public static SqlEditorPane2 createNBEditorPane(String mimeType, boolean installKit) {
        return createNBEditorPane(new SqlEditorPane2(), mimeType, installKit);
    }

    /**
     * Installs the kit of mimeType in the given pane and returns that pane. Without installKit the
     * pane keeps its own content type.
     */
    public static SqlEditorPane2 createNBEditorPane(SqlEditorPane2 pane, String mimeType, boolean installKit) {
        // Loading KitInfo registers every kit with JEditorPane, before the content type is set.
        KitInfo.getKitList();
        if (installKit) {
            // This is the only place the MIME type is used, so with installKit false the argument
            // has no effect.
            pane.setContentType(mimeType);
        }
        // The panes stand in tabs, as NetBeans' own editors do: the editor registry, which
        // completion asks for the editor to complete in, keeps following a pane while its tab is
        // hidden instead of dropping it for good two seconds after.
        pane.putClientProperty("usedByCloneableEditor", Boolean.TRUE);
        return pane;
    }

    /**
     * The editor's own component, with its scroll pane and line number bar, for a pane that runs
     * an editor kit; a scroll pane around any other text component.
     */
    public static JComponent getNBEditorWrapComponent(JTextComponent pane) {
        if (pane.getUI() instanceof BaseTextUI) {
            return Utilities.getEditorUI(pane).getExtComponent();
        }
        return new JScrollPane(pane);
    }

    /**
     * The MIME types of all registered kits, in registration order.
     */
    public static List<String> getMimes() {
        // A new list is built on each call, so callers may change it without touching KitInfo.
        List<String> mimes = new ArrayList<String>();
        for (Object kit : KitInfo.getKitList()) {
            // Each entry is cast to KitInfo, and getType gives its MIME string; for example, the
            // XML kit yields text/xml, the value BasicEnvironment checks for.
            mimes.add(((KitInfo) kit).getType());
        }
        return mimes;
    }
}
