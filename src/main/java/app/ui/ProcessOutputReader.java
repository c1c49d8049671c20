/*
 * Runs an external diff command and parses its standard output line by line into hunks through a
 * Diff3Runner. It talks to the caller through one-element arrays. process[0] receives the started
 * process, set while holding the array's lock. result[0] receives either a DiffHunk array or an
 * annotated IOException.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.netbeans.modules.diff.cmdline.CmdlineDiffProvider;
import org.openide.ErrorManager;
import org.openide.util.NbBundle;

class ProcessOutputReader implements Runnable {
	final String command;
	final Process[] process;
	final Object[] result;
	final Diff3Runner parser;

	ProcessOutputReader(Diff3Runner parser, String command, Process[] process,
			Object[] result) {
		this.parser = parser;
		this.command = command;
		this.process = process;
		this.result = result;
	}

	@Override
	public void run() {
		try {
			System.out.println(command);
			synchronized (process) {
				process[0] = Runtime.getRuntime().exec(command);
			}
			Reader br = new InputStreamReader(process[0].getInputStream());
			char[] buff = new char[1024];
			int len;
			StringBuffer line = new StringBuffer();
			List hunks = new ArrayList();
			// Lines are split on '\n' and '\r' is dropped, so CRLF output parses the same as LF
			// output. A last line with no newline is parsed after the loop.
			while ((len = br.read(buff)) > 0) {
				for (int i = 0; i < len; i++) {
					if (buff[i] == '\n') {
						parser.parseLine(line.toString(), parser.pattern, hunks);
						line.delete(0, line.length());
					} else if (buff[i] != '\r') {
						line.append(buff[i]);
					}
				}
			}
			if (line.length() > 0) {
				parser.parseLine(line.toString(), parser.pattern, hunks);
			}
			// Both flushes run after the final line so that a hunk still being collected is
			// completed before the array is built.
			parser.flushText();
			parser.flushBlock(hunks);
			result[0] = hunks
					.toArray(new DiffHunk[hunks.size()]);
		} catch (IOException e) {
			result[0] = (IOException) ErrorManager.getDefault().annotate(e,
					NbBundle.getMessage(CmdlineDiffProvider.class,
							"runtimeError", command)); // NOI18N
		}
	}
}
