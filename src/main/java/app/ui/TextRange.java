/*
 * Immutable holder of a start and an end position.
 */
package app.ui;

class TextRange {
   public final int start;
   public final int end;

   public TextRange(int start, int end) {
      this.start = start;
      this.end = end;
   }
}
