/*
 * Tree-table model for DB2 sessions that builds a named set of display columns and moves the
 * chosen primary column to the front. It maps each column to one field of a RecordData row, for
 * reading and for writing. buildColumns fills columnsByName and then copies it into the ordered
 * columns list. For that reason setValue and getValue look up each column's header text by index
 * in that list and never assume a fixed order. A null row stands for a node with no record; its
 * single label is kept in _value.
 */
package app.ui;

import com.jidesoft.grid.TreeTableModel;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;

public class Db2SessionTableModel extends SessionNode {
	// Column Names
	public static final String AGENT_ID_COLUMN         = Messages.get("AFDb2SessionNode.columnAgentID", "Agent ID");
	public static final String AUTH_ID_COLUMN          = Messages.get("AFDb2SessionNode.columnAuthID", "Auth ID");
	public static final String INBOUND_ADDRESS_COLUMN  = Messages.get("AFDb2SessionNode.columnInboundAddress", "Inbound Address");
	public static final String DATABASE_COLUMN         = Messages.get("AFDb2SessionNode.columnDatabase", "Database");
	public static final String APPLICATION_COLUMN      = Messages.get("AFDb2SessionNode.columnApplication", "Application");
	public static final String CLIENT_PROTOCOL_COLUMN  = Messages.get("AFDb2SessionNode.columnClientProtocol", "Client Protocol");
	public static final String CLIENT_PLATFORM_COLUMN  = Messages.get("AFDb2SessionNode.columnClientPlatform", "Client Platform");
	public static final String CLIENT_NAME_COLUMN      = Messages.get("AFDb2SessionNode.columnClientName", "Client Name");
	public static final String CONNECTION_TIME_COLUMN  = Messages.get("AFDb2SessionNode.columnConnectionTime", "Connection Time");
	public static final String APPLICATION_STATUS_COLUMN = Messages.get("AFDb2SessionNode.columnApplicationStatus", "Application Status");

	public Db2SessionTableModel(ArrayList recordDatas, Integer primaryColumnIndex, Integer secondaryColumnIndex, RecordData parent) {
		super(recordDatas, primaryColumnIndex, secondaryColumnIndex, parent);
	}
	
	public Db2SessionTableModel(ArrayList recordDatas, Integer primaryColumnIndex, Integer secondaryColumnIndex, RecordData parent, boolean ascending) {
		super(recordDatas, primaryColumnIndex, secondaryColumnIndex, parent, ascending);
	}
	
	/**
	 * Starts from a fresh column list and makes Auth ID the primary column by default.
	 */
	@Override
	public void initColumns() {
		columns = new ArrayList();
		buildColumns(AUTH_ID_COLUMN);
	}

	/**
	 * The name must be COL_SESSIONS or one of the keys put below. Otherwise columnsByName.get
	 * returns null at the end and setPreferredWidth throws NullPointerException.
	 */
	@Override
	public void buildColumns(String primaryColumnName) {
		this.primaryColumn = primaryColumnName;

		columnsByName.clear();

		// The sessions column exists only when it is the primary column, so its class here is
		// always TreeTableModel.
		if (this.primaryColumn.equals(COL_SESSIONS))
			columnsByName.put(COL_SESSIONS, new DataColumn(COL_SESSIONS, 100, this.primaryColumn.equals(COL_SESSIONS)?TreeTableModel.class:String.class));
		
		// In each entry, only the primary column gets TreeTableModel.class in place of its data
		// class. Agent ID is typed BigDecimal because getValue parses the stored string into a
		// number.
		columnsByName.put(AGENT_ID_COLUMN, new DataColumn(AGENT_ID_COLUMN, 100, this.primaryColumn.equals(AGENT_ID_COLUMN)?TreeTableModel.class:BigDecimal.class));
		columnsByName.put(AUTH_ID_COLUMN, new DataColumn(AUTH_ID_COLUMN, 100, this.primaryColumn.equals(AUTH_ID_COLUMN)?TreeTableModel.class:String.class));
		columnsByName.put(INBOUND_ADDRESS_COLUMN, new DataColumn(INBOUND_ADDRESS_COLUMN, 100, this.primaryColumn.equals(INBOUND_ADDRESS_COLUMN)?TreeTableModel.class:String.class));
		
		columnsByName.put(DATABASE_COLUMN, new DataColumn(DATABASE_COLUMN, 75, this.primaryColumn.equals(DATABASE_COLUMN)?TreeTableModel.class:String.class));
		
		columnsByName.put(APPLICATION_COLUMN, new DataColumn(APPLICATION_COLUMN, 60, this.primaryColumn.equals(APPLICATION_COLUMN)?TreeTableModel.class:String.class));	
		columnsByName.put(CLIENT_PROTOCOL_COLUMN, new DataColumn(CLIENT_PROTOCOL_COLUMN, 60, this.primaryColumn.equals(CLIENT_PROTOCOL_COLUMN)?TreeTableModel.class:String.class));
		columnsByName.put(CLIENT_PLATFORM_COLUMN, new DataColumn(CLIENT_PLATFORM_COLUMN, 60, this.primaryColumn.equals(CLIENT_PLATFORM_COLUMN)?TreeTableModel.class:String.class));
		columnsByName.put(CLIENT_NAME_COLUMN, new DataColumn(CLIENT_NAME_COLUMN, 90, this.primaryColumn.equals(CLIENT_NAME_COLUMN)?TreeTableModel.class:String.class));
		
		columnsByName.put(CONNECTION_TIME_COLUMN, new DataColumn(CONNECTION_TIME_COLUMN, 100, this.primaryColumn.equals(CONNECTION_TIME_COLUMN)?TreeTableModel.class:String.class));

		columnsByName.put(APPLICATION_STATUS_COLUMN, new DataColumn(APPLICATION_STATUS_COLUMN, 100, this.primaryColumn.equals(APPLICATION_STATUS_COLUMN)?TreeTableModel.class:String.class));
		

		// The list follows the map's iteration order. Only the primary column's place is fixed: it
		// is removed and put back at index 0.
		columns.clear();
		columns.addAll(columnsByName.values());
		DataColumn primaryDataColumn = columnsByName.get(this.primaryColumn);
		// A width of 200 replaces the width the column was created with; for example, Database as
		// primary goes from 75 to 200.
		primaryDataColumn.setPreferredWidth(200);
		columns.remove(primaryDataColumn);
		columns.add(0, primaryDataColumn);
	}

	@Override
	public void setValue(RecordData r, int column, Object value) {
		if (r != null) {
			// The column is found by its header text, so this lookup follows whatever order
			// buildColumns left in the list.
			String c = (String) ((DataColumn) columns.get(column)).getHeaderValue();
			// Values are cast to String, so a non-string value for a matched column throws
			// ClassCastException. A header with no branch, such as the sessions column, changes
			// nothing.
			if (c.equals(AGENT_ID_COLUMN)) {
				r.agentId = (String) value;
			} else if(c.equals(AUTH_ID_COLUMN)){
				r.authId = (String) value;
			} else if(c.equals(DATABASE_COLUMN)){
				r.database = (String) value;
			} else if(c.equals(APPLICATION_COLUMN)){
				r.application = (String) value;
			} else if(c.equals(APPLICATION_STATUS_COLUMN)){
				r.applicationStatus = (String) value;
			} else if(c.equals(CLIENT_PROTOCOL_COLUMN)){
				r.clientProtocol = (String) value;
			} else if(c.equals(CLIENT_PLATFORM_COLUMN)){
				r.clientPlatform = (String) value;
			} else if(c.equals(CLIENT_NAME_COLUMN)){
				r.clientName = (String) value;
			} else if(c.equals(CONNECTION_TIME_COLUMN)){
				r.connectionTime = (String) value;
			} else if(c.equals(INBOUND_ADDRESS_COLUMN)){
				r.inboundAddress = (String) value;
			}
		} else {
			// With no record, the value becomes the node's own label, which getValue returns for
			// column 0.
			_value = (String) value;
		}
	}

	/**
	 * Returns the field for the column, converted where needed. When onlyData is false, column 0
	 * is replaced by a combined label.
	 */
	@Override
	public Object getValue(RecordData rd, int column, boolean onlyData) {
		Object value = null;
		if (rd != null) {
			String c = (String) ((DataColumn) columns.get(column)).getHeaderValue();
			if (c.equals(AGENT_ID_COLUMN)) {
				// A null or non-numeric agent id, such as "abc", gives null instead of an error;
				// "42" gives BigDecimal 42.
				try {
					value = new BigDecimal(rd.agentId);
				} catch(Exception e) {
					value = null;
				}
			} else if (c.equals(AUTH_ID_COLUMN)) {
				value = rd.authId;
			} else if (c.equals(DATABASE_COLUMN)) {
				value = rd.database;
			} else if (c.equals(APPLICATION_COLUMN)) {
				value = rd.application;
			} else if (c.equals(APPLICATION_STATUS_COLUMN)) {
				value = rd.applicationStatus;
			} else if (c.equals(CLIENT_PROTOCOL_COLUMN)) {
				value = rd.clientProtocol;
			} else if (c.equals(CLIENT_PLATFORM_COLUMN)) {
				value = rd.clientPlatform;
			} else if (c.equals(CLIENT_NAME_COLUMN)) {
				value = rd.clientName;
			} else if (c.equals(CONNECTION_TIME_COLUMN)) {
				// Timestamp.valueOf needs the form yyyy-[m]m-[d]d hh:mm:ss[.f...]. A null string
				// or one in another form throws IllegalArgumentException, and it is not caught
				// here.
				value = Timestamp.valueOf(rd.connectionTime);
			} else if (c.equals(INBOUND_ADDRESS_COLUMN)) {
				value = rd.inboundAddress;
			}
			// For display, column 0 shows the agent id followed by the auth id in brackets. For
			// example, agent id 17 and auth id ADMIN give "17 (ADMIN)", and the agent id alone is
			// shown when the auth id is null. This replaces whatever column 0 looked up above.
			if (!onlyData) {
				if (column == 0) {
					if (rd.authId == null)
						value = rd.agentId;
					else
						value = rd.agentId + " (" + rd.authId + ")";		
				}
			}
		} else {
			// A node without a record shows its label in the first column and empty text in all
			// the others.
			if (column == 0)
				value = _value;
			else
				value = "";
		}
		return value;
	}

	/**
	 * Sessions in this model are never reported as blocked or as blocking.
	 */
	@Override
	public boolean isBlocked() {
		return false;
	}

	@Override
	public boolean isBlocking() {
		return false;
	}
}
