/*
 * Static string checks for form input: angle brackets, and whether text parses as a float, a
 * non-negative float or long, or an integer from 0 to 100. Every parse check turns a failure,
 * including null, into false.
 */
package app.ui;

public class InputValidator {

	public static boolean containsAngleBrackets(String input) {

		boolean illegal = false;

		// Scans every character without stopping early; an empty string gives false, and null
		// throws.
		int length = input.length();

		for (int x = 0; x < length; x ++) {
			char ch = input.charAt(x);
			if (ch == '<') {
				illegal = true;
			}
			if (ch == '>') {
				illegal = true;
			}
		}

		return illegal;

	}

	public static boolean isNumeric(String check) {
		       boolean isNumeric = true;
		       float num = 0;
		                   try {
		                           num = Float.parseFloat(check);
		                   } catch(Exception e) {
		                           isNumeric = false;
		                   }
				   return isNumeric;
	}

	public static boolean isNonNegativeFloat(String check) {
		       boolean isNonNegativeFloat = true;
		       float num = 0;
		       try {
		           // -0 passes because -0.0 < 0 is false.
		           num = Float.parseFloat(check);
				   if (num < 0) {
					   isNonNegativeFloat = false;
				   }
		       } catch(Exception e) {
		               isNonNegativeFloat = false;
		       }
			   return isNonNegativeFloat;
	}

	public static boolean isNonNegativeLong(String check) {
		       boolean isNonNegativeLong = true;
	           long num = 0;
		       try {
		           num = Long.parseLong(check);
				   if (num < 0) {
					   isNonNegativeLong = false;
				   }
		       } catch(Exception e) {
		               isNonNegativeLong = false;
		       }
			   return isNonNegativeLong;
	}

	public static boolean isPercent(String check) {
		       boolean isPercent = true;
		       float num = 0;
		       try {
		    	   // parseInt rejects decimals such as 50.5; both 0 and 100 are accepted.
		    	   num = Integer.parseInt(check);
				   if (num < 0 || num > 100) {
					   isPercent = false;
				   }
		       } catch(Exception e) {
		               isPercent = false;
		       }
			   return isPercent;
	}

}
