package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is used to listen to search dialog actions.
 */
class SearchActionListener
  implements ActionListener
{
  final HistoryDialog searchable;

  SearchActionListener(HistoryDialog searchable)
  {
    this.searchable = searchable;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Every action triggers a search, whatever its source or command string.
    searchable.search();
  }
}
