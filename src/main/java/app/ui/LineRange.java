/*
 * Holds a span of lines, startLine to endLine, in a file identified by a qualified object name,
 * together with a long offset and a timestamp. The timestamp is set to the current wall clock time
 * in milliseconds at construction and can be replaced later through its setter; every field is
 * mutable.
 */
package app.ui;

public class LineRange {

	private QualifiedObjectName file;

	private long time;

	private int startLine;

	private int endLine;

	private long offset;

	public LineRange(QualifiedObjectName file, int startLine, int endLine, long offset) {
		this.file = file;
		this.startLine = startLine;
		this.endLine = endLine;
		this.offset = offset;
		this.time = System.currentTimeMillis();
	}

	public QualifiedObjectName getFile() {
		return this.file;
	}

	public void setFile(QualifiedObjectName file) {
		this.file = file;
	}

	public long getTime() {
		return this.time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getStartLine() {
		return this.startLine;
	}

	public void setStartLine(int startLine) {
		this.startLine = startLine;
	}

	public int getEndLine() {
		return this.endLine;
	}

	public void setEndLine(int endLine) {
		this.endLine = endLine;
	}

	public long getOffset() {
		return this.offset;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}
}
