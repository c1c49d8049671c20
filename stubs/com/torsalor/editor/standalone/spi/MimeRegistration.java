// Stand-in for the standalone editor library's registration of a MIME type, which no registry
// serves. Written from this project's callers: the type, its file extensions, and what a
// registration supplies to the type's MIME lookup.
package com.torsalor.editor.standalone.spi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.netbeans.api.lexer.Language;

public abstract class MimeRegistration {
    /** Each registration made, by its type, for the editor's MIME lookup. */
    private static final Map<String, MimeRegistration> registered = new ConcurrentHashMap<>();

    private final String mimeType;
    private final String[] extensions;

    protected MimeRegistration(String mimeType, String[] extensions) {
        this.mimeType = mimeType;
        this.extensions = extensions;
        registered.put(mimeType, this);
    }

    /** The registration of the type, or null. */
    static MimeRegistration find(String mimeType) {
        return registered.get(mimeType);
    }

    public String getMimeType() {
        return mimeType;
    }

    public String[] getExtensions() {
        return extensions;
    }

    /** The lexer language of the type, or null. */
    public abstract Language getLanguage();

    /** The objects added to the type's MIME lookup. */
    public abstract Iterable<?> getCustomMimeLookupObjects();
}
