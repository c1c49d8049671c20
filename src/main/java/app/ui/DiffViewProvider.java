/*
 * Builds a diff view from three stream sources as a DiffColorProvider, attaching it to a new
 * ActionTarget before returning it as the view.
 */
package app.ui;

import org.netbeans.api.diff.DiffView;
import org.netbeans.api.diff.StreamSource;

public class DiffViewProvider implements DiffViewFactory {

    public DiffViewProvider() {
    }

    @Override
    public DiffView createDiffView(DiffHunk[] diffHunks, StreamSource ss1, StreamSource ss2, StreamSource ss3) {
        DiffColorProvider diffColorProvider = new DiffColorProvider(ss1, ss2, ss3);
        new ActionTarget().attach(diffColorProvider);
        return diffColorProvider;
    }
}
