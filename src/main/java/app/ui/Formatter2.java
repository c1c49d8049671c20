package app.ui;

import java.text.Format;
import java.text.ParseException;

/**
 * Formatter with chainable display settings.
 */
public interface Formatter2 {
   /**
    * Sets exclusive flag
    */
   Formatter2 setExclusive(boolean exclusive);

   /**
    * Returns the flag set by setExclusive.
    */
   boolean isExclusive();

   /**
    * Display prefix
    */
   Formatter2 withPrefix(String prefix);

   /**
    * Display suffix
    */
   Formatter2 withSuffix(String suffix);

   /**
    * Negative display prefix
    */
   Formatter2 withNegativePrefix(String prefix);

   /**
    * Negative display suffix
    */
   Formatter2 withNegativeSuffix(String suffix);

   /**
    * Display format
    */
   Formatter2 withFormat(Format format);

   /**
    * Display group separator
    */
   Formatter2 withGroupSeparator(String separator);

   /**
    * Decimal separator
    */
   Formatter2 withDecimalSeparator(String separator);

   /**
    * Options without arguments only switch a display setting on. Like the other settings, they
    * return a Formatter2 so calls can be chained.
    */
   Formatter2 withZeroPadding();

   /**
    * Display currency symbol
    */
   Formatter2 withCurrencySymbol(String symbol);

   Formatter2 withPercentMode();

   Formatter2 withRoundingMode();

   Formatter2 withGrouping();

   Formatter2 withMinimumDigits();

   /**
    * Renders obj using the settings applied so far.
    */
   String format(Object obj);

   /**
    * Turns display text back into a value. Throws ParseException when the text cannot be parsed.
    */
   Object parse(String s) throws ParseException;
}
