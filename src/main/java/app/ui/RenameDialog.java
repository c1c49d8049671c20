/*
 * Abstract dialog with one text field, filled with the current name and fully selected, plus OK
 * and Cancel buttons. OK calls onOk, which passes the text to the subclass's onRenamed and closes
 * the dialog only if that call returns normally.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for giving an item a new name.
 */
public abstract class RenameDialog
  extends BaseDialog2
{
  private JTextField nameField;

  /**
   * Shared by all instances; it logs failures from onRenamed before they are shown to the user.
   */
  private static ServiceLogger logger = ServiceLogger.getCallerLogger();

  /**
   * Must be implemented in the descendant classes to complete the rename.
   *
   * @param newName the name typed
   * @throws Exception if the rename fails
   */
  public abstract void onRenamed(String newName) throws Exception;

  /**
   * @param parent      The parent frame.
   * @param title       The dialog title.
   * @param currentName The name shown initially
   */
  public RenameDialog(JFrame parent, String title, String currentName)
  {
    super(parent, title, 400, 160);
    // The OK and Cancel actions are built first because both the button panel and the key bindings
    // below reuse them.
    RenameOkAction ok = new RenameOkAction(this, ButtonStrings.OK);
    RenameDialogCloseAction cancel = new RenameDialogCloseAction(this, ButtonStrings.CANCEL);
    nameField = new JTextField();

    ScrollablePanel mainPanel = new ScrollablePanel(
      new double[]{-2.0, -1.0},
      new double[]{-2.0, -1.0});
    mainPanel.setHorizontalGap(10);
    mainPanel.setBorder(new EmptyBorder(10, 10, 0, 10));
    mainPanel.add(new JLabel(Messages.get("RenameDialog.Label-NewName", "New name:")), "0,0");
    mainPanel.add(nameField, "1,0");

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(mainPanel, BorderLayout.CENTER);
    getContentPane().add(new ButtonPanel(new EmptyBorder(10, 10, 10, 10), ok, cancel), BorderLayout.SOUTH);

    // Escape runs the same cancel action as the button, and Enter the same OK action.
    GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ESCAPE, cancel);
    GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ENTER, ok);

    nameField.setText(currentName);
    // Selecting the filled-in name lets typing replace it at once.
    nameField.selectAll();
  }

  /**
   * Renames the item and closes the dialog, or shows the error and keeps the typed name.
   */
  public void onOk()
  {
    try
    {
      onRenamed(nameField.getText());
      close();
    }
    catch (Exception ex)
    {
      logger.logError(ex);
      GuiUtils.showError(this, ex);
      // Focus goes back to the field so the name can be corrected and tried again.
      nameField.requestFocusInWindow();
    }
  }
}
