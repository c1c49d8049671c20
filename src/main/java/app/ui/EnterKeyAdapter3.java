/*
 * Forwards an Enter key press to the owner's onOk; every other key is ignored.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyAdapter3 extends KeyAdapter {
  final DialogHost owner;

  EnterKeyAdapter3(DialogHost owner) {
    this.owner = owner;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      owner.onOk();
    }
  }
}
