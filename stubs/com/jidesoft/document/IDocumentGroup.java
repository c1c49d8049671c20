// Stand-in for JIDE's IDocumentGroup (one group of document tabs), written from this project's callers.
package com.jidesoft.document;

public interface IDocumentGroup {
}
