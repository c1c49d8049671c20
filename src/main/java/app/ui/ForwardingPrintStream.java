/*
 * Forwards each line passed to printLine to the log view frame's console, then appends a separate
 * newline.
 */
package app.ui;

import java.io.PrintStream;

class ForwardingPrintStream extends LineOutputStream {
    final LogViewFrame target;

    ForwardingPrintStream(LogViewFrame owner, PrintStream stream) {
        super(stream);
        this.target = owner;
    }

    @Override
    public void printLine(String line) {
        this.target.appendConsoleLine(line);
        this.target.appendConsoleLine("\n");
    }
}
