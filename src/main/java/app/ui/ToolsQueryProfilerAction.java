/*
 * A final subclass that only passes its command id to QueryProfilerAction.
 */
package app.ui;

/**
 * QueryProfilerAction under its TOOLS_QUERYPROFILER command.
 */
public final class ToolsQueryProfilerAction extends QueryProfilerAction {
	public ToolsQueryProfilerAction() {
		super("TOOLS_QUERYPROFILER");
	}
}
