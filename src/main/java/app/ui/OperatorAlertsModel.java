/*
 * Adapts a list of alert operators to a two-column table: column 0 shows each entry's address and
 * any other column its description, under alert name and notifications headers.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

///////////////////////////////////////
// Inner Classes used to manage Alert Selection Panel
///////////////////////////////////////

class OperatorAlertsModel extends AbstractTableModel {
  ArrayList<AlertOperator> alerts;

  OperatorAlertsModel( ArrayList<AlertOperator> al ) {
    this.alerts = al;
  }

  public int getColumnCount() {
    return 2;
  }
  public int getRowCount() {
    // The list is held by reference as passed in, so it must not be null.
    return alerts.size();
  }
  public String getColumnName( int col ) {
    return col == 0 ? Messages.get("OperatorDropDialog.lblAlertName", "Alert Name") : Messages.get("OperatorDropDialog.lblNotifications", "Notifications");
  }
  public Object getValueAt( int row, int column ) {
    AlertOperator a = alerts.get( row );
    return column == 0 ? a.getAddress() : a.getDescription();
  }
}
