/*
 * Line sink for a LogViewFrame console: each string passed to printLine is appended to the frame,
 * followed by a separate newline append.
 */
package app.ui;

import java.io.PrintStream;

class LinePrintStream extends LineOutputStream {

    final LogViewFrame output;

    LinePrintStream(LogViewFrame frame, PrintStream printstream) {
        super(printstream);
        output = frame;
    }

    @Override
    public void printLine(String s) {
        output.appendConsoleLine(s);
        output.appendConsoleLine("\n");
    }
}
