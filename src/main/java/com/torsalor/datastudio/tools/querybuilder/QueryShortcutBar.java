/*
 * Toolbar of table shortcuts for the query builder, each button paired with a ToolItem that holds
 * a QueryTable. Clicking a plain shortcut adds its table to the frame's diagram, clearing the
 * diagram first when the item is enabled; a toggle adds the table when selected and closes the
 * frame it opened when deselected. Items with a keystroke are also bound on the frame's root pane.
 * buttonMap links buttons to items, toolbar component order is the shortcut order, and adding,
 * removing and moving shortcuts end with frame.saveShortcuts.
 */
package com.torsalor.datastudio.tools.querybuilder;

import com.torsalor.datastudio.options.property.PersistModeProperty;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.UIResource;

import app.ui.AcceleratedMenuItem;
import app.ui.ButtonToolBar;
import app.ui.EditorResources;
import app.ui.KeyStrokeToggleButton;
import app.ui.Messages;
import app.ui.ShortcutButton;
import app.ui.WrappingPopupMenu;

public class QueryShortcutBar extends ButtonToolBar
    implements ActionListener
{

    public QueryShortcutBar(QueryBuilderFrame querybuilderframe)
    {
        frame = querybuilderframe;
        buttonMap = new HashMap<>();
    }

    /**
     * Adds a shortcut for querytable. When a button of the same kind already holds an equal table,
     * it instead gives that item a clone of the table and keeps its button, name and key binding,
     * so through this method a table gets at most one plain and one toggle shortcut.
     */
    public void addShortcut(QueryTable querytable, boolean toggle)
    {
        ToolItem toolitem = null;
        Component acomponent[] = getComponents();
        // Only buttons of the requested kind are compared: toggles when toggle is set, plain
        // shortcuts otherwise. So the same table can have one of each.
        for(int i = 0; i < acomponent.length; i++)
            if((!toggle || (acomponent[i] instanceof KeyStrokeToggleButton)) && (toggle || (acomponent[i] instanceof ShortcutButton)))
            {
                ToolItem toolitem2 = buttonMap.get((JButton)acomponent[i]);
                if(toolitem2.getItem().equals(querytable))
                {
                    toolitem = toolitem2;
                    break;
                }
            }

        if(toolitem == null)
        {
            // Toggles use TargetHolder to remember the diagram frame they open; the qualified name
            // also forms the item's key-binding action key.
            ToolItem toolitem1 = toggle ? new TargetHolder(querytable) : new ToolItem(querytable);
            toolitem1.setQualifiedName(frame.qualifiedTableName(querytable));
            addShortcutButton(toolitem1, toggle);
        } else
        {
            toolitem.setItem(querytable.clone());
        }
        frame.saveShortcuts();
    }

    /**
     * Builds the button for an item, sends its clicks to actionPerformed and its mouse events to a
     * popup listener, binds the keystroke, then adds it to the toolbar and buttonMap. It does not
     * save; addShortcut calls frame.saveShortcuts after it.
     */
    public void addShortcutButton(ToolItem toolitem, boolean toggle)
    {
        toolitem.getItem();
        // toggle picks a toggle button or a plain one. The positions set next put the text to the
        // right of the icon, vertically centred (SwingConstants CENTER and RIGHT).
        AbstractButton abstractbutton = toggle ? new KeyStrokeToggleButton(toolitem.getName(), EditorResources.getIcon("TOOLBAR_SHORTCUT"), "QB_TOGGLE_SHORTCUT", this, toolitem.getQualifiedName()) : new ShortcutButton(toolitem.getName(), EditorResources.getIcon("TOOLBAR_TOGGLE_SHORTCUT"), "QB_SHORTCUT", this, toolitem.getQualifiedName());
        ((JButton)abstractbutton).setVerticalTextPosition(SwingConstants.CENTER);
        ((JButton)abstractbutton).setHorizontalTextPosition(SwingConstants.RIGHT);
        toolitem.setButton((JButton)abstractbutton);
        ((JButton)abstractbutton).addMouseListener(new PopupMenuMouseListener(this, toolitem, (JButton)abstractbutton));
        registerKey(toolitem);
        add(abstractbutton);
        ((Map)buttonMap).put(abstractbutton, toolitem);
        scheduleRefresh();
    }

    /**
     * Unbinds the keystroke before the button leaves the bar, then removes the map entry, saves
     * and refreshes the layout.
     */
    public void removeShortcut(ToolItem toolitem)
    {
        unregisterKey(toolitem);
        remove(toolitem.getButton());
        buttonMap.remove(toolitem.getButton());
        frame.saveShortcuts();
        scheduleRefresh();
    }

    /**
     * Unselects each toggle whose table equals querytable and forgets its target frame without
     * closing that frame; plain shortcuts are skipped.
     */
    public void deselectToggles(QueryTable querytable)
    {
        for(ToolItem toolitem : buttonMap.values())
        {
            if(toolitem instanceof TargetHolder)
                if(toolitem.getItem().equals(querytable))
                {
                    toolitem.getButton().setSelected(false);
                    ((TargetHolder)toolitem).setTarget(null);
                }
        }

    }

    /**
     * Lists items in toolbar component order, skipping UIResource children, so the list follows
     * any reordering done by moveShortcut.
     */
    public List<ToolItem> getShortcuts()
    {
        ArrayList arraylist = new ArrayList();
        Component acomponent[] = getComponents();
        for(int i = 0; i < acomponent.length; i++)
            if(!(acomponent[i] instanceof UIResource))
                arraylist.add(buttonMap.get(acomponent[i]));

        return arraylist;
    }

    /**
     * Builds a fresh popup for one shortcut. Move Left and Move Right appear only when more than
     * one shortcut exists, and every menu item's listener gets this bar and the item.
     */
    final WrappingPopupMenu buildContextMenu(ToolItem toolitem)
    {
        WrappingPopupMenu wrappingpopupmenu = new WrappingPopupMenu();
        if(buttonMap.values().size() > 1)
        {
            AcceleratedMenuItem acceleratedmenuitem = new AcceleratedMenuItem(Messages.get("QBShortcutBar.itemMoveLeft", "Move Left"), EditorResources.getIcon("MENU_MOVE_LEFT"));
            acceleratedmenuitem.addActionListener(new PopupActionListener(this, toolitem));
            wrappingpopupmenu.add(acceleratedmenuitem);
            AcceleratedMenuItem acceleratedmenuitem1 = new AcceleratedMenuItem(Messages.get("QBShortcutBar.itemMoveRight", "Move Right"), EditorResources.getIcon("MENU_MOVE_RIGHT"));
            acceleratedmenuitem1.addActionListener(new ToolbarActionListener(this, toolitem));
            wrappingpopupmenu.add(acceleratedmenuitem1);
            wrappingpopupmenu.addSeparator();
        }
        AcceleratedMenuItem acceleratedmenuitem2 = new AcceleratedMenuItem(Messages.get("QBShortcutBar.itemAddSelectionToQuery", "Add selected to query"));
        acceleratedmenuitem2.addActionListener(new RemoveTableItemListener(this, toolitem));
        wrappingpopupmenu.add(acceleratedmenuitem2);
        AcceleratedMenuItem acceleratedmenuitem3 = new AcceleratedMenuItem(Messages.get("QBShortcutBar.itemOverwriteQueryWithSelected", "Overwrite query with selected"));
        acceleratedmenuitem3.addActionListener(new OverwriteQueryAction(this, toolitem));
        wrappingpopupmenu.add(acceleratedmenuitem3);
        wrappingpopupmenu.addSeparator();
        AcceleratedMenuItem acceleratedmenuitem4 = new AcceleratedMenuItem(Messages.get("QBShortcutBar.itemDelete", "Delete"), EditorResources.getIcon("MENU_DELETE_GENERAL"));
        acceleratedmenuitem4.addActionListener(new ItemActionListener(this, toolitem));
        wrappingpopupmenu.add(acceleratedmenuitem4);
        wrappingpopupmenu.addSeparator();
        AcceleratedMenuItem acceleratedmenuitem5 = new AcceleratedMenuItem(Messages.get("QBShortcutBar.itemProperties", "Properties"), EditorResources.getIcon("MENU_PROPERTIES"));
        acceleratedmenuitem5.addActionListener(new EditTableItemListener(this, toolitem));
        wrappingpopupmenu.add(acceleratedmenuitem5);
        return wrappingpopupmenu;
    }

    /**
     * Binds the keystroke for the whole focused window under the action key QB_SHORTCUT plus the
     * qualified name; an item with no keystroke gets no binding. Two items with the same qualified
     * name share that key, so the later registration replaces the earlier action.
     */
    void registerKey(ToolItem toolitem)
    {
        JRootPane jrootpane = frame.getRootPane();
        if(toolitem.getKeyStroke() != null)
        {
            jrootpane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(toolitem.getKeyStroke(), "QB_SHORTCUT" + toolitem.getQualifiedName());
            jrootpane.getActionMap().put("QB_SHORTCUT" + toolitem.getQualifiedName(), new ShortcutAction(this, toolitem));
        }
    }

    void unregisterKey(ToolItem toolitem)
    {
        JRootPane jrootpane = frame.getRootPane();
        if(toolitem.getKeyStroke() != null)
        {
            // Nothing is unbound once another shortcut with the same qualified name has taken the
            // shared action entry, and the keystroke only if it still points at that entry.
            // Putting null removes the entry from each map.
            Object action = jrootpane.getActionMap().get("QB_SHORTCUT" + toolitem.getQualifiedName());
            if(action instanceof ShortcutAction && ((ShortcutAction)action).item == toolitem)
            {
                if(("QB_SHORTCUT" + toolitem.getQualifiedName()).equals(jrootpane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(toolitem.getKeyStroke())))
                    jrootpane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(toolitem.getKeyStroke(), null);
                jrootpane.getActionMap().put("QB_SHORTCUT" + toolitem.getQualifiedName(), null);
            }
        }
    }

	/**
	 * Dispatches on the command strings passed to the button constructors in addShortcutButton:
	 * QB_SHORTCUT for plain buttons, QB_TOGGLE_SHORTCUT for toggles. The item is found through
	 * buttonMap from the event source.
	 */
	@Override
	public void actionPerformed(ActionEvent actionevent) {
		String s = actionevent.getActionCommand();
		if ("QB_SHORTCUT".equals(s)) {
			ToolItem tol = buttonMap.get(((JButton) actionevent
					.getSource()));
			// Only the clearing depends on the item's enabled flag; the table is added either way.
			// With the flag off, a click adds the table beside those already in the diagram.
			if (tol.isEnabled())
				frame.getDiagramPane().removeAll();
			frame.addTableToDiagram(tol.getItem());
		} else if ("QB_TOGGLE_SHORTCUT".equals(s)) {
			TargetHolder st = (TargetHolder) buttonMap
					.get((JButton) actionevent.getSource());
			// The toggle's selection state when the event arrives decides: selected adds the table
			// and stores the returned frame, deselected closes the frame stored earlier.
			if (st.getButton().isSelected())
				st.setTarget(frame.addTableToDiagram(st.getItem()));
			else {
				QueryTableFrame tf = st.getTarget();
				frame.getDiagramPane().getDesktopManager().closeFrame(tf);
			}
		}
	}

    /**
     * Moves a shortcut past its nearest shortcut or toggle neighbour: 2 moves it left, 4 moves it
     * right, and any other value only saves and refreshes; with no neighbour on that side the
     * order stays. Example with no UIResource children: moving left from index 3 with a shortcut
     * at 2 reinserts at 2, before it. Moving right from index 1 with a shortcut at 2 removes the
     * button, which shifts the neighbour to 1, and reinserts at 2, after it.
     */
    void moveShortcut(ToolItem toolitem, int i)
    {
        JButton jbutton = toolitem.getButton();
        int j = getComponentIndex(jbutton);
        if(i == 2)
        {
            for(int l = j - 1; l >= 0; l--)
            {
                Component component2 = getComponent(l);
                if((component2 instanceof ShortcutButton) || (component2 instanceof KeyStrokeToggleButton))
                {
                    remove(jbutton);
                    add(jbutton, l - countResourceComponents());
                    break;
                }
            }

        } else
        if(i == 4)
        {
            for(int k = j + 1; k < getComponentCount(); k++)
            {
                Component component3 = getComponent(k);
                if((component3 instanceof ShortcutButton) || (component3 instanceof KeyStrokeToggleButton))
                {
                    remove(jbutton);
                    add(jbutton, k - countResourceComponents());
                    break;
                }
            }

        }
        frame.saveShortcuts();
        scheduleRefresh();
    }

    /**
     * Counts UIResource children, the same ones getShortcuts skips; moveShortcut subtracts this
     * count from its insertion index.
     */
    int countResourceComponents()
    {
        int i = 0;
        Component acomponent[] = getComponents();
        for(int k = 0; k < acomponent.length; k++)
        {
            Component component1 = acomponent[k];
            if(component1 instanceof UIResource)
                i++;
        }

        return i;
    }

    public boolean isApplicationPersist()
    {
        return PersistModeProperty.get() == PersistModeProperty.PERSIST_APPLICATION;
    }

    public boolean isQueryFilePersist()
    {
        return PersistModeProperty.get() == PersistModeProperty.PERSIST_QUERY_FILE;
    }

    /**
     * Queues a RevalidateTask with invokeLater, so it runs on the event dispatch thread after the
     * current event is handled.
     */
    void scheduleRefresh()
    {
        SwingUtilities.invokeLater(new RevalidateTask(this));
    }

    /**
     * Unbinds every keystroke while buttonMap still lists the items, then empties the map and
     * removes every child, UIResource ones included; unlike removeShortcut it does not save.
     */
    public void clearAll()
    {
        for(ToolItem toolitem : buttonMap.values())
            unregisterKey(toolitem);
        buttonMap.clear();
        super.removeAll();
        scheduleRefresh();
    }

    QueryBuilderFrame frame;
    private Map<JButton, ToolItem> buttonMap;
    private static final String SHORTCUT_ACTION = "QB_SHORTCUT";
    private static final String TOGGLE_SHORTCUT_ACTION = "QB_TOGGLE_SHORTCUT";
}
