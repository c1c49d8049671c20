// Stand-in for JIDE's DocumentComponentEvent, written from this project's callers.
package com.jidesoft.document;

import java.util.EventObject;

public class DocumentComponentEvent extends EventObject {
    public DocumentComponentEvent(DocumentComponent source) {
        super(source);
    }

    public DocumentComponent getDocumentComponent() {
        return (DocumentComponent) getSource();
    }
}
