/*
 * Confirmation dialog that shows a question icon and a message on one General tab. getChangeScript
 * returns a preset SQL text rather than building one. setResultMode chooses the result: true gives
 * sequence 1 and false gives 2, with infoMessage passed back in objectName.
 */
package app.ui;

import java.awt.BorderLayout;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ExecuteStatementDialog extends CommonSchemaDialog
{
    private static final String[] titles;
    private JPanel[] tabPanels;
    private Icon[] tabIcons;
    private JLabel iconLabel;
    private JLabel messageLabel;
    private String sqlText;
    private int resultType;
    private String infoMessage;
    
    static {
        titles = new String[] { Messages.get("ExecuteStatementDialog.tabGeneral", "General") };
    }
    
    public ExecuteStatementDialog(final JFrame jFrame, final ConnectionProfile connectionProfile, final Connection connection, final String s, final String text, final String sqlText) {
        super(jFrame, s, 510, 300, connectionProfile, connection, MODE_SCRIPT);
        this.tabPanels = null;
        this.tabIcons = null;
        // The labels are created before initComponents adds them to the tab panel. Their text and
        // icon are set afterwards on the same objects.
        this.iconLabel = new JLabel();
        this.messageLabel = new JLabel();
        this.sqlText = "";
        // The default of 1 matches setResultMode(true).
        this.resultType = 1;
        this.infoMessage = "";
        this.sqlText = sqlText;
        this.initComponents();
        this.messageLabel.setBorder(new EmptyBorder(0, 15, 0, 0));
        this.messageLabel.setText(text);
        this.iconLabel.setIcon(EditorResources.getIcon("CORE_QUESTION"));
    }
    
    public void setSqlText(final String sqlText) {
        this.sqlText = sqlText;
    }
    
    public void setResultMode(final boolean b, final String infoMessage) {
        if (b) {
            this.resultType = 1;
        }
        else {
            this.resultType = 2;
        }
        this.infoMessage = infoMessage;
    }
    
    public void initComponents() {
        this.tabPanels = new JPanel[ExecuteStatementDialog.titles.length];
        this.tabIcons = new Icon[ExecuteStatementDialog.titles.length];
        this.tabPanels[0] = new JPanel(new BorderLayout());
        this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        this.tabPanels[0].setBorder(new EmptyBorder(20, 20, 20, 20));
        this.tabPanels[0].add(this.iconLabel, "West");
        this.tabPanels[0].add(this.messageLabel, "Center");
        super.initComponents();
    }
    
    /**
     * Maps resultType to sequence, sqlText to ownerName and infoMessage to objectName. Nothing is
     * validated or generated here.
     */
    public ScriptInfo getChangeScript() {
        final ScriptInfo scriptInfo = new ScriptInfo();
        scriptInfo.sequence = this.resultType;
        scriptInfo.ownerName = this.sqlText;
        scriptInfo.objectName = this.infoMessage;
        return scriptInfo;
    }
    
    public int getTabCount() {
        return ExecuteStatementDialog.titles.length;
    }
    
    public String getTabTitle(final int n) {
        return ExecuteStatementDialog.titles[n];
    }
    
    public JPanel getTabPanel(final int n) {
        return this.tabPanels[n];
    }
    
    public Icon getTabIcon(final int n) {
        return this.tabIcons[n];
    }
}
