/*
 * Listens for changes on the schema diff results table. It reads the row count only when the event
 * comes from a FilterableTableModel and ignores every other source.
 */
package app.ui;

import com.jidesoft.grid.FilterableTableModel;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

class ResultTableChangeListener implements TableModelListener {
   final SchemaDiffResultsPanel owner;

   ResultTableChangeListener(SchemaDiffResultsPanel owner) {
      this.owner = owner;
   }

   public void tableChanged(TableModelEvent event) {
      if (event.getSource() instanceof FilterableTableModel) {
         TableModel model = (TableModel)event.getSource();
         int rowCount = model.getRowCount();
      }

   }
}
