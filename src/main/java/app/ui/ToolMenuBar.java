/*
 * Menu bar fixed in place that paints its background and stretches across its container. Menus are
 * added and read back as ActionMenu, and buttons can be found by action command among both shown
 * and hidden components.
 */
package app.ui;

import com.jidesoft.action.CommandMenuBar;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JMenu;

public class ToolMenuBar extends CommandMenuBar
{
	public ToolMenuBar()
	{
		setPaintBackground(true);
		setStretch(true);
		setFloatable(false);
		setRearrangable(false);
		setHidable(false);
	}

	public ActionMenu addMenu(ActionMenu menu)
	{
		// The cast works because add returns the menu it was given.
		return (ActionMenu) super.add(menu);
	}

	public ActionMenu getMenuAt(int index)
	{
		return (ActionMenu) super.getMenu(index);
	}

	// Looks up a button by action command, first among visible then among hidden components.
	public Component findButton(String actionCommand)
	{
		Component[] components = getComponents();
		Object found = null;
		if ((components != null) && (components.length > 0))
			for (Component component : components)
				if ((component instanceof AbstractButton))
				{
					String str = ((AbstractButton) component).getActionCommand();
					// Buttons without an action command are skipped, and the first match wins.
					if ((str != null) && (str.equals(actionCommand)))
					{
						found = component;
						break;
					}
				}
		if (found == null)
		{
			Component[] hiddenComponents = getHiddenComponents();
			if ((hiddenComponents != null) && (hiddenComponents.length > 0))
				for (Component component : hiddenComponents)
					if ((component instanceof AbstractButton))
					{
						String str = ((AbstractButton) component).getActionCommand();
						if ((str != null) && (str.equals(actionCommand)))
						{
							found = component;
							break;
						}
					}
		}
		return (Component) found;
	}

	public JMenu getMenu(int index)
	{
		// This goes through getMenuAt's cast, so a menu at that index that is not an ActionMenu
		// throws ClassCastException.
		return getMenuAt(index);
	}
}
