/*
 * Base dialog for creating, altering, viewing or scripting a database object, laid out as a tab
 * pane. Subclasses supply their own tabs through the four tab methods and may add comments, a
 * permissions panel and a change script; initComponents, which the constructors do not call, adds
 * those and, depending on the mode, an SQL preview tab and a results tab. On OK, validateChanges
 * asks the subclass for a ScriptInfo whose sequence is 0 for no change, 1 for runnable SQL and 2
 * for a validation error. Runnable SQL is executed on the stored connection by SqlBatchRunner and
 * can be written to the SQL history; then afterSave runs and the dialog is disposed.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public abstract class CommonSchemaDialog extends BaseDialog2 {

    /**
     * The mode decides which buttons, tabs, tab listener and title prefix the dialog gets.
     */
    public static final int MODE_CREATE = 1;
    public static final int MODE_ALTER = 2;
    public static final int MODE_PROPERTIES = 3;
    public static final int MODE_COPY = 4;
    public static final int MODE_SCRIPT = 5;
    public static final int MODE_VIEW = 6;

    /**
     * Set only by the constructors that take it, after init has run; when true, the editing modes
     * get an extra results tab.
     */
    boolean showResults;
    boolean modified;
    protected boolean okPressed;
    /**
     * Separator placed between generated statements; taken from the profile, and left null when no
     * profile is given.
     */
    protected String batchSeparator;
    /**
     * Filled from entries 0 to 3 of SqlStatementUtil.quoteMarkers when quoting is enabled,
     * otherwise empty; ownerName and tableName are passed on to the permission SQL builders.
     */
    protected String ownerName;
    protected String tableName;
    protected String subName;
    protected String extraName;
    protected ConnectionProfile schemaObject;
    protected Connection _conn;
    PaddedTabbedPane tabPane;
    GranteePermissionPanel permissionsPanel;
    private JPanel previewPanel = new JPanel();
    private SqlEditorPane2 commentsEditor;
    SqlEditorPane2 previewEditor;
    private SqlEditorPane2 resultsEditor;
    protected int mode;
    private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
    private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);

    /**
     * Subclass tabs take indexes 0 to getTabCount() - 1, ahead of every tab this class adds, so a
     * ScriptInfo index naming a subclass tab selects that tab directly.
     */
    public abstract int getTabCount();

    public abstract String getTabTitle(int index);

    public abstract JPanel getTabPanel(int index);

    public abstract Icon getTabIcon(int index);

    /**
     * Hook that runs after a successful save, just before dispose.
     */
    public void afterSave() {
    }

    public CommonSchemaDialog(JDialog parent, String title, int width, int height,
            ConnectionProfile pd, Connection conn, int mode, boolean showResults) {
        // showResults is assigned after the delegated constructor has run init; initComponents
        // reads it, so initComponents has to be called after construction.
        this(parent, title, width, height, pd, conn, mode);
        this.showResults = showResults;
    }

    public CommonSchemaDialog(JDialog dlgParent, String title, int width, int height,
            ConnectionProfile pd, Connection conn, int mode) {
        super(dlgParent, title, width, height);
        init(title, pd, conn, mode);
    }

    public CommonSchemaDialog(Frame dlgParent, String title, int width, int height,
            ConnectionProfile pd, Connection conn, int mode, boolean showResults) {
        this(dlgParent, title, width, height, pd, conn, mode);
        this.showResults = showResults;
    }

    public CommonSchemaDialog(Frame dlgParent, String title, int width, int height,
            ConnectionProfile pd, Connection conn, int mode) {
        super(dlgParent, title, width, height);
        init(title, pd, conn, mode);
    }

    /**
     * mode is stored before setDialogTitle runs, because the title prefix is chosen from it.
     */
    private void init(String title, ConnectionProfile pd, Connection conn, int mode) {
        this.schemaObject = pd;
        _conn = conn;
        this.mode = mode;
        setDialogTitle(title);
        if (this.schemaObject != null) {
            loadNameParts();
        }
    }

    private void loadNameParts() {
        // When quoting is enabled, the returned array needs at least four entries.
        String[] parts = SqlStatementUtil.quoteMarkers(this.schemaObject);
        if (SqlStatementUtil.isQuotingEnabled(this.schemaObject)) {
            this.ownerName = parts[0];
            this.tableName = parts[1];
            this.subName = parts[2];
            this.extraName = parts[3];
        } else {
            this.ownerName = "";
            this.tableName = "";
            this.subName = "";
            this.extraName = "";
        }
        this.batchSeparator = this.schemaObject.getStatementSeparator();
    }

    /**
     * Calls each subclass tab method, so the subclass has to be able to answer them when this
     * runs. The comments, permissions and preview tabs are added after the subclass tabs in that
     * order, with the results tab last.
     */
    public void initComponents() {


        if (mode == MODE_PROPERTIES || mode == MODE_VIEW) {
            okButton.setVisible(false);
            cancelButton.setText(ButtonStrings.CLOSE);
        }

        okButton.addActionListener(new CommonSchemaDialogOkListener(this));

        cancelButton.addActionListener(new CommonSchemaDialogCancelListener(this));

        tabPane = new PaddedTabbedPane();
        // Stays true only when every subclass tab has an icon, and it decides whether the Preview
        // SQL tab gets one.
        boolean bAllIcons = true;
        int tabcount = getTabCount();

        for (int i = 0; i < tabcount; i++) {
            if (getTabIcon(i) != null) {
                tabPane.addTab(getTabTitle(i), getTabIcon(i), getTabPanel(i));
            } else {
                tabPane.addTab(getTabTitle(i), getTabPanel(i));
                bAllIcons = false;
            }
        }
        EmptyBorder border = new EmptyBorder(10, 10, 10, 10);
        tabPane.setBorder(border);

        // comments tab
        if (hasComments()) {

            JPanel tabPanel = new JPanel(new BorderLayout());
            tabPanel.setBorder(new EmptyBorder(3, 3, 3, 3));
            JLabel commentsLabel = new JLabel(
                    Messages.get("CommonSchemaDialog.lblComments", "Table Comments"));
            commentsLabel.setBorder(new EmptyBorder(10, 10, 3, 10));

            commentsEditor = PaneFactory.createNBEditorPane("text/plain", true);
            commentsEditor.setEditable(true);
            commentsEditor.buildContextMenu();
            JComponent commentsWrapComponent = PaneFactory.getNBEditorWrapComponent(
                    commentsEditor);
            commentsWrapComponent.setBorder(new EmptyBorder(0, 7, 7, 7));
            tabPanel.add(commentsLabel, BorderLayout.NORTH);
            tabPanel.add(commentsWrapComponent, BorderLayout.CENTER);
            tabPane.addTab(
                    Messages.get("CommonSchemaDialog.TabTitle-Comments", "Comments"),
                    EditorResources.getIcon("TAB_COMMENTS"),
                    tabPanel);

        }

        // if there is permissions

        permissionsPanel = createPermissionsPanel();

        // The base createPermissionsPanel returns null, which leaves out this tab;
        // hasPendingChanges and the permission script then ignore permissions.
        if (permissionsPanel != null) {

            tabPane.addTab(
                    Messages.get("CommonSchemaDialog.TabTitle-Permissions", "Permissions"),
                    EditorResources.getIcon("TAB_SECURITY"),
                    permissionsPanel);
        }

        JLabel previewLabel = null;
        ImageIcon previewIcon = EditorResources.getIcon("TAB_PREVIEWSQL");


        ButtonPanel actionBar = new ButtonPanel(okButton, cancelButton);
        actionBar.clearDefaultButton();
        actionBar.setBorder(new EmptyBorder(0, 0, 10, 10));


        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabPane, BorderLayout.CENTER);
        getContentPane().add(actionBar, BorderLayout.SOUTH);


        // Preview and results tabs exist only in the editing modes; PROPERTIES gets its own tab
        // listener and VIEW gets none.
        if (this.mode == MODE_ALTER || this.mode == CommonSchemaDialog.MODE_CREATE || this.mode == CommonSchemaDialog.MODE_COPY || this.mode == MODE_SCRIPT) {
            // SQL Preview
            previewLabel = new JLabel(Messages.get("CommonSchemaDialog.TabTitle-SQLPreview",
                    "SQL Preview"));
            previewLabel.setBorder(new EmptyBorder(3, 3, 3, 3));

            previewEditor = PaneFactory.createNBEditorPane(
                    SQLStdKit.getMimeType(this.schemaObject.getRdbms()), true);
            previewEditor.setEditable(false);
            previewEditor.buildContextMenu();
            IncrementalFindAction.install(previewEditor);
            JComponent compError = PaneFactory.getNBEditorWrapComponent(previewEditor);
            previewPanel.setLayout(new BorderLayout());
            previewPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

            previewPanel.add(previewLabel, BorderLayout.NORTH);
            previewPanel.add(compError, BorderLayout.CENTER);
            String title = Messages.get("CommonSchemaDialog.TabTitle-PreviewSQL", "Preview SQL");
            // The editor is built either way; a dialog without a preview only leaves its tab out.
            if (isPreviewEnabled() && bAllIcons) {
                tabPane.addTab(title, previewIcon, previewPanel);
            } else if (isPreviewEnabled()) {
                tabPane.addTab(title, previewPanel);
            }

            // The results editor is exposed through getResultsEditor and stays null when
            // showResults is false.
            if (this.showResults) {
                JComponent compResults;
                resultsEditor = PaneFactory.createNBEditorPane("text/sql-results",
                        true);
                resultsEditor.setEditable(false);
                resultsEditor.buildContextMenu();
                compResults = PaneFactory.getNBEditorWrapComponent(resultsEditor);
                tabPane.addTab(ResourceStrings.qAnalyzerTabMessages, EditorResources.getIcon(
                        "MENU_SHOWTEXT"), compResults);
            }

            tabPane.addChangeListener(new CommonSchemaDialogEditTabChangeListener(this));

        } else if (mode == MODE_PROPERTIES) {
            CommonSchemaDialogPropertiesTabChangeListener listener = new CommonSchemaDialogPropertiesTabChangeListener(this);
            tabPane.addChangeListener(listener);
        }

    }

    public boolean hasBeenSaved() {
        return okPressed;
    }

    public boolean isTransactional() {
        return true;
    }

    public ScriptInfo getChangeScript() {
        return null;
    }

    /**
     * True when the permissions panel returns exactly two non-empty change lists or reports
     * changes itself; without a permissions panel it is always false, whatever the subclass tabs
     * hold.
     */
    public boolean hasPendingChanges() {

        if (permissionsPanel != null) {
            boolean granteeChanged = permissionsPanel.getChangedPermissions().length == 2
                    && permissionsPanel.getChangedPermissions()[0].size() > 0
                    && permissionsPanel.getChangedPermissions()[1].size() > 0;

            boolean hasAnyChanges = permissionsPanel.hasPendingChanges();

            return granteeChanged || hasAnyChanges;
        }

        return false;
    }

    /**
     * Used to append permission SQL to a subclass script. With no original script the permission
     * script is returned, and it may be null. An original whose sequence is not 1 is returned as
     * is, so its message or error stands. When the permission script is null or has sequence 0 the
     * original is kept, and a permission script with sequence 2 replaces it.
     */
    public ScriptInfo combineScripts(ScriptInfo originalScript, String defaultGrantor,
            String roleName, HashMap vendorSpecific) {
        // Appends the permission script to the original script.

        ScriptInfo permissionScript = null;

        permissionScript = generatePermissionScript(defaultGrantor, roleName, vendorSpecific);
        if (originalScript == null) {
            return permissionScript;
        }

        if (originalScript.sequence != 1) {
            return originalScript;
        }

        if (permissionScript == null) {
            return originalScript;
        }

        if (permissionScript.sequence == 2) {
            return permissionScript;
        }

        if (permissionScript.sequence == 0) {
            return originalScript;
        }

        if (originalScript == null || originalScript.ownerName == null || originalScript.ownerName.trim().length() == 0) {
            return permissionScript;
        }

        // Both scripts are runnable, so they are joined into a new sequence 1 script whose SQL
        // text is held in ownerName, as in the other scripts.
        ScriptInfo finalScript = new ScriptInfo();
        finalScript.sequence = 1;

        // Strips a trailing separator and one newline so the join does not repeat it, writing the
        // result back into originalScript. With separator GO, "A\nGO\n" becomes "A", and the
        // result is "A\nGO\n" followed by the permission SQL.
        if (originalScript.ownerName.endsWith(batchSeparator + "\n") || originalScript.ownerName.endsWith(batchSeparator)) {
            int index = originalScript.ownerName.lastIndexOf(batchSeparator);
            originalScript.ownerName = originalScript.ownerName.substring(0, index);
            if (originalScript.ownerName.endsWith("\n")) {
                index = originalScript.ownerName.lastIndexOf("\n");
                originalScript.ownerName = originalScript.ownerName.substring(0, index);
            }
        }

        finalScript.ownerName = originalScript.ownerName + "\n" + batchSeparator + "\n" +
                permissionScript.ownerName;
        return finalScript;
    }

    /**
     * Returns null without a permissions panel. It returns a sequence 0 script carrying the
     * no-change messages when there are neither changed privileges nor extra panel SQL, and a
     * sequence 1 script otherwise.
     */
    private ScriptInfo generatePermissionScript(String defaultGrantor, String roleName,
            HashMap vendorSpecific) {
        if (permissionsPanel == null) {
            return null;
        }

        ScriptInfo finalScript = new ScriptInfo();

        StringBuilder sb = new StringBuilder();

        boolean needScript = false;

        // Index 0 holds the old privileges and index 1 the new ones; the loop pairs them by
        // position, so the old list must be at least as long as the new one.
        ArrayList[] privilegeListsArray = permissionsPanel.getChangedPermissions();
        if (privilegeListsArray[1].size() > 0) {
            needScript = true;
        }

        StringBuilder miscScript = permissionsPanel.buildSql(batchSeparator,
                ownerName, tableName, true, vendorSpecific);

        if (miscScript != null && miscScript.length() > 0) {
            needScript = true;
        }

        if (!needScript) {
            finalScript.sequence = 0; // there are no changes, no script need be
            // generated!
            finalScript.objectName = Messages.get("CommonSchemaDialog.msgDialogNoChanges",
                    "No changes have been made.");
            finalScript.ownerName = Messages.get("CommonSchemaDialog.msgSQLNoChanges",
                    "/* No changes have been made */");
            finalScript.index = -1;
            finalScript.component = null;
            return finalScript;
        }

        for (int ii = 0; ii < privilegeListsArray[1].size(); ii++) {
            ObjectPrivilege oldPriv =
                    (ObjectPrivilege) privilegeListsArray[0].get(ii);

            // Grantor schema and role are written onto the DbRole objects returned by getOwner:
            // null schema for MySQL, the passed grantor for every other database.
            DbRole oldVals = oldPriv.getOwner();
            if (schemaObject.isMySql()) {
                oldVals._schemaName = null;
            } else {
                oldVals._schemaName = defaultGrantor;
            }
            oldVals.roleName = roleName;

            ObjectPrivilege newPriv =
                    (ObjectPrivilege) privilegeListsArray[1].get(ii);
            DbRole newVals = newPriv.getOwner();
            if (schemaObject.isMySql()) {
                newVals._schemaName = null;
            } else {
                newVals._schemaName = defaultGrantor;
            }
            newVals.roleName = roleName;

            // The panel's default-grantor label means no explicit grantor, so it is passed on as
            // an empty string.
            String actualDefaultGrantor = permissionsPanel.getGrantor();
            if (actualDefaultGrantor.equals(GranteePermissionPanel.defaultGrantorLabel)) {
                actualDefaultGrantor = "";
            }

            String stmt =
                    RoleSqlWriter.buildRevokeAndGrantSql(schemaObject,
                    oldVals,
                    newVals, oldPriv.getGranteeType(), actualDefaultGrantor, batchSeparator, ownerName, tableName, true);
            // Each non-empty statement is followed by newline, separator and newline; with ";" as
            // separator, two statements give "S1\n;\nS2\n;\n".
            if (stmt != null && stmt.length() > 0) {
                sb.append(stmt);
                sb.append("\n" + batchSeparator + "\n");
            }
        }

        finalScript.sequence = 1; // changes defined
        finalScript.ownerName = sb.toString();

        if (miscScript != null && miscScript.length() > 0) {
            sb.append("\n" + batchSeparator + "\n");
            // The panel's extra SQL is appended directly after the last separator line.
            finalScript.ownerName += miscScript;
        }

        return finalScript;
    }

    public String getExtraSql() {
        return null;
    }

    public String getPostScript() {
        return null;
    }

    public void beforeSave() {
    }

    public void prepareChanges() {
    }

    /**
     * Passed to SqlBatchRunner in onOk as its per-statement flag.
     */
    public boolean runPerStatement() {
        return true;
    }

    public void showReadOnly() {
        okButton.setVisible(false);
        cancelButton.setText(ButtonStrings.CLOSE);
    }

    // returns ScriptInfo if ok to save;
    // returns null if not ok to save
    protected ScriptInfo validateChanges() {

        // prepareChanges runs first, so any state it sets is in place when getChangeScript builds
        // the script.
        prepareChanges();

        ScriptInfo script = getChangeScript();
        String noChangesMessage = Messages.get("CommonSchemaDialog.Msg-NoChangesMade",
                "No changes have been made.");
        String title = Messages.get("CommonSchemaDialog.OptionPaneTitle-NoSave", "No Save");
        if (script == null) {
            // if no changes; tell user
            DialogUtils.showMessageWithTitle(this, noChangesMessage, title,
                    JOptionPane.INFORMATION_MESSAGE);
            return null;

        }

        if (script.sequence == 0) {
            focusErrorField(script); // index -1 no focus
            DialogUtils.showMessageWithTitle(this, noChangesMessage, title,
                    JOptionPane.INFORMATION_MESSAGE);
            return null;

        }

        // Sequence 2 shows the script's objectName as the warning text. Any value other than 0 and
        // 2 falls through and is returned, and onOk then acts only on 1.
        if (script.sequence == 2) {
            // validation error, focus requested component.
            focusErrorField(script);
            DialogUtils.showMessageWithTitle(this, script.objectName, Messages.get(
                    "CommonSchemaDialog.Msg-ValidationFailed", "Validation Failed"),
                    JOptionPane.WARNING_MESSAGE);
            return null;
        }

        // script OK
        return script;

    }

    /**
     * Used for both no-change and validation results; a negative index keeps the current tab, and
     * a null component leaves focus where it is.
     */
    public void focusErrorField(ScriptInfo errorInfo) {
        // selects the tab and focuses the component given by the error information
        if (errorInfo == null) {
            return;
        }

        if (errorInfo.index >= 0) {
            tabPane.setSelectedIndex(errorInfo.index);
        }

        if (errorInfo.component != null) {
            errorInfo.component.requestFocus();
        }

    }

    /**
     * Every failure path returns with the dialog still open and okPressed false.
     */
    public void onOk() {

        ScriptInfo script = validateChanges();
        if (script == null || script.sequence != 1) {
            return;
        }

        String psql = getExtraSql();
        // Extra SQL runs first through useDatabase; an exception there is only printed, and the
        // script still runs.
        if (psql != null && psql.length() > 0) {
            try {
                schemaObject.useDatabase(_conn, psql);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        final boolean bOraDetailed = runPerStatement();

        // The start time is taken before the batch so that the history entry carries it.
        Long lStart = System.currentTimeMillis();
        boolean success = SqlBatchRunner.runStatements(this, this.schemaObject,
                _conn,
                bOraDetailed,
                script.ownerName,
                isTransactional(),
                this, script);

        // History is written only when this option is set (it defaults to off), and failures are
        // recorded as well as successes.
        if (OptionSettings.getPropertyBool("sqlhistory.visualEditing", false)) {
            SqlHistory.addHistoryEntry(schemaObject.getRdbms(), script.getStatementCount(),
                    script.ownerName,
                    lStart, schemaObject.getName(),
                    SqlHistory.CALLER_VISUAL_EDITING,
                    (success ? SqlHistory.STATUS_SUCCESS : SqlHistory.STATUS_FAILED), 0L,
                    psql);
        }
        if (!success) {
            // an error occurred do not go further.

            return;
        }

        // Set only after a successful run, so hasBeenSaved and isOk are true only for executed
        // changes.
        okPressed = true;

        afterSave();

        dispose();

    }

    public void onCancel() {

        // Disposes without running anything; okPressed keeps its value.
        dispose();

    }

    public boolean isOk() {
        return okPressed;
    }

    /**
     * The listener gets the component to focus; when none is given, the OK button is used.
     */
    public void addWindowCloseHandler(JComponent contentComponentRequestFocusOn) {
        //default is the ok button
        if (contentComponentRequestFocusOn == null) {
            contentComponentRequestFocusOn = okButton;
        }

        this.addWindowListener(new CommonSchemaDialogFocusOnOpenListener(this,
                contentComponentRequestFocusOn));
    }

    public boolean hasComments() {
        return false;
    }

    /** Whether the Preview SQL tab is shown in the modes that build it. */
    public boolean isPreviewEnabled() {
        return true;
    }

    /**
     * Reads the comments editor, so it only works after initComponents has run with hasComments
     * returning true.
     */
    public String getComments2() {
        return commentsEditor.getText();
    }

    public void setComments(String text) {
        commentsEditor.setText(text);
    }

    public GranteePermissionPanel createPermissionsPanel() {
        return null;
    }

    /**
     * Fills {0} with the given title; SCRIPT and VIEW modes get no prefixed title here.
     */
    public void setDialogTitle(String title) {
        if (this.mode == MODE_ALTER) {
            setTitle(Messages.getFormatted("CommonSchemaDialog.DialogTitle-Alter",
                    "Alter: {0}", title));
        } else if (this.mode == CommonSchemaDialog.MODE_CREATE || this.mode == CommonSchemaDialog.MODE_COPY) {
            setTitle(Messages.getFormatted("CommonSchemaDialog.DialogTitle-Create",
                    "Create: {0}", title));
        } else if (this.mode == CommonSchemaDialog.MODE_PROPERTIES) {
            setTitle(Messages.getFormatted("CommonSchemaDialog.DialogTitle-Properties",
                    "Properties: {0}", title));
        }
    }

    /**
     * Null entries are skipped; text fields stay enabled but become non-editable, and every other
     * component is disabled.
     */
    public void setReadOnly(JComponent[] comps) {

        for (int i = 0; i < comps.length; ++i) {
            if (comps[i] != null) {
                if (comps[i] instanceof JTextField) {
                    ((JTextField) comps[i]).setEditable(false);
                } else {
                    comps[i].setEnabled(false);
                }
            }
        }
    }

    public void setCommentsReadOnly() {
        if (commentsEditor != null) {
            commentsEditor.setEditable(false);
        }
    }

    /**
     * Switches an existing permissions panel to read-only and does nothing when there is none.
     */
    public void refreshPermissions() {
        if (permissionsPanel != null) {
            permissionsPanel.setReadOnly();
        }
    }

    public JEditorPane getResultsEditor() {
        return resultsEditor;
    }

    public PaddedTabbedPane getTabPane() {
        return tabPane;
    }

    public Object getObject() {
        return null;
    }
}
