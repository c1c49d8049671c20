/*
 * Drives one JDI debugging session against a listening socket. The constructor reserves a free
 * local port and host address, startListening picks the socket-listen connector and runs
 * VmListenerTask on its own thread, and the other methods act on the connected VirtualMachine and
 * the suspended currentThread. vm, currentThread and listenerThread are never assigned in this
 * class, so breakpoint, step and variable methods rely on them being set before use; several
 * return early when currentThread is null. Outcomes and errors go to the OracleDebugger2 listener
 * instead of being returned, and source locations are matched by the dotted names sourcePathOf
 * produces.
 */
package app.ui;

import com.sun.jdi.Bootstrap;
import com.sun.jdi.LocalVariable;
import com.sun.jdi.Location;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.StackFrame;
import com.sun.jdi.ThreadReference;
import com.sun.jdi.VMDisconnectedException;
import com.sun.jdi.VirtualMachine;
import com.sun.jdi.VirtualMachineManager;
import com.sun.jdi.connect.Connector;
import com.sun.jdi.connect.ListeningConnector;
import com.sun.jdi.request.BreakpointRequest;
import com.sun.jdi.request.ClassPrepareRequest;
import com.sun.jdi.request.EventRequestManager;
import com.sun.jdi.request.ExceptionRequest;
import com.sun.jdi.request.MethodEntryRequest;
import com.sun.jdi.request.StepRequest;
import com.sun.jdi.request.ThreadDeathRequest;
import com.sun.jdi.request.ThreadStartRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JdiDebugSession {
  static ServiceLogger LOG = ServiceLogger.getCallerLogger();
  static int timeout = 15000;
  private QualifiedObjectName source;
  OracleDebugger2 listener;
  ListeningConnector connector;
  JdiEventThread listenerThread;
  int port;
  String hostAddress;
  VirtualMachine vm;
  ThreadReference currentThread;
  /**
   * Holds its own copy of the list passed to setBreakpoints; the other breakpoint methods work on
   * the VM's request list instead.
   */
  List<Breakpoint2> breakpoints;

  public JdiDebugSession(QualifiedObjectName source, OracleDebugger2 oraclehottip) throws IOException {
    super();
    this.source = source;
    listener = oraclehottip;
    ServerSocket serversocket = null;
    try {
      // Port 0 lets the operating system choose a free port; the socket is closed right away in
      // the finally block, so only the number is kept.
      serversocket = new ServerSocket(0);
      port = serversocket.getLocalPort();
      hostAddress = InetAddress.getLocalHost().getHostAddress();
    } finally {
      if (serversocket != null)
        serversocket.close();
    }
  }

  public void startListening(StepRunner debuggerservice) {
    VirtualMachineManager vmm = Bootstrap.virtualMachineManager();
    // Takes the first connector named com.sun.jdi.SocketListen; when none exists, connector is
    // left unchanged and the listening task still starts.
    List clist = vmm.listeningConnectors();
    for (Iterator iterator = clist.iterator(); iterator.hasNext(); ) {
      Connector connector1 = (Connector) iterator.next();
      if (connector1.name().equals("com.sun.jdi.SocketListen")) {
        connector = (ListeningConnector)connector1;
        break;
      }
    }

    Runnable listeningtask = new VmListenerTask(this, debuggerservice);
    new Thread(listeningtask,"JDWP Listening Connector").start();
  }

  /**
   * Reports RUNNING with the top frame's dotted source path and line. A disconnected VM is only
   * logged; any other failure is sent to the listener as a formatted message.
   */
  final void notifyStarted() {
    try {
      int i = currentThread.frame(0).location().lineNumber();
      String s = sourcePathOf(currentThread.frame(0).location());
      listener.onLinkChanged(this, JobStatus.RUNNING, new QualifiedObjectName(s), i);
    } catch(VMDisconnectedException _ex) {
      LOG.debug("Unable to notify start", _ex);
      return;
    } catch(Exception exception) {
      listener.onNameChanged(this, Messages.getFormatted("ExecutionManager.Msg-UnableToNotify", "Unable to notify: {0}", exception));
    }
  }

  /**
   * Disposes the VM only while the listener thread is alive; while listenerThread is null, end
   * does nothing.
   */
  public void end() {
    if(listenerThread != null && listenerThread.isAlive()) {
      currentThread = null;
      vm.dispose();
    }
  }

  /**
   * Copies entries one by one into a fresh list, so later changes to the caller's list do not
   * affect the session.
   */
  public void setBreakpoints(List<Breakpoint2> list) {
    breakpoints = new ArrayList<Breakpoint2>();
    for(Iterator<Breakpoint2> iterator = list.iterator(); iterator.hasNext();) {
      Breakpoint2 breakpoint = iterator.next();
      breakpoints.add(breakpoint);
    }
  }

  /**
   * Walks the current thread's frames for one whose dotted source path equals the target's path
   * name, then scans that frame's declaring type for a location on line i and enables a breakpoint
   * there. It returns false when no frame matches, when the type has no location on that line
   * (after telling the listener), or on any exception, which is only logged. A breakpoint can
   * therefore only be set in a unit already on the current stack.
   */
  public boolean setBreakpoint(QualifiedObjectName qualifiedobjectname, int i) {
    try {
      EventRequestManager eventrequestmanager = vm.eventRequestManager();
      for(Iterator iterator = currentThread.frames().iterator(); iterator.hasNext();) {
        StackFrame stackframe = (StackFrame)iterator.next();
        String name = sourcePathOf(stackframe.location());
        ReferenceType referencetype = stackframe.location().declaringType();
        if(name.equals(qualifiedobjectname.getPathName())) {
          Iterator iterator1 = referencetype.allLineLocations().iterator();
          Location location;
          // The loop stops at the first location on line i; running out of locations reports an
          // invalid line instead.
          do {
            if(!iterator1.hasNext()) {
              listener.onNameChanged(this, Messages.getFormatted("ExecutionManager.Msg-UnableToSetBreakpoint", "Unable to set breakpoint. Invalid location at line {0}", i));
              return false;
            }
            location = (Location)iterator1.next();
          } while(location.lineNumber() != i);
          BreakpointRequest breakpointrequest = eventrequestmanager.createBreakpointRequest(location);
          breakpointrequest.enable();
          return true;
        }
      }

    } catch(Exception exception) {
      LOG.debug(exception);
    }
    return false;
  }

  /**
   * Enables or disables the first VM breakpoint request whose dotted path and line match the given
   * breakpoint; with no match nothing changes.
   */
  public void setBreakpointEnabled(Breakpoint2 breakpoint, boolean flag) {
    EventRequestManager eventrequestmanager = vm.eventRequestManager();
    for(Iterator iterator = eventrequestmanager.breakpointRequests().iterator(); iterator.hasNext();) {
      BreakpointRequest breakpointrequest = (BreakpointRequest)iterator.next();
      String name = sourcePathOf(breakpointrequest.location());
      if(name.equals(breakpoint.getSourceFile().getPathName()) && breakpointrequest.location().lineNumber() == breakpoint.getLineNumber()) {
        if(flag)
          breakpointrequest.enable();
        else
          breakpointrequest.disable();
        break;
      }
    }

  }

  /**
   * Deletes only the first request matching path and line, so a duplicate request for the same
   * line remains.
   */
  public void removeBreakpoint(Breakpoint2 breakpoint) {
    EventRequestManager eventrequestmanager = vm.eventRequestManager();
    for(Iterator iterator = eventrequestmanager.breakpointRequests().iterator(); iterator.hasNext();) {
      BreakpointRequest breakpointrequest = (BreakpointRequest)iterator.next();
      String name = sourcePathOf(breakpointrequest.location());
      if(name.equals(breakpoint.getSourceFile().getPathName()) && breakpointrequest.location().lineNumber() == breakpoint.getLineNumber()) {
        eventrequestmanager.deleteEventRequest(breakpointrequest);
        break;
      }
    }

  }

  /**
   * Rebuilds Breakpoint2 objects from the VM's current requests, numbered from 0 in request-list
   * order, and passes each to listener.onRemoved.
   */
  public void refreshBreakpoints() {
    int i = 0;
    List list = vm.eventRequestManager().breakpointRequests();
    for(Iterator iterator = list.iterator(); iterator.hasNext();) {
      BreakpointRequest breakpointrequest = (BreakpointRequest)iterator.next();
      String name = sourcePathOf(breakpointrequest.location());
      listener.onRemoved(new Breakpoint2(i++, new QualifiedObjectName(name), breakpointrequest.location().lineNumber(), breakpointrequest.isEnabled()));
    }

  }

  /**
   * Sends every visible variable of the top frame to the listener. It returns quietly when there
   * is no thread or no frames; JDI errors, such as a thread that is not suspended, become a
   * listener message.
   */
  public void loadVariables() {
    try {
      if(currentThread == null || currentThread.frames().size() <= 0)
        return;
      StackFrame stackframe = currentThread.frame(0);
      List list = stackframe.visibleVariables();
      for(Iterator iterator = list.iterator(); iterator.hasNext();) {
        LocalVariable localvariable = (LocalVariable)iterator.next();
        OracleVariable ko = OracleVariable.create(localvariable.name(), stackframe.getValue(localvariable), true);
        listener.addVariable(ko);
      }

    } catch(Exception exception) {
      listener.onNameChanged(this, Messages.getFormatted("ExecutionManager.Msg-UnableToGetVariables", "Unable to obtain variables: {0}", exception));
    }
  }

  /**
   * Runs only on a suspended thread. Frames whose line number is not positive are skipped, since
   * JDI returns -1 when no line information is available.
   */
  public void loadStackFrames(EditorListener otstobject) {
    try {
      if(currentThread == null || !currentThread.isSuspended())
        return;
      List list = currentThread.frames();
      String s = null;
      for(Iterator iterator = list.iterator(); iterator.hasNext();) {
        StackFrame stackframe = (StackFrame)iterator.next();
        s = sourcePathOf(stackframe.location());
        int j = stackframe.location().lineNumber();
        if(j > 0) {
          otstobject.onUpdated(new SourceLocation(new QualifiedObjectName(s), j));
        }
      }

    } catch(Exception exception) {
      otstobject.onNameChanged(this, Messages.getFormatted("ExecutionManager.Msg-UnableToGetStackFrames", "Unable to obtain stack frames: {0}", exception));
    }
  }

  /**
   * Looks up the variable by the node's name in the top frame; an unknown name does nothing, and
   * any JDI error becomes a listener message.
   */
  public void setVariable(PropertyNode node, String tempString) {
    try {
      if(currentThread == null)
        return;
      StackFrame stackframe = currentThread.frame(0);
      LocalVariable localvariable = stackframe.visibleVariableByName(node.getName());
      if(localvariable != null) {
        OracleVariable ko = OracleVariable.create(localvariable.name(), stackframe.getValue(localvariable), true);
        ko.setValue(tempString);
      }
    } catch(Exception exception) {
      listener.onNameChanged(this, Messages.getFormatted("ExecutionManager.Msg-UnableToSetVariable", "Unable to set variable: {0}", exception));
    }
  }

  public int getPort() {
    return port;
  }

  public String getHostAddress() {
    return hostAddress;
  }

  /**
   * Deletes the first step request bound to the given thread; JDI allows only one pending step
   * request per thread, so a new step request on it needs the old one removed.
   */
  void clearPreviousStep(ThreadReference threadreference) {
    EventRequestManager eventrequestmanager = vm.eventRequestManager();
    for(Iterator iterator = eventrequestmanager.stepRequests().iterator(); iterator.hasNext();) {
      StepRequest stepRequest = (StepRequest)iterator.next();
      if(stepRequest.thread().equals(threadreference)) {
        eventrequestmanager.deleteEventRequest(stepRequest);
        break;
      }
    }

  }

  /**
   * Each step method passes its own code (1, 2 or 3) to listener.execute2, and does nothing
   * without a current thread.
   */
  public void stepOver() {
    if(currentThread == null) {
      return;
    } else {
      listener.execute2(1, null, -1);
      return;
    }
  }

  public void stepInto() {
    if(currentThread == null) {
      return;
    } else {
      listener.execute2(2, null, -1);
      return;
    }
  }

  public void stepOut() {
    if(currentThread == null) {
      return;
    } else {
      listener.execute2(3, null, -1);
      return;
    }
  }

  /**
   * Registers the session's event requests: a class-prepare request for the source (added once),
   * method-entry events filtered to the source path, thread start and death events with suspend
   * policy 0 (SUSPEND_NONE), and uncaught exceptions of any type with policy 2 (SUSPEND_ALL).
   */
  final void installRequests() {
    EventRequestManager evtmanager = vm.eventRequestManager();
    requestClassPrepare(source.getPathName());

    MethodEntryRequest mentryreq = evtmanager.createMethodEntryRequest();
    mentryreq.addClassFilter(source.getPathName());
    mentryreq.enable();

    ThreadStartRequest tstart = evtmanager.createThreadStartRequest();
    tstart.setSuspendPolicy(0);
    tstart.enable();

    ThreadDeathRequest tdeath = evtmanager.createThreadDeathRequest();
    tdeath.setSuspendPolicy(0);
    tdeath.enable();

    ExceptionRequest excreq = evtmanager.createExceptionRequest(null, false, true);
    excreq.setSuspendPolicy(2);
    excreq.enable();
  }

  /**
   * Cuts the path at ".pls" and turns both slash kinds into dots, so "pkg/sub/body.pls" gives
   * "pkg.sub.body". A ".pls" at index 0 is not cut, since i must be above 0. Any exception, such
   * as missing source information, yields "", which matches no real path.
   */
  static String sourcePathOf(Location location) {
    try {
      String path = location.sourcePath();
      int i = path.indexOf(".pls");
      String tempPath = path.substring(0, i>0?i:path.length());
      tempPath = tempPath.replace("\\",".");
      return tempPath.replace("/",".");
    } catch (Exception exception) {
      return "";
    }
  }

  /**
   * Each class-prepare request records its filter under the property "pathName", so calling again
   * for the same name adds nothing. A new request suspends all threads (policy 2) when a matching
   * class is prepared; failures are only logged.
   */
  void requestClassPrepare(String packageName) {
    try {
      EventRequestManager em = vm.eventRequestManager();
      List reqs = em.classPrepareRequests();
      for(Iterator iterator = reqs.iterator(); iterator.hasNext();) {
        ClassPrepareRequest existingprep = (ClassPrepareRequest)iterator.next();
        String clsname = (String)existingprep.getProperty("pathName");
        if(clsname != null && clsname.equals(packageName))
          return;
      }
      
      ClassPrepareRequest classPrepare = em.createClassPrepareRequest();
      classPrepare.setSuspendPolicy(2);
      classPrepare.addClassFilter(packageName);
      classPrepare.putProperty("pathName", packageName);
      classPrepare.enable();
    } catch(Exception ex) {
      LOG.debug(ex);
    }
  }
}
