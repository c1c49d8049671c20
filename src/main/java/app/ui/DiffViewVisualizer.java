/*
 * Creates editable two-pane diff views and attaches each one to the component reached through the
 * owning DiffSetup. createView wraps each side's name, title, MIME type and reader in a
 * NamedStreamSource and delegates to createDiff, which builds the view, stores it on the owner,
 * adds focus tracking and find support to both editors, and returns it.
 */
package app.ui;

import java.awt.Component;
import java.io.Reader;

import org.netbeans.api.diff.DiffView;
import org.netbeans.api.diff.Difference;
import org.netbeans.api.diff.StreamSource;
import org.netbeans.modules.diff.builtin.visualizer.editable.EditableDiffView2;
import org.netbeans.modules.diff.builtin.visualizer.editable.EditableDiffVisualizer;

class DiffViewVisualizer extends EditableDiffVisualizer {
    /** reference to enclosing class */
    final DiffSetup owner;

    DiffViewVisualizer(final DiffSetup owner) {
        super();
        this.owner = owner;
    }

    @Override
    public DiffView createDiff(final Difference[] differences, final StreamSource s1, final StreamSource s2) {
        // Each call replaces the view held by the owner.
        this.owner.owner.diffView = new EditableDiffView2(s1, s2);
        this.owner.owner.addFocusTracking(this.owner.owner.getLeftEditor());
        this.owner.owner.addFocusTracking(this.owner.owner.getRightEditor());
        FindAction2.install(this.owner.owner.getLeftEditor());
        FindAction2.install(this.owner.owner.getRightEditor());
        return this.owner.owner.diffView;
    }

    @Override
    public Component createView(final Difference[] differences, final String s1, final String title1, final Reader reader1, final String s2, final String title2, final Reader reader2,
                                final String mimeType) {
        return this.createDiff(differences, new NamedStreamSource(s1, title1, mimeType, reader1), new NamedStreamSource(s2, title2, mimeType, reader2)).getComponent();
    }
}
