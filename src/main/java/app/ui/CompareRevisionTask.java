/*
 * Background task that fetches a CVS log for the owner's file, then shows either its revisions or
 * the history text.
 */
package app.ui;

class CompareRevisionTask extends BackgroundTask {

	CompareRevisionTask(CompareOwner owner, String msg) {
		super(msg);
		this.owner = owner;
	}

	@Override
	public void process() throws java.io.IOException {
		try {
			owner.logInfo = owner.parent.getLog(owner.file, owner.historyModel);
		} catch (org.netbeans.lib.cvsclient.command.CommandException | org.netbeans.lib.cvsclient.connection.AuthenticationException e) {
			throw new java.io.IOException(e);
		}
	}

	@Override
	public void success() {
		// A null log means no revision list, so the history model's text is shown instead.
		if (owner.logInfo == null)
			owner.commentArea.setText(owner.historyModel.getContent());
		else {
			owner.revisionTableModel.setList(owner.logInfo.getRevisionList());
		}
		// A single space rather than empty text clears the status message.
		owner.setStatus(null, " ");
	}

	@Override
	public void error(Throwable t) {
		owner.commentArea.setText(t.getMessage());
		owner.setStatus(IconLoader.loadElegantIcon("vc/failed.png"), Messages.get("CVSCompareDialog.Msg-Failed", "Operation failed"));
	}

	final CompareOwner owner;

}
