/*
 * A BufferedReader over a BOMInputStream that detects UTF-8, UTF-16 or UTF-32 marks. The rest of
 * the file is decoded with the charset the mark names.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.input.BOMInputStream;

/**
 * Reads a text file in the encoding its byte order mark names, without the mark; a file without
 * one is read in the platform encoding.
 */
public class BomSkippingReader extends BufferedReader {

    public BomSkippingReader(File file) throws IOException {
        super(open(file));
    }

    private static Reader open(File file) throws IOException {
        BOMInputStream in = new BOMInputStream(new FileInputStream(file), ByteOrderMark.UTF_8,
            ByteOrderMark.UTF_16LE, ByteOrderMark.UTF_16BE, ByteOrderMark.UTF_32LE, ByteOrderMark.UTF_32BE);
        // If detecting the mark or building the reader fails, the stream is closed here, since the
        // caller never receives it and so cannot close it.
        try {
            // hasBOM reads the first bytes to look for a mark. Reading then continues after any
            // mark it found.
            String charset = in.hasBOM() ? in.getBOMCharsetName() : Charset.defaultCharset().name();
            return new InputStreamReader(in, charset);
        } catch (IOException e) {
            in.close();
            throw e;
        }
    }
}
