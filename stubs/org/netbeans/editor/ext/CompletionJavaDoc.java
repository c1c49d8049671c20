// Stand-in for the NetBeans 6 editor's CompletionJavaDoc, which a kit may create for an editor; written from this project's callers (its kits create none).
package org.netbeans.editor.ext;

/**
 * Empty here, whereas NetBeans 6's class shows completion documentation.
 */
public class CompletionJavaDoc {
}
