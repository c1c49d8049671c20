/*
 * Buffered reader that calls MemoryException.check() before every read(char[], int, int) call,
 * then reads as BufferedReader normally would.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class CheckedBufferedReader extends BufferedReader {

	public CheckedBufferedReader(Reader reader) {
		super(reader);
	}

	@Override
	public int read(char cbuf[], int off, int len) throws IOException {
		MemoryException.check();
		return super.read(cbuf, off, len);
	}
}
