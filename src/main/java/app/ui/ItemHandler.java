/*
 * Single-method callback receiving an execution context, a progress reporter and a cancellation
 * handle.
 */
package app.ui;

public interface ItemHandler {
   void handle(ExecutionContext context, ProgressReporter reporter, Cancelable cancelable);
}
