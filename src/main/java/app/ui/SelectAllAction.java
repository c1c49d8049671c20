/*
 * Select-all action that acts only when the workspace's active document is a FileEditorPanel;
 * otherwise nothing happens.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final class SelectAllAction extends AppAction
{

	public SelectAllAction()
	{
		super("SELECTALL");
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent ev)
	{
		CPanelView doc = cp.getActiveDocument();

		if (doc != null)
		{
			if (doc instanceof FileEditorPanel)
			{
				FileEditorPanel ui = (FileEditorPanel) cp.getActiveDocument();
				ui.selectAll();
			}
		}
	}
}
