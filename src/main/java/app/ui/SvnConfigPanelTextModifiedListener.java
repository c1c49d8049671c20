/*
 * Watches one text component's document through AbstractDocumentChangeListener, and on each
 * reported change makes the config panel recompute which of its buttons are enabled.
 */
package app.ui;

import javax.swing.text.JTextComponent;

class SvnConfigPanelTextModifiedListener extends AbstractDocumentChangeListener {

 final SvnConfigPanel owner;

 SvnConfigPanelTextModifiedListener(SvnConfigPanel pPanel, JTextComponent component) {
  super(component);
  owner = pPanel;
 }

 /**
  * Any document change in the watched component re-evaluates the panel's button states.
  */
 @Override
 public void modified() {
  owner.updateButtonStates();
 }
}
