/*
 * File matcher that accepts a file when the given regular expression is found anywhere in its
 * decoded text.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexFileFilter implements FileMatcher {
	private boolean disabled;

	private File currentFile;

	private Pattern pattern;

	public RegexFileFilter(String regex) {
		pattern = Pattern.compile(regex);
	}

	@Override
	public boolean matches(File file) {
		// Missing, unreadable and non-regular files never match.
		if(file.exists() && file.canRead() && file.isFile()) {
			try {
				String enc = FileUtils2.detectFileEncoding(file);
				FileInputStream in = new FileInputStream(file);
				FileChannel ch = in.getChannel();
				try {
					// Maps the whole file read-only and decodes it with the detected encoding, or
					// the platform default when none is found. The decoder reports malformed
					// input, so such files, like any other failure, count as no match.
					MappedByteBuffer byte_buff = ch.map(FileChannel.MapMode.READ_ONLY,0, (int) ch.size());
					CharsetDecoder decoder = (enc == null ? Charset.defaultCharset() : Charset.forName(enc)).newDecoder();
					CharBuffer bufflen = decoder.decode(byte_buff);
					Matcher m = pattern.matcher(bufflen);
					if(m.find()) {
						return true;
					}
				}
				finally {
					GuiUtils.closeQuietly(ch);
					GuiUtils.closeQuietly(in);
				}
			}
			catch(Exception e) {
				// ignore
			}
		}
		return false;
	}
}
