/*
 * Shows a NetBeans editable diff of two text sources in a panel, with the diff component in the
 * center and the view's own toolbar across the top. Everything is built in the constructor; an
 * IOException is printed and leaves the panel empty.
 */
package app.ui;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.netbeans.api.diff.DiffView;
import org.netbeans.api.diff.Difference;
import org.netbeans.api.diff.StreamSource;
import org.netbeans.modules.diff.builtin.visualizer.editable.EditableDiffVisualizer;
import org.netbeans.spi.diff.DiffControllerImpl;
import org.openide.util.Exceptions;

public class DiffPanel2 extends JPanel {
    StreamSource leftSource;
    StreamSource rightSource;

    DiffView diffView;

    public DiffPanel2(StreamSource left, StreamSource right) {
        leftSource = left;
        rightSource = right;
        
        try {
            init();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Returns the diff view cast to the controller type; it is null when construction failed
     * before the view was created.
     */
    public DiffControllerImpl getDiffController() {
        return (DiffControllerImpl) diffView;
    }
    
    private void init() throws IOException {
        // The sources are passed left first, then right.
        diffView = new EditableDiffVisualizer().createDiff(new Difference[] {}, leftSource, rightSource);
        JComponent c = (JComponent) diffView.getComponent();

        setLayout(new BorderLayout());
        add(c);
        
        JPanel toolbarPanel = new JPanel();

        // The toolbar comes from the component's DiffPresenter.toolbarPanel client property and is
        // wrapped in a plain panel placed north.
        toolbarPanel.add((JToolBar) c.getClientProperty("DiffPresenter.toolbarPanel"));
        add(toolbarPanel, "North");
    }

}
