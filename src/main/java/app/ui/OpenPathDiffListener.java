package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event opens the diff for the selected path.
 */
class OpenPathDiffListener
  implements ActionListener
{
  final SvnHistoryPanel panel;

  OpenPathDiffListener(SvnHistoryPanel historyPanel)
  {
    panel = historyPanel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    this.panel.openPathDiff();
  }
}
