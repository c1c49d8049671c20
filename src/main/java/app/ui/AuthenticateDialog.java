/*
 * Shows a dialog asking for a login name, a password and, when a connect-as value is given, a
 * connect-as role, and records whether the user confirmed it. The constructor lays out the fields
 * and passes OK and Cancel actions built on this dialog to a button panel, and also binds them to
 * Enter and Escape on the root pane. onOk and cancel set the authenticated flag and hide the
 * dialog, so callers read isOk and the getters once it is no longer visible.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * The authentication dialog
 */
public class AuthenticateDialog extends BaseDialog2 {

    /**
     * False until onOk runs; cancel sets it back to false, so isOk reflects the last way the
     * dialog was closed.
     */
    private boolean authenticated = false;
    private JTextField loginNameField;
    private JPasswordField passwordField;
    /**
     * Always created, but only placed in the layout when a connect-as value is passed in.
     */
    private StrictComboBox connectAsCombo;

    public AuthenticateDialog(Frame parent, String loginName, boolean readOnlyLoginName, String connectAs) {
        super(parent, Messages.get("AuthenticateDialog.DialogTitle", "Authenticate"), 390, 190);

        ImageIcon appIcon = EditorResources.getIcon("MAIN_AUTHENTICATE");
        loginNameField = new JTextField();
        passwordField = new JPasswordField();
        connectAsCombo = new StrictComboBox(new String[] { "Normal", "SYSOPER", "SYSDBA" });

        // ACTIONS and Buttons
        AuthenticateDialogOkAction okAction = new AuthenticateDialogOkAction(this, ButtonStrings.OK);
        // The same action objects serve the buttons and the key bindings below, so Enter and
        // Escape behave exactly like clicking OK and Cancel.
        AuthenticateDialogCancelAction cancelAction = new AuthenticateDialogCancelAction(this, ButtonStrings.CANCEL);

        // CONTENT PANE
        EmptyBorder border = new EmptyBorder(10, 20, 10, 20);
        // column and row sizes of the layout
        ScrollablePanel panel = new ScrollablePanel(
                new double[]{-2.0, -2.0, -1.0},
                new double[]{1.0, -2.0, -2.0, -2.0});
        panel.setVerticalGap(20);
        panel.setHorizontalGap(10);
        panel.setBorder(border);

        JLabel iconLabel = new JLabel(appIcon);
        iconLabel.setVerticalAlignment(SwingConstants.TOP);
        panel.add(iconLabel, "0,1,0,3");

        panel.add(new JLabel(Messages.get("AuthenticateDialog.Label-LoginName", "Login Name:")), "1,1");
        panel.add(loginNameField, "2,1");
        panel.add(new JLabel(Messages.get("AuthenticateDialog.Label-Password", "Password:")), "1,2");
        panel.add(passwordField, "2,2");

        // If connectAs string exists, display select box
        if (connectAs != null) {
            panel.add(new JLabel(Messages.get("AuthenticateDialog.Label-ConnectAs", "Connect as:")), "1,3");
            panel.add(connectAsCombo, "2,3");
            connectAsCombo.selectText(connectAs);
        }

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(new ButtonPanel(border, okAction, cancelAction), BorderLayout.SOUTH);

        // A read-only name is disabled so it cannot be edited but is still returned by
        // getLoginName; an editable one is selected so that typing replaces the prefilled text.
        loginNameField.setText(loginName);
        // Disallow editing the login name if told so
        if (readOnlyLoginName) {
            loginNameField.setEnabled(false);
        } else {
            loginNameField.selectAll();
        }

        JRootPane rootPane = getRootPane();

        // Register an Escape key for the Cancel action
        KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT fires the binding while focus is anywhere inside the
        // dialog; the action object itself is the key that links the input map entry to the action
        // map entry.
        rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(escapeKey, cancelAction);
        rootPane.getActionMap().put(cancelAction, cancelAction);

        // Register an Enter key for the OK action
        KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
        rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(enterKey, okAction);
        rootPane.getActionMap().put(okAction, okAction);
    }

    public String getLoginName() {
        return loginNameField.getText();
    }

    public String getPassword() {
        // The field hands back a char array, which is copied here into a String.
        return new String(passwordField.getPassword());
    }

    public String getConnectAs() {
        return (String) connectAsCombo.getSelectedItem();
    }

    public boolean isOk() {
        return authenticated;
    }

    final void cancel() {
        authenticated = false;
        setVisible(false);
    }

    final void onOk() {
        authenticated = true;
        setVisible(false);
    }
}
