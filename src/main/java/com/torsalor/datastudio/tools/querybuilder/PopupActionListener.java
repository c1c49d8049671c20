/*
 * Action listener that asks its QueryShortcutBar to move one fixed ToolItem, always passing the
 * argument 2, each time it fires.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupActionListener implements ActionListener
{
  final ToolItem         target;
  final QueryShortcutBar owner;

  PopupActionListener(QueryShortcutBar bar, ToolItem item)
  {
    owner = bar;
    target = item;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    owner.moveShortcut(target, 2);
  }
}
