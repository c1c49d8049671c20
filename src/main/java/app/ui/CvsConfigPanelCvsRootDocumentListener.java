/*
 * Keeps the button states of CvsConfigPanel in step with a text component. The component passed to
 * the constructor goes to AbstractDocumentChangeListener, and each change it reports arrives
 * through modified(). It works like the checkout-directory listener.
 */
package app.ui;

import javax.swing.text.JTextComponent;

/**
 * Handles document change events for CvsConfigPanel.
 */
class CvsConfigPanelCvsRootDocumentListener extends AbstractDocumentChangeListener
{
//<editor-fold defaultstate="collapsed" desc=" Fields ">
    final CvsConfigPanel _cvsConfigPanel;
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Constructors ">
	CvsConfigPanelCvsRootDocumentListener(CvsConfigPanel cvsConfigPanel, JTextComponent jTextComponent)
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
