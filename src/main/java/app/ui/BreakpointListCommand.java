/*
 * Asks the database debugger for its breakpoint listing by running an anonymous PL/SQL block that
 * prints the listing to server output. It then reads that output back and parses each line into an
 * id, an object name and a line number. Each parsed breakpoint goes to the inherited context
 * through onRemoved as a Breakpoint2 built with true as its last argument. The work runs only for
 * the BREAKPOINT kind; any other kind returns without using the connection, and SQL failures
 * surface as DataStudioException.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists debugger breakpoints on the connection and passes each one to context as a
 * Breakpoint2. Kinds other than BREAKPOINT do nothing.
 */
public class BreakpointListCommand extends DbOperation {
    private WatchKind kind;
    
    
    public BreakpointListCommand(Connection conn, EditorListener listener, WatchKind kind) {
        super(conn, listener);
        
        this.kind = kind;
    }
    
    
    @Override
    public void execute() throws DataStudioException {
    	try {
	   		if (kind == WatchKind.BREAKPOINT) {
                PreparedStatement stmt = null;
                
                StringBuilder buf = new StringBuilder();

                TextUtils.appendLine(buf, "declare");
                
                TextUtils.appendLine(buf, "listing varchar2(2000);");
                
                TextUtils.appendLine(buf, "begin");
                
                // The listing is printed through dbms_output because the output lines read below
                // are the only way the result comes back to Java.
                TextUtils.appendLine(buf, "dbms_debug.show_breakpoints(listing);");
                TextUtils.appendLine(buf, "dbms_output.put_line(listing);");
                
                TextUtils.appendLine(buf, "end;");
                
                stmt = conn.prepareStatement(buf.toString());
                
                stmt.execute();
                
                stmt.close();
                
                DbmsOutputReader rdr = new DbmsOutputReader();
                
                
                Pattern pat = Pattern.compile("([0-9]+)\\.\\s*([^,]+),\\s*Line\\s*([0-9]+)\\s*.*");
                
                
                Iterator it = rdr.readOutputLines(conn);
                
                while (it.hasNext()) {
                	String listing = (String)it.next();
                	
                	System.out.println(listing);
                	
                    // One output item may hold several breakpoints separated by newlines, so it is
                    // split and each piece is trimmed before matching.
                    StringTokenizer st = new StringTokenizer(listing, "\n");
                    
                    String line = null;
                    
                    while (st.hasMoreTokens()) { 
                        line = st.nextToken().trim();
                        
                        Matcher matcher = pat.matcher(line);
                        
                        if (matcher.matches()) {
                            String strID = matcher.group(1);
                            String strName = matcher.group(2);
                            String strLine = matcher.group(3);
                            
                            // Both numeric groups contain only digits by the pattern, so parseInt
                            // fails only on values beyond the int range.
                            int id = Integer.parseInt(strID);
                            String name = strName;
                            int ln = Integer.parseInt(strLine);
                            
                            context.onRemoved(new Breakpoint2(id, new QualifiedObjectName(name), ln, true));
                            
                        }
                    }
                }
	   		}
	   	}
	   	catch (SQLException e) {
	   		throw new DataStudioException(e);
	   	}   		
    }    
}
