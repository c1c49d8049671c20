/*
 * Copies a reader into a writer in 2048-char chunks, then closes both; checked I/O exceptions
 * escape unchecked through SneakyThrows.
 */
package app.ui;

import java.io.Reader;
import java.io.Writer;

import lombok.SneakyThrows;

public final class StreamUtils {
    @SneakyThrows
    public static void copy (
        Reader in, Writer out
    ) {
        char[] buf = new char[ 2048 ];
        for ( int ch; (ch = in.read (buf)) > 0 ; )
            out.write (buf, 0, ch);

        in.close ();
        out.close ();
    } }
