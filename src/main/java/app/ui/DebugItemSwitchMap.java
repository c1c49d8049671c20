package app.ui;

/** Maps WatchKind2 constants to switch case numbers. */
class DebugItemSwitchMap
{
   /**
    * Indexed by ordinal. Entries left at 0 mark constants with no case number.
    */
   static final int[] caseNumbers = new int[WatchKind2.values().length];

   static
   {
      // A constant missing at runtime is skipped
      try {
         // Each constant has its own try, so one missing constant does not stop the others.
         caseNumbers[WatchKind2.BREAKPOINT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         caseNumbers[WatchKind2.WHERE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         caseNumbers[WatchKind2.VARIABLE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
