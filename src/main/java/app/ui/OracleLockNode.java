/*
 * Tree-table node for one lock entry, defining fourteen display columns and mapping each column
 * index to a field of the node's data for both reading and writing. The two constructors differ
 * only in the superclass constructor they call, and both append the same columns in the same
 * order. Column 0 is the tree column and returns the node itself when read. Any change to the
 * column list must keep positions aligned with the index branches in getValueAt and
 * setColumnValue, because both methods are purely positional.
 */
package app.ui;

import com.jidesoft.grid.TreeTableModel;

public class OracleLockNode extends TreeNodeBase
{
   /**
    * Builds a node without a connection flag and appends the fourteen columns in display order.
    */
   public OracleLockNode(Integer modelId, Integer tableId, LockInfo lock)
   {
      super(modelId, tableId, lock);
      // The first column uses TreeTableModel.class as its column class, unlike the String columns
      // that follow, and is the widest at 220.
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnSessionLock", "Session / Lock"), 220,
         TreeTableModel.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnSessionID", "Session ID"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnAUDID", "AUDID"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnUser", "User"), 90,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnLockType", "Lock Type"), 110,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnModeHeld", "Mode Held"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnModeRequest", "Mode Request"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnCommand", "Command"), 90,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnObjectType", "Object Type"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnOwner", "Owner"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnObjectName", "Object Name"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnBlocking", "Blocking"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnOSUser", "OS User"), 90,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnMachineName", "Machine Name"), 90,
         String.class, false));
   }

   /**
    * Same as the first constructor, except that isConnected is passed to the superclass; its
    * column list must be kept identical to the one above.
    */
   public OracleLockNode(Integer modelId, Integer tableId, LockInfo ti, boolean isConnected)
   {
      super(modelId, tableId, ti, isConnected);
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnSessionLock", "Session / Lock"), 220,
         TreeTableModel.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnSessionID", "Session ID"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnAUDID", "AUDID"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnUser", "User"), 90,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnLockType", "Lock Type"), 110,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnModeHeld", "Mode Held"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnModeRequest", "Mode Request"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnCommand", "Command"), 90,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnObjectType", "Object Type"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnOwner", "Owner"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnObjectName", "Object Name"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnBlocking", "Blocking"), 75,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnOSUser", "OS User"), 90,
         String.class, false));
      columns.add(new DataColumn(
            Messages.get("AFOraLockNode.columnMachineName", "Machine Name"), 90,
         String.class, false));
   }

   @Override
   public void setColumnValue(int col, Object value)
   {
      // Writes are silently ignored when the node has no data.
      if (data != null)
      {
         // Each value is cast to String, so a non-String value throws ClassCastException. An index
         // outside 0 to 13 matches no branch and changes nothing. Writing column 0 stores _name,
         // even though reading column 0 returns the node rather than that field.
         if (col == 0)
            data._name = (String)value;
         else if (col == 1)
            data.objectName = (String)value;
         else if (col == 2)
            data.objectOwner = (String)value;
         else if (col == 3)
            data.hostName = (String)value;
         else if (col == 4)
            data._type = (String)value;
         else if (col == 5)
            data.lockMode = (String)value;
         else if (col == 6)
            data.lockOwner = (String)value;
         else if (col == 7)
            data.resourceName = (String)value;
         else if (col == 8)
            data.processId = (String)value;
         else if (col == 9)
            data.databaseName = (String)value;
         else if (col == 10)
            data.tableName = (String)value;
         else if (col == 11)
            data.statusText = (String)value;
         else if (col == 12)
            data.waitTime = (String)value;
         else if (col == 13)
            data.sqlText = (String)value;
      }
   }

   /**
    * Returns the field for the given column position, in the same index order setColumnValue
    * writes.
    */
   @Override
   public Object getValueAt(int col)
   {
      Object value = null;
      
      if (data != null)
      {
         // Column 0 returns this node rather than a field, so the tree column receives the node
         // object itself.
         if (col == 0)
            value = this;
         else if (col == 1)
            value = data.objectName;
         else if (col == 2)
            value = data.objectOwner;
         else if (col == 3)
            value = data.hostName;
         else if (col == 4)
            value = data._type;
         else if (col == 5)
            value = data.lockMode;
         else if (col == 6)
            value = data.lockOwner;
         else if (col == 7)
            value = data.resourceName;
         else if (col == 8)
            value = data.processId;
         else if (col == 9)
            value = data.databaseName;
         else if (col == 10)
            value = data.tableName;
         else if (col == 11)
            value = data.statusText;
         else if (col == 12)
            value = data.waitTime;
         else if (col == 13)
            value = data.sqlText;
      }

      // Null is returned when the node has no data or when the index lies outside 0 to 13.
      return value;
   }
}
