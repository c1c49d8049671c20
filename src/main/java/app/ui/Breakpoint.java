/*
 * Models one debugger breakpoint command. The source-line constructor builds a request to stop at
 * a line of a source file and always uses the SET action. The id constructor builds a request that
 * acts on an existing breakpoint by its id. toString renders the command text for the chosen
 * action. currentLine follows where the stop sits now, and isMoved compares it with the line given
 * at creation.
 */
package app.ui;

public class Breakpoint extends ScriptBase {
	private QualifiedObjectName sourceFile;
	private int lineNumber;
	private int currentLine;
	private boolean temporary;
	private FlagState action;
	private int id;

	public Breakpoint(QualifiedObjectName sourceFile, int id, FlagState action) {
		this.sourceFile = sourceFile;
		this.id = id;
		this.action = action;
	}

	public Breakpoint(QualifiedObjectName sourceFile, int lineNumber,
			boolean temporary) {
		this.sourceFile = sourceFile;
		this.lineNumber = lineNumber;
		this.currentLine = lineNumber;
		this.temporary = temporary;
		this.action = FlagState.SET;
	}

	@Override
	public String toString() {
		// SET gives the "stop in <path> at line N" form. Each other action gives a verb and the
		// id; for example, DISABLE with id 3 gives "disable 3".
		switch (action) {
		case SET:
			return describe();
		case UNSET:
			return "delete " + id;
		case DISABLE:
			return "disable " + id;
		case ENABLE:
			return "enable " + id;
		default:
			throw new IllegalStateException("Unrecognizable action");
		}
	}

	public boolean isSet() {
		return action == FlagState.SET;
	}

	public int getCurrentLine() {
		return currentLine;
	}

	public void setCurrentLine(int currentLine) {
		this.currentLine = currentLine;
	}

	/**
	 * Stays false until setCurrentLine stores a line other than the one given at creation.
	 */
	public boolean isMoved() {
		return currentLine != lineNumber;
	}

	public boolean isTemporary() {
		return temporary;
	}

	public Breakpoint2 createBreakpoint() {
		return new Breakpoint2(sourceFile, lineNumber);
	}

	private String describe() {
		return "stop in " + sourceFile.getPathName() + " at line " + lineNumber;
	}
}
