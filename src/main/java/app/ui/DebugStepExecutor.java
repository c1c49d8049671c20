/*
 * Drives one debugger step over JDBC: execute builds an anonymous PL/SQL block that calls
 * dbms_debug.synchronize or dbms_debug.continue with break flags chosen by stepType, writes the
 * return value and status queries to the output buffer, and runs it. The output lines are then
 * read back with DbmsOutputReader, parsed by DebugStatus, and turned into a node-state
 * notification on context. Any SQLException along the way is rethrown as DataStudioException.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Sends one debugger command (synchronize, step or continue) to the debug session on conn and
 * reports the resulting state to the context.
 */
public class DebugStepExecutor extends DbOperation implements StatusCodes
{
    private DebugStepType stepType;

    /**
     * These constants are pasted into the PL/SQL text as written, so each must stay a valid PL/SQL
     * expression; the info flags are summed and passed to every call so that the returned runinfo
     * carries stack depth, breakpoint and line info.
     */
    private static final String SYNCHRONIZE_FLAGS = "dbms_debug.info_getstackdepth + dbms_debug.info_getbreakpoint+dbms_debug.info_getlineinfo";
    private static final String BREAK_ANY_CALL = "dbms_debug.break_any_call";
    private static final String BREAK_NEXT_LINE = "dbms_debug.break_next_line";
    private static final String BREAK_RETURN = "dbms_debug.break_return";
    /**
     * Continue combines two break flags, unlike the single flag used by each step kind.
     */
    private static final String BREAK_EXCEPTION = "dbms_debug.break_exception + dbms_debug.break_handler";
    private static final String ABORT_EXECUTION = "dbms_debug.abort_execution";
    

    public DebugStepExecutor(Connection conn, EditorListener listener, DebugStepType stepType)
    {
        super(conn, listener);
        this.stepType = stepType;
    }

    @Override
    public void execute() throws DataStudioException
    {
        try
        {
            Object printable = null;

            StringBuilder b = new StringBuilder();
            TextUtils.appendLine(b, "declare");
            TextUtils.appendLine(b, "runinfo    dbms_debug.runtime_info;");
            TextUtils.appendLine(b, "retval     binary_integer;");
            TextUtils.appendLine(b, "begin ");

            // One call is appended for each listed step type; each continue call takes the break
            // flag first and the info flags second, so STEPOVER yields continue(runinfo,
            // dbms_debug.break_next_line, followed by the info flags).
            if (stepType == DebugStepType.SYNCHRONIZE)
            {
                TextUtils.appendLine(b, "retval := dbms_debug.synchronize(runinfo, ", SYNCHRONIZE_FLAGS, ");");
            }
            else if (stepType == DebugStepType.STEPINTO)
            {
                TextUtils.appendLine(b, "retval := dbms_debug.continue(runinfo, ",  BREAK_ANY_CALL, ", ", SYNCHRONIZE_FLAGS,  ");");
            }
            else if (stepType == DebugStepType.STEPOVER)
            {
                TextUtils.appendLine(b, "retval := dbms_debug.continue(runinfo, ", BREAK_NEXT_LINE,  ", ", SYNCHRONIZE_FLAGS, ");");
            }
            else if (stepType == DebugStepType.STEPRETURN)
            {
                TextUtils.appendLine(b, "retval := dbms_debug.continue(runinfo, ", BREAK_RETURN, ", ", SYNCHRONIZE_FLAGS, ");");
            }
            else if (stepType == DebugStepType.CONTINUE)
            {
                TextUtils.appendLine(b, "retval := dbms_debug.continue(runinfo, ",  BREAK_EXCEPTION,  ", ", SYNCHRONIZE_FLAGS, ");");
            }
            else if (stepType == DebugStepType.END)
            {
                TextUtils.appendLine(b, "retval := dbms_debug.continue(runinfo, ",  ABORT_EXECUTION,  ", ", SYNCHRONIZE_FLAGS, ");");
            }
            
            // retval and the status queries are written into the block's output so that they can
            // be read back after execution, because the block returns nothing through the
            // statement itself.
            DbmsOutputReader.wrapPutLine(b, "retval");
            DebugStatus.appendDebugQueries(b, "runinfo");
            TextUtils.appendLine(b, "end;");

            PreparedStatement stmt = conn.prepareStatement( b.toString() );
            stmt.execute();
            stmt.close();
            
            DbmsOutputReader reader = new DbmsOutputReader();
            // The same iterator goes first to the reader and then to DebugStatus.readFrom, which
            // parses the program, reason, line and termination state used below.
            Iterator res = reader.readOutputLines( conn );
            reader.setLines( res );
            
            DebugStatus stat = new DebugStatus();
            stat.readFrom( res );

            QualifiedObjectName name = new QualifiedObjectName( stat.getProgram().name );

            // After END fires here, no other state change follows.
            if (stepType == DebugStepType.END)
            {
        		context.onNodeChanged(context, JobStatus.END, name, Integer.MAX_VALUE);
            }
            
            else if (stepType == DebugStepType.SYNCHRONIZE)
            {
        		context.onNodeChanged(context, JobStatus.SYNCHRONIZE, name, 1);
            }
            else
            {
	            // A step that ran to completion is reported like END, with the same
	            // Integer.MAX_VALUE line.
	            if( stat.isTerminated() )
	            {
	        		context.onNodeChanged(context, JobStatus.END, name, Integer.MAX_VALUE);
	            }
	            else
	            {
		            // Codes not listed below keep the text unknown; for example, reason 9 produces
		            // the message Execution paused. Reason: reached a new line, followed by a
		            // PAUSE at the parsed line number.
		            String reasonText = "unknown";
		            
		            // reason codes reported by dbms_debug
		            switch (stat.getReason())
		            {
		                case 3 :
		                {
		                    reasonText = "at a breakpoint";
		                    break;
		                }
		
		                case 6 :
		                {
		                    reasonText = "procedure entry";
		                    break;
		                }
		                
		                case 11 :
		                {
		                    reasonText = "an exception was raised";
		                    break;
		                }
		                
		                case 16 :
		                {
		                    reasonText = "start exception-handler";
		                    break;
		                }
		
		                case 7 :
		                {
		                    reasonText = "procedure return";
		                    break;
		                }
		                
		                case 8 :
		                {
		                    reasonText = "procedure is finished";
		                    break;
		                }
		                
		                case 20 :
		                {
		                    reasonText = "instantiation block";
		                    break;
		                }
		
		                case 15 :
		                {
		                    reasonText = "interpreter is exiting";
		                    break;
		                }
		
		                case 10 :
		                {
		                    reasonText = "an interrupt occurred";
		                    break;
		                }
		
		                case 9 :
		                {
		                    reasonText = "reached a new line";
		                    break;
		                }
		
		                case 25 :
		                {
		                    reasonText = "interpreter is exiting";
		                    break;
		                }
		
		                case 21 :
		                {
		                    reasonText = "interpreter is aborting";
		                    break;
		                }
		
		                case 17 :
		                {
		                    reasonText = "a timeout occurred";
		                    break;
		                }
		            }
		
		            context.onNameChanged(context, "Execution paused. Reason: " + reasonText);
		    		context.onNodeChanged(context, JobStatus.PAUSE, name, stat.getLineNumber());
	            }
            }
        }
        catch (SQLException e)
        {
            // The SQLException is wrapped, so callers handle only DataStudioException.
            throw new DataStudioException(e);
        }
    }

}
