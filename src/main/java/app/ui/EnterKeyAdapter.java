/*
 * Runs the history dialog's search on Enter; the key code is compared with '\n', which equals
 * KeyEvent.VK_ENTER (10).
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyAdapter extends KeyAdapter
{
  final HistoryDialog owner;
  
  EnterKeyAdapter(HistoryDialog owna)
  {
    this.owner = owna;
  }

  @Override
  public void keyPressed(KeyEvent e)
  {  
    if ( e.getKeyCode() == '\n' )
      owner.search();
    return;
  }
}
