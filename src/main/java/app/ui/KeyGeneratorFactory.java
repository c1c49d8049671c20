/*
 * Returns a javax.crypto KeyGenerator for the named algorithm, or null instead of throwing.
 */
package app.ui;

import javax.crypto.KeyGenerator;

public class KeyGeneratorFactory {
   public static KeyGenerator getInstance(String algorithm) {
      KeyGenerator generator = null;

      try {
         generator = KeyGenerator.getInstance(algorithm);
      } catch (Exception e) {
         ;
      }

      return generator;
   }
}
