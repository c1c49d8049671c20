package app.ui;

import java.awt.event.ActionEvent;

/**
 * Closes all tabs.
 */
public final class CloseAllTabsAction extends AppAction
{
//<editor-fold defaultstate="collapsed" desc=" Constructors ">
	public CloseAllTabsAction()
	{
		super("WINDOW_CLOSE_ALL_TAB");
	}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Public methods ">
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
		// All closing is delegated to the frame, with the same three flags on every call.
		frame.closeDocuments(true, false, true);
	}
//</editor-fold>
}
