/*
 * The three number kinds a parameter can have, from integer to double.
 */
package app.ui;

/**
 * The number type of a chart function's parameter, which decides how its text is parsed.
 */
public enum NumberKind {
    INTEGER, FLOAT, DOUBLE
}
