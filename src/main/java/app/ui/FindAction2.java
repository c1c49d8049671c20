/*
 * Runs the find function of the active file editor when the FIND action fires. Static helpers bind
 * a key stroke on a JEditorPane to a FindKeyAction, or show the NetBeans editor find dialog for a
 * pane.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.KeyStroke;

import org.netbeans.editor.ext.FindDialogSupport;

public final class FindAction2 extends AppAction {

    public    FindAction2() {
        super("FIND");
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent _e) {

        // Any other kind of active document ignores the action.
        if (context.getActiveDocument() instanceof  FileEditorPanel)
            ((FileEditorPanel) context.getActiveDocument()).find();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Static

    public static void install(JEditorPane pane) {
        bindKey(pane, KeyStrokes.getKeyStroke("FIND"));
    }

    /**
     * Binds an action to known key stroke
     */
    public static void bindKey(JEditorPane pane, final KeyStroke keyStroke) {

        FindKeyAction action = new FindKeyAction(pane);
        pane.getInputMap(JComponent.WHEN_FOCUSED).put(keyStroke, action);
        // The action object itself is the key linking the input map entry to the action map entry,
        // so each binding gets its own key.
        pane.getActionMap().put(action, action);

    }

    public static void showFind(JEditorPane pane) {
        FindDialogSupport.showFindDialog(pane);
    }

}
