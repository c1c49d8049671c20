/*
 * On each action, clears the AddTableDialog's search text and then runs its double-click handling,
 * in that order.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadActionListener implements ActionListener
{
   ReloadActionListener (AddTableDialog handler)
   {
     super ();
     this.handler = handler;
   }


   public void actionPerformed (ActionEvent ae)
   {
     handler.clearSearchText ();
     handler.onDoubleClick ();
   }


   final AddTableDialog handler;
}
