/*
 * Shows a dialog for editing a plain-text note in an editor pane, with OK and Cancel buttons below
 * it. OK stores the pane's text and closes; Cancel clears the stored text and closes. After the
 * dialog closes, getText gives the edited note, or null when it was cancelled or never confirmed.
 */
package app.ui;

import com.torsalor.aquaeditor.bridge.PaneFactory;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class TextNoteEditorDialog extends BaseDialog2 {

    private String text;
    private SqlEditorPane2 editorPane;

    /** Creates a new instance of TextNoteEditorDialog */
    public TextNoteEditorDialog(JFrame owner, String initialText) {
        // Opens at 600 by 400 with the localized title, falling back to "Text Note".
        super(owner, Messages.get("TextNoteEditorDialog.dialog title", "Text Note"), 600, 400, true); //$NON-NLS-1$ //$NON-NLS-2$

        TextNoteEditorDialogOkAction okAction = new TextNoteEditorDialogOkAction(this, ButtonStrings.OK);
        CancelNoteAction cancelAction = new CancelNoteAction(this, ButtonStrings.CANCEL);

        // Set up panel for display Note text
        this.editorPane = PaneFactory.createNBEditorPane("text/plain",true); //$NON-NLS-1$
        this.editorPane.buildContextMenu();
        IncrementalFindAction.install(editorPane);

        
        // The wrapper component, not the pane itself, is what goes into the layout.
        JComponent dlScriptArea = PaneFactory.getNBEditorWrapComponent(this.editorPane);
        this.editorPane.setText(initialText);

        JPanel dialogPanel = new JPanel(new BorderLayout());
        int PAD = 5;
        dialogPanel.setBorder(new EmptyBorder(PAD, PAD, PAD, PAD));

        // Create buttons panel and dialog box
        ButtonPanel p1;

        // Add to Dialog
        dialogPanel.add(dlScriptArea, BorderLayout.CENTER);
        p1 = new ButtonPanel(new EmptyBorder(PAD, PAD, 0, 0),
                okAction,
                cancelAction);
        dialogPanel.add(p1, BorderLayout.SOUTH);
        getContentPane().add(dialogPanel, BorderLayout.CENTER);
        // Moves the caret to the start after the text is set, so a long note opens at its top.
        this.editorPane.setCaretPosition(0);
    }

    final void onCancel() {
        // Clearing the text here is what lets callers tell a cancel from an empty note.
        this.text = null;
        close();
    }

    final void onOk() {
        this.text = this.editorPane.getText();
        close();
    }

    /**
     * Null until onOk runs, and null again after onCancel.
     */
    public String getText() {
        return text;
    }
}
