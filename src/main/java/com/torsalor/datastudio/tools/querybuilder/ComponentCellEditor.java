/*
 * Edits a graph cell by giving JGraph a clone of the TableDiagramPanel stored as the cell's value,
 * sized to the cell's bounds. While an edit is open, the editor listens to the clone's table model
 * and reports the cell as changed to the DefaultGraphModel on each table event. Enter runs
 * StopEditAction, and both stopping and cancelling detach the listener. getCellEditorValue hands
 * back the clone.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphCellEditor;

/**
 * A graph cell editor that edits a copy of the cell's component.
 */
class ComponentCellEditor extends AbstractCellEditor implements TableModelListener, GraphCellEditor
{
  /**
   * Set by getGraphCellEditorComponent, which must run before stopCellEditing, cancelCellEditing
   * or shouldSelectCell, as each of them dereferences it.
   */
  TableDiagramPanel editedComponent = null;
  JGraph graph = null;
  DefaultGraphCell cell = null;
  final QueryCellEditor owner;

  ComponentCellEditor(QueryCellEditor owner)
  {
    super();
    this.owner = owner;
  }

   /**
    * Return the editing component
    */
   public Component getGraphCellEditorComponent
      (JGraph graph, Object value, boolean isSelected)
   {
     this.graph = graph;
     this.cell = (DefaultGraphCell) value;
     Rectangle2D r = graph.getCellBounds(value);
     editedComponent=(TableDiagramPanel)graph.getModel().getValue(value);
     editedComponent=(TableDiagramPanel)editedComponent.clone();
     // Width is truncated and then reduced by 6, while height is only truncated: a 206.7 by 100.2
     // cell gives 200 by 100.
     Dimension d=new Dimension((int) r.getWidth()-6, (int) r.getHeight());
     editedComponent.invalidate();
     if (editedComponent instanceof JComponent)
     {
       JComponent component=(JComponent)editedComponent;
       component.setMaximumSize(d);
       component.setPreferredSize(d);
       component.setMinimumSize(d);
       // Enter is bound both when the panel has focus and when any child of it has focus, so
       // either path stops editing.
       component.getInputMap(JComponent.WHEN_FOCUSED).put (KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0),"enter");
       component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put (KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0),"enter");   
       component.getActionMap().put("enter",new StopEditAction (this));
     }
     // Each edit adds this listener to a fresh clone's table, and stop or cancel removes it again.
     editedComponent.getTable().addTableModelListener(this);
  
     return editedComponent;
   }
 
   /**
    * Called when the editing stops and gets the value of the edited cell.
    */
   public Object getCellEditorValue()
   {
     return editedComponent;
   }
 
   public boolean stopCellEditing()
   {
     editedComponent.getTable().removeTableModelListener(this);
     return super.stopCellEditing();
   }
   
   public void cancelCellEditing()
   {
     editedComponent.getTable().removeTableModelListener(this);
     super.cancelCellEditing();
   }

   public boolean shouldSelectCell(EventObject anEvent)
   {
     editedComponent.requestFocus();
     return super.shouldSelectCell(anEvent);
   }

   public void tableChanged(TableModelEvent e) 
   {       
     ((DefaultGraphModel)graph.getModel()).cellsChanged(new Object[]{cell});      
   }

}
