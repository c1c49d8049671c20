/*
 * Prompts for a username and password. create builds the dialog for a Frame or BaseDialog2 parent
 * and shows it. initDialog lays out two labelled fields above OK and Cancel buttons and binds
 * Enter and Escape to the same actions. OK copies the fields into the ConnectionConfig, saves it
 * and disposes the dialog; Cancel only disposes it.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public class PasswordDialog extends BaseDialog2 {

    JTextField usernameField;

    protected JPasswordField passwordField;

    private JButton okButton;

    private JButton cancelButton;

    private ConnectionConfig credentials;

    private Action cancelAction;

    private Action okAction;

    /**
     * Starts true, so isCancelled stays true until onOk has run.
     */
    private boolean cancelled = true;

    /**
     * The parent must be a Frame or a BaseDialog2. Any other window leaves dialog null, and
     * setVisible then throws NullPointerException.
     */
    public static PasswordDialog create(Window parent, ConnectionConfig config, boolean readonly, int itemStyle) {

        PasswordDialog dialog = null;

        if (parent instanceof Frame) {
            dialog = new PasswordDialog((Frame) parent, config,
                    readonly, itemStyle);
        }
        else if (parent instanceof BaseDialog2) {
            dialog = new PasswordDialog((BaseDialog2) parent, config,
                    readonly, itemStyle);
        }
        dialog.setVisible(true);

        return dialog;
    }

    private PasswordDialog(Frame frame, ConnectionConfig credentials, boolean readonly, int itemStyle) {
        super(frame, null, 300, 150, true);

        this.credentials = credentials;

        initDialog(readonly, itemStyle);
    }

    private PasswordDialog(BaseDialog2 parent, ConnectionConfig config, boolean readonly, int itemStyle) {
        super(parent, null, 300, 150, true);

        this.credentials = config;

        initDialog(readonly, itemStyle);
    }

    void initDialog(boolean readonly, int itemStyle) {

        JPanel comp;

        // Set the title
        setTitle(Messages.get("PasswordDialog.DialogTitle","Authentication"));

        cancelAction = new PasswordDialogCancelAction(this, ButtonStrings.CANCEL);
        okAction = new PasswordOkAction(this, ButtonStrings.OK);

        JRootPane root = getRootPane();

        // Pressing escape should cancel
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), cancelAction);
        // The action object itself is the key in both maps, so the keystroke entry resolves to
        // that action.
        root.getActionMap().put(cancelAction, cancelAction);

        // Pressing enter should OK
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), okAction);
        root.getActionMap().put(okAction, okAction);

        // The username is prefilled from the stored configuration, while the password field always
        // starts empty.
        usernameField = new JTextField(credentials.getUsername());
        usernameField.setEditable(readonly);

        passwordField = new JPasswordField();

        // Create a table layout: one label column and one field column, two rows between fill rows
        TableLayout layout = new TableLayout(
                new double[] {  -2.0,
                        -1.0 },
                new double[] {  -1.0,
                        -2.0,
                        -2.0,
                        -1.0 } );
        // In TableLayout, -2.0 is preferred size and -1.0 is fill. The label column is therefore
        // as wide as the widest label, the fields take the rest of the width, and the two fill
        // rows centre the two field rows vertically.
        layout.setHGap(6);
        layout.setVGap(6);

        // "inset" the props layout
        comp = new JPanel(layout);
        // No bottom inset here; the button panel's own border adds 5 pixels below it.
        comp.setBorder(new EmptyBorder(10, 10, 0, 10));  

        // --- Create the label controls ------------------------------

        comp.add(new JLabel(Messages.get("PasswordDialog.Label-Username","Username:")), "0,1");

        // Constraints read column,row, so "1,1" puts the username field beside its label in row 1.
        comp.add(usernameField, "1,1");

        comp.add(new JLabel(Messages.get("PasswordDialog.Label-Password","Password:")), "0,2");

        comp.add(passwordField, "1,2");

        okButton = new AutoSizeButton(okAction);
        cancelButton = new AutoSizeButton(cancelAction);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(comp, BorderLayout.CENTER);
        getContentPane().add(new ButtonPanel(new EmptyBorder(0, 5, 5, 5), okButton, cancelButton), BorderLayout.SOUTH);

        this.addWindowListener(new SearchWindowListener(this));
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void onOk() {

        // The fields are copied and saved before dispose, so the configuration holds the new
        // values once the dialog closes.
        credentials.setUsername(getUsername());
        credentials.setPassword(getPassword());

        credentials.save();

        dispose();

        cancelled = false;
    }


    public void onCancel() {

        dispose();

        cancelled = true;
    }

    public String getPassword() {
        // Builds a new String from the field's char array on each call.
        String passwd =  new String( passwordField.getPassword() );

        return passwd;
    }

    public String getUsername() {
        return usernameField.getText();
    }
}
