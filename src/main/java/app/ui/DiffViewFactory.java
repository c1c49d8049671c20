/*
 * Declares one factory method that builds a diff view from diff hunks and three stream sources.
 */
package app.ui;

import org.netbeans.api.diff.DiffView;
import org.netbeans.api.diff.StreamSource;

public interface DiffViewFactory {

    public DiffView createDiffView(DiffHunk[] hunks, StreamSource originalSource, StreamSource modifiedSource, StreamSource commonSource);
}
