/*
 * Encrypts and decrypts stored passwords with three DES keys passed to TripleDesCipher, and
 * returns the ciphertext as a hex string. init must set the key file name before any call, and
 * check then creates the File and the DES factory and generator once. The keys live in static
 * fields shared by both public methods. They are loaded on first use from a 24-byte file of three
 * 8-byte keys, or generated by writeKeyFile when that file is missing or the wrong size. Both
 * methods synchronize on the class around this shared state.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES Password Encryptor class
 *
 */
public final class PasswordEncryptor
{
  private static String filename;
  private static File file;
  private static SecretKeyFactory keyFactory;
  private static KeyGenerator keyGenerator;
  private static SecretKey firstKey;
  private static SecretKey secondKey;
  private static SecretKey thirdKey;
  private static ServiceLogger errorLog = ServiceLogger.getCallerLogger();

  private PasswordEncryptor()
  {
  }

  /**
   * Must be called first to set the file that holds the encryption keys
   */
  public static final void init(String keyFilename)
  {
    filename = keyFilename;
  }

  private static void check()
  {
    // Runs before the null-source check, so even a null password needs init first.
    if (filename == null)
      throw new RuntimeException("must init()");
    // file doubles as the done-once flag. If the DES lookups fail, the null keyFactory later makes
    // both public methods return their input unchanged.
    if (file == null)
    {
      file = new File(filename);
      try
      {
        keyFactory = SecretKeyFactory.getInstance("DES");
        keyGenerator = KeyGenerator.getInstance("DES");
      }
      catch(Exception e)
      {
        errorLog.logError(e);
        keyFactory = null;
        keyGenerator = null;
      }
    }
  }

  private static void writeKeyFile(int ct)
  {
    try
    {
      file.createNewFile();
    }
    catch(Exception e)
    {
      errorLog.logError(e);
      return;
    }

    try
    {
      firstKey = keyGenerator.generateKey();
      secondKey = keyGenerator.generateKey();
      thirdKey = keyGenerator.generateKey();
    }
    catch(Exception e)
    {
      errorLog.logError(e);
    }

    try
    {
      file.createNewFile();
      FileOutputStream fos = new FileOutputStream(file);
      fos.write(firstKey.getEncoded());
      fos.write(secondKey.getEncoded());
      fos.write(thirdKey.getEncoded());
      fos.close();
    }
    catch(Exception e)
    {
      errorLog.logError(e);
    }

    // Rewrites the file with fresh keys while it is not 24 bytes; starting from ct 1, this allows
    // at most five attempts in total.
    if (file.exists() && file.length() != 24 && ct < 5)
    {
      writeKeyFile(ct+1);
    }
  }

  /**
   * Encrypts the given source with the three stored keys and returns the
   * encrypted text as a hex string.
   */
  public static synchronized String encryptPassword(String source)
  {
    check();
    
    if (source == null)
      return null;

    if (keyFactory == null)
      return source;

    if (source.length() < 1)
      return source;

    // Pads the password with zero bytes to whole 8-byte blocks. A 5-byte password gives difference
    // 3 and an 8-byte buffer, and an 8-byte password gives difference 8 and a 16-byte buffer, so
    // at least one zero byte is always added.
    byte[] password = source.getBytes();
    byte[] passwordB = source.getBytes();
    int blocks = passwordB.length / 8;
    int difference = 8 - (passwordB.length - (blocks * 8));
    byte[] buffer = new byte[passwordB.length + difference];
    System.arraycopy(password, 0, buffer, 0, password.length);
    for (int i = difference; i > 0; i--)
    {
      buffer[buffer.length - i] = 0;
    }

    // Keys are loaded or created only on the first call that finds them missing; later calls reuse
    // the static keys.
    if (firstKey == null || secondKey == null || thirdKey == null)
    {
      if (!file.exists())
      {
        writeKeyFile(1);
      }
      else
      {
        if (file.length() != 24)
        {
          writeKeyFile(1);
        }
        else
        {
          // Bytes 0-7, 8-15 and 16-23 of the file become the first, second and third keys, the
          // same order in which writeKeyFile writes them.
          byte[] keyB = new byte[(int)file.length()];
          byte[] keyC = new byte[8];
          byte[] keyD = new byte[8];
          byte[] keyE = new byte[8];

          try
          {
            FileInputStream fis = new FileInputStream(file);
            fis.read(keyB);
            fis.close();

            // Now populate the keys
            System.arraycopy(keyB, 0, keyC, 0, 8);
            System.arraycopy(keyB, 8, keyD, 0, 8);
            System.arraycopy(keyB, 16, keyE, 0, 8);
            DESKeySpec keyspec1 = new DESKeySpec(keyC);
            DESKeySpec keyspec2 = new DESKeySpec(keyD);
            DESKeySpec keyspec3 = new DESKeySpec(keyE);
            firstKey = keyFactory.generateSecret(keyspec1);
            secondKey = keyFactory.generateSecret(keyspec2);
            thirdKey = keyFactory.generateSecret(keyspec3);

            // All done, success, or failure
            if (firstKey == null)
              throw new Exception ("Error generating key1");
            if (secondKey == null)
              throw new Exception ("Error generating key1");
            if (thirdKey == null)
              throw new Exception ("Error generating key1");
          }
          catch(Exception e)
          {
            errorLog.logError(e);
          }
        }
      }
    }

    TripleDesCipher crypt = new TripleDesCipher(firstKey, secondKey, thirdKey);

    byte[] finaldata = null;
    try
    {
      finaldata = crypt.tripleDesTransform(true, buffer);
    }
    catch(Exception e)
    {
      // Encryption error
      System.out.println("Failed to encrypt stored password, please re-register server");
      finaldata = null;
    }

    // This hex form is what decryptPassword recognises through ScriptEngine.isHexString.
    return ScriptEngine.toHexString(finaldata);
  }

  /**
   * Decrypts the given source with the three stored keys
   */
  public static synchronized String decryptPassword(String source)
  {
    check();

    if (source == null)
      return null;

    if (keyFactory == null)
      return source;

    if (source.length() < 1)
      return source;

    byte[] finaldata = null;
    byte[] encryptedData = null;
    // Input that is not hex is used as its own bytes.
    if (ScriptEngine.isHexString(source))
    {
      // Encrypted data, translate from Hex string into byte stream
      encryptedData = ScriptEngine.hexToBytes(source);
    }
    else
    {
      // Non-encrypted data, must be an older format
      encryptedData = source.getBytes();
    }

    String csource = new String(encryptedData);
    // Text wrapped in the ~` and `~ markers is returned as it is, without touching the keys.
    if (csource != null && csource.startsWith("~`") && csource.endsWith("`~"))
    {
      // It is the old encryption format - return it as is
      return csource;
    }
      
    if (firstKey == null || secondKey == null || thirdKey == null)
    {
      if (!file.exists())
      {
        // No previous password store so nothing can have been encrypted
        return source;
      }
      else
      {
        // A key file of the wrong size is replaced by freshly generated keys, which then become
        // the keys used for this decryption.
        if (file.length() != 24)
        {
          writeKeyFile(1);
        }
        else
        {
          byte[] keyB = new byte[(int)file.length()];
          byte[] keyC = new byte[8];
          byte[] keyD = new byte[8];
          byte[] keyE = new byte[8];

          try
          {
            FileInputStream fis = new FileInputStream(file);
            fis.read(keyB);
            fis.close();

            // Now populate the keys
            System.arraycopy(keyB, 0, keyC, 0, 8);
            System.arraycopy(keyB, 8, keyD, 0, 8);
            System.arraycopy(keyB, 16, keyE, 0, 8);
            DESKeySpec keyspec1 = new DESKeySpec (keyC);
            DESKeySpec keyspec2 = new DESKeySpec (keyD);
            DESKeySpec keyspec3 = new DESKeySpec (keyE);
            firstKey = keyFactory.generateSecret(keyspec1);
            secondKey = keyFactory.generateSecret(keyspec2);
            thirdKey = keyFactory.generateSecret(keyspec3);

            // All done, success, or failure

            if (firstKey == null)
              throw new Exception ("Error generating key1");
            if (secondKey == null)
              throw new Exception ("Error generating key1");
            if (thirdKey == null)
              throw new Exception ("Error generating key1");
          }
          catch(Exception e)
          {
            errorLog.logError(e);
          }
        }
      }
    }

    TripleDesCipher cipher = new TripleDesCipher (firstKey, secondKey, thirdKey);
    try
    {
      finaldata = cipher.tripleDesTransform(false, encryptedData);
    }
    catch(Exception e)
    {
      // Decryption error
      errorLog.error("Failed to decrypt stored password, please re-register server");
      finaldata = null;
    }
    // Strips the trailing zero bytes that encryptPassword added as padding. A decryption failure
    // yields an empty string rather than null.
    int len = (finaldata == null ? 0 : finaldata.length);
    while (len > 0 && finaldata[len - 1] == 0)
      len--;
    return (finaldata == null ? "" : new String(finaldata, 0, len));
  }

}
