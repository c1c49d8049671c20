package app.ui;

/** Maps WatchKind2 constants to switch case numbers. */
class DebugItemSwitchMap
{
   /**
    * Indexed by ordinal. Entries left at 0 mark constants with no case number.
    */
   static final int[] $SwitchMap$app$ui$DebugItemType = new int[WatchKind2.values().length];

   static
   {
      // A constant missing at runtime is skipped
      try {
         // Each constant has its own try, so one missing constant does not stop the others.
         $SwitchMap$app$ui$DebugItemType[WatchKind2.BREAKPOINT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$ui$DebugItemType[WatchKind2.WHERE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$ui$DebugItemType[WatchKind2.VARIABLE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
