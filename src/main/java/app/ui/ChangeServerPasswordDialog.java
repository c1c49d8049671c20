/*
 * Collects an old password and a new one typed twice, and on OK tries them by opening a database
 * connection for the login, host and database held by the ServerRegistrationDialog passed in. The
 * constructor lays out the three fields and binds Escape to the cancel action and Enter to the OK
 * action. onOk and cancel are the two ways the dialog closes itself. A password mismatch or a
 * failed connection leaves the dialog open so the user can try again.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public class ChangeServerPasswordDialog extends BaseDialog2 {

    protected Action okAction;
    protected ServerRegistrationDialog connectionInfo;

    protected JPasswordField oldPasswordField;
    protected JPasswordField newPasswordField;
    protected JPasswordField confirmPasswordField;

    private String oldPasswordValue;
    private String newPasswordValue;

    public ChangeServerPasswordDialog(ServerRegistrationDialog connectionInfo) {
        super(connectionInfo, null, 350, 200, true);

        this.connectionInfo = connectionInfo;
        setTitle(Messages.get("ChangeOracleServerPasswordDialog.title", "Change Server Password"));

        ChangeServerPasswordDialogCancelAction cancelAction = new ChangeServerPasswordDialogCancelAction(this, ButtonStrings.CANCEL);
        okAction = new ChangeServerPasswordDialogOkAction(this, ButtonStrings.OK);

        // The keys are bound on the root pane, so Escape and Enter work from whichever field has
        // focus.
        GuiUtils.bindWindowKey(getRootPane(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), cancelAction);
        GuiUtils.bindWindowKey(getRootPane(), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,  0), okAction);

        oldPasswordField = new JPasswordField();
        newPasswordField = new JPasswordField();
        confirmPasswordField = new JPasswordField();

        // In TableLayout, -2.0 sizes a row or column to its preferred size and -1.0 fills the
        // space left. Labels keep their preferred width, the fields stretch, and the empty first
        // and last rows centre the three field rows vertically.
        TableLayout layout = new TableLayout(new double[] {-2.0, -1.0},
                                                     new double[] {-1.0, -2.0, -2.0, -2.0, -1.0});
        layout.setHGap(6);
        layout.setVGap(6);

        JPanel panel = new JPanel(layout);
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));

        // Constraints read "column,row": labels go in column 0 and fields in column 1, on rows 1
        // to 3.
        panel.add(new JLabel(Messages.get("ChangeOracleServerPasswordDialog.label.old.password", "Old Password:")), "0,1");
        panel.add(oldPasswordField,     "1,1");

        panel.add(new JLabel(Messages.get("ChangeOracleServerPasswordDialog.label.new.password", "New Password:")), "0,2");
        panel.add(newPasswordField,     "1,2");

        panel.add(new JLabel(Messages.get("ChangeOracleServerPasswordDialog.label.confirm.password", "Confirm Password:")), "0,3");
        panel.add(confirmPasswordField, "1,3");

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(new ButtonPanel(new EmptyBorder(0, 10, 10, 10), okAction, cancelAction), BorderLayout.SOUTH);

        setMinimumSize(350, 200);
        addWindowListener(new ChangeServerPasswordDialogFocusOnOpenListener(this));
    }

    public void onOk() {

        String oldPassword = new String(oldPasswordField.getPassword());
        String newPassword = new String(newPasswordField.getPassword());
        String confirmPassword = new String(confirmPasswordField.getPassword());

        // The new and confirm fields must match before any connection is tried. On a mismatch both
        // are cleared, the old password is kept, and the dialog stays open.
        if (GuiUtils.equals(newPassword, confirmPassword) == false) {
            GuiUtils.showMessageWithTitle(this, getTitle(), Messages.get("ChangeOracleServerPasswordDialog.error1.message", "Passwords Don't Match"));
            newPasswordField.setText(null);
            confirmPasswordField.setText(null);
            return;
        }

        String loginName = connectionInfo.getLoginName();
        String database  = connectionInfo.getDatabase();

        // The profile logs in with the old password, and the database value fills two consecutive
        // arguments.
        ConnectionProfile profile =
            new ConnectionProfile(null,
                               null,
                               loginName,
                               oldPassword,
                               connectionInfo.getHost(),
                               connectionInfo.getPort(),
                               database,
                               database,
                               connectionInfo.getConnectAs(),
                               "ORACLE9I_OCI",
                               connectionInfo.getDriverParam(),
                               "",
                               "",
                               connectionInfo.getServerType(), false, true,
                               "", "", false, "", "");

        // The new password is set on the profile before the connection is opened, so it is in
        // place when getConnection runs.
        profile.setOciNewPassword(newPassword);

        // The connection is opened only for this attempt and closed at once. Any exception is
        // shown and returns before dispose, so the dialog stays open.
        try {
            GuiUtils.close(profile.getConnection());
        }
        catch (Exception e) {
            GuiUtils.showError(this, e);
            return;
        }

        dispose();
    }

    public void cancel() {

        dispose();
    }

    public String getOldPassword() {
        return oldPasswordValue;
    }

    public String getNewPassword() {
        return newPasswordValue;
    }

}
