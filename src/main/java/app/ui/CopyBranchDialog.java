/*
 * Dialog that copies a repository URL to a new URL as a branch or tag, at HEAD or at a chosen
 * revision, with a comment. The source field is read-only and both URL fields start with the same
 * URL. The host supplies the show-history action, and when execute runs it receives the source,
 * destination, revision from getRevision, comment and a follow-up message to carry out the copy.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class CopyBranchDialog extends StandardDialog2 {

 FileDialogHost actions;

 private JTextField fromUrlField;
 JTextField toUrlField;
 private JRadioButton headRadio;
 JRadioButton revisionRadio;
 private JTextField revisionField;
 private JTextArea commentArea;

 public CopyBranchDialog(FileDialogHost pPanel) {
  // Takes the URL of the first item in the host's current selection.
  this(pPanel, pPanel.getFrame(), pPanel.getNodeUrl(pPanel.getSelection().getFirstItem()));
 }

 /**
  * Copies the given URL, as the repository browser's Branch/Tag does for its selected node.
  */
 public CopyBranchDialog(FileDialogHost pPanel, JFrame frame, String url) {
  super(frame, 600, 400);

  actions = pPanel;

  fromUrlField = new JTextField(url);
  fromUrlField.setEditable(false);

  // The destination starts as a copy of the source with its text selected, so typing replaces it.
  toUrlField = new JTextField(url);
  toUrlField.selectAll();

  headRadio = new JRadioButton(Messages.get("SvnBranchDialog.RadioBtn-HEAD",
    "HEAD"));
  revisionRadio = new JRadioButton(Messages.get(
    "SvnBranchDialog.RadioBtn-Revision", "Revision"));

  revisionField = new JTextField();
  // The listener is created for its side effects on the dialog and field; no reference is kept.
  new CopyBranchDialogRevisionFieldListener(this, revisionField);

  ButtonGroup bg = new ButtonGroup();
  bg.add(headRadio);
  bg.add(revisionRadio);

  // HEAD is the default, so getRevision returns null until the user picks Revision.
  headRadio.setSelected(true);

  commentArea = new JTextArea();
  commentArea.setBorder(new EmptyBorder(2, 2, 2, 2));
  commentArea.setLineWrap(true);
  commentArea.setWrapStyleWord(true);

  JScrollPane commentScroll = new JScrollPane(commentArea,
    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
    JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

  // The history action gets the same source field, revision radio and revision field that the
  // dialog reads, so both work on one set of controls.
  AutoSizeButton showHistoryButton = new AutoSizeButton(actions
    .createShowHistoryAction(fromUrlField, revisionRadio,
      revisionField));

  RunTargetAction browseAction = new RunTargetAction(this,
    Messages.get("SvnBranchDialog.Btn-Browse", "Browse"));

  // build panel
  TableLayout layout = new TableLayout(new double[] { -2.0, -2.0, -1.0,
    -2.0, -2.0, -2 }, new double[] { -2.0, -2.0, -2.0, -2.0, -2.0,
    -1.0 });

  // In TableLayout sizes, -2 means preferred size and -1 fills the remaining space, so column 2
  // and row 5, which holds the comment area, take any extra room.
  layout.setHGap(6);
  layout.setVGap(6);

  JPanel p1 = new JPanel(layout);
  p1.setBorder(new EmptyBorder(5, 5, 5, 5));

  p1.add(new JLabel(Messages.get("SvnBranchDialog.Label-FromRepoURL",
    "From Repository URL:")), "0,0");
  // Constraint strings are col1,row1,col2,row2; the URL fields span columns 1 to 4, leaving column
  // 5 for the buttons.
  p1.add(fromUrlField, "1,0,4,0");

  p1.add(new JLabel(Messages.get("SvnBranchDialog.Label-ToURL", "To URL:")),
    "0,1");
  p1.add(toUrlField, "1,1,4,1");
  p1.add(new AutoSizeButton(browseAction), "5,1");

  p1.add(new JLabel(Messages.get("SvnBranchDialog.Label-SelectRevision",
    "Select Revision:")), "0,2");
  p1.add(headRadio, "1,2");
  p1.add(revisionRadio, "1,3");
  p1.add(revisionField, "2,3,4,3");
  p1.add(showHistoryButton, "5,3");

  p1.add(new JLabel(Messages.get("SvnBranchDialog.Label-Comment", "Comment:")),
    "0,4");
  // The comment area spans all six columns in the fill row.
  p1.add(commentScroll, "0,5,5,5");

  addContent(p1);

  // Queued on the event dispatch thread so it runs only after construction has finished.
  SwingUtilities.invokeLater(new ToUrlFocusTask(this));
 }

 @Override
 public String getTitle() {
  return Messages.get("SvnBranchDialog.DialogTitle", "Copy Branch/Tag");
 }

 /**
  * Returns revision field or null if "HEAD" was selected.
  */
 public String getRevision() {
  // The revision text is returned as typed, possibly empty; it is not parsed or checked here.
  if (revisionRadio.isSelected()) {
   return revisionField.getText();
  }

  return null;
 }

 /**
  * Executes the dialog.
  */
 @Override
 public boolean execute() {
  String msg = Messages
    .get("SvnBranchDialog.Msg-Changes",
      "Changes were made to the repository.  You may need to update/switch the local workspace.");

  // execute returns true regardless of what the host does with the request.
  actions.branchRepository(fromUrlField.getText(), toUrlField.getText(),
    getRevision(), commentArea.getText(), msg);

  return true;
 }

}
