/*
 * On run, stores the source's getChars result in its user field.
 */
package app.ui;

class TextCharsLoader implements Runnable {

   final ProxiesParser textSource;

   TextCharsLoader(ProxiesParser textSource) {
      this.textSource = textSource;
   }

   public void run() {
      textSource.user = textSource.getChars();
   }
}
