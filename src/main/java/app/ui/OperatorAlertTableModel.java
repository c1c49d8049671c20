/*
 * Table model listing the operators held in a TableDef's indexes list, one per row: the address as
 * text, then e-mail, pager and net send as Boolean checkboxes. Headers and widths come from one
 * static column model shared by every instance, built once with localized titles from Messages and
 * English fallbacks. Only the three checkbox columns are editable, and only while editing is
 * enabled; edits write straight into the operator objects.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OperatorAlertTableModel extends BaseTableModel {
   private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
   private boolean editable = true;
   private TableDef alertModel = null;

   static {
      TableColumn column = new TableColumn();
      column.setHeaderValue(Messages.get("OperatorAlertModel.columnAlertName", "Alert Name"));
      column.setPreferredWidth(150);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("OperatorAlertModel.columnEmail", "E-mail"));
      column.setPreferredWidth(75);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("OperatorAlertModel.columnPager", "Pager"));
      column.setPreferredWidth(75);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("OperatorAlertModel.columnNetSend", "Net Send"));
      column.setPreferredWidth(75);
      columnModel.addColumn(column);
   }

   public OperatorAlertTableModel(TableDef model) {
      this.setRecipients(model);
   }

   public void setRecipients(TableDef model) {
      this.alertModel = model;
   }

   public int getRowCount() {
      // Zero rows when no TableDef is set or it has no indexes list, which keeps JTable from
      // calling getValueAt on a null model.
      return this.alertModel == null ? 0 : (this.alertModel.indexes == null ? 0 : this.alertModel.indexes.size());
   }

   public Class getColumnClass(int column) {
      return column == 0 ? String.class : Boolean.class;
   }

   public int getColumnCount() {
      return columnModel.getColumnCount();
   }

   public String getColumnName(int column) {
      return (String)columnModel.getColumn(column).getHeaderValue();
   }

   public boolean isCellEditable(int row, int column) {
      // Column 0, the address, is never editable; the rest follow the editing switch.
      return this.editable && column > 0;
   }

   public Object getValueAt(int row, int column) {
      AlertOperator operator = this.alertModel.indexes.get(row);
      if(operator == null) {
         return null;
      } else {
         // Columns match the static model's order; any index past 3 yields null.
         switch(column) {
         case 0:
            return operator.getAddress();
         case 1:
            return operator.hasEmail();
         case 2:
            return operator.hasPager();
         case 3:
            return operator.hasNetSend();
         }

         return null;
      }
   }

   public void setValueAt(Object value, int row, int column) {
      AlertOperator operator = this.alertModel.indexes.get(row);
      switch(column) {
      case 1:
         // The cast holds because getColumnClass reports Boolean for every column after 0; writes
         // to column 0 are ignored.
         operator.setEmail(((Boolean)value).booleanValue());
         break;
      case 2:
         operator.setPager(((Boolean)value).booleanValue());
         break;
      case 3:
         operator.setNetSend(((Boolean)value).booleanValue());
      }

   }

   public void enableEditing() {
      this.editable = true;
   }

   public void disableEditing() {
      this.editable = false;
   }

   public void onDataCleared() {
   }

   public TableColumnModel getColumnModel() {
      return columnModel;
   }

   public void removeRow(int row) {
   }

   public void moveRow(int row) {
   }

   public ArrayList getRecipients() {
      return this.alertModel.indexes;
   }
}
