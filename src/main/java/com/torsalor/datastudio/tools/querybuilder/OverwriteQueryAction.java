/*
 * Menu action that removes every component from the bar's frame's diagram pane, then adds the
 * table held by the given shortcut item; unlike a toolbar click, it ignores the item's enabled
 * flag.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OverwriteQueryAction implements ActionListener
{

    OverwriteQueryAction(QueryShortcutBar qs, ToolItem item)
    {
        super();
        bar = qs;
        shortcut = item;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        bar.frame.getDiagramPane().removeAll();
        bar.frame.addTableToDiagram(shortcut.getItem());
    }

    final ToolItem shortcut;
    final QueryShortcutBar bar;
}
