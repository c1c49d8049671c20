/*
 * Runs a subclass's process over a queue of Scriptable objects and reports progress and messages
 * into a MultipleObjectsDialog. The ThreadedTask hooks share the running flag and the counters.
 * execute marks the run active and sizes it, onStart drains the queue while running stays true,
 * onFailure and onSuccess can clear running, and prepare writes the final status and re-enables
 * the dialog's general tab.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiObjectWorker extends ThreadedTask {

	protected static final String closeLabel = Messages.get("MultipleObjectsWorker.btnClose", "Close");
	protected MultipleObjectsDialog host;
	protected long start;
	protected int total;
	protected int done;
	/**
	 * When false, status, script and message updates to the host are skipped, though prepare still
	 * re-enables the tab.
	 */
	protected boolean reporting = true;
	protected String statusText;
	protected boolean strictMode = false;
	protected boolean running;
	protected ArrayList<Scriptable> pending = new ArrayList<>();
	protected boolean stopOnError;
	protected boolean finishAfterPass;

	
	public MultiObjectWorker(MultipleObjectsDialog host, List<Scriptable> objects, boolean stopOnError, boolean strict) {
		this.host = host;
		pending.addAll(objects);
		this.stopOnError = stopOnError;
		strictMode = strict;
	}

	
	@Override
	public void execute() {
		running = true;
		start = System.currentTimeMillis();
		// total counts only non-null selected entries, while onStart hands every queued entry,
		// unselected ones included, to process.
		total = countSelected();
		done = 0;
		updateStatus();
	}

	@Override
	public boolean isRetryable() {
		return running && !pending.isEmpty();
	}

	@Override
	public void onStart() {
		// running is checked before each object, so clearing it through stopOnError or
		// finishAfterPass stops the loop between objects.
		while (isRetryable()) {
			process(pending.remove(0));
		}
	}

	public abstract void process(Scriptable object);

	@Override
	public void onSuccess() {
		updateStatus();
		if (finishAfterPass) {
			running = false;
		}
	}

	@Override
	public void onFailure(Exception exception) {
		if (exception.getMessage() != null) {
			host.appendMessage(exception.getMessage());
		}

		if (stopOnError) {
			running = false;
		}
	}

	@Override
	public void prepare() {
		host.deleteStarted = true;
		if (reporting) {
			host.updateStatus(start, done, total);
			// Nothing in this class advances done, so unless it reaches total the run is reported
			// as cancelled or stopped on error.
			if (done < total) {
				host.appendMessage(Messages.get("MultipleObjectsWorker.msgOperationCancelled",
						"Operation Cancelled or Stopped on Error."));
			} else {
				host.appendMessage(Messages.get("MultipleObjectsWorker.msgComplete", "Complete."));
				int maxProgress = total;
				host._statusLabel.setText(Messages.get("MultipleObjectsWorker.statusComplete", "Complete."));
				host.progressBar.setMaximum(maxProgress);
				host.progressBar.setValue(maxProgress);
				host.progressBar.repaint();
				host.remainingLabel.setText(" ");
			}
		}

		running = false;
		host.setGeneralTabEnabled(true);
	}

	protected int countSelected() {
		int count = 0;
		for (Scriptable object : pending) {
			if (object != null && object.isSelected()) {
				++count;
			}
		}

		return count;
	}

	
	
	protected SchemaTextBuilder createQuery(Scriptable object) {
		// Create and drop pass strictMode through, delete always passes false, and any other mode
		// yields null.
		if (host.mode == MultipleObjectsDialog.MODE_CREATE) {
			return object.createDataModel(true, false, strictMode);
		} else if (host.mode == MultipleObjectsDialog.MODE_DROP) {
			return object.createDataModel(false, true, strictMode);
		} else if (host.mode == MultipleObjectsDialog.MODE_DELETE) {
			return object.createDataModel(false, true, false);
		} else {
			return null;
		}
	}


	protected void updateStatus() {
		if (reporting) {
			host.setProgress(total, done);
			host.updateStatus(start, done, total);
			reportProgress(statusText, done);
		}
	}

	protected void reportProgress(String message, int index) {
		// index is 1-based and 0 writes nothing. Example: done 3 sets the script of row 2.
		if (reporting && index > 0) {
			host.setObjectScript(message, index - 1);
		}
	}

	protected void showMessage(String message) {
		if (reporting) {
			host.appendMessage(message);
		}
	}
}
