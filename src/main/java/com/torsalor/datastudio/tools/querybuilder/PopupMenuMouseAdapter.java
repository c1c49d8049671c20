/*
 * Shows the QueryGraph's context menu at the pointer when the right mouse button is released over
 * the graph.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.ui.WrappingPopupMenu;

class PopupMenuMouseAdapter extends MouseAdapter
  {
        PopupMenuMouseAdapter (QueryGraph mh)
        {
          super ();
          this.mh = mh;
        }


        /**
         * {@inheritDoc }
         * 
         * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
         */
        public void mouseReleased (MouseEvent me)
        {
          if (me.getButton () == MouseEvent.BUTTON3)
          {
            WrappingPopupMenu menu = mh.createContextMenu ();
            // An empty menu from createContextMenu is not shown, so no blank popup appears.
            if (menu.getComponentCount () > 0)
              menu.show (mh, me.getX (), me.getY ());
          }
        }
        
    
        final QueryGraph mh;
      }
