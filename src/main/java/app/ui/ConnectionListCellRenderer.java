/*
 * Draws each entry of a Swing list with one shared label: a login icon for ServerUser values, a
 * server-role icon for ServerRole values, and the value's text in the list's own font and colours.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class ConnectionListCellRenderer extends JLabel implements ListCellRenderer
{ final RemoteServerDialog owner;
 
  ConnectionListCellRenderer(RemoteServerDialog panel)
  { super(); 
    owner = panel; 
  }
  
  @Override
  public Component getListCellRendererComponent(JList list, 
                       Object value, 
                       int index, 
                       boolean isSelected, 
                       boolean cellHasFocus)
  { if (value instanceof ServerUser)
    { setIcon(EditorResources.getIcon("TREE_CONN_LOGINS")); }
    else if (value instanceof ServerRole)
    { setIcon(EditorResources.getIcon("TREE_CONN_SERVERROLES"));  }
    
    setText((value == null) ? "" : value.toString());
    setFont(list.getFont());
     
    setBackground(list.getBackground());
    setForeground(list.getForeground());
    
    // Other value types keep whichever icon the previous cell left on this reused label.
    return this;
  } 
}
