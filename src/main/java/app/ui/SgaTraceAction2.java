package app.ui;

/**
 * SgaTraceAction under its DBATOOLS_SGATRACE_CTX command.
 */
public final class SgaTraceAction2 extends SgaTraceAction {
	public SgaTraceAction2() {
		super("DBATOOLS_SGATRACE_CTX");
	}
}
