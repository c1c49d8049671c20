package app.ui;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for choosing a new folder for an item.
 */
public abstract class MoveFolderDialog
  extends BaseDialog2
{
  private JTextField nameField;
  private JLabel messageLabel;
  private String originalName;

  private static ServiceLogger logger = ServiceLogger.getCallerLogger();

  /**
   * Must be implemented in the descendant classes to complete the move operation.
   *
   * @param originalName Original file name and path.
   * @param newName New file name and path.
   * @throws Exception if the move fails
   */
  public abstract void moveItem(String originalName, String newName) throws Exception;

  /**
   * Constructs the Move dialog.
   *
   * @param parent        The parent frame.
   * @param item          The name of the item being moved
   * @param defaultFolder The folder shown initially
   */
  public MoveFolderDialog(JFrame parent, String item, String defaultFolder)
  {
    // Opens at 500 by 200 pixels.
    super(parent, Messages.get("SvnMoveDialog.DialogTitle", "Move"), 500, 200);
    MoveFolderDialogOkAction ok = new MoveFolderDialogOkAction(this, Messages.get("SvnMoveDialog.Btn-Move", "&Move"));
    MoveFolderDialogCloseAction cancel = new MoveFolderDialogCloseAction(this, ButtonStrings.CANCEL);
    messageLabel = new JLabel(" ");
    nameField = new JTextField();

    // -2.0 = preferred size, -1.0 = fill
    ScrollablePanel mainPanel = new ScrollablePanel(
      new double[]{-2.0, -1.0},
      new double[]{-2.0, -2.0, -2.0, -1.0});
    mainPanel.setVerticalGap(20);
    mainPanel.setHorizontalGap(10);
    mainPanel.setBorder(new EmptyBorder(10, 10, 0, 10));

    // Constraints are "column,row". Column 0 keeps its preferred width and column 1 takes the
    // rest. The info text is in column 1 with nothing to its left.
    mainPanel.add(GuiUtils.htmlLabel(Messages.getFormatted("SvnMoveDialog.Msg-Info", "Choose new folder for<br><b>{0}</b>", item)), "1,0");
    mainPanel.add(new JLabel(Messages.get("SvnMoveDialog.Label-NewFolder", "New folder:")), "0,1");
    mainPanel.add(nameField, "1,1");
    mainPanel.add(messageLabel, "1,2");

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(mainPanel, BorderLayout.CENTER);
    getContentPane().add(new ButtonPanel(new EmptyBorder(10, 10, 10, 10), ok, cancel), BorderLayout.SOUTH);

    // The keys are bound on the root pane, so Escape and Enter still work while focus is in the
    // text field.
    GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ESCAPE, cancel);
    GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ENTER, ok);

    // The first argument to moveItem is the folder shown initially, not the item name.
    originalName = defaultFolder;
    nameField.setText(originalName);
    // All text is selected, so typing replaces the default folder at once.
    nameField.selectAll();
  }

  /**
   * Implements the code executed when the OK button is clicked.
   * Moves the item and closes the dialog, or shows the error.
   */
  public void onOk()
  {
    try
    {
      // close() is reached only if moveItem returns normally. On an exception the dialog stays
      // open with the typed text, so the user can correct it and retry.
      moveItem(originalName, nameField.getText());
      close();
    }
    catch (Exception ex)
    {
      logger.logError(ex);
      GuiUtils.showError(this, ex);
      nameField.requestFocusInWindow();
    }
  }

  /**
   * Tests whether the descendant is the ancestor itself or lies below it.
   *
   * @param ancestor File
   * @param descedant File
   * @return boolean
   */
  public static boolean isSameOrDescendant(File ancestor,
                                           File descedant)
  {
    try
    {
      // File.equals compares paths as written. Callers should pass both paths in the same form,
      // for example both absolute. Otherwise a real descendant can be reported as not below the
      // ancestor.
      while (descedant != null)
      {
        if (descedant.equals(ancestor))
        {
          return true;
        }
        descedant = descedant.getParentFile();
      }
      return false;
    }
    catch (Exception ex)
    {
      // Any failure while walking up the parents counts as not a descendant.
      return false;
    }
  }
}
