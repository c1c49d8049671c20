/*
 * Drives one client of a DB2 routine debugger through a session manager reached over the host's
 * JDBC connection. connect finds or starts the manager, registers clientID and starts a
 * ReportReceiverThread; replies then come back through handleReply, which rebuilds callStack, the
 * variables list and line positions and tells the EditorListener. Stepping, variable edits and
 * breakpoint commands read callStack element 0 and send requests tagged with clientID, so they
 * need at least one call-stack report first. Breakpoints whose routine is not yet known wait in
 * pendingBreakpoints until an AddRoutine report arrives, and end sends the terminate request and
 * stops the thread.
 */
package app.ui;

import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.AddLineBreakPt;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.AddRoutine;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.AtLine;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.BreakPtCommand;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.CallStack;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.CallStackRoutine;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.ClientRequest;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.DisableBreakPt;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.EnableBreakPt;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.PSMDCommands;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.PSMDReply;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.PSMDReport;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.RemoveBreakPt;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.RoutineRequests;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.SendClientCommands;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.StepInto;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.StepOut;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.StepOver;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.StepReturn;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.VarDefine;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.VarValue;

import java.net.InetAddress;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class DebugSession implements PsmdReportListener{
	static ServiceLogger log = ServiceLogger.getCallerLogger();

	String host;
	int port;
	private String localAddress;
	/**
	 * Built in the constructor from the local address, a colon and the start time in milliseconds;
	 * every request to the session manager carries it.
	 */
	String clientID;
	private long startTime;
	private long threadId;
	Db2Debugger sessionHost;
	/**
	 * Starts as the Db2Debugger itself and is replaced by the listener passed to connect once the
	 * client is registered; report events go to whichever is current.
	 */
	private EditorListener listener;

	/**
	 * Set by connect and cleared by end, which uses it to tell whether a client is still
	 * registered.
	 */
	private ReportReceiverThread keepAlive;


	/**
	 * Taken from the last call-stack report and sent back with variable updates; null until such a
	 * report arrives.
	 */
	String connectionID;
	private int breakpointCounter;
	/**
	 * Null until setPendingBreakpoints is called; syncBreakpoints removes each entry once it has
	 * been sent for its routine.
	 */
	private List<Breakpoint2> pendingBreakpoints;

	/**
	 * Rebuilt from each call-stack report and sorted by NodeLevelComparator; element 0 is the
	 * frame the step and variable commands act on.
	 */
	Stack<SourceLocation> callStack;
	private List<PropertyNode> variables;

	public DebugSession(Db2Debugger sessionHost) throws DataStudioException {
		try{
			this.sessionHost = sessionHost;
			this.listener = sessionHost;
			// getLocalHost fails when the local name does not resolve; that and any other failure
			// here is wrapped in DataStudioException.
			localAddress = InetAddress.getLocalHost().getHostAddress();
			startTime = new Date().getTime();
			threadId = Thread.currentThread().getId();
			clientID = localAddress + ":" + startTime;
			callStack = new Stack<SourceLocation>();
			variables = new ArrayList<PropertyNode>();
		}catch(Exception e){
			throw new DataStudioException(e);
		}
	}

	public void setHost(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getLocalAddress() {
		return localAddress;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getThreadId() {
		return threadId;
	}

	public String getClientID() {
		return clientID;
	}

	public int nextBreakpointId() {
		// Post-increment, so the counter starts at 0 and ids run 0, 1, 2 in order of creation for
		// this session.
		return breakpointCounter++;
	}

	void setListener(EditorListener listener) {
		this.listener = listener;
	}


	/**
	 * creates a new debug session and marks this as the target session. All
	 * subsequent debugger requests will be handled over a valid session to
	 * the routine being debugged
	 * @param listener listener which get events when receive from session manager
	 * @throws DataStudioException if connect fail
	 */
	public void connect(EditorListener listener) throws DataStudioException {

		// Every later call reuses this one connection, so the manager calls and the debug-info SQL
		// all go through it.
		Connection connection = sessionHost.getConnection();
		DebuggerSessions.lookupSessionManager(connection, this);
		//connect:
		sessionHost.onNameChanged(this,
				Messages.getFormatted("SessionManager.Msg-Connecting",
				"Connecting to Session Manager on {0}:{1}...", host,port));

		// A manager is started only when this first ping fails; one that already answers is reused
		// as is.
		if(!DebuggerSessions.pingSessionManager(connection, host, port)){
			// then try spawn a session manager and retry pinging.
			if(!DebuggerSessions.runSessionManager(connection, port, -1))
				throw new DataStudioException("Unable to run session manager");

			// The newly started manager is pinged every 500 ms with no upper bound, so connect
			// blocks until it answers or the calling thread is interrupted.
			while(!DebuggerSessions.pingSessionManager(connection, host, port)){
				try{
					Thread.sleep(500);
				} catch(InterruptedException e){
					// The interrupt flag is restored before wrapping, so callers further up still
					// see that the thread was interrupted.
					Thread.currentThread().interrupt();
					throw new DataStudioException(e);
				}
			}
		}
		sessionHost.onNameChanged
			( this,
			Messages.get("SessionManager.Msg-Connected",
			"Connected to Session Manager") );

		// Registration comes first; the client request below then carries the same clientID.
		DebuggerSessions.initClient(connection, host, port, clientID);
		sessionHost.executeSql(getDebugInfo());


		ClientRequest clientRequest = new ClientRequest();
		clientRequest.setClientID(clientID);
		clientRequest.setSessionTimeout(1800);//set default timeout to 30 mins
		// TODO: add in error handling for below call
		DebuggerSessions.sendClientRequests(connection, host, port, clientRequest);
		// The listener is swapped in only after registration; if any earlier step throws, events
		// still go to the Db2Debugger set in the constructor.
		this.listener = listener;
		// The thread is given this session, the PsmdReportListener whose handleReply processes
		// each reply and report.
		keepAlive = new ReportReceiverThread(this);
		keepAlive.start();
	}
	/**
	 * Joins host:port, local address, start time and thread id behind one-letter tags, then the
	 * fixed C1 and L2 fields; for host dbhost, port 4553 and thread 7 it begins Mdbhost:4553,
	 * followed by the I, P and T7 parts and ends with C1,L2.
	 */
	private String getDebugInfo() {
		return "M" + host
				+ ':' + port
				+ ",I" + localAddress
				+ ",P" + startTime
				+ ",T" + threadId
				+ ",C1" +
				",L2";
	}

	public void stepInto() {
		// get(0) on an empty Stack throws ArrayIndexOutOfBoundsException, so this fails until a
		// call-stack report has filled callStack.
		sessionHost.enqueueCommand(new StepInto(), callStack.get(0).getFile(),-1);
	}
	public void stepOver() {
		// Unlike the other step methods, a failure here, including an empty call stack, is only
		// logged.
		try{
			sessionHost.enqueueCommand(new StepOver(),callStack.get(0).getFile(), -1);
		} catch(Exception e){
			log.logError(e);	// track in log, but don't break
		}
	}
	public void stepOut() {
		sessionHost.enqueueCommand(new StepOut(),callStack.get(0).getFile(), -1);
	}
	public void stepReturn() {
		sessionHost.enqueueCommand(new StepReturn(),callStack.get(0).getFile(), -1);
	}
	public void end() {
		try{
			// Does nothing when connect never finished or end already ran, so a second call is a
			// no-op.
			if (keepAlive != null) {
				// TODO: soft limit in keepalive?
				ClientRequest crreq = new ClientRequest();
				crreq.setClientID(clientID);
				// The terminate request goes out before the client is unregistered and the thread
				// stopped; if either send throws, keepAlive stays set and a later end tries again.
				crreq.setTerminate();
				DebuggerSessions.sendClientRequests( sessionHost.getConnection(),
						host, port, crreq);
				DebuggerSessions.terminateClient(sessionHost.getConnection(), host, port, clientID);
				keepAlive.end();
				keepAlive = null;
			}
		}catch(Exception e){
			log.debug("Unable to end",e);
		}
	}

	public List<PropertyNode> getVariables() {
		return variables;
	}

	/**
	 * Encodes val with the platform default charset and sends it as one block, with setVar
	 * pointing the variable's vid at offset 0 for data.length bytes. The frame is callStack
	 * element 0, var must be a Db2ProcVariable, and a failed send is only logged.
	 */
	public void setVariableValue(PropertyNode var, String val) {
		SendClientCommands commands = new SendClientCommands();
		commands.setClientID(clientID);
		commands.setConnectionID(connectionID);
		Db2StackFrame topFrame = (Db2StackFrame) callStack.get(0);
		commands.setRid(topFrame.getRid());
		commands.setStackFrame(topFrame.getLevel());//TODO to correct level
		Db2ProcVariable procVariable = (Db2ProcVariable) var;
		byte[] data = val.getBytes();
		PSMDCommands ins = new PSMDCommands();
		ins.setVar(procVariable.getVid(), 0, data.length);
		try {
			DebuggerSessions.sendClientCommands(sessionHost.getConnection(),
					host, port, commands, ins, data);
		} catch (Exception e) {
			log.debug(e);
		}
	}


	public Stack<SourceLocation> getCallStack() {
		return callStack;
	}

	public void setPendingBreakpoints(List<Breakpoint2> breakpoints) {
		// Copies the caller's list so later changes by the caller don't alter what syncBreakpoints
		// consumes.
		pendingBreakpoints = new ArrayList<Breakpoint2>();
		for(Breakpoint2 bp1: breakpoints ){
			pendingBreakpoints.add(bp1);
		}
	}
	/**
	 * Works through one reply in a fixed order: return code, call stack, new routine, variable
	 * definitions, variable values, current line. Definitions come before values, so values in the
	 * same report can land on variables it has just defined.
	 */
	@Override
	public void handleReply(PSMDReply reply, PSMDReport report)
			throws DataStudioException, ExecutionException {
		// The nested if-else is the whole body of this if: RC 0 falls through to the report, -121
		// returns with nothing changed, -140 raises ExecutionException and any other code raises
		// DataStudioException.
		if(reply.getRC()!=0)
			if(reply.getRC() == -121){// if it is "response timeout"
				return;
			}
			else if (reply.getRC() == -140)
				//also, if it is long call statement executing
				throw new ExecutionException();

			else
				throw new DataStudioException("Error receive client reports RC="+reply.getRC());
		if(report.getCallStack() != null){
			CallStack callstack = report.getCallStack();
			// Kept from every call-stack report, the exit one included, for later setVariableValue
			// calls.
			connectionID = callstack.getConnectionID();
			// Exit with no routines left ends the job; the END event takes the file of the old
			// element 0 before the stack is cleared, so a frame from an earlier report must exist,
			// and uses Integer.MAX_VALUE as the line.
			if(callstack.getRoutines().size() == 0//when atEnd and no routine in the call stack
					&& callstack.isExitEvent()){
				listener.onNodeChanged(this, JobStatus.END, callStack.get(0).getFile(), Integer.MAX_VALUE);
				callStack.clear();
			}
			else{
				callStack.clear();
				for(CallStackRoutine routine: callstack.getRoutines()){
					// findRoutine needs the routine to have been registered from an earlier
					// AddRoutine report; its path and specific name become the frame's
					// QualifiedObjectName.
					AddRoutine addRoutine = sessionHost.findRoutine(routine.getRid());
					QualifiedObjectName qName = new QualifiedObjectName(addRoutine.getPathName());
					qName.setSpecificName(addRoutine.getSpecificName());
					callStack.push(new Db2StackFrame(qName,routine.getRid(),routine.getStackFrame(),routine.getLine()));
					// Sorting after each push keeps the stack in NodeLevelComparator order, so
					// element 0 is chosen by that order, not by the report's order.
					Collections.sort(callStack, new NodeLevelComparator(this));
				}
				// Only entry into a lone routine reports RUNNING; deeper calls update the stack
				// without an event.
				if(callstack.getRoutines().size() == 1 && callstack.isEnterEvent()){
					CallStackRoutine routine = callstack.getRoutines().get(0);
					listener.onNodeChanged(this, JobStatus.RUNNING, callStack.get(0).getFile(), routine.getLine());
				}
			}
		}
		if(report.getAddRoutine() != null){
			AddRoutine addRoutine = report.getAddRoutine();
			sessionHost.registerRoutine(addRoutine);
			// Pending breakpoints for this routine's path are sent now that the routine is known.
			syncBreakpoints(this.pendingBreakpoints,addRoutine);
		}

		if(report.getVarDefines() != null){
			// TODO: add AddVariable functionality
			variables.clear();
			for(VarDefine varDef: report.getVarDefines()){
				variables.add(new Db2ProcVariable(varDef,""));
			}
		}

		if(report.getVarValues() != null){
			for(VarValue varValue: report.getVarValues()){
				for(PropertyNode var: variables){
					Db2ProcVariable procVariable = (Db2ProcVariable) var;
					if(procVariable.getVid().equals(varValue.getVid())){
						// Each value is a slice of the report's shared binary block: with BOffset
						// 8 and BSize 4, bytes 8 to 11 are copied and decoded with the platform
						// default charset. A vid that matches no defined variable is ignored.
						byte[] data = new byte[varValue.getBSize()];
						System.arraycopy(report.getBinData(), varValue.getBOffset(), data, 0, data.length);
						procVariable.setValue(new String(data));
					}
				}
			}
		}
		if(report.getAtLine() !=null){
			AtLine atLine = report.getAtLine();
			for(SourceLocation item: callStack){
				Db2StackFrame node2 = (Db2StackFrame) item;
				// Only the first frame whose level equals the reply's stack frame is moved; the
				// PAUSE event is sent before that frame's stored line changes.
				if(node2.getLevel() == reply.getStackFrame()){
					listener.onNodeChanged(this, JobStatus.PAUSE, item.getFile(), atLine.getLine());
					item.setLineNumber(atLine.getLine());
					break;
				}

			}
		}

	}
	/**
	 * Notifies the listener that the session changed to JobStatus.RUNNING.
	 * If an exception is thrown, the exception is sent to the listeners
	 * log.
	 */
	final void notifyRunning() {
		// Reports to sessionHost directly rather than to the current listener; an empty call stack
		// ends in the catch and becomes a name-change message.
		try {
			SourceLocation sourceLocation = callStack.get(0);//TODO to correct level
			sessionHost.onNodeChanged(this, JobStatus.RUNNING,
					sourceLocation.getFile(), sourceLocation.getLineNumber());
		} catch (Exception e) {
			sessionHost.onNameChanged
				( this, Messages.getFormatted
				( "SessionManager.Msg-UnableToNotify",
				"Unable to notify: {0}", e ) );
		}
	}
	/**
	 * Sends each pending breakpoint whose path name equals the routine's and removes it through
	 * the iterator so the list can change while it is walked; addBreakpoint reports failure by
	 * returning false, so a failed send is removed too. Any exception, including a null list when
	 * setPendingBreakpoints was never called, is logged and stops the loop.
	 */
	private void syncBreakpoints(List<Breakpoint2> breakpoints, AddRoutine addRoutine) {
		try{
			for(Iterator<Breakpoint2> iter = breakpoints.iterator();iter.hasNext();){
				Breakpoint2 breakpoint = iter.next();
				if(addRoutine.getPathName().equals(breakpoint.getPathName())){
					addBreakpoint(breakpoint.getSourceFile(), breakpoint.getLineNumber(), breakpoint.isEnabled());
					iter.remove();
				}
			}
		}catch(Exception e){
			log.debug("Unable to synchronize breakpoints",e);
		}
	}

	/**
	 * Takes the next id, asks the manager to add a line breakpoint in the routine sessionHost maps
	 * procedureName to, and passes a Breakpoint2 with that id to listener.onRemoved. Returns false
	 * after logging if any step throws; ids taken by failed calls are not reused.
	 */
	public boolean addBreakpoint(QualifiedObjectName procedureName, int line, boolean enabled) {
		try {
			int id = nextBreakpointId();
			AddLineBreakPt command = new AddLineBreakPt();
			command.setBid(id);
			command.setLine(line);
			command.setEnable(enabled);
			RoutineRequests request = new RoutineRequests();
			request.setRid(sessionHost.getRoutineId(procedureName));
			request.setClientID(clientID);
			request.setCommand(command);
			DebuggerSessions.sendClientRequests(sessionHost.getConnection(), host, port, request);
			listener.onRemoved(new Breakpoint2(id, procedureName, line, enabled));
			return true;
		} catch (Exception e) {
			log.debug(e);
			return false;
		}
	}

	public void setBreakpointEnabled(Breakpoint2 breakpoint, boolean enable) {
		try {
			// Enable and disable share BreakPtCommand, so one request path serves both; the
			// breakpoint is addressed by its id within the routine found from its source file.
			BreakPtCommand command = enable ? new EnableBreakPt()
					: new DisableBreakPt();
			command.setBid(breakpoint.getId());
			RoutineRequests request = new RoutineRequests();
			request.setRid(sessionHost.getRoutineId(breakpoint.getSourceFile()));
			request.setClientID(clientID);
			request.setCommand(command);
			DebuggerSessions.sendClientRequests(sessionHost.getConnection(), host, port, request);
		} catch (Exception e) {
			log.debug(e);
		}
	}

	public void removeBreakpoint(Breakpoint2 breakpoint) {
		try {
			// As in setBreakpointEnabled, the routine is looked up from the breakpoint's source
			// file and failures are only logged.
			BreakPtCommand command = new RemoveBreakPt();
			command.setBid(breakpoint.getId());
			RoutineRequests request = new RoutineRequests();
			request.setRid(sessionHost.getRoutineId(breakpoint.getSourceFile()));
			request.setClientID(clientID);
			request.setCommand(command);
			DebuggerSessions.sendClientRequests(sessionHost.getConnection(), host, port, request);
		} catch (Exception e) {
			log.debug(e);
		}
	}


}
