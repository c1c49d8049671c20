package app.ui;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * DebugSessionTask is an executor for detaching or attaching to
 * debugging sessions. If the attach flag is set, it will attempt to
 * attach to the specified session. Otherwise it will detach from the
 * current debug session.
 * 
 */
public class DebugSessionTask extends DbOperation
{

	private String sessionName;
	private boolean attach;

	/**
	 * Constructor for DebugSessionTask.
	 * @param conn The database connection to execute on
	 * @param listener The listener passed to the executor
	 * @param sessName The session to attach to
	 * @param att If true, will attach to the session named by sessName.
	 * If false, will detach from the current debug session.
	 */
	public DebugSessionTask(Connection conn, EditorListener listener, String sessName, boolean att)
	{
		super(conn, listener);
		this.sessionName = sessName;
		attach = att;
	}
	
	//EXECUTE----------------------------------------------------------------------------------------------

	@Override
	public void execute() throws DataStudioException
	{
		Object[] args = null;
		
		CallableStatement cs;
		try
		{
			// Attaching passes sessionName; detaching ignores it.
			if(attach)
			{
				cs = conn.prepareCall("call dbms_debug.attach_session(?, ?)");
				cs.setString(1, sessionName);
				cs.setInt(2, 1);
			}
			else
				cs = conn.prepareCall("call dbms_debug.detach_session()");
			// The statement is closed only after a successful execute. An SQLException is rethrown
			// wrapped in DataStudioException.
			cs.execute();
			cs.close();
		}catch(SQLException e)
		{
			throw new DataStudioException(e);
		}
	}

}
