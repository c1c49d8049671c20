/*
 * Runs the diff3 command on three inputs and turns its output into DiffHunk objects. parse copies
 * three readers into temporary files for runDiff. runDiff starts a ProcessOutputReader, passing
 * this object, on its own thread and blocks until that thread leaves a result or an IOException in
 * a shared holder. parseLine handles one output line per call and keeps the open block, the
 * per-file ranges and the pending text in fields across calls, so lines must arrive in output
 * order.
 */
package app.ui;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Reader;
import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.netbeans.api.diff.Difference;
import org.openide.ErrorManager;
import org.openide.filesystems.FileUtil;
import org.openide.util.Utilities;

public class Diff3Runner implements ScriptParser {
    transient Pattern pattern;
    private static Pattern HEADER_PATTERN = Pattern.compile("^====(1|2|3)*$"); //NOI18N
    /**
     * Matches a block header such as ====2, a change range such as 1:5,7c or 1:5c, and an add
     * point such as 2:4a.
     */
    public static final String DIFF_REGEXP = "(^====(1|2|3)*$)|(^[0-9]+:[0-9]+(,[0-9]+|)[c]$)|(^[0-9]+:[0-9]+[a]$)"; //NOI18N
    private static final int BUFFER_SIZE = 1024;
    private String commandTemplate;
    /**
     * Number from the current block header, or -1 when no block is open; flushBlock emits a hunk
     * only when it is 0 or more.
     */
    private int currentBlock;
    private StringBuffer buffer;
    /**
     * One range per input file for the current block, indexed by file number minus one; replaced
     * by a fresh array after each block.
     */
    private SearchMatch[] ranges;
    /**
     * Set to 1 for a file whose change range is waiting for text, and cleared for all files once
     * text is flushed.
     */
    private int[] rangeUsed;

    public Diff3Runner() {
        commandTemplate = "diff3 {0} {1} {2}"; //NOI18N
        currentBlock = -1;
        ranges = new SearchMatch[3];
        rangeUsed = new int[3];
    }

    public DiffHunk[] parse(Reader f, Reader f2, Reader f3) {
        try {
            File fileA = null;
            File fileB = null;
            File fileC = null;
            try {
                fileA = FileUtil.normalizeFile(File.createTempFile("TempDiff".intern(), null)); //NOI18N
                fileB = FileUtil.normalizeFile(File.createTempFile("TempDiff".intern(), null)); //NOI18N
                fileC = FileUtil.normalizeFile(File.createTempFile("TempDiff".intern(), null));
                FileWriter fwA = new FileWriter(fileA);
                FileWriter bwB = new FileWriter(fileB);
                FileWriter cwC = new FileWriter(fileC);
                char buffer[] = new char[1024];
                // read returns -1 at end of stream, which ends the loop; each reader is copied in
                // full before its writer is closed.
                for (int len = 0; (len = f.read(buffer)) > 0;)
                    fwA.write(buffer, 0, len);

                for (int len = 0; (len = f2.read(buffer)) > 0;)
                    bwB.write(buffer, 0, len);

                for (int len = 0; (len = f3.read(buffer)) > 0;) {
                    cwC.write(buffer, 0, len);
                }
                f.close();
                f2.close();
                f3.close();
                fwA.close();
                bwB.close();
                cwC.close();
                // Writers are closed first so diff3 sees complete files, and the finally block
                // deletes the files only after runDiff returns or throws.
                return runDiff(fileA, fileB, fileC);
            }

            finally {
                if (fileA != null)
                    fileA.delete();
                if (fileB != null)
                    fileB.delete();
                if (fileC != null)
                    fileC.delete();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public DiffHunk[] runDiff(File f, File f2, File f3) {
        try {
            if (pattern == null)
                try {
                    pattern = Pattern.compile(DIFF_REGEXP);
                } catch (PatternSyntaxException exc) {
                    IOException ioexc = (IOException) ErrorManager.getDefault().annotate(
                            new IOException(), exc.getLocalizedMessage());
                    throw ioexc;
                }
            // Strips quotes written around placeholders, since Windows paths get their own quotes
            // below; the default template has none.
            commandTemplate = commandTemplate.replace("\"{0}\"", "{0}").replace("\"{1}\"", "{1}").replace("\"{2}\"", "{2}"); //NOI18N
            String fName = null;
            String f2Name = null;
            String f3Name = null;
            if (Utilities.isWindows()) {
                fName = '"' + f.getAbsolutePath() + '"';
                f2Name = '"' + f3.getAbsolutePath() + '"';
                f3Name = '"' + f2.getAbsolutePath() + '"';
            } else {
                fName = f.getAbsolutePath();
                f2Name = f3.getAbsolutePath();
                f3Name = f2.getAbsolutePath();
            }
            // The two swaps cancel: {1} is f3Name, which holds f2's path, and {2} is f2Name, which
            // holds f3's path, so the command lists f, f2, f3 in call order.
            String command = MessageFormat.format(commandTemplate, new Object[] {fName, f3Name, f2Name });
            // One-element arrays let the reader thread hand back the process and its result, which
            // is either a DiffHunk[] or an IOException.
            Process proc[] = new Process[1];
            Object result[] = new Object[1];
            ProcessOutputReader por = new ProcessOutputReader(this, command
                    , proc, result);
            Thread t = new Thread(por, "Diff.exec()"); //NOI18N
            t.start();
            try {
                t.join();
                synchronized (result) {
                    if (result[0] instanceof IOException)
                        throw (IOException) result[0];
                    else
                        return (DiffHunk[]) result[0];
                }
            }

            catch (InterruptedException ie) {
                // On interruption the child process is destroyed so it does not outlive the call,
                // and the interrupt surfaces as an InterruptedIOException.
                synchronized (proc[0]) {
                    proc[0].destroy();
                }
                throw new InterruptedIOException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private boolean isBlank(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * For 1:5,7c the file is 1 and lineRange is 5,7c, with cc at 3 and comma at 1, giving a CHANGE
     * from 5 to 7. For 2:4a the result is an ADD at 4 for file 2. A number that fails to parse or
     * is blank drops the line and leaves that range's kind and lines as they were.
     */
    public void parseLine(String line, Pattern pattern, List<DiffHunk> result) {
        int opIndex = 0;
        if (pattern.matcher(line).matches()) {
            int len = 0;
            // Text gathered so far belongs to the ranges read before this line, so it is attached
            // before the new header or range is handled.
            flushText();
            if (HEADER_PATTERN.matcher(line).matches()) {
                startBlock(line, result);
                return;
            }
            SearchMatch newRange = rangeFor(line);
            String lineRange = line.split(":")[1].trim();
            if ((opIndex = line.indexOf('a')) >= 0) {
                int ca = lineRange.indexOf('a');
                try {
                    int lineno = Integer.parseInt(lineRange.substring(0, ca));
                    setRange(newRange, ChangeKind.ADD, lineno, lineno);
                }

                catch (NumberFormatException exc) {
                    exc.printStackTrace();
                    return;
                }
            } else if ((opIndex = line.indexOf('c')) >= 0) {
                int cc = lineRange.indexOf('c');
                int comma = lineRange.lastIndexOf(',', cc);
                // Only change ranges are marked, so text that follows an add line is not attached
                // to it.
                rangeUsed[newRange.file - 1] = 1;
                int start = 0;
                int end = 0;
                try {
                    if (comma < 0) {
                        start = Integer.parseInt(lineRange.substring(0, cc));
                        end = start;
                    } else {
                        String startStr = lineRange.substring(0, comma);
                        if (isBlank(startStr)) {
                            return;
                        }
                        start = Integer.parseInt(startStr);
                        String endStr = lineRange.substring(comma + 1, cc);
                        if (isBlank(endStr)) {
                            return;
                        }
                        end = Integer.parseInt(endStr);
                    }
                    setRange(newRange, ChangeKind.CHANGE, start, end);

                }

                catch (NumberFormatException exc) {
                    return;
                }
            }
        } else {
            appendText(line);
        }
    }

    /**
     * Restores the newline and drops a two-space indent, so a line such as "  foo" is stored as
     * "foo\n".
     */
    private void appendText(String line) {
        line += '\n';
        line = line.replaceFirst("^\\s\\s", "");
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        buffer.append(line);
    }

    private void setRange(SearchMatch range, ChangeKind line, int start, int end) {
        range.line = line;
        range.start = start;
        range.end = end;
    }

    public SearchMatch newRange() {
        return new SearchMatch(this);
    }

    /**
     * For 3:12c, nbStr is 3, so the entry at index 2 is created if missing and then tagged with
     * file 3.
     */
    private SearchMatch rangeFor(String header) {
        String nbStr = header.split(":")[0].trim();
        int nb = Integer.parseInt(nbStr) - 1;
        if (ranges[nb] == null) {
            ranges[nb] = newRange();
        }
        SearchMatch retval = ranges[nb];
        retval.file = nb + 1;
        return retval;
    }

    private static boolean equalStrings(String a, String b) {
        return a == null && b == null || a != null && a.equals(b) || b != null
                && b.equals(a);
    }

    /**
     * Type stays 2 unless one side is an add. With place 2, an add in range1 gives 0 and an add in
     * range2 gives 1; place 1 swaps those. Both ranges are dereferenced, so each must be set for
     * the block.
     */
    private Difference buildDifference(SearchMatch range1, SearchMatch range2, int place) {
        Difference retval = null;
        int type = 2;
        if (place == 2) {
            if (range1.line == ChangeKind.ADD) {
                type = 0;
            } else if (range2.line == ChangeKind.ADD) {
                type = 1;
            }
        } else if (place == 1) {
            if (range1.line == ChangeKind.ADD) {
                type = 1;
            } else if (range2.line == ChangeKind.ADD) {
                type = 0;
            }
        }
        return new Difference(type, range1.start, range1.end, range2.start, range2.end, range1.text, range2.text);
    }

    /**
     * If the first pair's texts agree, with two nulls counting as agreeing, only the second pair
     * differs and the result is CHANGEDSECOND; otherwise agreement in the second pair gives
     * CHANGEDFIRST, and disagreement in both gives CONFLICT.
     */
    private ConflictState resolveConflict(Difference dif1, Difference dif2) {
        ConflictState retval = null;
        if (dif1.getFirstText() == null && dif1.getSecondText() == null || equalStrings(dif1.getFirstText(), dif1.getSecondText())) {
            retval = ConflictState.CHANGEDSECOND;
        } else {
            if (dif2.getFirstText() == null && dif2.getSecondText() == null || equalStrings(dif2.getFirstText(), dif2.getSecondText())) {
                retval = ConflictState.CHANGEDFIRST;
            } else {
                retval = ConflictState.CONFLICT;
            }
        }
        return retval;
    }

    final void flushBlock(List<DiffHunk> result) {
        if (currentBlock >= 0) {
            Difference d1 = buildDifference(ranges[0], ranges[1], 2);
            Difference d2 = buildDifference(ranges[1], ranges[2], 1);
            ConflictState conflict = resolveConflict(d1, d2);
            result.add(new DiffHunk(conflict, d1, d2));
            currentBlock = -1;
            // A fresh array keeps this block's ranges and text out of the next block, which
            // flushText relies on because it fills only ranges that have no text yet.
            ranges = new SearchMatch[3];

            System.out.println("1--- " + d1);
            System.out.println("2--- " + d2);
        }
    }

    /**
     * Closes any open block first. For ====2 the number is 2; a bare ==== sets block 0, which
     * still counts as open.
     */
    private void startBlock(String header, List<DiffHunk> result) {
        String blockStr = header.trim().replaceAll("=+", ""); //NOI18N
        flushBlock(result);
        if (blockStr.length() > 0)
            currentBlock = Integer.parseInt(blockStr);
        else
            currentBlock = 0;
    }

    /**
     * Gives the buffered text to every marked, non-add range that has no text, so one text section
     * can fill several ranges. After 1:5c and 3:5c, the flush on 3:5c finds no buffer and leaves
     * the mark on range 0, so the next text fills both ranges 0 and 2.
     */
    final void flushText() {
        if (buffer != null) {
            for (int i = 0; i < ranges.length; i++) {
                if (ranges[i] != null && rangeUsed[i] != 0
                        && ranges[i].text == null
                        && ranges[i].line != ChangeKind.ADD) {
                    ranges[i].text = buffer.toString();
                }
                rangeUsed[i] = 0;
            }

            buffer = null;
        }
    }

    //test
    public static void main(String[] args) {
        Diff3Runner runner = new Diff3Runner();
        DiffHunk[] result = runner.runDiff(new File("/home/devuser/test2.txt"),
                new File("/home/devuser/test.txt"),
                new File("/home/devuser/test3.txt"));
        for (DiffHunk hunk : result) {
            System.out.println(hunk);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites and the cast is unchecked, so the
        // original exception is thrown unchanged.
        throw (T) thrown;
    }
}
