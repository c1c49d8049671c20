/*
 * A tree-table row describing one database server session, with columns of per-process details.
 * buildColumns rebuilds the column set around a chosen primary column, which becomes the tree
 * column and is moved to the front; setValue and getValue then find the field to touch by matching
 * the header text of the column at the given index. Numeric fields are stored as text and turned
 * into BigDecimal only when read, and getBackgroundColor colours the row from its blocking state
 * and status.
 */
package app.ui;

import com.jidesoft.grid.TreeTableModel;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;

public class MssqlSessionModel extends SessionNode {
	/**
	 * Each header is resolved through Messages once, at class load, with the English text as
	 * fallback. The resulting strings serve as column map keys and as the text setValue and
	 * getValue match on, so they must all stay distinct.
	 */
	static public final String processIdColumn = Messages.get( "AFMssqlSessionNode.columnProcessID", "Process ID" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String contextIdColumn = Messages.get( "AFMssqlSessionNode.columnContextID", "Context ID" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String userColumn = Messages.get( "AFMssqlSessionNode.columnUser", "User" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String databaseColumn = Messages.get( "AFMssqlSessionNode.columnDatabase", "Database" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String statusColumn = Messages.get( "AFMssqlSessionNode.columnStatus", "Status" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String openTransactionsColumn = Messages.get( "AFMssqlSessionNode.columnsOpenTransactions", "Open Transactions" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String commandColumn = Messages.get( "AFMssqlSessionNode.columnCommand", "Command" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String applicationColumn = Messages.get( "AFMssqlSessionNode.columnApplication", "Application" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String waitTimeColumn = Messages.get( "AFMssqlSessionNode.columnWaitTime", "Wait Time" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String waitTypeColumn = Messages.get( "AFMssqlSessionNode.columnWaitType", "Wait Type" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String waitResourceColumn = Messages.get( "AFMssqlSessionNode.columnWaitResource", "Wait Resource" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String cpuColumn = Messages.get( "AFMssqlSessionNode.columnCPU", "CPU" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String physicalIoColumn = Messages.get( "AFMssqlSessionNode.columnPhysicalIO", "Physical IO" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String memoryUsageColumn = Messages.get( "AFMssqlSessionNode.columnMemoryUsage", "Memory Usage" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String loginTimeColumn = Messages.get( "AFMssqlSessionNode.columnLoginTime", "Login Time" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String lastBatchColumn = Messages.get( "AFMssqlSessionNode.columnLastBatch", "Last Batch" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String hostColumn = Messages.get( "AFMssqlSessionNode.columnHost", "Host" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String networkLibraryColumn = Messages.get( "AFMssqlSessionNode.columnNetworkLibrary", "Network Library" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String networkAddressColumn = Messages.get( "AFMssqlSessionNode.columnNetworkAddress", "Network Address" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String blockedByColumn = Messages.get( "AFMssqlSessionNode.columnBlockedBy", "Blocked By" );		//$NON-NLS-1$ //$NON-NLS-2$
	static public final String blockingColumn = Messages.get( "AFMssqlSessionNode.columnBlocking", "Blocking" );		//$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Both constructors hand everything to SessionNode; the second passes its extra flag through
	 * unchanged.
	 */
	public MssqlSessionModel (ArrayList serverNode, Integer serverID, Integer serverGroupID, RecordData info ) {
		super(serverNode, serverID, serverGroupID, info);
	}

	public MssqlSessionModel (ArrayList serverNode, Integer serverID, Integer serverGroupID, RecordData info, boolean b) {
		super(serverNode, serverID, serverGroupID, info, b);
	}
	
	/**
	 * Starts from a fresh list with the user column as the tree column.
	 */
	public void initColumns() {
		columns = new ArrayList ();
		buildColumns(userColumn);
	}
	
	/**
	 * Precondition: primaryColumn must equal one of the headers below or COL_SESSIONS, since
	 * otherwise the lookup after the map is filled returns null and setPreferredWidth throws
	 * NullPointerException.
	 */
	public void buildColumns( String primaryColumn ) {
		this.primaryColumn = primaryColumn;
		// Clearing first lets a later call with another primary replace the whole column set
		// instead of adding to it.
		columnsByName.clear();

		// The sessions column exists only while it is the primary, so the ternary on the next line
		// always picks TreeTableModel.class.
		if( primaryColumn.equals( COL_SESSIONS ))
			columnsByName.put(COL_SESSIONS,     new DataColumn(COL_SESSIONS,     100, primaryColumn.equals(COL_SESSIONS ) ? TreeTableModel.class : String.class ));
		// The column matching the primary gets TreeTableModel.class so the tree is drawn there;
		// every other column declares its value type, String, BigDecimal or Timestamp, which is
		// what getValue returns for it.
		columnsByName.put(processIdColumn,      new DataColumn(processIdColumn,  90,	primaryColumn.equals(processIdColumn ) ? TreeTableModel.class : String.class ));
		columnsByName.put(contextIdColumn,      new DataColumn(contextIdColumn,  90,	primaryColumn.equals(contextIdColumn ) ? TreeTableModel.class : BigDecimal.class ));
		columnsByName.put(userColumn,           new DataColumn(userColumn,     	 100,	primaryColumn.equals(userColumn ) ? TreeTableModel.class : String.class ));
		columnsByName.put(databaseColumn,       new DataColumn(databaseColumn,   75,	primaryColumn.equals(databaseColumn ) ? TreeTableModel.class : String.class ));
		columnsByName.put(statusColumn,         new DataColumn(statusColumn,     80,	primaryColumn.equals(statusColumn ) ? TreeTableModel.class : String.class ));
		columnsByName.put(openTransactionsColumn,new DataColumn(openTransactionsColumn,75,	primaryColumn.equals(openTransactionsColumn ) ? TreeTableModel.class : BigDecimal.class ));
		columnsByName.put(commandColumn,        new DataColumn(commandColumn,    175,	primaryColumn.equals(commandColumn ) ? TreeTableModel.class : String.class ));
		columnsByName.put(applicationColumn,    new DataColumn(applicationColumn, 120,	primaryColumn.equals(applicationColumn ) ? TreeTableModel.class : String.class ));
		columnsByName.put(waitTimeColumn,       new DataColumn(waitTimeColumn,    90,	primaryColumn.equals(waitTimeColumn ) ? TreeTableModel.class : BigDecimal.class ));
		columnsByName.put(waitTypeColumn,       new DataColumn(waitTypeColumn,   100,	primaryColumn.equals(waitTypeColumn ) ? TreeTableModel.class : String.class ));
		columnsByName.put(waitResourceColumn,   new DataColumn(waitResourceColumn,100,	primaryColumn.equals(waitResourceColumn ) ? TreeTableModel.class : String.class ));
		columnsByName.put(cpuColumn,            new DataColumn(cpuColumn,         100,	primaryColumn.equals(cpuColumn ) ? TreeTableModel.class : BigDecimal.class ));
		columnsByName.put(physicalIoColumn,     new DataColumn(physicalIoColumn, 100,	primaryColumn.equals(physicalIoColumn ) ? TreeTableModel.class : BigDecimal.class ));
		columnsByName.put(memoryUsageColumn,    new DataColumn(memoryUsageColumn, 100,	primaryColumn.equals(memoryUsageColumn ) ? TreeTableModel.class : BigDecimal.class ));
		columnsByName.put(loginTimeColumn,      new DataColumn(loginTimeColumn,  120,	primaryColumn.equals(loginTimeColumn ) ? TreeTableModel.class : Timestamp.class ));
		columnsByName.put(lastBatchColumn,      new DataColumn(lastBatchColumn,  130,	primaryColumn.equals(lastBatchColumn ) ? TreeTableModel.class : Timestamp.class ));
		columnsByName.put(hostColumn,           new DataColumn(hostColumn,      100,	primaryColumn.equals(hostColumn ) ? TreeTableModel.class : String.class ));
		columnsByName.put(networkLibraryColumn, new DataColumn(networkLibraryColumn, 100, primaryColumn.equals(networkLibraryColumn ) ? TreeTableModel.class : String.class ));
		columnsByName.put(networkAddressColumn, new DataColumn(networkAddressColumn, 100, primaryColumn.equals(networkAddressColumn ) ? TreeTableModel.class : String.class ));
		columnsByName.put(blockedByColumn,      new DataColumn(blockedByColumn,  100,	primaryColumn.equals(blockedByColumn ) ? TreeTableModel.class : String.class ));
		columnsByName.put(blockingColumn,       new DataColumn(blockingColumn,   100,	primaryColumn.equals(blockingColumn ) ? TreeTableModel.class : String.class ));
		
		// Columns follow the map's values() iteration order, except the primary, which the next
		// steps move to the front.
		columns.clear();
		columns.addAll(columnsByName.values());
		
		// Width 200 overrides the width given above for whichever column is primary.
		DataColumn masterCol = columnsByName.get( primaryColumn );
		masterCol.setPreferredWidth( 200 );
		// Removing before inserting at index 0 keeps a single entry for the primary column while
		// putting it first.
		columns.remove( masterCol );
		columns.add( 0, masterCol );
	}
	
	/**
	 * Finds the field by the header of the column now at that index, so it follows any reordering
	 * by buildColumns. Numeric fields store obj.toString() and throw NullPointerException on null;
	 * text and time fields are cast, so an object of another type throws ClassCastException.
	 * Without a record the value goes to _value, which getValue returns for column 0.
	 */
	public void setValue( RecordData info, int column, Object obj ) {
		if( info != null ) {
			// The index must lie within columns, or get throws IndexOutOfBoundsException.
			String col = (String) ((DataColumn) columns.get(column)).getHeaderValue();
			
			if(	col.equals( processIdColumn ) )
				info.processId = obj.toString();
			else if(	col.equals( contextIdColumn ) )
				info.contextId = obj.toString();
			else if(	col.equals( userColumn ) )
				info.user = (String) obj;
			else if(	col.equals( databaseColumn ) )
				info.database = (String) obj;
			else if(	col.equals( statusColumn ) )
				info.status = (String) obj;
			else if(	col.equals( openTransactionsColumn ) )
				info.openTransactions = obj.toString();
			else if(	col.equals( commandColumn ) )
				info.command = (String) obj;
			else if(	col.equals( applicationColumn ) )
				info.application = (String) obj;
			else if(	col.equals( waitTimeColumn ) )
				info.waitTime = obj.toString();
			else if(	col.equals( waitTypeColumn ) )
				info.waitType = (String) obj;
			else if(	col.equals( waitResourceColumn ) )
				info.waitResource = (String) obj;
			else if(	col.equals( cpuColumn ) )
				info.cpu = obj.toString();
			else if(	col.equals( physicalIoColumn ) )
				info.physicalIo = obj.toString();
			else if(	col.equals( memoryUsageColumn ) )
				info.memoryUsage = obj.toString();
			else if(	col.equals( loginTimeColumn ) )
				info.loginTime = (Timestamp) obj;
			else if(	col.equals( lastBatchColumn ) )
				info.lastBatch = (Timestamp) obj;
			else if(	col.equals( hostColumn ) )
				info.host = (String) obj;
			else if(	col.equals( networkLibraryColumn ) )
				info.networkLibrary = (String) obj;
			else if(	col.equals( networkAddressColumn ) )
				info.networkAddress = (String) obj;
			else if(	col.equals( blockedByColumn ) )
				info.blockedBy = (String) obj;
			else if(	col.equals( blockingColumn ) )
				info.blocking = (String) obj;
			
		} else
			_value = (String) obj;
	}

	/**
	 * Numeric fields are parsed to BigDecimal on each read, e.g. "12" gives 12, and text that is
	 * null or not a number gives null because the exception is caught. Without a record, column 0
	 * yields _value and every other column an empty string.
	 */
	public Object getValue( RecordData info, int column, boolean back ) {
		Object  obj = null;

		if( info != null ) {
			String col = (String) ((DataColumn) columns.get(column)).getHeaderValue();
			// The numeric branches return at once, so when a numeric column such as Context ID
			// sits at index 0 the label step below is skipped and the raw number is shown.
			if ( col.equals( processIdColumn ) )
				obj = info.processId;
			else if ( col.equals( contextIdColumn ) )
				try	{ return new BigDecimal( info.contextId ); } catch ( Exception e )	{ return null; }
			else
			if ( col.equals( userColumn ) )
				obj = info.user;
			else if ( col.equals( databaseColumn ) )
				obj = info.database;
			else if ( col.equals( statusColumn ) )
				obj = info.status;
			else
			if ( col.equals( openTransactionsColumn ) )
				try	{ return new BigDecimal( info.openTransactions ); } catch ( Exception e )	{ return null; }
			else if ( col.equals( commandColumn ) )
				obj = info.command;
			else if ( col.equals( applicationColumn ) )
				obj = info.application;
			else if ( col.equals( waitTimeColumn ) )
				try	{ return new BigDecimal( info.waitTime ); } catch ( Exception e )	{ return null; }
			else if ( col.equals( waitTypeColumn ) )
				obj = info.waitType;
			else if ( col.equals( waitResourceColumn ) )
				obj = info.waitResource;
			else if ( col.equals( cpuColumn ) )
				try	{ return new BigDecimal( info.cpu ); } catch ( Exception e )	{ return null; }
			else if ( col.equals( physicalIoColumn ) )
				try	{ return new BigDecimal( info.physicalIo ); } catch ( Exception e )	{ return null; }
			else if ( col.equals( memoryUsageColumn ) )
				try	{ return new BigDecimal( info.memoryUsage ); } catch ( Exception e )	{ return null; }
			else if ( col.equals( loginTimeColumn ) )
				obj = info.loginTime;
			else if ( col.equals( lastBatchColumn ) )
				obj = info.lastBatch;
			else if ( col.equals( hostColumn ) )
				obj = info.host;
			else if ( col.equals( networkLibraryColumn ) )
				obj = info.networkLibrary;
			else if ( col.equals( networkAddressColumn ) )
				obj = info.networkAddress;
			else if ( col.equals( blockedByColumn ) )
				obj = info.blockedBy;
			else if ( col.equals( blockingColumn ) )
				obj = info.blocking;

			// Display label for the first column, whatever the primary is: the process ID followed
			// by the user, e.g. "53 (sa)", or UiText.noUserText when user is null.
			if( !back && column == 0 ) {
				// A null processId is concatenated as the text "null", e.g. "null (sa)".
				if(  info.user == null  )
					obj = info.processId + " (" + UiText.noUserText + ")";
				else
					obj = info.processId +  " (" + info.user + ")";
			}
		} else if( column == 0 )
			obj = _value;
		else
			obj = "";

		return obj;
	}

	/**
	 * Blocking outranks blocked, which outranks status: a session that is both blocking and
	 * blocked is red. Status is then matched by prefix, green for "runnable" and gray for
	 * "background"; anything else, including a missing record or status, falls to white.
	 */
	public Color getBackgroundColor() {
		RecordData info = getSessionInfo();
		if( info != null ) {
			if( isBlocking() )
				return Color.red;
			else if( isBlocked() )
				return Color.yellow;

			String status = info.status;
			if( status != null) {
				// startsWith is case-sensitive, so a status of "RUNNABLE" gets no status colour.
				if( status.startsWith( "runnable" ) )
					return Color.green;
				else if( status.startsWith( "background" ) )
					return Color.gray;
			}
		}

		return Color.white;
	}

	/**
	 * Blocked when blockedBy holds anything but null or "0", e.g. "57" gives true and "0" gives
	 * false. The record is not null-checked here, so a caller must make sure one exists.
	 */
	public boolean isBlocked() {
		RecordData info = getSessionInfo();
		if( info.blockedBy != null && !info.blockedBy.equals( "0" ) )
			return true;
		
		return false;
	}

	/**
	 * Same rule applied to the blocking field; getBackgroundColor checks this before isBlocked.
	 */
	public boolean isBlocking() {
		RecordData info = getSessionInfo();
		if( info.blocking != null && !info.blocking.equals( "0" ) )
			return true;
		
		return false;
	}
	
}
