/*
 * Copies every byte to the wrapped PrintStream while building a line: LF (10) sends the buffer to
 * printLine and clears it, CR (13) is dropped, and every other byte becomes one char.
 */
package app.ui;

import java.io.OutputStream;
import java.io.PrintStream;

public abstract class LineOutputStream extends OutputStream {
	private StringBuilder buffer;
	private PrintStream out;

	public abstract void printLine(final String string);

	public LineOutputStream(PrintStream out) {
		super();
		this.out = out;
		this.buffer = new StringBuilder();
	}

	public void write(int b) {
		if (b == 10) {
			printLine(buffer.toString());
			buffer.setLength(0);
		} else if (b != 13) {
			buffer.append((char)(b & 255));
		}
		out.write(b);
	}
}
