/*
 * Base registration for SQL MIME types that supplies no lexer Language and adds three objects to
 * the MIME lookup: SQL completion, refreshable font colors and a braces matcher factory.
 */
package com.torsalor.aquaeditor.mime;

import com.torsalor.editor.standalone.spi.MimeRegistration;

import java.util.Arrays;

import app.ui.SqlCompletionProvider;

import org.netbeans.api.lexer.Language;

public abstract class BaseSQLMimeRegistration extends MimeRegistration {

    public BaseSQLMimeRegistration(String mimeType, String[] extensionArray) {
        super(mimeType, extensionArray);
    }

    public Language getLanguage() {
        return null;
    }

    /**
     * New instances are created on every call, and the braces matcher factory receives this
     * registration.
     */
    public Iterable<?> getCustomMimeLookupObjects() {
        return Arrays.asList(new SqlCompletionProvider(),
                new RefresheableFontColorSettingsImpl(),
                new BracesMatcherFactoryImpl(this));
    }


}
