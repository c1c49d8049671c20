/*
 * Receives one status callback per working-copy entry and records whether any was conflicted,
 * modified, added or deleted; getStatus then reports the first set flag in the order conflicted,
 * deleted, added, modified. The added and deleted flags are set only by callbacks for the target
 * itself. Once a conflict is seen, later callbacks are ignored.
 */
package app.ui;

import java.io.File;

import org.tmatesoft.svn.core.wc.ISVNStatusHandler;
import org.tmatesoft.svn.core.wc.SVNStatus;

/**
 * Folds many SVNStatus callbacks into a single VersionStatus for target.
 */
public class SvnStatusCollector implements ISVNStatusHandler {
	VersionStatus status = VersionStatus.UNKNOWN;

	File target;

	boolean conflicted = false;

	boolean modified = false;

	boolean added = false;

	boolean deleted = false;

	SvnStatusCollector(File target) {
		this.target = target;
	}

	public void handleStatus(SVNStatus status) {
		if (this.status == VersionStatus.CONFLICTED) {
			return;
		}
		this.status = FileDialogHost.toFileStatus(status);
		if (status.getFile().equals(this.target)) {
			if (this.status == VersionStatus.ADDED) {
				this.added = true;
			} else if (this.status == VersionStatus.DELETED) {
				this.deleted = true;
			}
		} else if (status.getFile().isDirectory()) {
			this.status = FileTreeUtils.mergeStatus(this.status, FileDialogHost.toFileStatus(status));
		}
		if (this.status == VersionStatus.CONFLICTED) {
			this.conflicted = true;
		} else if (this.status == VersionStatus.MODIFIED || this.status == VersionStatus.DELETED
				|| this.status == VersionStatus.ADDED) {
			this.modified = true;
		}
	}

	/**
	 * With no flag set, returns the status left by the last callback, or UNKNOWN if none arrived.
	 */
	public VersionStatus getStatus() {
		if (this.conflicted) {
			this.status = VersionStatus.CONFLICTED;
		} else if (this.deleted) {
			this.status = VersionStatus.DELETED;
		} else if (this.added) {
			this.status = VersionStatus.ADDED;
		} else if (this.modified) {
			this.status = VersionStatus.MODIFIED;
		}
		return this.status;
	}
}
