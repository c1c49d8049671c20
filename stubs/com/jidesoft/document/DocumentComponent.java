// Stand-in for JIDE's DocumentComponent (one document shown as a tab of a DocumentPane), written from this project's callers.
package com.jidesoft.document;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

public class DocumentComponent {
    private final JComponent component;
    private final String name;
    private String title;
    private Icon icon;
    private boolean allowClosing = true;
    private Color background;
    private Color foreground;
    DocumentPane documentPane;
    final List<DocumentComponentListener> listeners = new ArrayList<DocumentComponentListener>();

    public DocumentComponent(JComponent component, String name) {
        this(component, name, name, null);
    }

    public DocumentComponent(JComponent component, String name, String title, Icon icon) {
        this.component = component;
        this.name = name;
        this.title = title;
        this.icon = icon;
    }

    public JComponent getComponent() { return component; }
    public String getName() { return name; }
    public String getTitle() { return title; }
    public Icon getIcon() { return icon; }
    public DocumentPane getDocumentPane() { return documentPane; }
    public boolean allowClosing() { return allowClosing; }
    public void setAllowClosing(boolean value) { allowClosing = value; }
    public Color getBackground() { return background; }
    public Color getForeground() { return foreground; }

    // Documents are neither moved between groups nor given their own close button in this stand-in.
    public void setAllowMoving(boolean value) { }
    public void setClosable(boolean value) { }

    public void setTitle(String title) {
        this.title = title;
        if (documentPane != null)
            documentPane.updateTab(this);
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
        if (documentPane != null)
            documentPane.updateTab(this);
    }

    public void setBackground(Color color) {
        background = color;
        if (documentPane != null)
            documentPane.updateTab(this);
    }

    public void setForeground(Color color) {
        foreground = color;
        if (documentPane != null)
            documentPane.updateTab(this);
    }

    public void addDocumentComponentListener(DocumentComponentListener l) { listeners.add(l); }
    public void removeDocumentComponentListener(DocumentComponentListener l) { listeners.remove(l); }
}
