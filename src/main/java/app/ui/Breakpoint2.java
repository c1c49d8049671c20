/*
 * Value object for a breakpoint. Its fields are set only through the constructors, and no setters
 * are shown.
 */
package app.ui;

/**
 * A breakpoint set in a routine's source: its debugger id, routine, line and enabled state.
 */
public class Breakpoint2 {
	/**
	 * Stays -1 until the debugger assigns an id.
	 */
	private int id;
	private QualifiedObjectName sourceFile;
	private int lineNumber;
	private boolean enabled;

	public Breakpoint2(int id, QualifiedObjectName sourceFile, int lineNumber, boolean enabled) {
		this.id = id;
		this.sourceFile = sourceFile;
		this.lineNumber = lineNumber;
		this.enabled = enabled;
	}

	/**
	 * A new enabled breakpoint that the debugger has not numbered yet, so its id is -1.
	 */
	public Breakpoint2(QualifiedObjectName sourceFile, int lineNumber) {
		this(-1, sourceFile, lineNumber, true);
	}

	public int getId() {
		return id;
	}

	public QualifiedObjectName getSourceFile() {
		return sourceFile;
	}

	/**
	 * Delegates to the source file, so a null sourceFile throws here and in getDescription.
	 */
	public String getPathName() {
		return sourceFile.getPathName();
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * For example "DBO.MYPROC at line 12".
	 */
	public String getDescription() {
		return getPathName() + " at line " + lineNumber;
	}
}
