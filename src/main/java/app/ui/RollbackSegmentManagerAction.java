package app.ui;

/**
 * RollbackSegmentManagerAction2 under its DBATOOLS_ROLLBACKSEG_MANAGER_CTX command.
 */
public final class RollbackSegmentManagerAction extends RollbackSegmentManagerAction2 {
	public RollbackSegmentManagerAction() {
		super("DBATOOLS_ROLLBACKSEG_MANAGER_CTX");
	}
}
