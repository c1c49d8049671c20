package app.ui;

import javax.swing.text.JTextComponent;

/**
 * Handles document change events for CvsConfigPanel.
 */
class DocumentChangeListener7 extends DocumentChangeListener3
{
//<editor-fold defaultstate="collapsed" desc=" Fields ">
    final CvsConfigPanel _cvsConfigPanel;
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Constructors ">
	DocumentChangeListener7(CvsConfigPanel cvsConfigPanel, JTextComponent jTextComponent)
    {
        super(jTextComponent);
        _cvsConfigPanel = cvsConfigPanel;
    }
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Public methods ">
    public void modified()
    {
        // Every edit reported for the watched text component re-evaluates the panel's buttons.
        _cvsConfigPanel.updateButtonStates();
    }
//</editor-fold>
}
