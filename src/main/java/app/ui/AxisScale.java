/*
 * Builds a numeric axis whose tick spacing is the largest power of ten not above the value range,
 * with a floor of 1, and maps values into scaled units. create sets min, max and range first,
 * because spacing and tick count are derived from range. scale and ceilToStep then read
 * tickSpacing and scaleFactor.
 */
package app.ui;

public class AxisScale {

   private double range = 0.0d;
   private double tickSpacing = 1;
   private double tickCount = 0.0d;

   private boolean reversed = false;

   private double min = 0.0d;
   private double max = 0.0d;

   private double scaleFactor = 10.0d;
   
   /** Default constructor for class AxisScale */
   public AxisScale() {
   }

   /**
    * Creates a new object of class AxisScale
    *
    * @param min          min value
    * @param max          max value
    * @param ticks        tick amount
    * @param reversed     not used
    * @return             the new scale
    */
   public static AxisScale create( 
         double min,
         double max,
         int ticks,
         boolean reversed ) {

      AxisScale scale = new AxisScale();
      scale.setMin( min );
      scale.setMax( max );
      scale.setRange( max - min );

      double tick = scale.getRange() / ticks;

      // largest power of ten not above the range, at least 1
      double higher = Math.pow( 10, ( ( int )Math.floor(
         Math.log( scale.getRange() ) / Math.log( 10 ) ) ) );
      // For min 0 and max 350, log10(350) is about 2.54, which floors to 2, giving spacing 100 and
      // tick count 3.5. A range under 1 gives a negative exponent and is raised to spacing 1. A
      // zero range gives log negative infinity, which the int cast turns into Integer.MIN_VALUE,
      // so the spacing is 1 there too.
      if( higher < 1 ) {
         higher = 1;
      }
      scale.setTickSpacing( higher );
      scale.setTickCount( scale.getRange() / scale.getTickSpacing() );

      return scale;
   }

   /**
    * With spacing 100 and the default factor 10, a value of 250 maps to 25.
    */
   public double scale( double value ) {
      return( value / getTickSpacing() ) * getScaleFactor();
   }

   public float scaleFloat( float value ) {
      return( float )( ( value / getTickSpacing() ) * getScaleFactor() );
   }

   /**
    * Rounds up to the next multiple of the spacing: with spacing 100, 230 becomes 300 and 300
    * stays 300.
    */
   public double ceilToStep( double d ) {
      return java.lang.Math.ceil( d / getTickSpacing() ) 
            * getTickSpacing();
   }

   public double getTickSpacing() {
      return tickSpacing;
   }

   public void setTickSpacing( double ts ) {
      this.tickSpacing = ts;
   }

   public double getMax() {
      return max;
   }

   public void setMax( double max ) {
      this.max = max;
   }

   public double getMin() {
      return min;
   }

   public void setMin( double min ) {
      this.min = min;
   }

   public double getRange() {
      return range;
   }

   public void setRange( double range ) {
      this.range = range;
   }

   public double getTickCount() {
      return tickCount;
   }

   public void setTickCount( double tickCount ) {
      this.tickCount = tickCount;
   }

   public boolean isReversed() {
      return reversed;
   }

   public void setReversed( boolean reversed ) {
      this.reversed = reversed;
   }

   public double getScaleFactor() {
      return scaleFactor;
   }

   public void setScaleFactor( double scaleFactor ) {
      this.scaleFactor = scaleFactor;
   }
}
