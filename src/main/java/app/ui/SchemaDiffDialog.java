/*
 * Modal dialog for choosing two servers and schemas to compare. One SchemaDiffSession is shared by
 * the dialog, the selection panel and the results panel. Pressing Show Differences checks the
 * selection, saves the panel options, opens a SchemaDiffResultsPanel as a document in the owner
 * frame and hides the dialog. The session is destroyed when the dialog is removed from the screen,
 * so the dialog cannot be used again after it is disposed.
 */
package app.ui;

import com.torsalor.datastudio.schematree.NodeInfo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public class SchemaDiffDialog extends JDialog implements ActionListener {
    /**
     * The dialog is modal, so setVisible(true) blocks the caller until the dialog is hidden or
     * closed.
     */
    public static void show(WorkspaceFrame owner) {
        SchemaDiffDialog schemaDiff = new SchemaDiffDialog(owner);
        schemaDiff.setVisible(true);
    }

    /**
     * Like show, but first loads the panel with both servers, their schemas, the selected-objects
     * script and the database. The schema arguments are passed on in the same order, db2 before
     * db1.
     */
    public static void showDiff(WorkspaceFrame owner, NodeInfo server1, 
                                NodeInfo server2, String db2Schema, String db1Schema,
                                String selectedObjectsAsScript, String database) {
        SchemaDiffDialog schemaDiff = new SchemaDiffDialog(owner);
        schemaDiff.diffPanel.setServerInfo(server1, server2, db2Schema, db1Schema, selectedObjectsAsScript, database);
        schemaDiff.setVisible(true);
    }

    /**
     * Created with this dialog and handed to the panel and the results; released in removeNotify.
     */
    private SchemaDiffSession schemaSelector = new SchemaDiffSession(this);
    private JButton showDiffButton;
    private JButton cancelButton;
    private JComponent _contentPanel;
    /**
    This dialog can be started with a RunMode other than select.

    @see #resetToSelect
    */
    RunMode mode = RunMode.SELECT;
    SchemaDiffPanel diffPanel;
    private WorkspaceFrame owner;
    private Action _cancelAction;
    private SchemaDiffResultsPanel compareTask;

    protected SchemaDiffDialog(WorkspaceFrame owner) {
        super(owner, Messages.get("SchemaDiffFrame.DialogTitle", "Schema Compare Tool"), true);
        this.owner = owner;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(true);
        setSize(750, 500);
        setLocationRelativeTo(owner);
        // One cancel action serves both the Cancel button and the Escape key.
        _cancelAction = new DialogCancelAction(this, ButtonStrings.CANCEL);
        showDiffButton = new AutoSizeButton(Messages.get("SchemaDiffFrame.Btn-ShowDiff", 
                                                                                                    "Show Differences"));
        cancelButton = new AutoSizeButton(_cancelAction);
        // The panel is given the Show Differences button, so the button must be created before
        // this line.
        diffPanel = new SchemaDiffPanel(schemaSelector, showDiffButton);
        _contentPanel = new JPanel(new BorderLayout());
        getContentPane().add(_contentPanel, BorderLayout.CENTER);
        // bottom button panel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
        buttonPanel.setBorder(new EmptyBorder(4, 0, 4, 0));
        showDiffButton.addActionListener(this);
        buttonPanel.add(showDiffButton);
        buttonPanel.add(cancelButton);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Escape triggers cancel wherever focus is inside the dialog.
        getRootPane().registerKeyboardAction(_cancelAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), 
                                             JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // Opens on the selection page, with the diff panel showing.
        showSelectPage();
    }

    /**
     * Runs when the dialog is disposed on close. The session is destroyed and set to null, so a
     * later actionPerformed or performCompare would throw NullPointerException.
     */
    public void removeNotify() {
        super.removeNotify();
        schemaSelector.destroy();
        schemaSelector = null;
    }

    public void setMode(RunMode mode) {
        this.mode = mode;
    }

    public void resetToSelect() {
        setMode(RunMode.SELECT);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == showDiffButton) {
            // Both servers must use matching schema choices. Because && short-circuits,
            // connectBoth only runs when that check passes. Any failure shows the warning and
            // leaves the dialog open.
            if (schemaSelector.sameDefaultSchema() && schemaSelector.connectBoth()) {
                diffPanel.saveOptions();
                performCompare();
            } else {
                JOptionPane.showMessageDialog(this, 
                                                                                                                                                        Messages.get("SchemaDiffFrame.Msg-WarnSchemaSelection", 
                                                                                                                                                                                                                                                                             "Either select one schema for both servers, or <All Schemas> for both servers."));
            }
        }
    }

    public void showSelectPage() {
        showDiffButton.setVisible(true);
        // Clearing first keeps exactly one child in the content panel; validate then lays it out
        // again.
        _contentPanel.removeAll();
        _contentPanel.add(diffPanel);
        _contentPanel.validate();
        repaint();
    }

    /**
     * Hides the dialog rather than disposing it, so removeNotify does not run and the session
     * stays alive for the results panel.
     */
    public void performCompare() {
        mode = RunMode.PERFORM;
        compareTask = new SchemaDiffResultsPanel(owner, this, schemaSelector, diffPanel);
        owner.addDocument(compareTask);
        setVisible(false);
    }

    /**
     * Requires performCompare to have run first; before that compareTask is null and this call
     * throws.
     */
    public void cancelCompare() {
        compareTask.queryState(false, false, false);
    }
}
