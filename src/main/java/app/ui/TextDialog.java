/*
 * Shows a read-only, word-wrapping text area in a dialog with a Close button. showText finds the
 * window that encloses the given component and calls the constructor matching that window's type.
 * Both constructors pass the size and title to the base dialog, and then init lays out the
 * content.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class TextDialog extends BaseDialog2
{
  /**
   * Display text in a dialog.
   *
   */
  public static void showText(Container parentComponent, int width, int height, String title, String text)
  {
    TextDialog dlg = null;

    // Find enclosing window.
    Component win = GuiUtils.findAncestorOfClass(Window.class, parentComponent);
    // A Dialog owner is checked before a Frame owner. If the enclosing window is neither, the
    // dialog gets a null Frame owner.
    if (win instanceof Dialog)
      dlg = new TextDialog((Dialog)win,width,height,title,text);
    else if (win instanceof Frame)
      dlg = new TextDialog((Frame)win,width,height,title,text);
    else
      dlg = new TextDialog((Frame)null,width,height,title,text);

    dlg.open();
  }

  /**
   * Creates the dialog with a dialog owner.
   *
   */
  protected TextDialog(Dialog owner,int width, int height, String title, String text)
  {
    super(owner,title,width,height,false);

    init(text);
  }


  /**
   * Creates the dialog with a frame owner.
   *
   */
  protected TextDialog(Frame owner,int width, int height, String title, String text)
  {
    super(owner,title,width,height,false);
    init(text);
  }

  private void init(String text)
  {
    // One close action serves both the Close button and the Escape key binding, so both trigger
    // the same action.
    TextDialogCloseAction closeAction = new TextDialogCloseAction(this,ButtonStrings.CLOSE);
    JTextArea editor = new JTextArea();
    // Not editable, so the user can read and select the text but not change it.
    editor.setEditable(false);
    editor.setBorder(new CompoundBorder(new LineBorder(Color.gray,1),new EmptyBorder(2,8,2,8)));
    editor.setText(text);
    editor.setBackground(ColorTheme.getReadOnlyBackground());
    // Breaks long lines at word boundaries so the text fits the width of the dialog.
    editor.setLineWrap(true);
    editor.setWrapStyleWord(true);
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(new EmptyBorder(10,10,10,10));
    panel.add(editor,BorderLayout.CENTER);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(panel,BorderLayout.CENTER);
    getContentPane().add(new ButtonPanel(new EmptyBorder(0,10,10,10),closeAction),BorderLayout.SOUTH);

    GuiUtils.bindAncestorKeyCode(getRootPane(),KeyEvent.VK_ESCAPE,closeAction);
  }

}
