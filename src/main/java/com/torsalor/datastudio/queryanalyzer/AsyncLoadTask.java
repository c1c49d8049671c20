package com.torsalor.datastudio.queryanalyzer;

/**
 * A task that passes a {@link String} and a flag, together with the owner's
 * coloring, to {@link QueryThread#setStatus}.
 */
class AsyncLoadTask implements Runnable {

	/**
	 * The text passed to the status update.
	 */
	final String name;

	/**
	 * The flag passed to the status update.
	 */
	final boolean additive;

	/**
	 * The {@link QueryThread} that owns this instance.
	 */
	final QueryThread owner;

	/**
	 * Creates a new {@link AsyncLoadTask} with the parameters used by the
	 * {@link QueryThread} which owns this instance.
	 *
	 * @param owner The {@link QueryThread} that owns this instance.
	 * @param name The text passed to the status update.
	 * @param additive The flag passed to the status update.
	 */
	AsyncLoadTask(QueryThread owner, String name, boolean additive) {
		this.owner = owner;
		this.name = name;
		this.additive = additive;
	}

	/**
	 * Invokes {@link QueryThread#setStatus} with this task's parameters.
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// coloring is read when the task runs, so a change made after scheduling is picked up.
		// name and additive are fixed at construction.
		owner.setStatus(name, additive, owner.coloring);
	}
}
