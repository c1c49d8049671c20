/*
 * Fixed-command variant of DbaToolsRollbackSegmentManagerAction: it takes no argument and passes
 * its command string to the superclass.
 */
package app.ui;

/**
 * DbaToolsRollbackSegmentManagerAction under its DBATOOLS_ROLLBACKSEG_MANAGER_CTX command.
 */
public final class RollbackSegmentManagerAction extends DbaToolsRollbackSegmentManagerAction {
	public RollbackSegmentManagerAction() {
		super("DBATOOLS_ROLLBACKSEG_MANAGER_CTX");
	}
}
