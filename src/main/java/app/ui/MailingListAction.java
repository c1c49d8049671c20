/*
 * Opens a fixed web page as an HTML document tab in the workspace frame, gives the tab the frame's
 * toolbar at index 1 and adds it with addDocument.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.HtmlFileTab;

import java.awt.event.ActionEvent;

/**
 * Opens the mailing list page in a new document tab.
 */
public final class MailingListAction extends AppAction
{
	public MailingListAction()
	{
		super("MAILING_LIST");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// The page address is fixed, and the tab loads it as an HTML document.
		HtmlFileTab tab = new HtmlFileTab("http://lists.example/group/studio/");
		tab.setToolbarItems(new ButtonToolBar[] { frame.getToolBar(1) });
		frame.addDocument(tab);
	}
}
