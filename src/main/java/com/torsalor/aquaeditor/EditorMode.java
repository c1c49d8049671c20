/*
 * A fixed set of six modes, with no data or behaviour attached to any constant.
 */
package com.torsalor.aquaeditor;

/**
 * The kind of text an editor window holds, which picks its highlighting and icon.
 */
public enum EditorMode {
    SQL,
    TEXT,
    JAVA,
    JAVASCRIPT,
    HTML,
    XML;
}
