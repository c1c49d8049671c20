package app.ui;

/**
 * Abstract way of appending text during generation of the script.
 */
public abstract class TextSink2 {
    public abstract void append(String str);

    /**
     * Subclasses must return the text appended so far.
     */
    @Override
    public abstract String toString();
}
