/*
 * Runnable that, each time it runs, copies the parser's getChars result into the parser's host
 * field.
 */
package app.ui;

class HostTextUpdater implements Runnable {
   final ProxiesParser owner;

   HostTextUpdater(ProxiesParser owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.host = this.owner.getChars();
   }
}
