package app.ui;

/**
 * Progress reporter handed to an ItemHandler. Nothing is called through it.
 */
public interface ProgressReporter {
}
