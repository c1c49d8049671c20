/*
 * Four option states, with a copied values array and a strict lookup by exact constant name.
 */
package app.ui;

public enum OptionState {
   SET,
   UNSET,
   DISABLE,
   ENABLE;

   public static OptionState[] valuesCopy() {
      return values().clone();
   }

   public static OptionState parse(String name) {
      return Enum.valueOf(OptionState.class, name);
   }
}
