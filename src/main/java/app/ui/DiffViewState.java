/*
 * Holds the mutable display state for one diff view: editor pane, documents, stream source,
 * viewport, label and panel, plus the owning Slider. Every field but owner is public and
 * assignable from other classes.
 */
package app.ui;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.text.Document;

import org.netbeans.api.diff.StreamSource;

class DiffViewState {
    public DiffEditorPane leftSource;
    public boolean modified;
    public JViewport scrollViewport;
    public JLabel fileLabel;
    public JPanel contentPanel;
    public int currentLine;
    public Document document;
    public StreamSource streamSource;
    public boolean dirty;
    public SplitPaneHolder diffSet;
    public Document compareDocument;
    public int position;
    final Slider owner;
    
    /**
     * Only the label and panel are created here; the other object fields stay null until assigned,
     * and currentLine and position start at -1 rather than 0.
     */
    DiffViewState(Slider owner) {
        this.owner = owner;
        fileLabel = new JLabel();
        contentPanel = new JPanel();
        this.currentLine = -1;
        this.dirty = false;
        this.position = -1;
    }
}
