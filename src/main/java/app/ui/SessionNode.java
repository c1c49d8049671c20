/*
 * Shows one database session as a tree-table row, backed by a RecordData whose fields map to a
 * fixed set of localized column headers. buildColumns fills an ordered map from header to column,
 * copies it into the column list and moves the primary column to the front. The column list can be
 * passed in by the caller and shared between nodes. Values are read and written by matching the
 * header at a column position against the header constants, so list order decides which field a
 * position addresses. Column 0 is special: getValueAt returns the node itself, and getValue shows
 * a label with the user name.
 */
package app.ui;

import com.jidesoft.grid.TreeTableModel;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.Icon;

/**
 * Tree-table row that shows the data of a database session.
 */

public class SessionNode extends ExpandableTreeRow implements DisplayableItem
{
    // localized column names 
    public static final String COL_SESSIONS = 
        Messages.get("AFSessionNode.columnSessions", "Sessions"); 

    public static final String COL_PROGRAM = 
        Messages.get("AFSessionNode.columnProgram", "Program"); 
 
    public static final String COL_MACHINE = 
        Messages.get("AFSessionNode.columnMachine", "Machine"); 

    public static final String COL_USER_NAME = 
        Messages.get("AFSessionNode.columnUserName", "User Name");

    public static final String COL_OS_USER = 
        Messages.get("AFSessionNode.columnOSUser", "OS User"); 
        
    public static final String COL_SERVER = 
        Messages.get("AFSessionNode.columnServer", "Server"); 

    public static final String COL_SID = 
        Messages.get("AFSessionNode.columnSID", "SID"); 

    public static final String COL_AUDSID = 
        Messages.get("AFSessionNode.columnAUDSID", "AUDSID"); 
 
    public static final String COL_SPID = 
        Messages.get("AFSessionNode.columnSPID", "SPID"); 
           
    public static final String COL_STATUS = 
        Messages.get("AFSessionNode.columnStatus", "Status"); 
	    		   	
    public static final String COL_TERMINAL = 
        Messages.get("AFSessionNode.columnTerminal", "Terminal");
        
	public static final String COL_TYPE = 
		Messages.get("AFSessionNode.columnType", "Type");
		   	
	public static final String COL_BLOCKED_BY = 
		Messages.get("AFSessionNode.columnBlockedBy", "Blocked By");
		   	
	public static final String COL_BLOCKING = 
		Messages.get("AFSessionNode.columnBlocking", "Blocking");
	    		   					   					   			
	public static final String COL_LAST_CALL_ET_SEC = 
		Messages.get("AFSessionNode.columnLastCallETSec", "Last Call ET (sec)");
		   	
    /**
     * Header of the column that buildColumns put first and typed as the tree column. It stays
     * empty until buildColumns runs.
     */
    public String primaryColumn = "";
    /**
     * Maps header text to column in insertion order. This order gives the order of the column
     * list, apart from the primary column, which is moved to the front.
     */
    public LinkedHashMap<String, DataColumn> columnsByName = new LinkedHashMap<String, DataColumn>();
    /**
     * Ordered columns that the positions in getValue, setValue and the column accessors index
     * into. When a constructor is given a list, it is used as is and may be shared with other
     * nodes.
     */
    public ArrayList columns; 
    public Integer sessionId = null; 
    public Integer parentSessionId = null; 
    /**
     * Only the five-argument constructor sets this; otherwise it stays false.
     */
    public boolean leaf = false;  
    /**
     * Filled by the first getTooltip call and not reset anywhere in this class, so later changes
     * to the session data do not change the tooltip.
     */
    private String tooltipCache = null; 
    private RecordData sessionInfo = null; 
    /**
     * Holds the column-0 value that is written and read when the node has no session data.
     */
    protected String _value = null; 
 
	/**
	 * Rebuilds the column set with primaryColumnId as the tree column. That column gets
	 * TreeTableModel as its data type and a width of 200, and it moves to index 0 of columns. The
	 * id must equal one of the headers added here, or the lookup gives null and setPreferredWidth
	 * throws a NullPointerException. columns must already be non-null.
	 */
	public void buildColumns(String primaryColumnId)
	{
		this.primaryColumn = primaryColumnId;
		// Clearing first lets buildColumns run again to switch the primary column.
		columnsByName.clear();
		// The Sessions column is added only when it is the primary column. Any other primary gives
		// 14 columns, and Sessions as primary gives 15.
		if (primaryColumnId.equals(COL_SESSIONS))
        {
			columnsByName.put(
				COL_SESSIONS, 
				new DataColumn(COL_SESSIONS,100,primaryColumnId.equals(COL_SESSIONS) ? TreeTableModel.class : String.class)
				);
        } 
		columnsByName.put(
			COL_PROGRAM,
			new DataColumn(
				COL_PROGRAM,100,primaryColumnId.equals(COL_PROGRAM) ? TreeTableModel.class : String.class
			)
		);
		columnsByName.put(
			COL_MACHINE,
			new DataColumn(
				COL_MACHINE,100,primaryColumnId.equals(COL_MACHINE) ? TreeTableModel.class : String.class
			)
		);
		columnsByName.put(
			COL_USER_NAME,
			new DataColumn(
				COL_USER_NAME,100,primaryColumnId.equals(COL_USER_NAME) ? TreeTableModel.class : String.class
			)
		);
		columnsByName.put(
			COL_OS_USER,
			new DataColumn(
				COL_OS_USER,75,primaryColumnId.equals(COL_OS_USER) ? TreeTableModel.class : String.class				
			)
		);
		columnsByName.put(
			COL_SERVER,
			new DataColumn(
				COL_SERVER,80,primaryColumnId.equals(COL_SERVER) ? TreeTableModel.class : String.class				
			)
		);			 
		// The three id columns are typed BigDecimal because getValue parses their stored strings
		// into BigDecimal.
		columnsByName.put(
			COL_SID,
			new DataColumn(
				COL_SID,60,primaryColumnId.equals(COL_SID) ? TreeTableModel.class : BigDecimal.class				
			)
		);
		columnsByName.put(
			COL_AUDSID,
			new DataColumn(
				COL_AUDSID,60,primaryColumnId.equals(COL_AUDSID) ? TreeTableModel.class : BigDecimal.class				
			)
		);
		columnsByName.put(
			COL_SPID,
			new DataColumn(
				COL_SPID,60,primaryColumnId.equals(COL_SPID) ? TreeTableModel.class : BigDecimal.class				
			)
		);
		columnsByName.put(
			COL_STATUS,
			new DataColumn(
				COL_STATUS,90,primaryColumnId.equals(COL_STATUS) ? TreeTableModel.class : String.class				
			)
		);		 
		columnsByName.put(
			COL_TERMINAL,
			new DataColumn(
				COL_TERMINAL,100,primaryColumnId.equals(COL_TERMINAL) ? TreeTableModel.class : String.class				
			)
		);
		columnsByName.put(
			COL_TYPE,
			new DataColumn(
				COL_TYPE,100,primaryColumnId.equals(COL_TYPE) ? TreeTableModel.class : String.class				
			)
		);
		columnsByName.put(
			COL_BLOCKED_BY,
			new DataColumn(
				COL_BLOCKED_BY,100,primaryColumnId.equals(COL_BLOCKED_BY) ? TreeTableModel.class : String.class				
			)
		);
		columnsByName.put(
			COL_BLOCKING,
			new DataColumn(
				COL_BLOCKING,100,primaryColumnId.equals(COL_BLOCKING) ? TreeTableModel.class : String.class				
			)
		);
		columnsByName.put(
			COL_LAST_CALL_ET_SEC,
			new DataColumn(
				COL_LAST_CALL_ET_SEC,120,primaryColumnId.equals(COL_LAST_CALL_ET_SEC) ? TreeTableModel.class : String.class				
			)
		);
		// The list is cleared and refilled in place, not replaced, so every node sharing this list
		// sees the new columns.
		columns.clear();
		columns.addAll(columnsByName.values());
		
		DataColumn column = columnsByName.get(primaryColumnId);
		column.setPreferredWidth(200);
		// Example with COL_MACHINE as primary: the list starts Program, Machine, User Name and so
		// on. Machine is removed and put back at 0, giving Machine, Program, User Name, with
		// Machine now 200 wide.
		columns.remove(column);
		columns.add(0,column);
	}
	
    
    /**
     * When aColumns is null, a new list is built with Program as primary. Otherwise the given list
     * is used and buildColumns does not run, so primaryColumn and columnsByName stay empty.
     */
    public SessionNode(ArrayList aColumns, Integer sid, Integer parentId, RecordData r)
    {   
        sessionId = sid; 
        parentSessionId = parentId; 
        sessionInfo = r; 
        if (aColumns != null) columns = aColumns; 
        else initColumns(); 
    } 
    
    /**
     * Same as the four-argument constructor, and it also sets the leaf flag.
     */
    public SessionNode(ArrayList aColumns, Integer sid, Integer parentId, RecordData r, boolean aLeaf)
    {   
        sessionId = sid; 
        parentSessionId = parentId; 
        sessionInfo = r;
        leaf = aLeaf;  
        if (aColumns != null) columns = aColumns; 
        else initColumns(); 
    }

    
    public void initColumns()
    { 
        // A new list is needed before buildColumns, which clears columns and so needs it to be
        // non-null.
        columns = new ArrayList(); 
		buildColumns(COL_PROGRAM);
    }
   
    public String getTooltip()
    {    
        // cache the first call to this and re-use
        if (tooltipCache == null)
        {
            // toString gives the column-0 display text, such as "label (user)".
            tooltipCache = toString(); 
        }
         
        return tooltipCache; 
    }
    
    /**
     * Picks the row color from the session data, but only when a status is present. A non-null
     * lockWait gives yellow before any status is checked. Otherwise the status prefix decides:
     * INACTIVE or SNIPED give gray, CACHED blue, ACTIVE green and KILLED red. No data, no status
     * or any other status gives white.
     */
    public Color getBackgroundColor()
    {
        RecordData rd = getSessionInfo();  
        // consider the session status 
        if (rd != null) 
        {
            String sessionStatus = rd.status; 
            if (sessionStatus != null)
            { 
                // if the session is blocked then use yellow color 
                if (rd.lockWait != null) return Color.yellow; 
                else if (sessionStatus.startsWith("INACTIVE")) return Color.gray; 
                else if (sessionStatus.startsWith("SNIPED")) return Color.gray; 
                else if (sessionStatus.startsWith("CACHED")) return Color.blue; 
                else if (sessionStatus.startsWith("ACTIVE")) return Color.green; 
                else if (sessionStatus.startsWith("KILLED")) return Color.red; 
            } 
        } 
    
        return Color.white;  
    }
    
    public Icon getIcon()
    {
        return EditorResources.getIcon("TREE_CONN_SESSION");
    }
 
    public ArrayList getColumns()
    {
        return columns; 
    } 

    public void setColumns(ArrayList cols)
    {
        columns = cols; 
    } 
    
    public int getColumnCount()
    {
        return columns.size(); 
    }
    
    /**
     * Each accessor indexes the columns list, so an x outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public String getColumnName(int x)
    { 
        return (String)((DataColumn)columns.get(x)).getHeaderValue(); 
    }
    
    public Class getColumnClass(int x)
    { 
        return (Class)(((DataColumn)columns.get(x)).dataType); 
    }
    
    public int getColumnWidth(int x)
    { 
        return ((DataColumn)columns.get(x)).getPreferredWidth(); 
    }
    
    public void setColumnValue(int x, Object val)
    {
        // Writes into the node's own session data, or into _value when the node has none.
        setValue(sessionInfo, x, val); 
    }
    
    /**
     * The header at position x picks the field. Values are cast to String, so a non-String value
     * throws ClassCastException, and this includes the BigDecimal-typed id columns. A header that
     * matches no branch, such as Sessions, changes nothing. When rd is null, only _value is set,
     * whatever x is.
     */
    public void setValue(RecordData rd, int x, Object val)
    { 
        if (rd != null)   
        {
            String colName = (String)((DataColumn)columns.get(x)).getHeaderValue(); 
            
            if (colName.equals(COL_PROGRAM))
            { 
                rd.program = (String)val;
            }
		    else 
		    if (colName.equals(COL_MACHINE))
		    { 
		        rd.machine = (String)val; 
		    }
		    else 
		    if (colName.equals(COL_USER_NAME))
		    {
		        rd.userName = (String)val; 
		    }
		    else 
		    if (colName.equals(COL_OS_USER))
		    {
		        rd.osUser = (String)val; 
		    }
			else 
			if (colName.equals(COL_SERVER))
			{
			    rd.server = (String)val; 
			}
			else 
		    if (colName.equals(COL_SID))
		    {
		        rd.sid = (String)val; 
		    }
			else 
			if (colName.equals(COL_AUDSID))
			{
			    rd.audsid = (String)val; 
			} 
		    else 
		    if (colName.equals(COL_SPID))
		    {
		        rd.spid = (String)val; 
		    }
		    else 
		    if (colName.equals(COL_STATUS))
		    {
		        rd.status = (String)val; 
		    }
		    else 
			if (colName.equals(COL_TERMINAL))
			{
			    rd.terminal = (String)val; 
			} 
			else 
			if (colName.equals(COL_TYPE))
			{
			    rd.type = (String)val; 
			} 
		    else 
		    if (colName.equals(COL_BLOCKED_BY))
		    {
		        rd.blockedBy = (String)val;
		    }
		    else 
		    if (colName.equals(COL_BLOCKING))
		    {
		        rd.blocking = (String)val; 
		    }  
		    else 
		    if (colName.equals(COL_LAST_CALL_ET_SEC))
		    {
		        rd.lastCallEt = (String)val; 
		    }  
        } 
        else _value = (String)val; 
    } 

    public String toString()
    {  
        // Asks for column 0 in display mode, so the text is the label form built in getValue.
        return (String)getValue(getSessionInfo(), 0, false);  
    }

    public Object getValueAt(int x)
    { 
        Object result = null; 
 
        if (x == 0) 
        {
            // return "me" if the first column is requested, because this is a tree of objects
            result = this;
        }
        else 
        { 
            // x is never 0 here, so the display-mode label is never applied and the plain field
            // value comes back.
            result = getValue(sessionInfo, x, false); 
        } 
        return result; 
    }
    
    /**
     * Reads the field named by the header at position x. rawMode matters only for x equal to 0.
     * There, display mode replaces the field value with "label (userName)", or uses the
     * placeholder when userName is null.
     */
    public Object getValue(RecordData rd, int x, boolean rawMode)
    {   
        Object result = null; 
  
        if (rd != null)   
        {
            String colName = (String)((DataColumn)columns.get(x)).getHeaderValue(); 
            
            if (colName.equals(COL_PROGRAM))
            { 
                result = rd.program; 
            }
		    else 
		    if (colName.equals(COL_MACHINE))
		    {
		        result = rd.machine; 
		    }
		    else 
		    if (colName.equals(COL_USER_NAME))
		    {
		        result = rd.userName; 
		    }
		    else 
		    if (colName.equals(COL_OS_USER))
		    {
		        result = rd.osUser; 
		    }
			else 
			if (colName.equals(COL_SERVER))
			{
			    result = rd.server;  
			}
			else 
		    if (colName.equals(COL_SID))
		    { 
            	// Ids are stored as strings and parsed here. A null or non-numeric value gives
            	// null instead of an exception: "123" gives 123, and "n/a" gives null.
            	try {  result = new BigDecimal(rd.sid); } 
            	catch (Exception ee) {  result = null; }
		    }
			else 
			if (colName.equals(COL_AUDSID))
			{
	        	try { result = new BigDecimal(rd.audsid); }
	        	catch (Exception ee) {  result = null; }
			}
		    else 
		    if (colName.equals(COL_SPID))
		    {  
            	try {  result = new BigDecimal(rd.spid); } 
            	catch (Exception ee) {  result = null; }
		    }
		    else 
		    if (colName.equals(COL_STATUS))
		    {
		        result = rd.status; 
		    }
		    else 
			if (colName.equals(COL_TERMINAL))
			{
			    result = rd.terminal; 
			} 
		    else 
			if (colName.equals(COL_TYPE))
			{
			    result = rd.type; 
			} 
		    else 
		    if (colName.equals(COL_BLOCKED_BY))
		    {
		        result = rd.blockedBy;
		    }
		    else 
		    if (colName.equals(COL_BLOCKING))
		    {
		        result = rd.blocking; 
		    }  
		    else 
		    if (colName.equals(COL_LAST_CALL_ET_SEC))
		    {
		        result = rd.lastCallEt; 
		    }
		    
		    // Position 0 is overwritten after the lookup. So in display mode, whatever column is
		    // first, such as Program by default, shows the label text instead of its field.
		    if (!rawMode && x == 0)
		    {
		        if (rd.userName == null)
		            result = rd.label + " (" + SessionDefaults.USER_PLACEHOLDER + ")";
		        else
		            result = rd.label + " (" + rd.userName + ")"; 
		    } 
        }
        else 
        { 
            // Without session data, column 0 shows _value and every other column shows an empty
            // string.
            if (x == 0) result = _value; 
            else result = ""; 
        }
        
        return result; 
    }
    
    public RecordData getSessionInfo()
    {
        return sessionInfo; 
    } 
    
    public void setSessionInfo(RecordData rd)
    { 
        // tooltipCache is not cleared here, so a tooltip already built keeps its old text.
        sessionInfo = rd; 
    } 
    
    public boolean getAllowsChildren()
    {
        // Returns true for every node, whatever the leaf flag says.
        return true;
    }
 
    /**
     * These two return constants and do not read the Blocked By or Blocking fields of the session
     * data.
     */
    public boolean isBlocked()
    {
        return false; 
    }
    
    public boolean isBlocking()
    {
        return false;
    }    
} // end SessionNode
