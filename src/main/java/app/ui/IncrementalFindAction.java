/*
 * Application action for incremental find, with static helpers for editor panes. From the
 * workspace it forwards to the active FileEditorPanel's invokeEditorHelper. For a single pane,
 * install binds the configured keystroke to an EditorPaneAction, and startIncrementalSearch looks
 * up the kit's search action by name and runs it, falling back to the find dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.KeyStroke;

/**
 * Edit: Incremental Find. Starts the editor's incremental search in the active document, or in a
 * pane that install has bound the keystroke to.
 */
public final class IncrementalFindAction extends AppAction {

    /** The editor kit's action that searches as the user types. */
    private static final String SEARCH_ACTION = "incremental-search-forward";

    public IncrementalFindAction() {
        // FIND_INCREMENTAL is also the key that install uses to look up the keystroke.
        super("FIND_INCREMENTAL");
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {
        // Does nothing unless the active document is a FileEditorPanel.
        if (context.getActiveDocument() instanceof FileEditorPanel)
            ((FileEditorPanel) context.getActiveDocument()).invokeEditorHelper();
    }

    /**
     * Binds the incremental find keystroke to the pane while it has focus.
     */
    public static void install(JEditorPane pane) {
        KeyStroke stroke = KeyStrokes.getKeyStroke("FIND_INCREMENTAL");
        // With no keystroke configured for FIND_INCREMENTAL, the pane is left unbound.
        if (stroke == null)
            return;
        EditorPaneAction action = new EditorPaneAction(pane);
        pane.getInputMap(JComponent.WHEN_FOCUSED).put(stroke, action);
        // The action object itself is the ActionMap key, so the InputMap entry just above resolves
        // to this same instance.
        pane.getActionMap().put(action, action);
    }

    /**
     * Runs the pane's incremental search; a kit without one gets the find dialog.
     */
    public static void startIncrementalSearch(JEditorPane pane) {
        for (Action action : pane.getEditorKit().getActions()) {
            // Matched by the NAME property; the first match runs, with the pane as source and the
            // action name as command.
            if (SEARCH_ACTION.equals(action.getValue(Action.NAME))) {
                action.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, SEARCH_ACTION));
                return;
            }
        }
        FindAction2.showFind(pane);
    }
}
