/*
 * Single-method filter that decides whether a file is accepted.
 */
package app.ui;

import java.io.File;

public interface FileMatcher {
   /**
    * Returns true when the given file is accepted by this filter.
    */
   boolean matches(File file);
}
