/*
 * Single-method interface: parse reads three texts and returns the merge as an array of DiffHunk,
 * reporting read failures as IOException.
 */
package app.ui;

import java.io.IOException;
import java.io.Reader;

/**
 * Three-way merge of two texts against their common base into hunks. ThreeWayMergeTask looks it
 * up as a service; ReaderDiffParser merges in Java and Diff3Runner runs the diff3 program.
 */
public interface ScriptParser
{
	public DiffHunk[] parse(Reader first, Reader second, Reader third) throws IOException;
}
