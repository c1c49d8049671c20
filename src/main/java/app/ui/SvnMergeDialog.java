/*
 * Merge dialog with a From URL that takes HEAD or a revision, a To URL that takes HEAD or a
 * revision, and three option checkboxes, laid out in a TableLayout grid. Listener objects wired in
 * the constructor tie the To URL to the From URL while the checkbox is ticked, and watch the two
 * revision fields. On OK, execute passes the URLs, the revisions (null for HEAD) and the three
 * flags to the host's checkoutRepository, and always reports success.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Merges the changes between two URL/revision pairs into the working copy. The end URL follows
 * the start URL while "Use From URL" is checked.
 */
public class SvnMergeDialog extends StandardDialog2
{
  final FileDialogHost context;
  final JTextField startUrlField = new JTextField();
  final JTextField endUrlField = new JTextField();
  final JCheckBox useStartUrlCheck = new JCheckBox(Messages.get("SvnMergeDialog.Check-UseFromUrl", "Use \"From:\" URL"), true);
  final JRadioButton startHeadRadio = new JRadioButton(Messages.get("SvnMergeDialog.RadioBtn-HEAD", "HEAD"));
  final JRadioButton startRevisionRadio = new JRadioButton(Messages.get("SvnMergeDialog.RadioBtn-Revision", "Revision"));
  final JTextField startRevisionField = new JTextField();
  final JRadioButton endHeadRadio = new JRadioButton(Messages.get("SvnMergeDialog.RadioBtn-HEAD", "HEAD"));
  final JRadioButton endRevisionRadio = new JRadioButton(Messages.get("SvnMergeDialog.RadioBtn-Revision", "Revision"));
  final JTextField endRevisionField = new JTextField();
  private final JCheckBox ignoreAncestryCheck = new JCheckBox(Messages.get("SvnMergeDialog.Check-IgnoreAncestry", "Ignore ancestry"));
  private final JCheckBox forceCheck = new JCheckBox(Messages.get("SvnMergeDialog.Check-Force", "Force"));
  private final JCheckBox dryRunCheck = new JCheckBox(Messages.get("SvnMergeDialog.Check-DryRun", "Dry run"));

  public SvnMergeDialog(FileDialogHost context)
  {
    super(context.getFrame(), 600, 320);
    this.context = context;

    ButtonGroup startGroup = new ButtonGroup();
    startGroup.add(startHeadRadio);
    startGroup.add(startRevisionRadio);
    // From defaults to a typed revision, and To defaults to HEAD.
    startRevisionRadio.setSelected(true);
    ButtonGroup endGroup = new ButtonGroup();
    endGroup.add(endHeadRadio);
    endGroup.add(endRevisionRadio);
    endHeadRadio.setSelected(true);

    BrowseEndUrlAction browseEndAction = new BrowseEndUrlAction(this, Messages.get("SvnMergeDialog.Btn-Browse", "Browse"));
    // The checkbox listener is given the To browse action together with the dialog.
    useStartUrlCheck.addActionListener(new EditToggleListener(this, browseEndAction));
    // No reference to these listener objects is kept.
    new TextSyncListener(this, startUrlField);
    new ModifiedFlagListener(this, startRevisionField);
    new SvnMergeChangeListener(this, endRevisionField);
    // The To URL starts read-only with its Browse button disabled, which matches the checkbox
    // starting out ticked.
    endUrlField.setEditable(false);
    browseEndAction.setEnabled(false);

    // In TableLayout, -2 sizes a column or row to its preferred size and -1 gives it the remaining
    // space. So column 2 stretches, and all eight rows stay at their preferred height.
    double[] cols = { -2.0D, -2.0D, -1.0D, -2.0D };
    double[] rows = { -2.0D, -2.0D, -2.0D, -2.0D, -2.0D, -2.0D, -2.0D, -2.0D };
    TableLayout panelLayout = new TableLayout(cols, rows);
    panelLayout.setHGap(6);
    panelLayout.setVGap(6);
    JPanel panel = new JPanel(panelLayout);
    panel.setBorder(new EmptyBorder(10, 10, 10, 10));

    panel.add(new JLabel(Messages.get("SvnMergeDialog.Label-From", "From:")), "0,0");
    // "1,0,2,0" spans columns 1 to 2 in row 0. The options panel further down spans all four
    // columns in row 7.
    panel.add(startUrlField, "1,0,2,0");
    panel.add(new AutoSizeButton(new NamedAction(this, Messages.get("SvnMergeDialog.Btn-Browse", "Browse"))), "3,0");
    panel.add(startHeadRadio, "1,1");
    panel.add(startRevisionRadio, "1,2");
    panel.add(startRevisionField, "2,2");

    panel.add(useStartUrlCheck, "1,3,2,3");
    panel.add(new JLabel(Messages.get("SvnMergeDialog.Label-To", "To:")), "0,4");
    panel.add(endUrlField, "1,4,2,4");
    panel.add(new AutoSizeButton(browseEndAction), "3,4");
    panel.add(endHeadRadio, "1,5");
    panel.add(endRevisionRadio, "1,6");
    panel.add(endRevisionField, "2,6");

    JPanel options = new JPanel();
    options.add(ignoreAncestryCheck);
    options.add(forceCheck);
    options.add(dryRunCheck);
    panel.add(options, "0,7,3,7");

    addContent(panel);

    // The From URL is prefilled with the host's context name and selected, so typing replaces it.
    startUrlField.setText(context.getContextName());
    startUrlField.selectAll();
  }

  @Override
  public String getTitle()
  {
    return Messages.get("SvnMergeDialog.DialogTitle", "Merge");
  }

  /**
   * Null stands for HEAD.
   */
  private static String revision(JRadioButton revisionRadio, JTextField revisionField)
  {
    // Example: with Revision chosen and "120" typed, this returns "120". With HEAD chosen it
    // returns null whatever the field holds. The text is not checked here.
    return revisionRadio.isSelected() ? revisionField.getText() : null;
  }

  @Override
  public boolean execute()
  {
    context.checkoutRepository(this, startUrlField.getText(), revision(startRevisionRadio, startRevisionField),
        endUrlField.getText(), revision(endRevisionRadio, endRevisionField),
        ignoreAncestryCheck.isSelected(), forceCheck.isSelected(), dryRunCheck.isSelected());
    // Returns true whatever checkoutRepository did.
    return true;
  }
}
