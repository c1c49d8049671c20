/*
 * Shared singleton ValueConverter that turns a cell or column value into a BigInteger.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Converts values of a BIGINT column to BigInteger: other numbers drop their fraction, and text
 * must parse as a decimal integer.
 */
class BigIntegerConverter implements ValueConverter {
   private static final BigIntegerConverter instance = new BigIntegerConverter();

   private BigIntegerConverter() {
   }

   public static BigIntegerConverter getInstance() {
      return instance;
   }

   public Object transform(Object value) {
      if (value instanceof BigInteger) {
         return value;
      } else if (value instanceof BigDecimal) {
         return ((BigDecimal) value).toBigInteger();
      } else if (value instanceof Number) {
         // Other Number types go through longValue, so a Double of 2.9 becomes 2.
         return BigInteger.valueOf(((Number) value).longValue());
      } else {
         // Anything else is parsed from its trimmed text. A null value throws
         // NullPointerException, and text such as "1.5" throws NumberFormatException.
         return new BigInteger(value.toString().trim());
      }
   }
}
