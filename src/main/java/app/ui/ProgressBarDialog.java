/*
 * Non-modal dialog with an indeterminate progress bar and a cancel button, titled for loading
 * table data. The cancel listener and the window listener both receive this dialog. cancelAndClose
 * cancels the held query and disposes the dialog. Because query starts null, setQuery must be
 * called before cancelAndClose or it throws NullPointerException.
 */
package app.ui;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ProgressBarDialog
    extends JDialog {

  TableDataEditorThread query = null;
  private JProgressBar progressBar = null;
  private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);

  public ProgressBarDialog(JFrame jf) {
    super(jf, Messages.get("ProgressBarMonitor.DialogTitle",
                      "Loading Table Data"), false);
    initLayout(jf);
  }


  public void initLayout(JFrame jf) {
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

    setResizable(true);
    setSize(500, 200);
    // Placed after setSize so the dialog is positioned using its 500 by 200 size.
    setLocationRelativeTo(jf);

    JPanel panel = new JPanel();
    progressBar = new JProgressBar(0, 100);
    progressBar.setStringPainted(true);
    progressBar.setIndeterminate(true);
    progressBar.setPreferredSize(new Dimension(400, 20));
    panel.add(progressBar);
    panel.add(cancelButton);

    panel.validate();
    Container pane = getContentPane();
    pane.add(panel);

    cancelButton.addActionListener(new CancelProgressListener(this));
    addWindowListener(new ReshowDialogListener(this));
  }


  public void setQuery(TableDataEditorThread qry) {
    query = qry;
  }

  public void cancelAndClose() {
    query.cancelQuery();
    ProgressBarDialog.this.dispose();
  }

}
