/*
 * Enables or disables a CheckedPanel as the check box it listens to is ticked or cleared.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Maps CheckedPanel state to panel state - enable or disable.
 */
class CheckedPanelCheckBoxListener implements ItemListener
{
//<editor-fold defaultstate="collapsed" desc=" Fields ">
    final CheckedPanel _checkedPanel;
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Constructors ">
    CheckedPanelCheckBoxListener(CheckedPanel checkedPanel)
    {
        // Only the panel is held here; nothing happens until the listener is registered on a check
        // box as an ItemListener.
        _checkedPanel = checkedPanel;
    }
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Event handlers ">
    public void itemStateChanged(ItemEvent event)
    {
        // SELECTED enables the panel and DESELECTED disables it. Each event sets the state
        // outright, so a repeated event of the same kind changes nothing.
        _checkedPanel.setEnabled(event.getStateChange() == ItemEvent.SELECTED);
    }
//</editor-fold>
}
