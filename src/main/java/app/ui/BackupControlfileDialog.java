/*
 * Dialog with one General tab where the user chooses a file or a trace as the backup target.
 * getChangeScript turns that choice into an ALTER DATABASE BACKUP CONTROLFILE statement for the
 * CommonSchemaDialog base in script mode. initComponents fills the tab arrays before calling the
 * base initComponents, so they are ready for the getTab methods. Every getTab method expects index
 * 0, the only tab.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.sql.Connection;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Backs up the control file of an Oracle instance, either to a file on the server or as a
 * trace script.
 */
public class BackupControlfileDialog extends CommonSchemaDialog {
    private static final String[] titles = new String[] {
            Messages.get("BackupControlfileDialog.tabGeneral", "General") };
    private JPanel[] tabPanels;
    private Icon[] tabIcons;
    /**
     * Selected by default, so a new dialog targets a file until the user picks trace.
     */
    private JRadioButton toFileRadio = new JRadioButton(
            Messages.get("BackupControlfileDialog.optFile", "To file:"), true);
    private JRadioButton toTraceRadio = new JRadioButton(
            Messages.get("BackupControlfileDialog.optTrace", "To trace"));
    private JTextField fileField = new JTextField(30);
    private JCheckBox reuseCheck = new JCheckBox(
            Messages.get("BackupControlfileDialog.chkReuse", "Reuse an existing file"));

    public BackupControlfileDialog(Frame parent, ConnectionProfile cr, Connection conn) {
        super(parent, UiStrings.BACKUP_CONTROLFILE, 480, 260, cr, conn, MODE_SCRIPT);
        initComponents();
        addWindowCloseHandler(fileField);
    }

    @Override
    public void initComponents() {
        tabPanels = new JPanel[titles.length];
        tabIcons = new Icon[titles.length];
        tabPanels[0] = new JPanel(new BorderLayout());
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        // The group keeps exactly one of the two targets selected.
        ButtonGroup group = new ButtonGroup();
        group.add(toFileRadio);
        group.add(toTraceRadio);
        JPanel options = new JPanel(new BorderLayout());
        options.setBorder(new EtchedTitledBorder(UiStrings.BACKUP_CONTROLFILE));
        options.add(new ComponentPanel(true, new JComponent[] {
                new ComponentPanel(new JComponent[] { toFileRadio, fileField },
                        new Dimension[] { new Dimension(85, 20), new Dimension(300, 20) }),
                reuseCheck, toTraceRadio }), "Center");
        tabPanels[0].add(options, "North");
        super.initComponents();
    }

    /**
     * Builds ALTER DATABASE BACKUP CONTROLFILE; a file backup needs a file name.
     */
    @Override
    public ScriptInfo getChangeScript() {
        ScriptInfo script = new ScriptInfo();
        // Trimmed, so a field holding only spaces counts as empty.
        String file = fileField.getText().trim();
        // On error, sequence 2 carries the message in objectName and the field to focus. On
        // success, sequence 1 carries the SQL in ownerName.
        if (toFileRadio.isSelected() && file.length() == 0) {
            script.sequence = 2;
            script.objectName = Messages.get("BackupControlfileDialog.msgNoFile",
                    "Enter the name of the backup file.");
            script.index = 0;
            script.component = fileField;
            return script;
        }
        StringBuilder sql = new StringBuilder("ALTER DATABASE BACKUP CONTROLFILE TO ");
        if (toTraceRadio.isSelected()) {
            // A trace backup ignores the file name and the reuse box.
            sql.append("TRACE");
        } else {
            // The file name is a string literal of the statement, so its quotes are doubled.
            sql.append('\'').append(file.replace("'", "''")).append('\'');
            if (reuseCheck.isSelected()) {
                sql.append(" REUSE");
            }
        }
        script.sequence = 1;
        script.ownerName = sql.toString();
        return script;
    }

    @Override
    public int getTabCount() {
        return titles.length;
    }

    @Override
    public String getTabTitle(int index) {
        return titles[index];
    }

    @Override
    public JPanel getTabPanel(int index) {
        return tabPanels[index];
    }

    @Override
    public Icon getTabIcon(int index) {
        return tabIcons[index];
    }
}
