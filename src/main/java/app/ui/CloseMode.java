/*
 * Lists six ways of closing documents; valuesCopy returns the constants in a fresh array and
 * fromName looks one up by its exact name.
 */
package app.ui;

public enum CloseMode {
   SINGLE_CLOSE,
   MULTI_CLOSE_ALL,
   MULTI_CLOSE_OTHERS,
   DISCARD_ALL,
   DISCARD_OTHERS,
   CANCEL_CLOSE;

   private CloseMode() {
   }

   public static CloseMode[] valuesCopy() {
      return values().clone();
   }

   public static CloseMode fromName(String name) {
      return Enum.valueOf(CloseMode.class, name);
   }
}
