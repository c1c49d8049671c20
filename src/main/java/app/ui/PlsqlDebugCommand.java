/*
 * Switches Oracle PL/SQL server-side debugging on or off for one function over the inherited conn.
 * The constructor only stores the target and mode, and execute() runs a fixed sequence of
 * statements that depends on the mode. Any SQLException is wrapped in DataStudioException.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PlsqlDebugCommand extends DbOperation
{
	private DebugLevel debugMode;
	private QualifiedObjectName function;	
	/**
	 * Stays null unless execute() ran in DEBUGON mode and the initialize query returned a row.
	 */
	private String debugInitResult;
	
    public String getDebugInitResult()
    {
        return debugInitResult;
    }

    public PlsqlDebugCommand(Connection conn, EditorListener listener, QualifiedObjectName procedure, DebugLevel mode)
	{
		super(conn, listener);
		this.debugMode = mode;	
		this.function = procedure;
	}	

	public void execute() throws DataStudioException
	{
		try
		{
			PreparedStatement cs = null;
			StringBuilder code = new StringBuilder();
				
			// Any other mode, including null, takes the debug-off branch.
			if (debugMode == DebugLevel.DEBUGON)
			{
                cs = conn.prepareStatement("select dbms_debug.initialize from dual");
				cs.execute();
				ResultSet rs = cs.getResultSet();
				if (rs.next())
				{
					this.debugInitResult = rs.getString(1);
				}
				rs.close();
				cs.close();

				// Recompiling with debug info comes after initialize and before debug_on; the
				// qualified name is concatenated into the SQL text rather than bound.
				cs = conn.prepareStatement("alter function " + this.function.getQualifiedName() + " compile debug");
				cs.execute();
				cs.close();
				
				TextUtils.appendLine(code, new Object[] {"declare"});
				TextUtils.appendLine(code, new Object[] {"no_client_side_plsql_engine boolean := true;"});
				TextUtils.appendLine(code, new Object[] {"immediate boolean := false;"});
				TextUtils.appendLine(code, new Object[] {"begin"});
				TextUtils.appendLine(code, new Object[] {"dbms_debug.debug_on(no_client_side_plsql_engine, immediate);"});
				TextUtils.appendLine(code, new Object[] {"end;"});
				
				cs = conn.prepareStatement(code.toString());
				cs.execute();
				cs.close();			
			}
			else
			{
				// Debug-off runs debug_off first and then clears plsql_debug for the session.
				TextUtils.appendLine(code, new Object[] {"begin"});
				TextUtils.appendLine(code, new Object[] {"dbms_debug.debug_off();"});
				TextUtils.appendLine(code, new Object[] {"end;"});
				
				cs = conn.prepareStatement(code.toString());
				cs.execute();
				cs.close();			

				cs = conn.prepareStatement("alter session set plsql_debug = false");
				cs.execute();
				cs.close();
			}
		}
		catch (SQLException e)
		{
			throw new DataStudioException(e);
		}		
	}
}
