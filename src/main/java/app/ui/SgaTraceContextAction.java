/*
 * Adds no behaviour; everything except the command key comes from SgaTraceAction.
 */
package app.ui;

/**
 * SgaTraceAction under its DBATOOLS_SGATRACE_CTX command.
 */
public final class SgaTraceContextAction extends SgaTraceAction {
	public SgaTraceContextAction() {
		super("DBATOOLS_SGATRACE_CTX");
	}
}
