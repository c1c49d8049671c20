/*
 * Runs a three-way merge over the three readers and returns its hunks as an array; the first two
 * readers are passed to Diff3Merger in swapped order.
 */
package app.ui;

import java.io.Reader;
import java.util.ArrayList;

public class ReaderDiffParser implements ScriptParser
{
    @Override
    public DiffHunk[] parse(Reader wcr, Reader lcr, Reader cr)
    {
        ArrayList result = new Diff3Merger(lcr, wcr, cr).computeHunks();
        return (DiffHunk[]) result.toArray(new DiffHunk[result.size()]);
    }
}
