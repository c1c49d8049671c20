/*
 * Lets the user pick a saved server connection from a selection tree, optionally override its
 * login, and open a JDBC connection from it. The constructor builds the tree, the two connect
 * radio buttons, the login controls and the OK and Cancel actions, and binds Enter and Escape to
 * those actions. onOk first runs validateSelection, then builds a new ConnectionProfile from the
 * chosen node's profile and tries to connect. Only a successful connection sets the confirmed flag
 * before the dialog is hidden. Callers read isOk, connection and connectionSettings once the
 * dialog is hidden.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SelConnectionNode;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.sql.Connection;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeSelectionModel;

public class ConnectionSelectDialog extends BaseDialog2
{
    /**
     * False until an onOk call gets a connection; cancel resets it, so isOk stays false after a
     * failed attempt.
     */
    private boolean confirmed = false;

    /**
     * Holds the JDBC connection opened by onOk, and is set back to null when that attempt throws.
     */
    public Connection connection = null;

    /**
     * Rebuilt on every onOk that passes validation, and assigned before connecting, so after a
     * failed attempt it still holds the settings that were tried.
     */
    public ConnectionProfile connectionSettings = null;

    protected JRadioButton defaultConnectRadio;

    protected JRadioButton connectAsRadio;

    protected JTextField loginNameField;

    protected JPasswordField passwordField;

    protected JLabel connectAsLabel;

    protected JComboBox connectAsCombo;

    protected SchemaTree2 serverTree;

    public ConnectionSelectDialog(Frame owner)
    {
        super(
            owner,
            Messages.get("SelectConnectionDialog.DialogTitle",
                "Choose Server"), 640, 400);

        Action ok = new ConnectionSelectDialogOkAction(this,
            ButtonStrings.OK);
        Action cancel = new ConnectionSelectDialogCancelAction(this,
            ButtonStrings.CANCEL);

        serverTree = initSchemaTreeSystem.createSelectionTree(null);

        TreeSelectionModel model = serverTree.getSelectionModel();
        // onOk reads exactly one selected node.
        model.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        model.addTreeSelectionListener(new ConnectionSelectDialogTreeSelectionListener(this));

        serverTree.addKeyListener(new TreeKeyListener(this));
        JScrollPane serverPane = new JScrollPane(serverTree);
        serverPane.setRequestFocusEnabled(false);

        defaultConnectRadio = new JRadioButton(
            Messages.get(
                "SelectConnectionDialog.Radio-ConnectAsDefault",
                "Connect as default"));
        // Default connect is preselected, which is why the login, password and mode controls below
        // start disabled.
        defaultConnectRadio.setSelected(true);

        connectAsRadio = new JRadioButton(
            Messages.get("SelectConnectionDialog.Radio-ConnectAs",
                "Connect as ..."));
        connectAsRadio.addChangeListener(new EnableWhenSelectedListener(this));

        // Grouping makes the two radios mutually exclusive, so onOk can test connectAsRadio alone
        // to choose between the typed login and the stored one.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(defaultConnectRadio);
        buttonGroup.add(connectAsRadio);

        loginNameField = new JTextField();
        loginNameField.setEnabled(false);

        passwordField = new JPasswordField();
        passwordField.setEnabled(false);

        connectAsLabel = new JLabel(
            Messages.get(
                "SelectConnectionDialog.Label-ConnectAs", "Connect as"));

        // The chosen string becomes the role of the new profile in onOk, but only under Connect as
        // and only while the combo is visible.
        String[] modes = { "Normal", "SYSOPER", "SYSDBA" };

        connectAsCombo = new JComboBox<String>(modes);
        connectAsCombo.setEnabled(false);

        // Main panel.
        ScrollablePanel main = new ScrollablePanel(new double[] { -1, -1, 20,
            -1 }, new double[] { -2, -2, -2, -2, -2, -2, -2, -2, -1 });

        main.setVerticalGap(10);
        main.setHorizontalGap(4);
        main.setBorder(new EmptyBorder(10, 10, 10, 10));

        main.add(serverPane, "0,0,1,8");

        main.add(defaultConnectRadio, "2,0,3,0");
        main.add(connectAsRadio, "2,1,3,1");
        main.add(
            new JLabel(Messages.get("SelectConnectionDialog.Label-LoginName",
                "Login Name")), "3,2");
        main.add(loginNameField, "3,3");
        main.add(
            new JLabel(Messages.get("SelectConnectionDialog.Label-Password",
                "Password")), "3,4");
        main.add(passwordField, "3,5");
        main.add(connectAsLabel, "3,6");
        main.add(connectAsCombo, "3,7");

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(main, BorderLayout.CENTER);
        getContentPane().add(new ButtonPanel(new EmptyBorder(0, 10, 10, 10), ok, cancel),
            BorderLayout.SOUTH);

        JRootPane pane = getRootPane();
        // Escape and Enter work wherever focus is inside the dialog. The action objects are also used
        // as their own keys.
        pane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), cancel);
        pane.getActionMap().put(cancel, cancel);
        pane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), ok);
        pane.getActionMap().put(ok, ok);

        addWindowListener(new InitialSelectionListener(this));

        setMinimumSize(640, 400);
    }

    /**
     * True only when the dialog was hidden by a successful onOk and cancel has not run since.
     */
    public boolean isOk()
    {
        return confirmed;
    }

    /**
     * Hides the dialog without connecting; connection and connectionSettings keep whatever an
     * earlier onOk left in them.
     */
    final void cancel()
    {
        confirmed = false;
        setVisible(false);
    }

    final void onOk()
    {
        // On failure validateSelection has already warned the user and moved focus, so the dialog
        // simply stays open.
        if (!validateSelection())
        {
            return;
        }

        BaseTreeNode n = serverTree.getSelectedNode();
        // The cast cannot fail here because validateSelection accepts only a SelConnectionNode.
        ConnectionProfile profile = ((SelConnectionNode) n).getConnectionInfo();

        // Connect as: the typed login name and password replace the stored ones, and the role
        // comes from the mode combo when it is visible, otherwise from the stored profile; every
        // other setting is copied unchanged.
        if (connectAsRadio.isSelected())
        {
            String role = profile.getRole();

            if (connectAsCombo.isVisible())
            {
                role = (String) connectAsCombo.getSelectedItem();
            }

            connectionSettings =
                new ConnectionProfile(profile.getFilePath(),
                    profile.getName(), loginNameField
                    .getText(), new String(passwordField.getPassword()),
                    profile.getHost(), profile.getPort(), profile
                    .getDatabase(), profile.getSid(), role, profile.getRdbms(),
                    profile.getUrlParams(), profile.getCharset(), profile.getWorkingDirectory(),
                    profile.getServerType(), profile.isPasswordSaved(), profile.isIncludeAllSchemas(),
                    profile.getSchemaInclusion(), profile.getSchemaExclusion(), profile.isIncludeAllObjects(),
                    profile.getObjectInclusion(), profile.getObjectExclusion());
        }
        else
        {
            // Default connect: a field-by-field copy of the stored profile, so the dialog works on
            // a new ConnectionProfile object rather than the node's own one.
            connectionSettings =
                new ConnectionProfile(profile.getFilePath(),
                    profile.getName(),
                    profile.getUsername(), profile
                    .getPassword(), profile.getHost(),
                    profile.getPort(), profile.getDatabase(), profile
                    .getSid(), profile.getRole(),
                    profile.getRdbms(), profile.getUrlParams(), profile
                    .getCharset(), profile.getWorkingDirectory(), profile.getServerType(),
                    profile.isPasswordSaved(), profile.isIncludeAllSchemas(),
                    profile.getSchemaInclusion(), profile.getSchemaExclusion(), profile.isIncludeAllObjects(),
                    profile.getObjectInclusion(), profile.getObjectExclusion());
        }

        // Copy over the connection properties.
        connectionSettings.copyPropertiesFrom(profile);

        // Create a JDBC connection.
        JFrame owner = (JFrame) getParent();

        // The owner passed to the constructor must be a JFrame for the cast above. The wait cursor
        // stays on it while getConnection runs, and the finally block restores the default cursor
        // whether the attempt succeeds or throws.
        try
        {
            // Show busy cursor.
            owner.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            connection = connectionSettings.getConnection();
        }
        catch (Exception ex)
        {
            // Show error message.
            DialogUtils.showMessageWithTitle(
                owner,
                Messages.getFormatted(
                    "SelectConnectionDialog.Msg-ConnectionFailed",
                    "Connection failed: {0}", ex.getMessage()),
                Messages.get(
                    "SelectConnectionDialog.OptionPaneTitle-ConnectionFailed",
                    "Connection Failed"), JOptionPane.ERROR_MESSAGE);
            // Returning before confirmed is set keeps the dialog open, so the user can change the
            // server or login and press OK again.
            connection = null;
            return;
        }
        finally
        {
            // Restore default cursor.
            owner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        // Reached only when getConnection returned without throwing.
        confirmed = true;
        setVisible(false);
    }

    // =================
    // === Private Methods
    // =================

    /**
     * Displays a message if the user has not selected a connection node or
     * has not entered a required login name.
     */
    private boolean validateSelection()
    {
        // Returns false after showing a warning and focusing the control that needs fixing, and
        // true when both checks pass.
        BaseTreeNode n = serverTree
            .getSelectedNode();

        // An empty selection fails here, and so does any node that is not a SelConnectionNode.
        if (n == null || !(n instanceof SelConnectionNode))
        {
            DialogUtils.showMessageWithTitle(
                getParent(),
                Messages.get(
                    "SelectConnectionDialog.Msg-SelectTheServerToConnect",
                    "Select the server you wish to connect to."),
                Messages.get(
                    "SelectConnectionDialog.OptionPaneTitle-Server",
                    "Server"),
                JOptionPane.WARNING_MESSAGE);
            serverTree.requestFocus();
            return false;
        }

        // The login name is needed only under Connect as, and the check is on length alone: a
        // single space passes, while an empty field fails.
        if (connectAsRadio.isSelected()
            && loginNameField.getText().length() < 1)
        {
            DialogUtils.showMessageWithTitle(
                getParent(),
                Messages.get(
                    "SelectConnectionDialog.Msg-EnterLoginName",
                    "You must enter a login name."),
                Messages.get(
                    "SelectConnectionDialog.OptionPaneTitle-LoginName",
                    "Login Name"),
                JOptionPane.WARNING_MESSAGE);
            loginNameField.requestFocus();
            return false;
        }

        return true;
    }
}
