/*
 * Thin wrapper over a StringBuilder that appends or inserts strings, builders, other buffers or
 * single chars; toString returns the text built so far.
 */
package app.ui;

public class TextBuffer {
   private StringBuilder buffer = new StringBuilder();

   public void append(String text) {
      this.buffer.append(text);
   }

   public void appendBuilder(StringBuilder builder) {
      this.buffer.append(builder);
   }

   /**
    * Copies the other buffer's current text, so appending a buffer to itself doubles its content.
    */
   public void appendBuffer(TextBuffer other) {
      this.buffer.append(other.toString());
   }

   public void append(char c) {
      this.buffer.append(c);
   }

   /**
    * The offset follows StringBuilder.insert: it must lie between 0 and the current length.
    */
   public void insertString(int offset, String text) {
      this.buffer.insert(offset, text);
   }

   public void insertBuilder(int offset, StringBuilder builder) {
      this.buffer.insert(offset, builder);
   }

   public void insertBuffer(int offset, TextBuffer other) {
      this.buffer.insert(offset, other.toString());
   }

   public void insertChar(int offset, char c) {
      this.buffer.insert(offset, c);
   }

   public String toString() {
      return this.buffer.toString();
   }
}
