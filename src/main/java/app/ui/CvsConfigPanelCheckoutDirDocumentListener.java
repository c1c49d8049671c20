/*
 * Connects a text component to CvsConfigPanel: the superclass is given the component, and each
 * change it reports through modified() re-evaluates the panel's button states.
 */
package app.ui;

import javax.swing.text.JTextComponent;

/**
 * Updates the config panel's button states whenever the watched text component changes.
 */
class CvsConfigPanelCheckoutDirDocumentListener extends AbstractDocumentChangeListener
{

	final CvsConfigPanel listener;

  CvsConfigPanelCheckoutDirDocumentListener(CvsConfigPanel listener, JTextComponent component)
  {
  	super(component);
  	this.listener = listener;
  }

  @Override
  public void modified()
  {
    listener.updateButtonStates();
  }

}
