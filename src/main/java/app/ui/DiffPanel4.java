/*
 * Swing panel showing a three-way diff of a base source and two side sources, with the diff view's
 * own toolbar above it. The constructor stores the sources and builds the view at once. An
 * IOException raised there is printed and not rethrown, so the panel can end up empty.
 */
package app.ui;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.netbeans.api.diff.DiffView;
import org.netbeans.api.diff.StreamSource;
import org.netbeans.spi.diff.DiffControllerImpl;
import org.openide.util.Exceptions;

public class DiffPanel4 extends JPanel {

    StreamSource leftSource;
    StreamSource baseSource;
    StreamSource rightSource;
    DiffView diffView;

    public DiffPanel4(StreamSource baseSource,
            StreamSource leftSource,
            StreamSource rightSource) {

        this.baseSource = baseSource;
        this.leftSource = leftSource;
        this.rightSource = rightSource;
        try {
            init();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * The cast assumes the view implementation is a DiffControllerImpl; the result is null if
     * building the view failed.
     */
    public DiffControllerImpl getDiffController() {
        return (DiffControllerImpl) diffView;
    }

    private void init() throws IOException {
        // No precomputed hunks are passed, and the sources go in left, base, right order rather
        // than the constructor's base, left, right order.
        diffView = new DiffViewProvider().createDiffView(new DiffHunk[0], leftSource, baseSource, rightSource);
        JComponent comp = (JComponent) diffView.getComponent();

        setLayout(new BorderLayout());
        add(comp);

        JPanel toolbar = new JPanel();
        // The toolbar is read from the component's client property under this key and wrapped in a
        // plain panel on the north edge, while the diff component fills the center.
        JToolBar toolbar1 = (JToolBar) comp.getClientProperty("DiffPresenter.toolbarPanel");
        toolbar.add(toolbar1);
        add(toolbar, BorderLayout.NORTH);
    }
}
