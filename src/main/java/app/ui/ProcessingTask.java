/*
 * Runs a schema compare on its own thread in two phases, prepareDiff and then runDiff, and finally
 * posts a DdlResultNotifier to the event queue. After each unit of work the differs call back,
 * which moves a progress bar and then parks the worker while a cancel question is open. cancel()
 * raises the question and setCancelAction answers it, waking the worker. Most flags are volatile
 * because the event thread reads them while the worker writes them.
 */
package app.ui;

import java.awt.Window;
import java.util.Collection;

import javax.swing.SwingUtilities;

/**
 * Worker thread of a schema compare: loads the selected object types on both connections,
 * generates their DDL, compares the scripts and then shows the result in the compare panel. The
 * differs report each loaded type through cancelTask and each scripted object through pauseTask,
 * and stop once isDone is true.
 */
class ProcessingTask extends Thread implements ProgressTask
{
	/** Answers of the cancel question: stop, stop and compare again, go on. */
	static final int CANCEL_STOP = 0;
	static final int CANCEL_NEW = 1;
	/**
	 * Any action other than STOP or NEW, CANCEL_CONTINUE included, only closes the question so the
	 * worker goes on.
	 */
	static final int CANCEL_CONTINUE = 3;

	final SchemaDiffResultsPanel context;
	private final Collection<DbObjectInfo2> selectedObjects;

	volatile boolean cancelled;
	volatile boolean stopped;
	volatile boolean restartRequested;
	volatile boolean result;

	private volatile boolean running;
	private volatile boolean finished;
	/** True from cancel() until the user answers through setCancelAction. */
	private boolean questionPending;
	/**
	 * Starts at 0 and is moved only by run, to 1 after loading and to 2 when the run ends.
	 */
	private volatile int step;
	private int extractCount, extractTotal, ddlCount, ddlTotal;

	ProcessingTask(Collection<DbObjectInfo2> selectedObjects, SchemaDiffResultsPanel context)
	{
		super("Schema compare");
		this.selectedObjects = selectedObjects;
		this.context = context;
	}

	@Override
	public void run()
	{
		running = true;
		try
		{
			SchemaDiffSession session = context.getComparison();
			SchemaDiffPanel options = context.getSession();
			for (DbObjectInfo2 node : selectedObjects)
			{
				if (node.isSelected())
					extractTotal += 2; // each type is loaded on both connections
			}
			setStatus(Messages.get("SchemaDiffResults.Label-ExtractingList", "Extracting list of objects for requested types..."));
			// For example, 3 selected types give an extractTotal of 6, so six cancelTask calls
			// fill the extraction bar; the count prepareDiff returns becomes the DDL bar's total.
			ddlTotal = session.prepareDiff(selectedObjects, this);
			step = 1;
			// A stop during loading skips runDiff and leaves result false; isFailed still answers
			// false because stopped is set.
			if (!isDone())
			{
				result = session.runDiff(selectedObjects, this, options.isIncludePermissions(), options.isIgnoreSchema(),
					options.isIncludeStorage(), options.isSortColumns());
			}
		}
		catch (RuntimeException e)
		{
			ErrorLog.log(e);
			result = false;
		}
		finally
		{
			step = 2;
			running = false;
			finished = true;
		}
		// Posted after the finally block, so the notifier sees step 2 and finished set.
		SwingUtilities.invokeLater(new DdlResultNotifier(this, context.getTitle()));
	}

	/** Closes the compare's document later on the event queue, so the caller still reads the flags it clears. */
	final void notifyFinished()
	{
		SwingUtilities.invokeLater(new CloseActiveDocumentTask(this));
	}

	/** Asks the worker to hold at its next step until the user answers the cancel question. */
	public synchronized void cancel()
	{
		cancelled = true;
		questionPending = true;
	}

	public synchronized void setCancelAction(int action)
	{
		questionPending = false;
		if (action == CANCEL_STOP || action == CANCEL_NEW)
		{
			stopped = true;
			restartRequested = action == CANCEL_NEW;
		}
		// Wakes the worker parked in waitForAnswer so it can recheck the question.
		notifyAll();
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}

	public boolean isFinished()
	{
		return finished;
	}

	public Window getParentWindow()
	{
		return SwingUtilities.getWindowAncestor(context);
	}

	/** Holds the worker while the cancel question is open. */
	private synchronized void waitForAnswer()
	{
		// The loop rechecks after every wake-up: STOP or NEW ends it through stopped, any other
		// answer through questionPending. An interrupt leaves the loop with the question still
		// open.
		while (questionPending && !stopped)
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	/** One object type has been loaded on one connection. */
	@Override
	public void cancelTask()
	{
		reportStep(true, ++extractCount, extractTotal);
	}

	/** The DDL of one object has been generated. */
	@Override
	public void pauseTask()
	{
		reportStep(false, ++ddlCount, ddlTotal);
	}

	/** Moves the extraction or DDL progress bar, then holds while the cancel question is open. */
	private void reportStep(final boolean extraction, final int count, final int total)
	{
		// With a total of 0 no bar update is posted, but the worker still holds for an open
		// question.
		if (total > 0)
		{
			// count and total are copied into final parameters, so the event thread draws this
			// step even if the worker has moved on. Math.min keeps the bar at full when more
			// reports arrive than were counted.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					if (extraction)
						context.updateExtractProgress(Math.min(count, total), total);
					else
						context.updateDdlProgress(Math.min(count, total), total);
				}
			});
		}
		waitForAnswer();
	}

	@Override
	public boolean isCancelled()
	{
		return cancelled;
	}

	/** Stops the compare and opens the selection page again. */
	@Override
	public void restart()
	{
		setCancelAction(CANCEL_NEW);
	}

	@Override
	public boolean isRunning()
	{
		return running;
	}

	/** Stops the compare. */
	@Override
	public void finishTask()
	{
		setCancelAction(CANCEL_STOP);
	}

	/** True once a stop was asked for; the differs then end their loops. */
	@Override
	public boolean isDone()
	{
		return stopped;
	}

	@Override
	public boolean isFailed()
	{
		// A stop asked for by the user never counts as a failure, only an ended run with a false
		// result.
		return finished && !stopped && !result;
	}

	/** A compare is not retried; a new one starts from the selection page. */
	@Override
	public void setRetryable(boolean rt)
	{
	}

	@Override
	public boolean isReady()
	{
		// True only before run has started.
		return !running && !finished;
	}

	@Override
	public void setMessage(final String msg)
	{
		// Posted to the event queue because the differs call this from the worker thread.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				context.addMessage(msg);
			}
		});
	}

	@Override
	public void setStatus(final String msg)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				context.setStatus(msg);
			}
		});
	}

	/** Steps: 0 loading the objects, 1 generating and comparing DDL, 2 ended. */
	@Override
	public boolean isAtStep(int step)
	{
		return this.step == step;
	}

	@Override
	public CPanelView getResult()
	{
		return context;
	}
}
