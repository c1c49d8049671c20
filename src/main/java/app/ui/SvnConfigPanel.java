/*
 * Swing panel for a Subversion connection: URL, username and password, plus, when editable, a
 * HEAD-or-revision choice and an optional checkout directory. The constructor decides which rows
 * exist from editable, revision and checkoutFolder, and the later methods null-check the fields
 * those rows create. updateButtonStates enables the actions from the current text. commit
 * validates the checkout folder, saves the credentials into the connection info, copies from the
 * repository and refreshes the selection's tree. verifyRepository opens a repository browser with
 * the typed values and writes the chosen root URL back into the URL field.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.wc.SVNWCUtil;

public class SvnConfigPanel extends ServerConfigPanel {
    FileDialogHost owner;
    /**
     * Preset checkout location; when set with no revision, no directory row is built and commit
     * checks out into it directly.
     */
    private File checkoutFolder;

    JTextField urlField;
    JTextField usernameField;
    private JPasswordField passwordField;

    /**
     * These four stay null on a read-only panel, and checkoutDirField also stays null when the
     * directory row is skipped.
     */
    private JRadioButton headRadio;
    JRadioButton revisionRadio;
    JTextField revisionField;
    JTextField checkoutDirField;

    private Action browseRepositoryAction;
    private Action showHistoryAction;

    private static ServiceLogger log = ServiceLogger.getCallerLogger();

    public SvnConfigPanel(FileDialogHost owner, File checkoutFolder, boolean editable, String revision, Action lookupAction) {
        super(owner.getContext(), editable, lookupAction);
        this.owner = owner;
        this.checkoutFolder = checkoutFolder;

        // A non-null context name also triggers prefilling the username and password from the
        // connection info further down.
        String url = this.owner.getContextName();

        urlField = new JTextField();
        urlField.setEditable(editable);
        new ModifiedDocumentListener(this, urlField);
        browseRepositoryAction = new SvnConfigPanelBrowseRepositoryAction(this, Messages.get("SVNConfigPanel.buttonBrowseRepository", "Browse"), editable);
        // Enabled later by updateButtonStates once the URL field holds text.
        browseRepositoryAction.setEnabled(false);

        usernameField = new JTextField();
        passwordField = new JPasswordField();

        // column widths and row heights
        TableLayout tl = new TableLayout(new double[]{-2.0, -2.0, -1.0, -2.0},
                new double[]{-2.0, -2.0, -2.0, 15, -2.0, -2.0, -2.0, -2.0, 15, -2.0});
        tl.setHGap(6);
        tl.setVGap(6);
        JPanel panel = new JPanel(tl);
        panel.setBorder(new EmptyBorder(5, 5, 5, 0));
        panel.add(new JLabel(Messages.get("SVNConfigPanel.url", "Repository URL")), "0,0");
        panel.add(urlField, "1,0,2,0");
        panel.add(new AutoSizeButton(browseRepositoryAction), "3,0");
        panel.add(new JLabel(Messages.get("SVNConfigPanel.username", "Username")), "0,1");
        panel.add(usernameField, "1,1,2,1");
        panel.add(new JLabel(Messages.get("SVNConfigPanel.password", "Password")), "0,2");
        panel.add(passwordField, "1,2,2,2");

        if (editable) {
            headRadio = new JRadioButton(Messages.get("SVNConfigPanel.head", "HEAD"));
            revisionRadio = new JRadioButton(Messages.get("SVNConfigPanel.revision", "Revision"));
            ButtonGroup bg = new ButtonGroup();
            bg.add(headRadio);
            bg.add(revisionRadio);

            revisionField = new JTextField();
            new ModifiedTextListener(this, revisionField);

            // SVNKit's default authentication manager gets a provider built from this panel and is
            // passed only to the history action.
            ISVNAuthenticationManager authenticationManager = SVNWCUtil.createDefaultAuthenticationManager();
            authenticationManager.setAuthenticationProvider(new PasswordAuthProvider(this));

            showHistoryAction = new SvnUrlAction(this, Messages.get("SVNConfigPanel.showHistoryButton", "Show History"), authenticationManager);
            AutoSizeButton showHistoryButton = new AutoSizeButton(showHistoryAction);

            String revTitle = Messages.get("SVNConfigPanel.checkoutRevision", "Checkout Revision");

            panel.add(new JSeparator(), "0,4,3,4");
            panel.add(new JLabel(revTitle), "0,5");
            panel.add(headRadio, "1,5");
            panel.add(revisionRadio, "1,6");

            panel.add(revisionField, "2,6");
            panel.add(showHistoryButton, "3,6");

            // False only when a checkout folder is preset and no revision is given. In that case
            // the directory row is left out and commit uses checkoutFolder as is.
            boolean canCopyToWorkspace = (revision != null || checkoutFolder == null);

            if (canCopyToWorkspace) {
                checkoutDirField = new JTextField();
                new SvnConfigPanelTextModifiedListener(this, checkoutDirField);
                BrowseDirectoryAction action = new BrowseDirectoryAction(this, Messages.get("SVNConfigPanel.buttonBrowse", "Browse"));
                JButton browseButton = new AutoSizeButton(action);

                String dirTitle = Messages.get("SVNConfigPanel.checkoutDirectory", "Checkout Directory");

                panel.add(new JSeparator(), "0,7,3,7");
                panel.add(new JLabel(dirTitle), "0,9");
                panel.add(checkoutDirField, "1,9,2,9");
                panel.add(browseButton, "3,9");

                // A preset folder is shown but locked, so the dialog cannot move the checkout
                // elsewhere.
                if (checkoutFolder != null) {
                    checkoutDirField.setText(checkoutFolder.getAbsolutePath());
                    checkoutDirField.setEditable(false);
                    browseButton.setEnabled(false);
                }
            }

            // With a revision supplied, URL, username and the HEAD option are locked, and the
            // revision is preselected and prefilled. The password stays editable.
            if (revision == null) {
                headRadio.setSelected(true);
            } else {
                urlField.setEditable(false);
                usernameField.setEditable(false);

                headRadio.setEnabled(false);
                revisionRadio.setSelected(true);

                revisionField.setText(revision);
            }
        }

        if (url != null) {
            urlField.setText(url);
            usernameField.setText(getConnectionInfo().getUsername());
            passwordField.setText(getConnectionInfo().getPassword());
        }

        add(panel, BorderLayout.CENTER);
    }

    @Override
    protected String getTitle() {
        String message = Messages.get("SVNConfigPanel.alreadyConfigured", "Project is already configured with SVN repository information.<br>It will be automatically configured using the following information.");
        return "<html>" + message + "</html>";
    }

    @Override
    public JComponent getHeaderComponent() {
        return urlField;
    }

    @Override
    public JComponent getBodyComponent() {
        return passwordField;
    }

    public String getUrl() {
        return urlField.getText();
    }

    /**
     * JPasswordField returns a char array; it is turned into a String for the connection settings.
     */
    public String getPassword() {
        return new String(passwordField.getPassword());
    }

    public void setPassword(String password) {
        passwordField.setText(password);
    }

    public String getUsername() {
        return usernameField.getText();
    }

    public void setUsername(String username) {
        usernameField.setText(username);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        urlField.requestFocusInWindow();
    }

    @Override
    public void requestFocus() {
        urlField.requestFocus();
    }

    @Override
    public String toString() {
        return "Subversion";
    }

    /**
     * null means HEAD was chosen or the panel is read-only, because revisionRadio then does not
     * exist.
     */
    public String getRevision() {
        if (revisionRadio != null && revisionRadio.isSelected())
            return revisionField.getText();
        else
            return null;
    }

    /**
     * The provider is always written as "Subversion", and save is called on every commit, editable
     * or not.
     */
    protected void saveSettings() {
        getConnectionInfo().setProvider("Subversion");
        getConnectionInfo().setUsername(getUsername());
        getConnectionInfo().setPassword(getPassword());
        getConnectionInfo().save();
    }

    /**
     * Works on a separate ConnectionSettings5 rather than the panel's connection info, then copies
     * that config's username and password back into the fields after the browser returns. A
     * malformed URL makes parseURIDecoded throw, and that error, like any other, goes to showError
     * instead of propagating.
     */
    protected void verifyRepository(boolean text) {
        try {
            ConnectionConfig config = new ConnectionSettings5(owner.getContext());
            config.setName(urlField.getText());
            config.setUsername(getUsername());
            config.setPassword(getPassword());

            SVNURL url = SVNURL.parseURIDecoded(config.getName());
            RepositoryFolderNode hint = SvnBrowserFrame.chooseUrl(new FileDialogHost(owner.getSelection(), config), url, text);

            setUsername(config.getUsername());
            setPassword(config.getPassword());

            if (hint != null)
                urlField.setText(hint.getRootUrl().toString());
        } catch (Exception e) {
            SvnBrowserFrame.showError(this, e);
        }
    }

    /**
     * Returns false, after showing a message and focusing the bad field, when validation or the
     * checkout fails. Returns true after refreshing the selection's tree.
     */
    @Override
    public boolean commit() {
        if (isEditable()) {
            // Starts from the preset folder; node stays null unless the directory field exists and
            // a mount node is added for it.
            File folder = checkoutFolder;
            BaseTreeNode node = null;

            if (checkoutDirField != null) {
                folder = new File(checkoutDirField.getText());

                // Checked before any folder is created, so a relative path such as "work" never
                // touches the disk.
                if (!folder.isAbsolute()) {
                    showMessageAndFocus(checkoutDirField, Messages.get("SVNConfigPanel.needAbsolute", "Please specify absolute path for checkout folder"));
                    return false;
                }

                // mkdirs also creates missing parents. isDirectory below still catches a path that
                // exists as a plain file.
                if (!folder.exists() && !folder.mkdirs()) {
                    showMessageAndFocus(checkoutDirField, Messages.getFormatted("SVNConfigPanel.failedToCreate", "Failed to create folder {0}", checkoutDirField.getText()));
                    return false;
                }

                if (!folder.isDirectory()) {
                    showMessageAndFocus(checkoutDirField, Messages.getFormatted("SVNConfigPanel.notAFolder", "{0} is not a folder", checkoutDirField.getText()));
                    return false;
                }

                // The mount node is added under the tree root only after all three checks pass.
                BaseTreeNode root = (BaseTreeNode) owner.getSelection().getOwner().getModel().getRoot();
                node = addMountNode(root, folder);
            }

            // Settings are saved before the copy, so they stay stored even when the copy throws.
            try {
                saveSettings();
                owner.copyNode(node, folder, getUrl(), getRevision());
            } catch (Exception e) {
                e.printStackTrace();
                showMessageAndFocus(urlField, Messages.get("SVNConfigPanel.failedServer", "Failed to checkout - please check server parameters"));
                return false;
            }
        } else {
            saveSettings();
        }

        TreeRefresher.refreshNodes(owner.getSelection(), true, true);
        return true;
    }

    @Override
    public void activate() {
        updateButtonStates();
    }

    /**
     * The inherited action needs a non-empty URL and, when the directory row exists, a non-empty
     * directory. Browse and history need only the URL. showHistoryAction is null on a read-only
     * panel, hence its check.
     */
    protected void updateButtonStates() {
        boolean text = !TextUtils.isEmpty(getUrl());
        boolean nullCheck = true;

        if (checkoutDirField != null)
            nullCheck = !TextUtils.isEmpty(checkoutDirField.getText());

        if (action != null)
            action.setEnabled(text && nullCheck);

        if (showHistoryAction != null)
            showHistoryAction.setEnabled(text);

        browseRepositoryAction.setEnabled(text);
    }
}
