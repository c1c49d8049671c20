package app.ui;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SplitUtil {

    /**
     * A split method for when there are quoted strings such as "abc;def" which needs to be treated 
     * as a single value.
     */
    public static String[] splitQuoted(String text, char delim, boolean hasQuotes) {
        String[] rc = null;
        
        if (!hasQuotes) {
            // delim is quoted so it matches literally; String.split drops trailing empty fields.
            rc = text.split(Pattern.quote(String.valueOf(delim)));
        } else {
            ArrayList<String> list = new ArrayList<String>();
            StringBuilder part = new StringBuilder();
            int i = 0;
            int inquote = 0; // 0=no quote, 1=in a quote
            int len = text.length();
            for (i = 0; i < len; ++i) {
               char c = text.charAt(i);
                // A delimiter inside quotes stays in the part. Quote characters are kept too.
                // Example: a;"b;c";d gives a, "b;c", d.
                if (c == delim) {
                    if (inquote != 0) {
                        part.append(c);
                    }
                    else {
                        // change the part
                        String pstr = part.toString();
                        list.add(pstr);
                        part = new StringBuilder();
                    }
                }
                else if (c == '\"') {
                    if (inquote == 1) {
                        inquote = 0;
                    }
                    else {
                        inquote = 1;
                    }
                    part.append(c);
                }
                else {
                    part.append(c);
                }
            }
            
            // Any thing left in there?
            if (part.length() > 0) {
                list.add(part.toString());
            }
            rc = list.toArray(new String[list.size()]);
        }
        return rc;
    }

}
