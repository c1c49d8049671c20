/*
 * Renders the path column of a Subversion history panel in a colour chosen by each path's change
 * type: added, deleted and modified entries get StatusCellRenderer colours, other types black, and
 * paths outside the panel's base path the default colour.
 */
package app.ui;

import org.tmatesoft.svn.core.SVNLogEntryPath;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

class ChangeStatusRenderer
  extends DateTimeCellRenderer
{
  
  final SvnHistoryPanel svnHistoryPanel;

  ChangeStatusRenderer(SvnHistoryPanel param)
  {
    this.svnHistoryPanel = param;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocusOwner, int rowIndex, int columnIndex)
  {
    // The base renderer sets the text and selection colours first, so selected rows keep those
    // colours because the block below runs only for unselected rows.
    super.getTableCellRendererComponent(table, value, isSelected, isFocusOwner, rowIndex, columnIndex);
    
    if (!isSelected)
    {
      Color newForeground;
      
      SVNLogEntryPath entry = svnHistoryPanel.pathModel.getEntry(this.svnHistoryPanel.pathScroll.getActualRowAt(rowIndex));
      
      switch (entry.getType())
      {
        case 'A':
        {
          newForeground = StatusCellRenderer.addedColor;
          break;
        }
        case 'D':
        {
          newForeground = StatusCellRenderer.deletedColor;
          break;
        }
        case 'M':
        {
          newForeground = StatusCellRenderer.revertedColor;
          break;
        }
        default:
        {
          newForeground = Color.BLACK;
          break;
        }
      }
      
      String path = (String)value;
      // The type colour applies only when basePath is an ancestor of this cell's path; the value
      // is cast to String, so the cell must hold a String.
      if (SvnHistoryPanel.isAncestorPath(this.svnHistoryPanel.basePath, path))
      {
        setForeground(newForeground);
      }
      else
      {
        setForeground(StatusCellRenderer.defaultColor);
      }
    }
    
    return this;
  }
  
}
