package app.ui;

public class MatrixUtils {
   
   /**
    * Returns a new array. fromWorld needs at least 16 entries and onWorld at least 3, and neither
    * input is changed.
    */
   public static float[] makeViewMatrix( float fromWorld[], float onWorld[] ) {

      float[] toWorld = new float[16];

      // Copy the 4x4 matrix.
      System.arraycopy( fromWorld,0,toWorld,0,16 );

      // Negate the z-related entries.
      toWorld[2] *=-1.0f;
      toWorld[6] *=-1.0f;
      toWorld[10] *=-1.0f;
        
      // Set the translation part.
      toWorld[12] = onWorld[0];
      toWorld[13] = onWorld[1];
      toWorld[14] = onWorld[2];
        
      return toWorld;
   }

}
