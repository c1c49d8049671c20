/*
 * Change listener that makes the target panel save its settings on every state change event it
 * receives.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeForwarder implements ChangeListener {

  final SGAManagerPanel target;

  StateChangeForwarder(SGAManagerPanel target) {
    this.target = target;
  }

  @Override
  public void stateChanged(ChangeEvent event) {
    target.saveSettings();
  }    

}
