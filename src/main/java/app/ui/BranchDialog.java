/*
 * Collects a branch name and a "start working" choice in a two-column form, then passes both to
 * the owning CvsManager when execute runs. The constructor builds the form and queues a follow-up
 * runnable on the event thread. execute checks the name first: when it is empty, it shows an
 * error, refocuses the field and returns false without calling startBranching.
 */
package app.ui;

import info.clearthought.layout.TableLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Dialog that enables creating a CVS branch.
 */
public class BranchDialog extends StandardDialog2 {
    private CvsManager parent;
    JTextField branchNameField;
    private JCheckBox startWorkingCheckBox;
    
    /**
     * Creates the dialog for creating a CVS branch.
     */
    public BranchDialog(CvsManager cvsManager) {
        super(cvsManager.getFrame(), 600, 200);
        parent = cvsManager;
        
        // The label column takes its preferred width (-2 is PREFERRED) and the field column fills
        // the rest (-1 is FILL). The two preferred-height rows come before a filling row that
        // takes up any extra height.
        TableLayout tableLayout = new TableLayout(
                new double[] { -2.0, -1.0 },
                new double[] { -2.0, -2.0, -1.0 });

        tableLayout.setVGap(6);
        tableLayout.setHGap(6);
        
        JPanel mainPanel = new JPanel(tableLayout);
        mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        
        branchNameField = new JTextField();
        
        startWorkingCheckBox = new JCheckBox(Messages.get(
                "CvsBranchDialog.CheckBox-StartWorking", "Start working in the branch"));
        // Checked by default, so execute passes true unless the user clears it.
        startWorkingCheckBox.setSelected(true);
        
        mainPanel.add(new JLabel(Messages.get(
                "CvsBranchDialog.Label-BranchName", "Branch name:")), "0,0"); 
        mainPanel.add(branchNameField, "1,0");
        mainPanel.add(startWorkingCheckBox, "1,1");
        addContent(mainPanel);

        // invokeLater makes this run on the event thread after the constructor has returned.
        SwingUtilities.invokeLater(new BranchDialogFocusRequestRunnable(this));
    }

    @Override
    public String getTitle() {
        return Messages.get("CvsBranchDialog.DialogTitle", "Create a New CVS Branch");
    }
    
    @Override
    public boolean execute() {
        String branchName = branchNameField.getText();
        if (TextUtils.isEmpty(branchName)) {
            GuiUtils.showErrorMessage(this, Messages.get(
                    "CvsBranchDialog.Msg-ErrorBranchName", "Please specify branch name."));
            branchNameField.requestFocusInWindow();
            return false;
        }
        
        parent.startBranching(branchName, startWorkingCheckBox.isSelected());
        return true;
    }
}
