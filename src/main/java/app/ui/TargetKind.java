/*
 * An enum with exactly two constants, so code that switches on it must handle both MODEL and
 * FUNCTION.
 */
package app.ui;

/**
 * Where a chart series takes its values from: a column of the result model, or a function over
 * other series.
 */
public enum TargetKind {
   MODEL, FUNCTION;
}
