/*
 * Holds the table editor it was built with and uses it as the owner of each legend dialog it
 * opens; it keeps no other state, so every event gives a fresh dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event creates and shows a new LegendDialog for the table editor, passing true.
 */
class TableEditorOpenLegendListener implements ActionListener

   {
   
      final  TableEditor owner;

 TableEditorOpenLegendListener( TableEditor s)
      {
         this.owner = s;
    }

  /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed( ActionEvent e)
      {
         ( new LegendDialog(owner,true)).setVisible( true);
      }
   }
