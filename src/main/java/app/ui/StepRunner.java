/*
 * Carries out one debugger command for an OracleDebugger2 session on its own thread. The
 * constructor converts the requested depth and end line into a JDI step depth. run() starts or
 * resumes the target, then loops, issuing one step request per pass and sleeping until the
 * session's stopped flag clears. While the command is active this object is the listener thread's
 * listener, so onNodeChanged sees each pause, breakpoint, method entry and end event. It decides
 * whether to keep stepping or pass the event to the session, and it clears stopped to wake run().
 * The shared running and stopped flags are the only signal between the two threads.
 */
package app.ui;

import com.sun.jdi.event.BreakpointEvent;
import com.sun.jdi.event.Event;
import com.sun.jdi.event.MethodEntryEvent;
import com.sun.jdi.event.StepEvent;
import com.sun.jdi.request.StepRequest;

import java.util.Iterator;
import java.util.Stack;

/**
 * Runs step commands for a debug session on its own thread.
 */
class StepRunner extends NoOpListener implements Runnable {
	
	private static ServiceLogger log = ServiceLogger.getCallerLogger();
	
	/**
	 * Line in startSource where stepping stops; zero or negative means there is no end line.
	 */
	private int endLine;
	private ResultListener traceSink;
	private QualifiedObjectName startSource;	
	private int depth;
	/**
	 * Frame count taken when a depth-2 command starts or meets a method entry; a depth-2 step is
	 * reported only when the stack is deeper than this.
	 */
	private int baseDepth;
	/**
	 * Used as the depth argument of createStepRequest; 0 means no step request is made and the
	 * target simply runs to completion.
	 */
	private int stepCount;	
	private OracleDebugger2 session;
	/**
	 * Filled through onUpdated by loadStackFrames and rebuilt by resetFrames before each step.
	 */
	private Stack<SourceLocation> frameStack;
	private long startTime;

	/**
	 * @param depth Target depth
	 * @param endLine End line
	 */
	StepRunner( OracleDebugger2 session, ResultListener traceSink, int depth, QualifiedObjectName source, int endLine ) {
		this.session = session;
		this.traceSink = traceSink;
		this.endLine = endLine;
		startSource = source;
		frameStack = new Stack();
		this.depth = depth;
		baseDepth = 1;
		session.running = true;

		resetFrames();

		if( depth == 0 ) {
			if( endLine <= 0 ) {
				stepCount = traceSink == null ? depth : 1;  // run till the end
			} else {
				stepCount = 1;
			}
		} else if( depth == 2 ) {
			stepCount = 1;
			if( !frameStack.empty() ) {
				baseDepth = frameStack.size();
			}
		} else {
			stepCount = depth;  // step
		}
	}

	@Override
	public void run() {
		try {
			session.stopped = false;

			// An END status means nothing is executing yet; stopped is set before checkAndStart so
			// the wait below blocks until the listener reports the first event.
			if( session.getStatementInfo() == JobStatus.END ) {
				startTime = System.currentTimeMillis();

				session.stopped = true;
				if( !session.checkAndStart(this) ) {
					return;
				}

				// notify manager that we have started.
				session.onNodeChanged(this, JobStatus.RUNNING, startSource, 1);

			} else {
				// Otherwise the target is already paused, and this runner takes over event
				// delivery from the session.
				if( stepCount != 0 ) {
					session.getSession2().notifyStarted();
				}

				// continue listening for remaining events
				session.getSession2().listenerThread.setListener(this);

			}

		} catch( Exception e ) {
			log.error(e);
			try {
				session.end();
			} catch( DataStudioException e1 ) {
				log.error(e1);
			}
		}

		// step from here
		try {
			while( session.stopped ) {
				Thread.sleep(10);
			}
		} catch( Exception e ) {
		    log.error(e);
			try {
				session.end();
			} catch( DataStudioException e1 ) {
				log.error(e1);
			}
		}

		try {
			// Each pass sends one command and sleeps until onNodeChanged clears stopped; the loop
			// ends once running is cleared by a stop decision, by end(), or by the
			// run-to-completion branch.
			while( session.running ) {
				session.stopped = false;

				if( session.getSession2() == null ) {
					throw new Exception("Runtime is NULL");
				}

				resetFrames();

				startTime = System.currentTimeMillis();

				JdiDebugSession debugSession = session.getSession2();
				if( stepCount == 0 ) {
					// run to completion
					session.running = false;

					// if the session is paused, resume it and wait for the final event
					if( session.getStatementInfo() == JobStatus.PAUSE ) {
						session.stopped = true;
						debugSession.notifyStarted();
						debugSession.vm.resume();
					}

				} else {
					// send our step command and wait for notification from listener thread that our
					// command has been processed

					debugSession.clearPreviousStep(debugSession.currentThread);

					// The count filter makes the request fire on its first matching event and then
					// expire, so each pass clears the old step and creates a new one.
					StepRequest stepReq = debugSession.vm.eventRequestManager().createStepRequest(debugSession.currentThread, StepRequest.STEP_LINE, stepCount);
					stepReq.addCountFilter(1); // next step only

					// stopped is raised before resume so that an event arriving quickly cannot
					// clear it before the wait loop starts.
					session.stopped = true;
					stepReq.enable();
					debugSession.vm.resume();
				}

				while( session.stopped ) {
					Thread.sleep(10);
				}
			}

			JdiDebugSession debugSession = session.getSession2();
			if( debugSession != null && debugSession.listenerThread != null ) {
				// Hands event delivery back to the session once this command has finished.
				debugSession.listenerThread.setListener(session);
			}
		} catch( Exception Ex ) {
			try {
				session.end();
			} catch( DataStudioException e ) {
				// intentional no-op.
			}
		}
	}

	/*
	 Here we can decide to skip the current step
	 */
	@Override
	public void onNodeChanged( Object node, JobStatus status, QualifiedObjectName source, int line ) {

		// An enabled breakpoint at the paused location always stops; otherwise depth and endLine
		// decide whether to report the pause, which ends the loop, or stay silent so run() issues
		// another step.
		if( status == JobStatus.PAUSE ) {

			JdiDebugSession debugSession = session.getSession2();

			if( (node instanceof BreakpointEvent) || isBreakpointEnabled(source, line) ) {
				session.running = false;
				session.onNodeChanged(node, status, source, line);


			} else if( node instanceof MethodEntryEvent ) {

				if( depth == 0 &&  stepCount == 0 ) {
					// just let it run
					debugSession.vm.resume();

				} else if( depth == 2 && stepCount == 1 ) {
					//skip this method step
					resetFrames();
					baseDepth = frameStack.size();
					
				}  else if( endLine > 0 &&  source.equals(startSource) && endLine == line ) {
					session.running = false;
					session.onNodeChanged(node, status, source, line);
				}

			} else {

				// After running has been cleared, remaining step events only resume the target.
				if( !session.running ) {
					// just let it run
					debugSession.vm.resume();

					// ignore last step if we are not running any more
					return;
					
				} else if( endLine > 0 ) {
					if( source.equals(startSource) && endLine == line ) {
						// stop immediately
						session.running = false;
						session.onNodeChanged(node, status, source, line);
					}
					
				} else if( depth != 0  ) {
					boolean notify = true;

					if( depth == 2 && stepCount == 1 ) {
						if( isSyntheticStep((StepEvent)node) ) {
							notify = false;
						} else {
							resetFrames();
							// Stays silent unless the stack has grown past baseDepth.
							if( !(frameStack.size() > baseDepth) ) {
								notify = false;
							}
						}
					} else if( depth == 1 || depth == 3 ) {
						if( isSyntheticStep((StepEvent) node) ) {
							notify = false;
						}
					} else if( line <= 0 ) {
						// Non-positive lines are not reported.
						notify = false;
					}
						
					if( notify ) {
						session.running = false;
						session.onNodeChanged(node, status, source, line);
					}
				}
			}
		} else if( status == JobStatus.END ) {
			// make sure final result gets set
			session.running = false;
			session.onNodeChanged(node, status, source, line);
		} else {
			session.onNodeChanged(node, status, source, line);
		}

		if( node instanceof Event && line >= 0 ) {
			int start = frameStack.empty() ? 1 : frameStack.get(0).getLineNumber();
			if( line == 0 ) {
				line = start;
			}

			if( traceSink != null) {
				LineRange re = new LineRange(source, start, line, System.currentTimeMillis() - startTime);
				traceSink.onLineRange(re);
			}

		}
		
		// Any status other than RUNNING wakes the waiting loop in run().
		if( status != JobStatus.RUNNING ) {
			session.stopped = false;
		}
	}

	// assumption: StepEvent type passed
	private boolean isSyntheticStep( StepEvent event ) {
		// Steps into methods whose lower-cased name contains "<hidden>" or "block" are not
		// reported, but only while frames are loaded.
		return frameStack.size() > 0 &&
			(event.location().method().name().toLowerCase().contains("<hidden>") ||
			 event.location().method().name().toLowerCase().contains("block"));
	}

	/**
	 * Clearing both flags lets both waits and the step loop in run() exit.
	 */
	public void end() {
		session.stopped = false;
		session.running = false;
	}

	@Override
	public void onRemoved( Breakpoint2 breakpoint2 ) {
		session.onRemoved(breakpoint2);
	}

	@Override
	public void onUpdated( SourceLocation unit ) {
		frameStack.push(unit);
	}

	@Override
	public void onNameChanged( Object context, String name ) {
		session.onNameChanged(context, name);
	}

	/**
	 * Returns the enabled flag of the first result matching source and line; no match or any
	 * exception gives false.
	 */
	private boolean isBreakpointEnabled( QualifiedObjectName source, int line ) {
		try {
			Iterator iterator = session.getResults().iterator();
			while( iterator.hasNext() ) {
				Breakpoint2 breakpoint2 = (Breakpoint2) iterator.next();
				if( breakpoint2.getSourceFile().equals(source) && breakpoint2.getLineNumber() == line ) {
					return breakpoint2.isEnabled();
				}
			}

		} catch( Exception e ) {
			log.debug("Unable to determine breakpoint stop ", e);
		}
		return false;
	}

	/**
	 * Frames are pushed back one by one through onUpdated.
	 */
	private void resetFrames() {
		frameStack.clear();

		if( session.getSession2() != null ) {
			session.getSession2().loadStackFrames(this);
		}
	}
}
