package app.ui;

/**
 * Passes an int array to its parent holder.
 */
public class IntArrayWrapper extends ByteArrayHolder {

   /**
    * Varargs: callers may pass ints or an int array; no arguments gives an empty array.
    */
   public IntArrayWrapper(int... array) {
      super(array);
   }

}
