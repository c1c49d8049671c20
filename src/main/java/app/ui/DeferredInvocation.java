/*
 * Runnable that hands a comparison thread's merged rows and duplicate flag to its compare object.
 */
package app.ui;

class DeferredInvocation implements Runnable {
	final ResultSetCompareThread context;

	DeferredInvocation(ResultSetCompareThread context) {
		this.context = context;
	}

	@Override
	public void run() {
		context.compare.onGenerated(context,
						context.mergedRows,
						context.hasDuplicates);
	}
}
