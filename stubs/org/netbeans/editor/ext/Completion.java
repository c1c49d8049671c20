// Stand-in for the NetBeans 6 editor's Completion, which a kit may create for an editor; written from this project's callers (its kits create none: completion runs through the served completion API).
package org.netbeans.editor.ext;

/**
 * Empty here, whereas NetBeans 6's Completion runs the completion popup.
 */
public class Completion {
}
