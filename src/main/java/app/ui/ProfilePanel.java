/*
 * Panel that shows profiling results in a time-column table inside a scroll pane, with a find
 * action bound to the FIND keystroke and a context popup. refresh, clear and onLineRange never
 * touch the model directly. Each one wraps its work in a small runnable and passes it to
 * GuiUtils.runOnEdt.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JPanel;

public class ProfilePanel extends JPanel 
  implements ResultListener
{

	protected ProfileTableModel tableModel;

	TimeColumnTable table;

	private ScriptExecutor session;

	ProcedureDebugPanel context;

	private Action findAction;

  protected FindOptions eventHandler = new FindOptions();	

	public ProfilePanel(ProcedureDebugPanel context, ScriptExecutor session)
	{
		this.context = context;
		this.session = session;

		this.setLayout(new BorderLayout());
		
    tableModel = new ProfileTableModel(this);
    table = new TimeColumnTable(tableModel);
    table.addMouseListener(new TableMouseListener(this));

    WhiteScrollPane scroll = new WhiteScrollPane(table);
    add(scroll,BorderLayout.CENTER);
    
    findAction = new ProfileFindAction(this);
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets the find keystroke work while the table inside the
    // scroll pane has focus. The action object itself serves as the action map key.
    InputMap map = scroll.getInputMap(WhiteScrollPane.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    map.put(KeyStrokes.getKeyStroke("FIND"), findAction);
    scroll.getActionMap().put(findAction, findAction);    
	}	  

  public void refresh()
  {
    GuiUtils.runOnEdt(new TableRefreshRunnable(this));
  }

  @Override
  public void onLineRange(final LineRange lineRange)
  {
    GuiUtils.runOnEdt(new ProfilePanelRefreshTask(this, lineRange));
  }

  public void clear()
  {
    GuiUtils.runOnEdt(new ClearTaskRunnable(this));
  }

  final WrappingPopupMenu buildPopupMenu()
  {
    WrappingPopupMenu popupMenu = new WrappingPopupMenu();

    // Go To needs a single target row, so it is added only when exactly one row is selected; Find
    // is always added.
    if (table.getSelectedRowCount() == 1)
    {
      popupMenu.add(new AcceleratedMenuItem(
        Messages.get("ProfilePanel.menu-GoTo", "Go To"), EditorResources.getIcon("MENU_EMPTY"),
        new GoToSourceAction(this)));

      popupMenu.addSeparator();
    }

    popupMenu.add(new AcceleratedMenuItem(Messages.get("ProfilePanel.menu-Find", 
      "Find"), null,
      findAction));
    return popupMenu;
  }
		
}
