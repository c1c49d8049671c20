package app.ui;

import java.io.Writer;

/**
 * Writer that forwards all written text to a script runner's print method.
 */
class PrintWriterAdapter extends Writer
{
	final ScriptRunner printer;

	PrintWriterAdapter(ScriptRunner printer)
	{
		this.printer = printer;
	}

	@Override
	public void write(char[] cbuf, int off, int len)
	{
		// Each write is passed straight to the printer, so no text is buffered here.
		printer.print(new String(cbuf, off, len));
	}

	/**
	 * Nothing is buffered, so there is nothing to flush.
	 */
	@Override
	public void flush()
	{
		// do nothing.
	}

	/**
	 * Closing does not close or detach the printer.
	 */
	@Override
	public void close()
	{
		// do nothing.
	}
}
