/*
 * Dialog that asks for a repository URL and a revision, either HEAD or a typed value. The URL
 * field starts with the owner's context name, and a browse button lets the user pick a folder from
 * the repository. execute passes the URL and revision to the owner's renameUrl. The owner also
 * builds the show-history action from the same URL field and revision controls, so that action
 * reads whatever the user has entered.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.tmatesoft.svn.core.SVNURL;

public class SvnSwitchDialog extends StandardDialog2
{
  private FileDialogHost owner;
  private JTextField urlField;
  private JRadioButton headRadio;
  /**
   * getRevision reads this button to decide whether the revision field applies.
   */
  JRadioButton revisionRadio;
  private JTextField revisionField;

  public SvnSwitchDialog(FileDialogHost owner)
  {
    super(owner.getFrame(), 600, 200);
    this.owner = owner;

    this.urlField = new JTextField();
    this.headRadio = new JRadioButton(Messages.get("SvnSwitchDialog.RadioBtn-HEAD", "HEAD"));
    this.revisionRadio = new JRadioButton(Messages.get("SvnSwitchDialog.RadioBtn-Revision", "Revision"));
    ButtonGroup group = new ButtonGroup();
    group.add(this.headRadio);
    group.add(this.revisionRadio);
    // HEAD is selected by default, so getRevision returns null until the user chooses the revision
    // option.
    this.headRadio.setSelected(true);

    this.revisionField = new JTextField();
    new SelectOnTextChange(this, this.revisionField);

    SvnSwitchDialogBrowseAction browseAction = new SvnSwitchDialogBrowseAction(this, Messages.get("SvnSwitchDialog.Btn-Browse", "Browse"));

    AutoSizeButton showButton = new AutoSizeButton(this.owner.createShowHistoryAction(this.urlField, this.revisionRadio, this.revisionField));

    // In TableLayout, -2 sizes a column or row to its preferred size, and -1 makes the third
    // column take the remaining width. The URL field spans columns 1 to 3 and the revision field
    // sits in column 2, so both stretch with the dialog.
    double[] cols = { -2.0D, -2.0D, -1.0D, -2.0D, 
      -2.0D };
    double[] rows = { -2.0D, -2.0D, -2.0D };

    TableLayout panelLayout = new TableLayout(cols, rows);
    panelLayout.setHGap(6);
    panelLayout.setVGap(6);
    JPanel panel = new JPanel(panelLayout);
    panel.setBorder(new EmptyBorder(10, 10, 10, 10));

    panel.add(new JLabel(Messages.get("SvnSwitchDialog.Label-SwitchURL", "Switch to URL:")), "0,0");
    panel.add(this.urlField, "1,0,3,0");
    panel.add(new AutoSizeButton(browseAction), "4,0");

    panel.add(new JLabel(Messages.get("SvnSwitchDialog.Label-Revision", "Revision:")), "0,1");
    panel.add(this.headRadio, "1,1");
    panel.add(this.revisionRadio, "1,2");
    panel.add(this.revisionField, "2,2");
    panel.add(showButton, "4,2");

    addContent(panel);

    String url = this.owner.getContextName();
    this.urlField.setText(url);
    this.urlField.selectAll();
  }

  @Override
  public String getTitle()
  {
    return Messages.get("SvnSwitchDialog.DialogTitle", "Switch to Another Branch/Tag");
  }

  public String getRevision()
  {
    // Null means HEAD. Otherwise the text is returned exactly as typed, without checks, and may be
    // empty.
    if (this.revisionRadio.isSelected())
    {
      return this.revisionField.getText();
    }

    return null;
  }

  protected void browseForBranch()
  {
    try
    {
      // A URL that cannot be parsed throws; the error is shown through showError and the browser
      // does not open.
      SVNURL svnTree = SVNURL.parseURIEncoded(this.urlField.getText());
      RepositoryFolderNode svnNode = SvnBrowserFrame.chooseUrl(this.owner, svnTree, true);
      // A null choice leaves the URL field unchanged.
      if (svnNode != null)
      {
        this.urlField.setText(svnNode.getRootUrl().toString());
      }
    }
    catch (Exception e)
    {
      SvnBrowserFrame.showError(this, e);
    }
  }

  @Override
  public boolean execute()
  {
    this.owner.renameUrl(this.urlField.getText(), getRevision());

    // Always returns true, whatever renameUrl did.
    return true;
  }
}
