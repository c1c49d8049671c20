/*
 * Passes its varargs int flags straight to ByteArrayHolder.
 */
package app.ui;

public class IntFlagSet extends ByteArrayHolder {

    public IntFlagSet(int... flags)
    {
        super(flags);
    }
}
