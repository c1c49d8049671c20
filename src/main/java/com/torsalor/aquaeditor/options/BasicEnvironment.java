/*
 * Two exact, case-sensitive MIME checks; a null input returns false because equals is called on
 * the literal.
 */
package com.torsalor.aquaeditor.options;

/**
 * Which editor MIME types the plain text and XML option pages cover.
 */
class BasicEnvironment {

    /** The XML kit's type, as KitInfo registers it. */
    static boolean isXML(String mime) {
        return "text/xml".equals(mime);
    }

    /** The plain text panes' type (comments, logs, the console). */
    static boolean isText(String mime) {
        return "text/plain".equals(mime);
    }
}
