package app.ui;

/** Maps DebugItemType constants to switch case numbers. */
class DebugItemSwitchMap
{
   /**
    * Indexed by ordinal. Entries left at 0 mark constants with no case number.
    */
   static final int[] $SwitchMap$app$ui$DebugItemType = new int[DebugItemType.values().length];

   static
   {
      // A constant missing at runtime is skipped
      try {
         // Each constant has its own try, so one missing constant does not stop the others.
         $SwitchMap$app$ui$DebugItemType[DebugItemType.BREAKPOINT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$ui$DebugItemType[DebugItemType.WHERE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$ui$DebugItemType[DebugItemType.VARIABLE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
