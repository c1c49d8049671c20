/*
 * Builds a lock dialog with a "steal lock" checkbox and a wrapping comment area, laid out with
 * TableLayout. When the dialog runs execute, it passes the checkbox state and the comment text to
 * the FileDialogHost callback. A focus request object is registered to run when the window opens.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class LockDialog extends StandardDialog2
{
  private JCheckBox stealLockBox;
  JTextArea commentArea;
  private FileDialogHost callback;

  public LockDialog(JFrame frame, FileDialogHost callback)
  {
    super(frame, 600, 300);

    this.callback = callback;

    stealLockBox = new JCheckBox( Messages.get( "SvnLockDialog.checkbox.steal", "Steal Lock" ));

    commentArea = new JTextArea();
    commentArea.setBorder(new EmptyBorder(2, 2, 2, 2));
    commentArea.setLineWrap(true);
    commentArea.setWrapStyleWord(true);

    JScrollPane scrollPane = new JScrollPane(commentArea,
                               JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                               JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );

    // column widths, then row heights
    double[][] size =
    {
      { -2.0, -1.0 },
      { -2.0, -2.0, -1.0 }
    };

    // The column sizes are -2 (TableLayout PREFERRED) and then -1 (FILL). The row sizes are
    // preferred, preferred and fill, so the comment scroll pane in the last row takes all the
    // extra height.
    TableLayout layout = new TableLayout(size[0], size[1]);
    layout.setVGap(6);
    layout.setHGap(6);

    JPanel panel = new JPanel(layout);
    panel.setBorder(new EmptyBorder(5, 5, 5, 5));

    // "0,0,1,0" means column 0, row 0 to column 1, row 0, so the checkbox spans both columns.
    panel.add(stealLockBox, "0,0,1,0");

    panel.add(new JLabel(Messages.get( "SvnLockDialog.label.Comment", "Comment:" )), "0,1");
    // The scroll pane spans both columns of the fill row and grows with the dialog.
    panel.add(scrollPane, "0,2,1,2");

    this.addContent( panel );

    this.onWindowOpened( new LockDialogFocusRequest( this ));
  }

  @Override
  public String getTitle()
  {
    return Messages.get( "SvnLockDialog.title", "Lock" );
  }

  @Override
  public final boolean execute() {
      // Reads the live widget state at the moment execute runs, and always reports success.
      callback.importFiles(stealLockBox.isSelected(), commentArea.getText());
      return true;
  }
}
