/*
 * Builds an unlock dialog whose panel shows a "break lock" checkbox, using a single-column
 * TableLayout. When the dialog runs execute, it passes only the checkbox state to the
 * FileDialogHost callback's reloadStatus and reports success. A focus requester is registered to
 * run when the window opens.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class UnlockDialog extends StandardDialog2
{
  private JCheckBox breakLockBox;
  JTextArea commentArea;
  private FileDialogHost callback;

  public UnlockDialog(JFrame frame, FileDialogHost callback)
  {
    super(frame, 600, 300);

    this.callback = callback;

    breakLockBox = new JCheckBox( Messages.get( "SvnUnlockDialog.checkbox.break lock", "Break Lock" ));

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
      { -1.0 },
      { -2.0, -1.0 }
    };

    // One fill (-1) column. The rows are preferred (-2) and then fill, so the checkbox sits at its
    // preferred height at the top.
    TableLayout layout = new TableLayout(size[0], size[1]);
    layout.setVGap(6);
    layout.setHGap(6);

    JPanel panel = new JPanel(layout);
    panel.setBorder(new EmptyBorder(5, 5, 5, 5));

    panel.add(breakLockBox, "0,0");

    this.addContent( panel );

    this.onWindowOpened( new UnlockDialogFocusRequester( this ));
  }

  @Override
  public String getTitle()
  {
    return Messages.get( "SvnUnlockDialog.title", "Unlock" );
  }

  @Override
  public final boolean execute() {
    // Reads the checkbox state at the moment execute runs, and always returns true.
    callback.reloadStatus(breakLockBox.isSelected());
    return true;
  }
}
