/*
 * Serializable type that exposes only an int line number.
 */
package app.ui;

import java.io.Serializable;

/**
 * A place in a debugged procedure's source, known by its line number.
 */
public interface LineNumbered extends Serializable {
    int getLineNumber();
}
