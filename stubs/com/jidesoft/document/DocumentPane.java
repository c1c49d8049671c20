// Stand-in for JIDE's DocumentPane (documents shown as the tabs of one group), written from this project's callers.
package com.jidesoft.document;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.StringConverter;

/**
 * There is only one tab group, while JIDE's DocumentPane can split documents into several groups
 * side by side.
 */
public class DocumentPane extends JPanel implements IDocumentPane, ChangeListener {
    /** Adjusts the tabbed pane of a group when the group is created. */
    public interface TabbedPaneCustomizer {
        void customize(JideTabbedPane tabbedPane);
    }

    private static final int OPENED = 0, CLOSING = 1, CLOSED = 2, ACTIVATED = 3, DEACTIVATED = 4;
    private final List<DocumentComponent> documents = new ArrayList<DocumentComponent>();
    private JTabbedPane tabs;
    private StringConverter titleConverter;
    private TabbedPaneCustomizer tabbedPaneCustomizer;
    private PopupMenuCustomizer popupMenuCustomizer;
    private DocumentComponent lastActive;

    public DocumentPane() {
        super(new BorderLayout());
    }

    protected IDocumentGroup createDocumentGroup() {
        TdiGroup group = createTdiGroup();
        if (tabbedPaneCustomizer != null)
            tabbedPaneCustomizer.customize(group);
        return group;
    }

    protected TdiGroup createTdiGroup() {
        return new TdiGroup();
    }

    /** The group is made when the first document opens, after the subclass has set its customizers. */
    private JTabbedPane tabs() {
        if (tabs == null) {
            IDocumentGroup group = createDocumentGroup();
            tabs = (JTabbedPane) group;
            tabs.addChangeListener(this);
            tabs.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) { showPopup(e, group); }
                public void mouseReleased(MouseEvent e) { showPopup(e, group); }
            });
            add(tabs, BorderLayout.CENTER);
            revalidate();
        }
        return tabs;
    }

    private void showPopup(MouseEvent e, IDocumentGroup group) {
        int index = tabs.indexAtLocation(e.getX(), e.getY());
        if (!e.isPopupTrigger() || index < 0)
            return;
        final String name = getDocumentNameAt(index);
        JPopupMenu menu = new JPopupMenu();
        // Only a Close item is offered here, while JIDE's default tab menu also has items such as
        // Close Others and Close All.
        JMenuItem close = new JMenuItem("Close");
        close.setName("DocumentPane.close");
        close.addActionListener(a -> closeDocument(name));
        menu.add(close);
        if (popupMenuCustomizer != null)
            popupMenuCustomizer.customizePopupMenu(menu, this, name, group, true);
        if (menu.getComponentCount() > 0)
            menu.show(tabs, e.getX(), e.getY());
    }

    public void setTitleConverter(StringConverter converter) { titleConverter = converter; }
    public void setTabbedPaneCustomizer(TabbedPaneCustomizer customizer) { tabbedPaneCustomizer = customizer; }
    public void setPopupMenuCustomizer(PopupMenuCustomizer customizer) { popupMenuCustomizer = customizer; }

    /** Tabs keep the order the documents were opened in: this stand-in does not drag tabs. */
    public void setReorderAllowed(boolean value) { }

    public void openDocument(DocumentComponent document) {
        JTabbedPane t = tabs();
        document.documentPane = this;
        documents.add(document);
        fire(document, OPENED);
        t.addTab(convert(document.getTitle()), document.getIcon(), document.getComponent());
        updateTab(document);
    }

    /** Asks the document's listeners first; one that turns allowClosing off keeps it open. */
    public void closeDocument(String name) {
        DocumentComponent document = getDocument(name);
        if (document == null)
            return;
        fire(document, CLOSING);
        if (!document.allowClosing())
            return;
        int index = documents.indexOf(document);
        documents.remove(index);
        if (lastActive == document)
            lastActive = null;
        tabs.removeTabAt(index);
        fire(document, CLOSED);
    }

    public void setActiveDocument(String name) {
        int index = documents.indexOf(getDocument(name));
        if (index >= 0)
            tabs.setSelectedIndex(index);
    }

    public DocumentComponent getActiveDocument() {
        int index = tabs == null ? -1 : tabs.getSelectedIndex();
        return index < 0 || index >= documents.size() ? null : documents.get(index);
    }

    public String getActiveDocumentName() {
        DocumentComponent document = getActiveDocument();
        return document == null ? null : document.getName();
    }

    public void nextDocument() { step(1); }
    public void prevDocument() { step(-1); }

    private void step(int delta) {
        int count = documents.size();
        if (count > 0)
            tabs.setSelectedIndex((tabs.getSelectedIndex() + delta + count) % count);
    }

    public int getDocumentCount() { return documents.size(); }
    public DocumentComponent getDocumentAt(int index) { return documents.get(index); }
    public String getDocumentNameAt(int index) { return documents.get(index).getName(); }

    public String[] getDocumentNames() {
        String[] names = new String[documents.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = documents.get(i).getName();
        return names;
    }

    public DocumentComponent getDocument(String name) {
        for (DocumentComponent document : documents)
            if (document.getName().equals(name))
                return document;
        return null;
    }

    /** The selected tab changed: the old document is deactivated and the new one activated. */
    public void stateChanged(ChangeEvent event) {
        DocumentComponent active = getActiveDocument();
        if (active == lastActive)
            return;
        DocumentComponent old = lastActive;
        lastActive = active;
        if (old != null)
            fire(old, DEACTIVATED);
        if (active != null)
            fire(active, ACTIVATED);
    }

    void updateTab(DocumentComponent document) {
        int index = documents.indexOf(document);
        if (index < 0)
            return;
        tabs.setTitleAt(index, convert(document.getTitle()));
        tabs.setIconAt(index, document.getIcon());
        if (document.getBackground() != null)
            tabs.setBackgroundAt(index, document.getBackground());
        if (document.getForeground() != null)
            tabs.setForegroundAt(index, document.getForeground());
    }

    private String convert(String title) {
        return titleConverter == null ? title : titleConverter.convert(title);
    }

    /**
     * Moving and moved events are never fired, as documents never change group in this stub, while
     * JIDE fires them when a document is moved between groups.
     */
    private void fire(DocumentComponent document, int kind) {
        DocumentComponentEvent event = new DocumentComponentEvent(document);
        for (DocumentComponentListener l : new ArrayList<DocumentComponentListener>(document.listeners)) {
            switch (kind) {
                case OPENED: l.documentComponentOpened(event); break;
                case CLOSING: l.documentComponentClosing(event); break;
                case CLOSED: l.documentComponentClosed(event); break;
                case ACTIVATED: l.documentComponentActivated(event); break;
                default: l.documentComponentDeactivated(event); break;
            }
        }
    }
}
