/*
 * Builds a dialog with end-tag and start-tag text fields, each beside a browse button, plus a
 * dry-run check box, and passes the entered tags and the dry-run choice to the CvsManager when the
 * dialog is executed. In dry-run mode the manager is also handed the dialog itself, and closing
 * the dialog only hides it instead of running the parent close.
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
 * Collects the end tag, the start tag and a dry-run choice, and hands them to the CvsManager when
 * the dialog is executed.
 */
public class CvsMergeDialog extends StandardDialog2
{
    /**
     * Manager given to the constructor; it supplies the parent frame and receives the
     * startMergeTask call in execute.
     */
    CvsManager merger;
    protected JTextField endTagField;
    JTextField startTagField;
    private JCheckBox dryRunBox;
    
    public CvsMergeDialog(CvsManager app)
    {
        super(app.getFrame(), 700, 200);
        this.merger = app;
        
        // In TableLayout, -2.0 is PREFERRED and -1.0 is FILL, so column 2 and the last row take
        // the spare space while labels, buttons and the three control rows keep their preferred
        // size.
        double[] colLayout = { -2.0, -2.0, -1.0, -2.0 };
        double[] rowLayout = { -2.0, -2.0, -2.0, -1.0 };
        TableLayout layout = new TableLayout(colLayout, rowLayout);
        layout.setHGap(6);
        layout.setVGap(6);
        JPanel panel = new JPanel(layout);
        
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        String browseText = Messages.get("CvsMergeDialog.buttonBrowse","Browse");
        
        startTagField = new JTextField();
        AutoSizeButton startButton = new AutoSizeButton(new CvsMergeDialogOpenBranchTagAction(this, browseText));

        endTagField = new JTextField();
        AutoSizeButton endButton = new AutoSizeButton( new OpenFileAction(this,browseText )); 
        
             
        dryRunBox = new JCheckBox( Messages.get("CvsMergeDialog.checkboxDry","Dry run: do not alter the working copy files") );
        
        panel.add(new JLabel(Messages.get("CvsMergeDialog.end", "Branch or version to be merged (end tag):")), "0,0");
        // The field spans columns 1 to 2, so it widens with the FILL column while the browse
        // button stays in column 3.
        panel.add(endTagField, "1,0,2,0");
        panel.add(endButton, "3,0");
        
        panel.add(new JLabel(Messages.get("CvsMergeDialog.start", "Common base version (start tag):")), "0,1");
        panel.add(startTagField, "1,1,2,1");
        panel.add(startButton, "3,1");
        
        panel.add(this.dryRunBox, "1,2,3,2");
        
        this.addContent(panel);
        
        javax.swing.SwingUtilities.invokeLater( new FocusRequestTask(this) );
        
    }
    
    /**
     * Gets the title for this dialog.
     * 
     * @return the title.
     */
    @Override
    public String getTitle() {
    	return Messages.get("CvsMergeDialog.title", "Merge");
    }

    
    public boolean isDryRun()
    {
        return dryRunBox.isSelected();
    }
    
    /**
     * A dry run only hides the dialog instead of closing it through the parent; this matches
     * execute, which passes the dialog to the manager only in that mode.
     */
    @Override
    public void close()
    {
        if( isDryRun()) {
            setVisible(false);
        } else {
            super.close();
        }
    }
    
    @Override
    public boolean execute()
    {
        // The dialog itself is passed only for a dry run and null otherwise; note the end tag
        // comes before the start tag in this call.
        merger.startMergeTask( isDryRun() ? this : null, endTagField.getText(), startTagField.getText(), isDryRun() );
        return true;
    }

}
