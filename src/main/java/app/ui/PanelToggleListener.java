package app.ui;

import javax.swing.JPanel;

/**
 * Passes a checkbox toggle to the owner, which enables or disables the one panel it was created
 * for.
 */
class PanelToggleListener implements ToggleListener
{
  private JPanel _panel = null;
  
  final CheckedPanel owner;
  
  PanelToggleListener(CheckedPanel paramCheckedPanel, JPanel paramJPanel)
  {
    this.owner = paramCheckedPanel;
    this._panel = paramJPanel;
  }
  
  @Override
  public void onToggle(boolean paramBoolean)
  {
    this.owner.setEnabledRecursive(this._panel, paramBoolean);
  }
}
