/*
 * Checked exception with a message constructor and a message-and-cause constructor. toString
 * returns a fixed localized text instead of the class name and message.
 */
package app.ui;

public class SecureCodeException extends Exception {

  public SecureCodeException(String pMessage) {
    super(pMessage);
  }

  public SecureCodeException(String pMessage, Throwable pThrowable) {
    super(pMessage, pThrowable);
  }

  public String toString() {
    return Messages.get("SecureCodeException.message", "Code Error");
  }
}
