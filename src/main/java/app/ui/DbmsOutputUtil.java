/*
 * Reads and toggles the server-side output buffer of an Oracle session over JDBC.
 * setDbmsOutputEnabled runs an anonymous block that enables or disables the buffer, and
 * readDbmsOutput drains the lines buffered after that. Both skip other profiles, and both log SQL
 * errors instead of throwing them.
 */
package app.ui;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public class DbmsOutputUtil
{
	private static ServiceLogger logger = ServiceLogger.getCallerLogger();
	
	
  	/**
  	 * Returns null rather than an empty builder when nothing was read, which covers non-Oracle
  	 * profiles, an empty buffer and a first call that fails.
  	 */
  	public static StringBuilder readDbmsOutput(ConnectionProfile profile, Connection connection)
  	{
  		StringBuilder outbuf = new StringBuilder ();
  		 	
  		if (profile.isOracle()) {
  			CallableStatement dbms_call = null;
  			try {
  				dbms_call = connection.prepareCall("{call dbms_output.get_line(?,?)}");
  				dbms_call.registerOutParameter(1, Types.VARCHAR);
  				dbms_call.registerOutParameter(2, Types.INTEGER);
  				do	{
  					dbms_call.execute();
  					int status = dbms_call.getInt(2);
  					// get_line sets its status out parameter to non-zero once no line is left, and
  					// that is the normal exit from the loop; a failing execute leaves through the
  					// catch.
  					if (status != 0) break;
  					String line = dbms_call.getString(1);
  					// Each line is stored as a space, the text and a newline, so lines "a" and "b"
  					// give " a\n b\n".
  					outbuf.append(" ").append(line).append("\n");
  				} while (true);
  				dbms_call.clearWarnings();
  				connection.clearWarnings();
  			} catch (SQLException sqle) {
  				logger.error("", sqle);
  			} finally {
  				if (dbms_call != null) {
  					try {
  						dbms_call.close();
  					} catch (SQLException ignore) {}
  					dbms_call = null;
  				}
  			}
  		}
  		
  		if (outbuf.length() < 1) return null;
  		
  		return outbuf;
  	}
  	

  	public static boolean setDbmsOutputEnabled(ConnectionProfile profile, Connection connection, boolean enable)
  	{
  		if (profile.isOracle()) {
  			Statement stmt = null;
  			try {
  				stmt = connection.createStatement();
  				if (enable)
  					stmt.executeUpdate("BEGIN dbms_output.enable; END;");
  				else
  					stmt.executeUpdate("BEGIN dbms_output.disable; END;");
  				stmt.clearWarnings();
  				connection.clearWarnings();
  			} catch (SQLException sqle) {
  				logger.error("", sqle);
  			} finally {
  				if (stmt != null) {
  					try { 
  						stmt.close();
  					} catch (SQLException ignore) {}
  					stmt = null;
  				}
  			}
  		}
  		
  		return true;
  	}
  	
  	
}
