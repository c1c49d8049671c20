/*
 * Turns a value of any type into a BigDecimal through one shared converter from getInstance(),
 * with an exact-type check for each boxed numeric type and text parsing as the fallback.
 */
package app.ui;

import java.math.BigDecimal;

class BigDecimalConverter implements ValueConverter {
   /**
    * Eagerly built singleton; the constructor is private, so this is the only instance.
    */
   private static final BigDecimalConverter instance = new BigDecimalConverter();

   private BigDecimalConverter() {
   }

   public static BigDecimalConverter getInstance() {
      return instance;
   }

   /**
    * A BigDecimal is returned as is; null matches no instanceof test and reaches value.toString(),
    * which throws NullPointerException; text that is not a number makes the BigDecimal constructor
    * throw NumberFormatException.
    */
   public Object transform(Object value) {
      if(value instanceof BigDecimal) {
         return value;
      } else if(value instanceof Short) {
         return BigDecimal.valueOf((long)(((Short)value).intValue()));
      } else if(value instanceof Integer) {
         return BigDecimal.valueOf((long)(((Integer)value).intValue()));
      } else if(value instanceof Long) {
         return BigDecimal.valueOf(((Long)value).longValue());
      } else if(value instanceof Float) {
         // Widening to double keeps the float's binary error, so 0.1f becomes 0.10000000149011612
         // rather than 0.1.
         return BigDecimal.valueOf((double)((Float)value).floatValue());
      } else if(value instanceof Double) {
         return BigDecimal.valueOf(((Double)value).doubleValue());
      } else {
         // Other types, such as BigInteger, are parsed from their toString() form.
         return value instanceof String?new BigDecimal((String)value):new BigDecimal(value.toString());
      }
   }
}
