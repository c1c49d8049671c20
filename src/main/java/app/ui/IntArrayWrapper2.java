/*
 * Passes any number of ints to the ByteArrayHolder constructor as one array.
 */
package app.ui;

public class IntArrayWrapper2 extends ByteArrayHolder {
    public IntArrayWrapper2(int... b) {
        super(b);
    }
}
