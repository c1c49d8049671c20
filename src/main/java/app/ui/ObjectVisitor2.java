/*
 * The argument's static type picks the visit overload; the visits may throw any exception, write
 * only IOException, and close nothing checked.
 */
package app.ui;

import java.io.IOException;

/**
 * Writes query results out in one format: it is handed the result, its buffered rows or single
 * rows, writes cell data, and is closed when done.
 */
public interface ObjectVisitor2 {
    void visit(ResultProvider provider) throws Exception;

    void visit(ResultSetBuffer buffer) throws Exception;

    void visit(DataRow row) throws Exception;

    void write(Object data) throws IOException;

    void close();
}
