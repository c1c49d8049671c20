/*
 * TextSink2 that writes everything into a StringBuilder supplied by the caller; toString returns
 * all the text collected so far.
 */
package app.ui;

/**
 * Text sink that appends to a StringBuilder, as the command-line runner collects a script's
 * results before printing or saving them.
 */
public class OutputWriter extends TextSink2
{
    private final StringBuilder out;

    public OutputWriter(StringBuilder out)
    {
        // The reference is stored, not copied, so every append also shows up in the caller's
        // builder.
        this.out = out;
    }

    @Override
    public void append(String str)
    {
        out.append(str);
    }

    @Override
    public String toString()
    {
        return out.toString();
    }
}
