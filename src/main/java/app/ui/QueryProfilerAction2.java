package app.ui;

/**
 * QueryProfilerAction under its TOOLS_QUERYPROFILER command.
 */
public final class QueryProfilerAction2 extends QueryProfilerAction {
	public QueryProfilerAction2() {
		super("TOOLS_QUERYPROFILER");
	}
}
