/*
 * Toggle listener bound to one panel: on every toggle, it passes that panel and the new enabled
 * state to the owning CheckedPanel's setEnabledRecursive.
 */
package app.ui;

import javax.swing.JPanel;

class PanelToggleListener implements ToggleListener
{
  private JPanel _panel = null;
  
  final CheckedPanel owner;
  
  PanelToggleListener(CheckedPanel checkedPanel, JPanel panel)
  {
    this.owner = checkedPanel;
    this._panel = panel;
  }
  
  @Override
  public void onToggle(boolean enabled)
  {
    this.owner.setEnabledRecursive(this._panel, enabled);
  }
}
