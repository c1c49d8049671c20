package app.ui;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/** Base class for most OK/Cancel style dialogs with contents == a single 
 * component.  Dialogs derived from this class uses standard "OK" and "Cancel"
 * button labels.  Subclass should implement getTitle() and execute(),
 * which should return true if successful; the dialog closes only then. */
public abstract class StandardDialog2 extends BaseDialog2 {

    protected JPanel contentPanel;
    protected javax.swing.Action cancelAction;
    private javax.swing.Action okAction;
    private JFrame frame;

    public abstract String getTitle();

    public abstract boolean execute();

    protected StandardDialog2(JFrame owner, int width, int height) {
        super(owner, null, width, height);
        setMinimumSize(width, height);
        this.frame = owner;

        cancelAction = new DialogCancelAction(this, ButtonStrings.CANCEL);
        okAction = new StandardDialogOkAction(this, ButtonStrings.OK);

        // Escape and Enter are bound on the root pane to the same actions as the Cancel and OK
        // buttons.
        GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ESCAPE, cancelAction);
        GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ENTER, okAction);

        ButtonPanel buttonsPanel = new ButtonPanel(new EmptyBorder(5, 5, 5, 5),
                okAction,
                cancelAction);

        contentPanel = new JPanel(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        // The buttons take the south slot and addContent fills the center, so subclasses should
        // put their content in through addContent.
        contentPanel.add(buttonsPanel, BorderLayout.SOUTH);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(contentPanel, BorderLayout.CENTER);
    }

    /** Places the component in the center of the content panel. */
    protected void addContent(JComponent component) {
        contentPanel.add(component, BorderLayout.CENTER);
    }

    /**
     * Closes only when execute returns true. On false the dialog stays open with its contents as
     * they were.
     */
    public void onOk() {

        if (execute()) {

            close();
        }
    }

    /**
     * Closes without calling execute.
     */
    public void onCancel() {
        close();
    }

    /** Returns the action behind the OK button. */
    protected javax.swing.Action getOkAction() {
        return okAction;
    }

    public JFrame getFrame() {
        return frame;
    }
}
