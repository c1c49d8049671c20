/*
 * Holds a routine name, its start and end columns and its parameter values, and renders them as a
 * label kept to at most 30 characters.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class RoutineSignature {
   public static final int MAX_LABEL_LENGTH = 30;
   String name;
   int startColumn;
   int endColumn;
   List<String> paramValues;

   public RoutineSignature() {
      this.paramValues = new ArrayList();
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public int getStartColumn() {
      return this.startColumn;
   }

   public void setStartColumn(int startColumn) {
      this.startColumn = startColumn;
   }

   public int getEndColumn() {
      return this.endColumn;
   }

   public void setEndColumn(int endColumn) {
      this.endColumn = endColumn;
   }

   public List<String> getParams() {
      return this.paramValues;
   }

   public void addParam(String param) {
      this.paramValues.add(param);
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder(this.name);
      StringBuilder params = new StringBuilder();

      for(String param : this.paramValues) {
         if (params.length() > 0) {
            params.append(", ");
         }

         params.append(param);
      }

      if (params.length() > 0) {
         sb.append("(").append(params).append(")");
      }

      // A label over 30 characters is shortened first by replacing the parameter list with its
      // count, e.g. name(a, b, c) becomes name([3]).
      if (sb.length() > 30) {
         sb.setLength(0);
         if (params.length() > 0) {
            params.setLength(0);
            params.append("[").append(this.paramValues.size()).append("]");
            sb.append(this.name).append("(").append(params).append(")");
            if (sb.length() > 30) {
               int len = sb.length();
               sb.setLength(0);
               // Shortens the name so the label ends at 29 characters. For example, a 40-character
               // label drops 14 name characters (10 over the limit plus 4), then the 3-character
               // ellipsis is added back.
               int numToTrim = len - 30 + 4;
               int sublen = this.name.length() - numToTrim;
               sb.append(this.name.substring(0, sublen)).append("...").append("(").append(params).append(")");
            }
         } else {
            // With no parameters the name alone was over 30 characters, so it is cut to 26
            // characters plus an ellipsis, 29 in all.
            sb.append(this.name.substring(0, 26)).append("...");
         }
      }

      return sb.toString();
   }
}
