/*
 * Wraps one WatchKind2 value, giving it a display label through toString and one predicate per
 * kind.
 */
package app.ui;

public class ContextTypeItem extends ScriptBase
{
	private WatchKind2 context;

	public ContextTypeItem(WatchKind2 context)
	{
		this.context = context;
	}

	@Override
	public String toString()
	{
		switch (context)
		{
		case BREAKPOINT:
			return "show breakpoints";
		case WHERE:
			return "show where";
		case VARIABLE:
			return "show variables";
		}
		// Reached only for a kind outside the three cases; a null context throws
		// NullPointerException at the switch instead.
		throw new IllegalStateException("Unrecognizable context");
	}

	public boolean isBreakpoint()
	{
		return context == WatchKind2.BREAKPOINT;
	}

	public boolean isWhere()
	{
		return context == WatchKind2.WHERE;
	}

	public boolean isVariable()
	{
		return context == WatchKind2.VARIABLE;
	}
}
