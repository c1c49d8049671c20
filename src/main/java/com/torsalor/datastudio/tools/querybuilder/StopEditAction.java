/*
 * Swing action that ComponentCellEditor binds to Enter; it ends the current edit by calling that
 * editor's stopCellEditing.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
class StopEditAction extends AbstractAction
{

  StopEditAction(ComponentCellEditor mh)
  {
    super();
    this.mh = mh;
   }


   public void actionPerformed(ActionEvent ae)
   {
     mh.stopCellEditing();
   }


  final ComponentCellEditor mh;
    

}
