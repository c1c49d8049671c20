/*
 * Lets the user enter a CVS connection either as one CVSROOT string or as separate protocol,
 * server, port, repository and username fields kept in step with it, plus module, revision and
 * checkout folder when checking out. loadFromCvsRoot splits the CVSROOT text into the fields and
 * buildCvsRoot joins the fields back into it, and the shared updating flag stops either from
 * running while the other is already running. commit either checks the checkout folder and starts
 * an import through the CvsManager or only saves the connection info, then refreshes the tree.
 * With checkout false most fields are read-only and the current tag is shown as plain text.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.netbeans.lib.cvsclient.CVSRoot;

/**
 * UI panel for CVS connection wizard.
 */
public class CvsConfigPanel extends ServerConfigPanel {

    CvsManager project;
    private File checkoutDir;
    JTextField cvsRootField;
    private JComboBox protocolBox;
    private JTextField serverField, portField, repositoryField, usernameField;
    private JPasswordField passwordField;
    JTextField moduleField;
    private JRadioButton mainTrunkButton;
    JRadioButton tagButton;
    JTextField tagField;
    /**
     * Created only in checkout mode when no checkout directory was passed in; null otherwise,
     * which updateButtonStates and commit treat as "no folder to check".
     */
    JTextField checkoutDirField;
    /**
     * Set while loadFromCvsRoot or buildCvsRoot is writing fields, so a document listener that
     * fires during those writes and calls back into either method returns at once instead of
     * looping.
     */
    private boolean updating;
    private Action browseRepositoryAction;
    private Action showLogAction;

    private static ServiceLogger log = ServiceLogger.getCallerLogger();

    public CvsConfigPanel(CvsManager project, File checkoutDir, boolean checkout, final Action runAction) {
        super(project.getContext(), checkout, runAction);
        this.project = project;
        this.checkoutDir  = checkoutDir;
        String cvsroot = this.project.getCvsRoot();
        // Reads the working copy's CVS/Tag file; when it exists, the first character of its line
        // is dropped and the rest is shown as the tag.
        String tag = CvsUtils.readFirstLine(project.getFile() + "/CVS/Tag");
        if (tag != null) {
            tag = tag.substring(1, tag.length());
        }

        // Disabled until updateButtonStates sees a non-empty CVSROOT.
        browseRepositoryAction = new BooleanAction(this, Messages.get("CVSConfigPanel.buttonBrowseRepository", "Browse"), checkout);
        browseRepositoryAction.setEnabled(false);

        cvsRootField = new JTextField();
        cvsRootField.setEditable(checkout);
        new CvsConfigPanelCvsRootDocumentListener(this, cvsRootField);

        protocolBox = new JComboBox();
        protocolBox.setEnabled(checkout);

        serverField = new JTextField();
        serverField.setEditable(checkout);
        portField = new JTextField();
        portField.setEditable(checkout);
        repositoryField = new JTextField();
        repositoryField.setEditable(checkout);
        usernameField = new JTextField();
        usernameField.setEditable(checkout);
        passwordField = new JPasswordField();
        moduleField = new JTextField();
        moduleField.setEditable(checkout);

        mainTrunkButton = new JRadioButton(Messages.get("CVSConfigPanel.radioMain", "Main Trunk"));

        tagButton = new JRadioButton(Messages.get("CVSConfigPanel.radioTag", "Tag/Branch"));
        ButtonGroup revGroup = new ButtonGroup();
        revGroup.add(mainTrunkButton);
        revGroup.add(tagButton);
        mainTrunkButton.setSelected(true);
        tagField = new JTextField();
        new DocumentSelectListener(this, tagField);
        showLogAction = new OpenConnectionAction(this, Messages.get("CVSConfigPanel.showLogAction", "Browse"));
        JButton logButton = new AutoSizeButton(showLogAction);

        // TableLayout sizes: -2 is preferred size and -1 fills the remaining width, so column 2
        // stretches. Rows 7 and 13 are zero-height and act as spacers before the two separator
        // groups.
        TableLayout layout = new TableLayout(
                new double[] {-2.0, -2.0, -1.0, -2.0, -2.0},
                new double[] {-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0,
                    0.0, -2.0, -2.0, -2.0, -2.0, -2.0, 0.0, -2.0});
        layout.setHGap(6);
        layout.setVGap(6);
        JPanel detailsPanel = new JPanel(layout);
        detailsPanel.setBorder(new EmptyBorder(5, 5, 5, 0));
        // Constraints read "col,row" for one cell or "col1,row1,col2,row2" for a span, so the
        // CVSROOT field covers columns 1 to 3 of row 0.
        detailsPanel.add(new JLabel("CVSROOT"), "0,0");
        detailsPanel.add(cvsRootField, "1,0,3,0");
        detailsPanel.add(new AutoSizeButton(browseRepositoryAction), "4,0");
        detailsPanel.add(new JLabel(Messages.get("CVSConfigPanel.protocol", "Protocol")), "1,1");
        detailsPanel.add(protocolBox, "2,1,3,1");
        detailsPanel.add(new JLabel(Messages.get("CVSConfigPanel.server", "Server")), "1,2");
        detailsPanel.add(serverField, "2,2,3,2");
        detailsPanel.add(new JLabel(Messages.get("CVSConfigPanel.port", "Port")), "1,3");
        detailsPanel.add(portField, "2,3,3,3");
        detailsPanel.add(new JLabel(Messages.get("CVSConfigPanel.repository", "Repository")), "1,4");
        detailsPanel.add(repositoryField, "2,4,3,4");
        detailsPanel.add(new JLabel(Messages.get("CVSConfigPanel.username", "Username")), "0,5");
        detailsPanel.add(usernameField, "1,5,3,5");
        detailsPanel.add(new JLabel(Messages.get("CVSConfigPanel.password", "Password")), "0,6");
        detailsPanel.add(passwordField, "1,6,3,6");
        detailsPanel.add(new JSeparator(), "0,8,3,8");
        detailsPanel.add(new JLabel(Messages.get("CVSConfigPanel.module", "Module")), "0,9"); 
        detailsPanel.add(moduleField, "1,9,3,9");
        // Revision choice and the checkout-folder picker appear only when checking out; otherwise
        // row 10 holds a read-only tag display instead.
        if (checkout) {          
            detailsPanel.add(new JLabel(Messages.get("CVSConfigPanel.revision", "Revision")), "0,10");
            detailsPanel.add(mainTrunkButton, "1,10");
            detailsPanel.add(tagButton,  "1,11");
            detailsPanel.add(tagField,  "2,11");
            detailsPanel.add(logButton,  "3,11");
            
            // The folder row is built only when the caller gave no directory; with a directory,
            // commit uses it as is.
            if (checkoutDir == null) {
                checkoutDirField = new JTextField();
                new CvsConfigPanelCheckoutDirDocumentListener(this, checkoutDirField);
                BrowseFileAction browseAction = new BrowseFileAction(this, Messages.get("CVSConfigPanel.buttonBrowse", "Browse"));
                AutoSizeButton dirButton = new AutoSizeButton(browseAction);
                detailsPanel.add(new JSeparator(), "0,12,3,12");
                detailsPanel.add(new JLabel(Messages.get("CVSConfigPanel.checkoutDir", "Checkout Directory")), "0,14");
                detailsPanel.add(checkoutDirField, "1,14,2,14");
                detailsPanel.add(dirButton, "3,14");
                if (checkoutDir != null) {
                    checkoutDirField.setText(checkoutDir.getAbsolutePath());
                    checkoutDirField.setEditable(false);
                    dirButton.setEnabled(false);
                }
            }
        } else {
            // read-only tag/branch display
            JTextField t = new JTextField(tag);
            t.setEditable(false);
            detailsPanel.add(new JLabel(Messages.get("CVSConfigPanel.tagBranch", "Tag/Branch")), "0,10");
            detailsPanel.add(t, "1,10,3,10");
        }

        add(detailsPanel, BorderLayout.CENTER);

        // The model is filled before loadFromCvsRoot runs, because that method selects protocol
        // indexes 0 to 4, which must already exist. The index order here must match the method
        // lists in loadFromCvsRoot and buildCvsRoot.
        protocolBox.setModel(new DefaultComboBoxModel(
                new String[] {
                    Messages.get("CVSConfigPanel.comboPS", "Password server") + " (:pserver:)",
                    Messages.get("CVSConfigPanel.comboSS", "Secure shell") + " (:ext:)",
                    Messages.get("CVSConfigPanel.comboRE", "Remote shell") + " (:server:)",
                    Messages.get("CVSConfigPanel.comboLO", "Locally mounted folder") + " (:local:)",
                    Messages.get("CVSConfigPanel.comboLF", "Local") + " (:fork:)"
                }));

        // The CVSROOT text is set and split into the fields before the field listeners below are
        // attached, so this initial fill does not trigger buildCvsRoot.
        cvsRootField.setText(cvsroot);
        loadFromCvsRoot();
        new TextModifiedListener(this, cvsRootField);

        // From here on, edits to the protocol, server, port, repository or username rebuild the
        // CVSROOT text through these listeners.
        protocolBox.addActionListener(new CvsConfigPanelProtocolListener(this));
        DocumentUpdateListener listener = new DocumentUpdateListener(this);
        serverField.getDocument().addDocumentListener(listener);
        // The listener is added to the new digits-only document; a listener on the replaced
        // document would not see later edits.
        portField.setDocument(new DigitsOnlyDocument());
        portField.getDocument().addDocumentListener(listener);
        repositoryField.getDocument().addDocumentListener(listener);
        usernameField.getDocument().addDocumentListener(listener);


        // The module falls back in order: the stored module, then the first line of the working
        // copy's CVS/Repository file, then "." if both are empty or reading fails.
        if (cvsroot != null) {
            String module = getConnectionInfo().getModule();
            if (TextUtils.isEmpty(module)) {
                // fall back to the repository path recorded in the working copy
                try {
                    module = CvsUtils.readFirstLine(this.project.getFile() + "/CVS/Repository");
                } catch(Exception e) {
                    module = null;
                }
                if (TextUtils.isEmpty(module)) {
                    module = ".";
                }
            }
            moduleField.setText(module);
            passwordField.setText(getConnectionInfo().getPassword());
        }
    }

    @Override
    protected String getTitle() {
        // Wrapped in html so Swing renders the <br> in the message as a line break.
        return "<html>"
               + Messages.get("CVSConfigPanel.info", "Project is already configured with CVS repository information.<br>It will be automatically configured using the following information.")
               + "</html>";
    }

    @Override
    public JComponent getHeaderComponent() {
        return cvsRootField;
    }

    @Override
    public JComponent getBodyComponent() {
        return passwordField;
    }

    /**
     * cvsRoot changed.
     */
    protected void loadFromCvsRoot() {
        // Returns at once if buildCvsRoot is already writing the CVSROOT field.
        if (updating) {
            return;
        }
        updating = true;
        // An empty CVSROOT resets the protocol to the first entry and clears the other fields.
        if (TextUtils.isEmpty(cvsRootField.getText())) {
            protocolBox.setSelectedIndex(0);
            serverField.setText("");
            portField.setText("");
            repositoryField.setText("");
            usernameField.setText("");
        } else {
            try {
                // A method other than the five listed leaves the protocol selection unchanged. A
                // CVSROOT that fails to parse leaves every field as it was.
                CVSRoot root = CVSRoot.parse(cvsRootField.getText());
                String method = root.getMethod();
                if (method.equalsIgnoreCase("pserver")) {
                    protocolBox.setSelectedIndex(0);
                } else if (method.equalsIgnoreCase("ext")) {
                    protocolBox.setSelectedIndex(1);
                } else if (method.equalsIgnoreCase("server")) {
                    protocolBox.setSelectedIndex(2);
                } else if (method.equalsIgnoreCase("local")) {
                    protocolBox.setSelectedIndex(3);
                } else if (method.equalsIgnoreCase("fork")) {
                    protocolBox.setSelectedIndex(4);
                }
                serverField.setText(root.getHostName());
                // A port of 0 is shown as an empty field, the same form buildCvsRoot reads back as
                // 0.
                portField.setText(root.getPort() == 0 ? "" : String.valueOf(root.getPort()));
                repositoryField.setText(root.getRepository());
                usernameField.setText(root.getUserName());
            } catch (Exception ex) {
                // do not populate fields
            }
        }
        updating = false;
    }

    /**
     * Rebuilds the CVSROOT text from the individual fields.
     */
    protected void buildCvsRoot() {
        if (updating) {
            return;
        }
        updating = true;
        // Builds ":protocol:[user@]host:[port]repo". For example, index 0, user anon, host srv,
        // port 2401 and repo /cvsroot give ":pserver:anon@srv:2401/cvsroot"; an empty port gives
        // ":pserver:anon@srv:/cvsroot".
        StringBuilder t = new StringBuilder();
        String host = serverField.getText();
        int port = TextUtils.isEmpty(portField.getText()) ? 0 : Integer.parseInt(portField.getText());
        String repo = repositoryField.getText();
        String username = usernameField.getText();
        String protocol = null;
        // With no protocol selected (index -1), protocol stays null.
        switch (protocolBox.getSelectedIndex()) {
            case 0:
                protocol = "pserver";
                break;
            case 1:
                protocol = "ext";
                break;
            case 2:
                protocol = "server";
                break;
            case 3:
                protocol = "local";
                break;
            case 4:
                protocol = "fork";
                break;
        }

        // Without a host only the repository is written, prefixed by the protocol if one is
        // selected. For example, index 3 with repo /cvsroot gives ":local:/cvsroot".
        if (TextUtils.isEmpty(host)) {
            if (protocol == null) {
                t.append(repo);
            } else {
                t.append(":").append(protocol).append(":").append(repo);
            }
        } else {
            if (!TextUtils.isEmpty(host)) {
                t.append(':');
                t.append(protocol);
                t.append(':');
            }
            if (!TextUtils.isEmpty(username)) {
                t.append(username);
                t.append('@');
            }
            t.append(host);
            t.append(':');
            if (port > 0) {
                t.append(port);
            }
            t.append(repo);
        }
        // Writing the field while updating is still true keeps loadFromCvsRoot from re-splitting
        // this text through the CVSROOT listener.
        cvsRootField.setText(t.toString());
        updating = false;
    }

    public String getUsername() {
        // Parsed from the CVSROOT text rather than read from usernameField, so the two can differ
        // only until buildCvsRoot runs.
        return CVSRoot.parse(cvsRootField.getText()).getUserName();
    }

    public void setUsername(String username) {
        usernameField.setText(username);
    }

    public String getPassword() {
        return new String(passwordField.getPassword());
    }

    public void setPassword(String password) {
        passwordField.setText(password);
    }

    /**
     * Visibility change.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        cvsRootField.requestFocusInWindow();
    }

    /**
     * Set focus.
     */
    @Override
    public void requestFocus() {
        cvsRootField.requestFocus();
    }

    @Override
    public String toString() {
        return "CVS";
    }        

    /**
     * get tag/branch
     */
    public String getRevision() {
        // A null result means the main trunk; otherwise the tag field text is returned, even if it
        // is empty.
        if (tagButton != null && tagButton.isSelected()) {
            return tagField.getText();
        }
        return null;
    }

    /**
     * save current settings
     */
    protected void saveSettings() {
        // The username saved is the one parsed from CVSROOT, and the connection name is the whole
        // CVSROOT string.
        getConnectionInfo().setProvider("CVS");
        getConnectionInfo().setUsername(getUsername());
        getConnectionInfo().setPassword(getPassword());
        getConnectionInfo().setName(cvsRootField.getText());
        getConnectionInfo().setModule(moduleField.getText());
        getConnectionInfo().save();
    }
    

    /**
     * Refreshes the button states.
     */
    @Override
    public void activate() {
        updateButtonStates();
    }

    /**
     * Update buttons.
     */
    protected void updateButtonStates() {
        // With no checkout folder field (null), the folder counts as filled, so only the CVSROOT
        // decides.
        boolean checkoutFieldFilled = !TextUtils.isEmpty(cvsRootField.getText());
        boolean checkoutDirFieldFilled = checkoutDirField == null || !TextUtils.isEmpty(checkoutDirField.getText());
        if (action != null) {
            action.setEnabled(checkoutFieldFilled && checkoutDirFieldFilled);
        }
        if (showLogAction != null) {
            showLogAction.setEnabled(checkoutFieldFilled);
        }
        browseRepositoryAction.setEnabled(checkoutFieldFilled);
    }    

    
    /**
     * Commit.
     */
    @Override
    public boolean commit() {
        // In editable mode the folder is checked, settings are saved and the import starts. In
        // read-only mode the settings are only saved.
        if (isEditable()) {
            File checkoutDirForDownload = checkoutDir;
            BaseTreeNode destinationFolder = null;
            if (checkoutDirField != null) {
                // The typed folder replaces the constructor's directory. It must be absolute, is
                // created with its parents if missing, and must then be a directory; each failure
                // shows a message, focuses the field and keeps the panel open by returning false.
                checkoutDirForDownload = new File(checkoutDirField.getText());
                if (!checkoutDirForDownload.isAbsolute()) {
                    showMessageAndFocus(checkoutDirField, Messages.get("CVSConfigPanel.Msg-NeedAbsolute",
                            "Please specify absolute path for checkout folder"));
                    return false;
                }
                if (!checkoutDirForDownload.exists() && !checkoutDirForDownload.mkdirs()) {
                    showMessageAndFocus(checkoutDirField, Messages.getFormatted("CVSConfigPanel.Msg-CreateFolderFailed",
                            "Failed to create folder {0}", checkoutDirField.getText()));
                    return false;
                }
                if (!checkoutDirForDownload.isDirectory()) {
                    showMessageAndFocus(checkoutDirField, Messages.getFormatted("CVSConfigPanel.Msg-IsNotFolder",
                            "{0} is not a folder", checkoutDirField.getText()));
                    return false;
                }
                // add new mount node under the Filesystem root, as the Subversion checkout does
                destinationFolder = addMountNode((BaseTreeNode) project.getSelection().getOwner().getModel().getRoot(), checkoutDirForDownload);
            }
            // A failure in either saveSettings or startImport is reported against the CVSROOT
            // field, and commit returns false without refreshing the tree.
            try {
                // download files from cvs
                saveSettings();
                // destinationFolder stays null when the checkout directory came from the
                // constructor rather than the folder field.
                project.startImport(destinationFolder, checkoutDirForDownload, cvsRootField.getText(), getRevision());
            } catch (Exception e) {
                showMessageAndFocus(cvsRootField, Messages.get("CVSConfigPanel.Msg-CheckoutFailed", "Failed to checkout - please check CVSROOT"));
                return false;
            }
        } else {
            saveSettings();
        }
        // Reached on both the import and the save-only paths; refreshes the selection's nodes
        // before reporting success.
        TreeRefresher.refreshNodes(project.getSelection(), true, true);
        return true;
    }

    /**
     * Browse repository action.
     */
    protected void browseRepository(boolean isTest) {
        try {
            String name = cvsRootField.getText();

            // A new settings object, built from the current CVSROOT and credentials, is handed to
            // the browser instead of the panel's saved connection info.
            ConnectionConfig info = new ConnectionSettings5(project.getContext());
            info.setName(name);

            info.setUsername(getUsername());
            info.setPassword(getPassword());
            RepositoryFolder folder = CvsRepositoryBrowser.browseRepository(new NamedColumnBinding(this, project.getSelection(), info, name), name, isTest);
            // Credentials are copied back after browsing, so any username or password set on info
            // during the browse appears in the panel.
            setUsername(info.getUsername());
            setPassword(info.getPassword());
            if (folder != null) {
                moduleField.setText(folder.getRepositoryPath());
                String tag = folder.getLabel(false);
                // A folder without a label selects the main trunk and clears the tag; a labelled
                // folder fills the tag and selects Tag/Branch.
                if (tag == null) {
                    tagField.setText(null);
                    mainTrunkButton.setSelected(true);
                } else {
                    tagField.setText(tag);
                    tagButton.setSelected(true);
                }
            }
        } catch (Exception e) {
            // Errors from building the settings or from browsing are shown through the browser's
            // error dialog instead of being thrown to the action.
            CvsRepositoryBrowser.showError(this, e);
        }
        
    }



}
