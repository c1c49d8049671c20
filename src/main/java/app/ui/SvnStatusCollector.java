package app.ui;

import java.io.File;

import org.tmatesoft.svn.core.wc.ISVNStatusHandler;
import org.tmatesoft.svn.core.wc.SVNStatus;

/**
 * Folds many SVNStatus callbacks into a single FileStatus for target.
 */
public class SvnStatusCollector implements ISVNStatusHandler {
	FileStatus status = FileStatus.UNKNOWN;

	File target;

	boolean conflicted = false;

	boolean modified = false;

	boolean added = false;

	boolean deleted = false;

	SvnStatusCollector(File target) {
		this.target = target;
	}

	public void handleStatus(SVNStatus status) {
		// Conflicted is sticky: once reached, later callbacks are ignored.
		if (this.status == FileStatus.CONFLICTED) {
			return;
		}
		this.status = FileDialogHost.toFileStatus(status);
		// Only the target itself sets added or deleted; directory entries are merged into the
		// current status.
		if (status.getFile().equals(this.target)) {
			if (this.status == FileStatus.ADDED) {
				this.added = true;
			} else if (this.status == FileStatus.DELETED) {
				this.deleted = true;
			}
		} else if (status.getFile().isDirectory()) {
			this.status = FileTreeUtils.mergeStatus(this.status, FileDialogHost.toFileStatus(status));
		}
		if (this.status == FileStatus.CONFLICTED) {
			this.conflicted = true;
		} else if (this.status == FileStatus.MODIFIED || this.status == FileStatus.DELETED
				|| this.status == FileStatus.ADDED) {
			this.modified = true;
		}
	}

	public FileStatus getStatus() {
		// Read priority: conflicted, deleted, added, modified, else the last status seen.
		if (this.conflicted) {
			this.status = FileStatus.CONFLICTED;
		} else if (this.deleted) {
			this.status = FileStatus.DELETED;
		} else if (this.added) {
			this.status = FileStatus.ADDED;
		} else if (this.modified) {
			this.status = FileStatus.MODIFIED;
		}
		return this.status;
	}
}
