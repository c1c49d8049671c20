// Stand-in for the NetBeans 6 editor's Formatter (the formatter a kit class creates), written from this project's callers.
package org.netbeans.editor;

/**
 * Holds only the kit class, whereas NetBeans 6's Formatter also handles tabs and indentation.
 */
public class Formatter {
    private final Class kitClass;

    public Formatter(Class kitClass) {
        this.kitClass = kitClass;
    }

    public Class getKitClass() {
        return kitClass;
    }
}
