package app.ui;

import com.torsalor.datastudio.queryanalyzer.HtmlFileTab;

import java.awt.event.ActionEvent;

/**
 * Opens the technical support page in a new document tab.
 */
public final class TechnicalSupportAction extends AppAction
{
	/**
	 * Constructor
	 */
	public TechnicalSupportAction()
	{
		super("TECHNICAL_SUPPORT");
	}

	/**
	 * Command Performer - Do the work here
	 * 
	 * @param frame -
	 *            Parent frame that this action was invoked from.
	 * @param e -
	 *            Event that triggered this action.
	 */
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// The page address is fixed, and the tab loads it as an HTML document.
		HtmlFileTab tab = new HtmlFileTab("http://support.example/group/studio/");
		// Before the tab is added, it takes the frame's toolbar at index 1 as its only toolbar.
		tab.setToolbarItems(new ButtonToolBar[] { frame.getToolBar(1) });
		frame.addDocument(tab);
		
	}

}
