/*
 * Three overloads of visit; the argument's static type picks one, so passing a bare null needs a
 * cast.
 */
package app.ui;

/**
 * Receives what a mail queue task reports while it runs: the handler that cancels it (null once it
 * ends), each progress step (null to reset), and the final result.
 */
public interface ObjectVisitor {
    void visit(CancelListener canceller);

    void visit(ProgressEvent event);

    void visit(QueryResult result);
}
