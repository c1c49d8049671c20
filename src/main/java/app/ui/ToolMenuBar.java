package app.ui;

import com.jidesoft.action.CommandMenuBar;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JMenu;

public class ToolMenuBar extends CommandMenuBar
{
	/**
	 * The bar stretches to its full width and cannot be floated, rearranged or hidden.
	 */
	public ToolMenuBar()
	{
		setPaintBackground(true);
		setStretch(true);
		setFloatable(false);
		setRearrangable(false);
		setHidable(false);
	}

	public ActionMenu addMenu(ActionMenu paramActionMenu)
	{
		return (ActionMenu) super.add(paramActionMenu);
	}

	/**
	 * Throws ClassCastException if the menu at that index is not an ActionMenu.
	 */
	public ActionMenu getMenuAt(int paramInt)
	{
		return (ActionMenu) super.getMenu(paramInt);
	}

	// Looks up a button by action command, first among visible then among hidden components.
	public Component findButton(String paramString)
	{
		Component[] arrayOfComponent1 = getComponents();
		Object localObject = null;
		if ((arrayOfComponent1 != null) && (arrayOfComponent1.length > 0))
			for (Component localComponent1 : arrayOfComponent1)
				if ((localComponent1 instanceof AbstractButton))
				{
					String str = ((AbstractButton) localComponent1).getActionCommand();
					// The match is exact and case-sensitive; buttons without an action command are
					// skipped.
					if ((str != null) && (str.equals(paramString)))
					{
						localObject = localComponent1;
						break;
					}
				}
		// Hidden components are searched only when no visible button matched. The result is null
		// if neither search finds one.
		if (localObject == null)
		{
			Component[] arrayOfObject = getHiddenComponents();
			if ((arrayOfObject != null) && (arrayOfObject.length > 0))
				for (Component localComponent2 : arrayOfObject)
					if ((localComponent2 instanceof AbstractButton))
					{
						String str = ((AbstractButton) localComponent2).getActionCommand();
						if ((str != null) && (str.equals(paramString)))
						{
							localObject = localComponent2;
							break;
						}
					}
		}
		return (Component) localObject;
	}

	/**
	 * Routed through getMenuAt, so a non-ActionMenu at this index throws here too.
	 */
	public JMenu getMenu(int paramInt)
	{
		return getMenuAt(paramInt);
	}
}
