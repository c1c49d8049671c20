/*
 * Static helpers for platform-dependent behavior: OS detection, mouse and key conventions, date
 * and number formats, path and file checks, network and MAC address listing, hex conversion and a
 * system-info report. The macOS check steers popup triggers, selection toggling, shortcut masks,
 * mnemonics and default colors. Date formats are built once at class load from the default locale
 * and then shared. MAC listing tries reflection-loaded platform classes on Windows and macOS and
 * falls back to java.net.NetworkInterface. Many I/O, network and reflection helpers catch
 * exceptions and return false or empty results, while invokeStaticMethod and writeSystemInfo throw
 * instead.
 */
package app.ui;

import com.jidesoft.utils.SecurityUtils;
import com.jidesoft.utils.SystemInfo;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;

import org.apache.log4j.Level;

public class PlatformUtils
{
    /**
     * Shared formatter without grouping that drops trailing fraction zeros, so 1234.50 formats as
     * 1234.5.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("###0.########################################");
    public static final String[] ignoredFileNames =
    {
        "Thumbs.db", ".DS_Store"
    };
    private static final SimpleDateFormat timeFormat;
    private static final SimpleDateFormat dateFormat;
    private static final SimpleDateFormat dateTimeFormat;
    private static final ServiceLogger log = ServiceLogger.getCallerLogger();

    /**
     * Runs once at class load; later changes to the default locale never reach the three date
     * formats.
     */
    static
    {
        Locale locale = Locale.getDefault();
        // Dates get no seconds; times and date-times get seconds added.
        dateFormat = fixPattern((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, locale), false);
        timeFormat = fixPattern((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT, locale), true);
        dateTimeFormat = fixPattern((SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale), true);
    }

    public static boolean isMacOs()
    {
        String os = SecurityUtils.getProperty("os.name", "Windows XP");

        if ("Darwin".equalsIgnoreCase(os))
        {
            // A Darwin os.name counts as macOS unless the VM version string contains this marker.
            if (SecurityUtils.getProperty("java.vm.version", "").contains("landonf"))
            {
                return false;
            }

            return true;
        }

        return SystemInfo.isAnyMac();
    }

    public static boolean isWindows()
    {
        return SystemInfo.isWindows();
    }

    /**
     * True when the torsalor.development property is set, to any value.
     */
    public static boolean isDevelopmentMode()
    {
        return System.getProperty("torsalor.development") != null;
    }

    /**
     * On macOS a Ctrl plus left click or any right-button click opens a popup.
     */
    public static boolean isPopupTrigger(MouseEvent e)
    {
        if (PlatformUtils.isMacOs())
        {
            if (e.getButton() == MouseEvent.BUTTON1 && e.isControlDown())
            {
                return true;
            }

            if (e.getButton() == MouseEvent.BUTTON3)
            {
                return true;
            }
            return false;
        }
        else
        {
            if (e.isPopupTrigger()) return true;
            // Elsewhere a meta modifier, which AWT sets for right-button events, also counts.
            if (e.isMetaDown()) return true;
            return false;
        }
    }

    public static boolean isToggleSelectionEvent(MouseEvent e)
    {
        if (PlatformUtils.isMacOs())
        {
            // macOS toggles on Command, read from the extended modifiers; elsewhere Ctrl toggles.
            if ((e.getModifiersEx() & InputEvent.META_DOWN_MASK) > 0)
            {
                return true;
            }
            return false;
        }
        else
        {
            if (e.isControlDown()) return true;
            return false;
        }
    }

    /**
     * Widens a two-digit year to four digits and, when seconds is true, adds seconds after the
     * first minutes field, so M/d/yy h:mm a becomes M/d/yyyy h:mm:ss a. A pattern that already has
     * yyyy or ss is left alone for that field.
     */
    private static SimpleDateFormat fixPattern(SimpleDateFormat fmt, boolean seconds)
    {
        if (fmt == null) return fmt;
        String pattern = fmt.toPattern();

        if (pattern.indexOf("yyyy") == -1 && pattern.indexOf("yy") != -1)
        {
            pattern = pattern.replaceFirst("yy", "yyyy");
        }
        if (seconds && pattern.indexOf("ss") == -1  && pattern.indexOf("mm") != -1)
        {
            pattern = pattern.replaceFirst("mm", "mm:ss");
        }

        return new SimpleDateFormat(pattern);
    }

    /**
     * Like the two getters below, this only checks the locale for null; every other locale gets
     * the same shared instance.
     */
    public static SimpleDateFormat getDateFormat(Locale locale)
    {
        if (locale == null) return null;
        return dateFormat;
    }

    public static SimpleDateFormat getTimeFormat(Locale locale)
    {
        if (locale == null) return null;
        return timeFormat;
    }

    public static SimpleDateFormat getDateTimeFormat(Locale locale)
    {
        if (locale == null) return null;
        return dateTimeFormat;
    }

    /**
     * Returns the shared instance for any locale, so changing its settings affects every caller.
     */
    public static NumberFormat getNumberFormat(Locale locale)
    {
        return decimalFormat;
    }

    /**
     * Get a new decimal format that is based on the one returned by getNumberFormat.
    */
    public static NumberFormat newNumberFormat(Locale locale)
    {
        // A fresh copy that can be changed without touching the shared one.
        return new DecimalFormat(decimalFormat.toPattern(), decimalFormat.getDecimalFormatSymbols());
    }

    public static int getMenuShortcutKeyMask()
    {
    	if (PlatformUtils.isMacOs())
    	{
    	   	return Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
    	}
    	    	
    	return KeyEvent.CTRL_MASK;
     }

    /**
     * Only rewrites where the separator is a backslash, turning C:\a\b into C:/a/b; elsewhere
     * backslashes stay.
     */
    public static String toForwardSlashes(String pathString)
    {
        if (File.separatorChar == '\\')
        {
            StringBuilder pathStringBuilder = new StringBuilder(pathString);
            for (int i = 0; i < pathStringBuilder.length(); i++)
            {
                if (pathStringBuilder.charAt(i) == '\\')
                {
                    pathStringBuilder.setCharAt(i, '/');
                }
            }
            pathString = pathStringBuilder.toString();
        }
        return pathString;
    }

    /**
     * Any exception, such as one from a null file, yields false.
     */
    public static boolean isIgnoredFile(File file)
    {
        try
        {
            String fileName = file.getName();

            for (String ignoredFileName : PlatformUtils.ignoredFileNames)
            {
                if (fileName.equals(ignoredFileName))
                {
                    return true;
                }
            }
            return false;
        }
        catch (Exception e)
        {
        }
        return false;
    }

    public static String getHostAddress()
    {

        try
        {
            InetAddress addr = InetAddress.getLocalHost();
            return addr.getHostAddress();
        }
        catch (Exception ex)
        {
        }

        return "";
    }

    /**
     * Get all IP addresses, separated by commas.
     */
    public static String getAllIpAddresses()
    {
        // Joins every address of every interface with commas, none leading, so addresses A and B
        // give A,B. An interface whose addresses cannot be read is skipped.
        StringBuilder ipAddresses = new StringBuilder();
        try
        {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements())
            {
                NetworkInterface networkInterface = (NetworkInterface) en.nextElement();

                try
                {
                    Enumeration addresses = networkInterface.getInetAddresses();
                    while (addresses.hasMoreElements())
                    {
                        InetAddress inetAddress = (InetAddress) addresses.nextElement();
                        String ipString = inetAddress.getHostAddress();
                        if (ipString != null)
                        {
                            if (ipAddresses.length() > 0)
                            {
                                ipAddresses.append(",");
                            }

                            ipAddresses.append(ipString);
                        }
                    }
                }
                catch (Exception e) {}
            }
        }
        catch (Exception e)
        {
            // If the interfaces cannot be listed, the message is printed and the partial list is
            // returned.
            System.out.println(e.getMessage());
        }
        return ipAddresses.toString();
    }
    /**
    *
    * Get hex mac address.
    *
    */
   public static String getMacAddressString()
   {
       // Joined with plus signs; empty when no MAC was found.
       StringBuilder macList = new StringBuilder();

       for (String mac : PlatformUtils.getMacAddresses())
       {
           if (macList.length() > 0)
           {
               macList.append("+");
           }
           macList.append(mac);
           
       }

       return macList.toString();
   }

   /**
    * Finds the declared method with the given parameter types and invokes it statically with no
    * arguments. Any failure, including one thrown by the method, is rethrown as one Exception
    * naming the class and method.
    */
   public static Object invokeStaticMethod(String className, String methodName, Class... parameterTypes) throws Exception
   {
       try
       {
           Class clazz = Class.forName(className);
           Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
           return method.invoke(null);
       }
       catch (Exception re)
       {
           throw new Exception("invokeStaticMethod " + className + "." + methodName, re);
       }
   }

   /**
    * Keeps each java.net interface whose hardware address passes isValidMacAddress, paired with
    * its name. An interface that throws is logged and skipped, and a failure listing interfaces
    * returns what was gathered so far.
    */
   public static ArrayList<NetworkCardInfo> getNetworkAdapters()
   {
       ArrayList<NetworkCardInfo> adapters = new ArrayList<NetworkCardInfo>();
       try
       {
           Enumeration nets = NetworkInterface.getNetworkInterfaces();
           NetworkInterface nif = null;
           while (nets.hasMoreElements())
           {
               nif = (NetworkInterface) nets.nextElement();
               try
               {
                   byte[] hardwareAddr = nif.getHardwareAddress();

                   // The extra per-interface queries run only when info logging is on.
                   if (log.isEnabledFor(Level.INFO))
                   {
                       log.info(nif.getName());
                       log.info("  ad: " + (hardwareAddr == null ? "(null)" : formatMacAddress(hardwareAddr)));
                       log.info("  lb: " + nif.isLoopback());
                       log.info("  up: " + nif.isUp());
                       log.info("  vi: " + nif.isVirtual());
                       log.info("  pa: " + (nif.getParent() == null ? "(null)" : "exists"));
                       Enumeration<NetworkInterface> subInterfaceAddresses = nif.getSubInterfaces();
                       if (subInterfaceAddresses != null)
                       {
                           log.info("  ch: " + subInterfaceAddresses.hasMoreElements() );
                       }
                       log.info("");
                   }
                       if (isValidMacAddress(hardwareAddr))
                       {
                           adapters.add(new NetworkCardInfo(nif.getName(), hardwareAddr));
                       }

               }
               catch (Exception ex)
               {
                   log.info(ex);
               }
           }
       }
       catch (Exception ex)
       {
           log.logError(ex);
       }
       return adapters;
   }

   /**
    * Windows and macOS first ask for a reflected native list and fall back to getNetworkAdapters
    * if that throws; other systems use getNetworkAdapters directly.
    */
   public static List<String> getMacAddresses()
   {
       List<String> macs = new ArrayList<String>();
       ArrayList<NetworkCardInfo> adapters = null;
       if (isWindows())
       {
           try
           {
               adapters = (ArrayList<NetworkCardInfo>) invokeStaticMethod("com.common.windows.noobfus.WindowsPlatform", "getNetworkCards");
           }
           catch (Exception ex)
           {
               if (log.isInfoLogging())
               {
                   log.logError(ex);
               }
               adapters = getNetworkAdapters();
           }
       }
       else if (isMacOs())
       {
           try
           {
               adapters = (ArrayList<NetworkCardInfo>) invokeStaticMethod("com.common.windows.noobfus.OSXPlatform", "getNativeList");
           }
           catch (Exception ex)
           {
               if (log.isInfoLogging())
               {
                   log.logError(ex);
               }
               adapters = getNetworkAdapters();
           }
       }
       else
       {
           adapters = getNetworkAdapters();
       }
       // A null list from the reflected call leaves the result empty.
       if (adapters != null)
       {
           Map m = new HashMap();
           for (NetworkCardInfo adapter : adapters)
           {
               // Multicast adapters are dropped. The map keeps only the first copy of each
               // formatted MAC, so the list keeps first-seen order.
               if (!adapter.isMulticast())
               {
                   String mac = formatMacAddress(adapter.macBytes);
                   // We may get duplicates so we need to filter those out.
                   if (!m.containsKey(mac))
                   {
                       macs.add(mac);
                       m.put(mac, mac);
                   }
               }
           }
       }
       return macs;
   }
   private static final byte[] zeroMacBytes = new byte[] {0,0,0,0,0,0,0,(byte)0xe0};

   /*
    *
    * Return true if the specified MAC address is valid.
    *
    */
   public static boolean isValidMacAddress(byte[] macBytes)
   {
       // Only lengths 6 and 8 pass; null or any other length fails, and an 8-byte array equal to
       // zeroMacBytes also fails.
       if (macBytes == null)
       {
           return false;
       }
       if (macBytes.length == 6)
       {
           return true;
       }
       if (macBytes.length == 8)
       {
           // An 8-byte address of zeros ending in 0xe0 is treated as invalid.
           if (Arrays.equals(zeroMacBytes, macBytes))
           {
               return false;
           }
           return true;
       }

       return false;
   }

   static final char[] hexDigits = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

   /**
    * Searched with indexOf in hexToBytes, which masks the index with 0x0f; for the digits and
    * lowercase letters, at indexes 0 to 15, that index is the nibble value.
    */
   private final static String hexDigitsLookup = "0123456789abcdef          ABCDEF";

   /*
    *
    * Returns an MAC address in the form: 00-11-22-33-44-55 using HEX letters.
    *
    */
   private static final String formatMacAddress(byte[] macBytes)
   {
       // Two hex digits per byte with a dash between bytes, hence three chars per byte. Bytes 0x0a
       // and 0x1b give 0a-1b, which is uppercased to 0A-1B.
       StringBuilder macStr = new StringBuilder(macBytes.length * 3);

       for (int i = 0; i < macBytes.length ; i++)
       {
           // Masking before the unsigned shift keeps the index in 0 to 15 for negative bytes too.
           macStr.append(hexDigits[(macBytes[i] & 0xf0) >>> 4]);
           macStr.append(hexDigits[(macBytes[i] & 0x0f)]);

           if (i < macBytes.length - 1)
           {
               macStr.append("-");
           }
       }

       return macStr.toString().toUpperCase();
   }

   /*
    *
    * Returns byte[] as hex string.
    *
    */
   public static final String toHexString(byte[] data)
   {
       // Lowercase, two digits per byte, no separators, so bytes 0x0a and 0xff give 0aff.
       StringBuilder str = new StringBuilder(data.length * 2);

       for (int i = 0; i < data.length; i++)
       {
           str.append(hexDigits[(data[i] & 0xf0) >>> 4]);
           str.append(hexDigits[(data[i] & 0x0f)]);
       }
       String hexString = str.toString();
       str.setLength(0);
       str.trimToSize();

       return hexString;
   }

   /**
    *
    * Convert string representing hex values to byte array
    *
    */
   public static final byte[] hexToBytes(String s)
   {
       // Reads two characters per byte; with an odd length the last character is ignored. For 1a,
       // 1 shifts to 0x10 and a, at index 10, adds 10, giving 0x1a.
       if (s == null)
       {
           return null;
       }
       int len = s.length() / 2;
       byte[] r = new byte[len];
       int pos = 0;

       for (int i = 0; i < len; i++)
       {
           r[i] = (byte) ((hexDigitsLookup.indexOf(s.charAt(pos++)) & 0x0f) << 4);
           // The compound addition narrows to byte, so ff gives -16 plus 15, the byte 0xff.
           r[i] += (byte) (hexDigitsLookup.indexOf(s.charAt(pos++)) & 0x0f );
       }
       return r;
   }
   /**
   *
   * Apply mnemonic to a button.
   * You can have 1 "&" in button text to signify the mnemonic. 
   * 
   */
  public static void applyMnemonic(javax.swing.AbstractButton button)
  {
      // Strips every & from the text and uses the character that followed the first one as the
      // mnemonic, so &Save shows Save with mnemonic S at index 0. A trailing & or null text
      // throws, and the exception is swallowed; with a trailing & the stripped text is already
      // set.
      String text = button.getText();
      int position = 0;
      try
      {
          position = text.indexOf('&');
          if (position < 0
              || Character.isWhitespace(text.charAt(position))
              )
          {
              return;
          }
          // remove & from text.
          text = text.replace("&","");
          button.setText(text);
          
          // On macOS the ampersands are still removed but no mnemonic is set.
          if (PlatformUtils.isMacOs()) return;
          button.setMnemonic(text.charAt(position));
          button.setDisplayedMnemonicIndex(position);
      }
      catch (Exception ex)
      {
      }
  }
/**
 * ~ gives the home directory, and ~/x or ~\x gives x under it; ~user and all other paths are taken
 * as written.
 */
public static File resolveHomePath(String path)
{
    if (path.startsWith("~"))
    {
        if (path.equals("~"))
        {
            return getUserHome();
        }
        switch (path.charAt(1))
        {
            case '/' :
            case '\\' :
                return new File(getUserHome(), path.substring(2, path.length()));
        }
    }
    return new File(path);
}
public static File getUserHome()
{
    return new File(System.getProperty("user.home"));
}
/**
 * On Windows a reflected platform call supplies the name; if it throws, and on other systems,
 * user.name is used.
 */
public static String getUserName()
{
    if (PlatformUtils.isWindows())
    {
        try
        {
            return (java.lang.String) invokeStaticMethod("com.common.windows.noobfus.WindowsPlatform", "xz");
        }
        catch (Exception ex)
        {
        }
    }
    return System.getProperty("user.name");
}
public static boolean userHomeExists()
{
    try
    {
        File f = getUserHome();

        if (f.exists() && f.isDirectory())
        {
            return true;
        }
    }
    catch (Exception ex)
    {
    }
    return false;
}
/**
 * Returns true if the file is a directory and we have write permissions.
 */
public static boolean isWritableDirectory(File tempDirectory)
{
    // Proves write access by creating and deleting a temp file in the directory. deleteOnExit is
    // registered so the file is still removed at exit if the direct delete fails. Any exception
    // gives false.
    try
    {
        if (tempDirectory.exists())
        {
            if (tempDirectory.isDirectory())
            {
                File testFile = File.createTempFile("testing_read_write", null, tempDirectory);
                testFile.deleteOnExit();

                if (testFile.exists())
                {
                    testFile.delete();

                    return true;
                }
            }
        }
    }
    catch (Exception e)
    {
    }
    return false;
}
/**
 * Empty on non-Windows systems or when the reflected call fails; otherwise the call's result as
 * text.
 */
public static String getRegistryInfo()
{
    try
    {
        if (!isWindows())
        {
            return "";
        }
        return (invokeStaticMethod("com.common.windows.noobfus.WindowsPlatform", "checkRegistry")).toString();
    }
    catch (Exception ex)
    {
    }
    return "";
}
/**
 * Replaces null with white only on macOS; every other case returns the argument unchanged.
 */
public static Color nullToDefaultColor(Color color)
{
    if (color != null || !PlatformUtils.isMacOs())
        return color;
    return  Color.white;
}

/**
 * Thousands are grouped by the default locale with no decimals, so 1048576 gives 1,048,576 in an
 * English locale.
 */
public static String formatBytes(long bytes)
{
    return new DecimalFormat("#,###").format(bytes);
}
/**
 * Writes a text report with CRLF line ends. It holds the info line, the current date, then runtime
 * version, OS name, architecture, file encoding and default locale, then a memory line, a blank
 * line and every system property as key=value in sorted key order.
 */
public static void writeSystemInfo(String info, File file) throws IOException
{
    final String NEWLINE = "\r\n";
    StringBuilder buf = new StringBuilder();
    // The report starts with the character 0xfffe, and the whole text is encoded as UTF-8.
    buf.append((char)0xfffe)
        .append(info)
        .append(NEWLINE)
        .append(new Date())
        .append(NEWLINE)
        .append(System.getProperty("java.runtime.version"))
        .append(" ")
        .append(System.getProperty("os.name", "?"))
        .append(" ")
        .append(System.getProperty("os.arch", "?"))
        .append(" ")
        .append(System.getProperty("file.encoding", "?"))
        .append(" ")
        .append(Locale.getDefault())
        .append(NEWLINE);

    Runtime runtime = Runtime.getRuntime();
    long maxMemory = runtime.maxMemory();
    long totalMemory = runtime.totalMemory();
    long freeMemory = runtime.freeMemory();
    int cpuCount = runtime.availableProcessors();

    buf.append("Memory:")
       .append(" Max=")
       .append(formatBytes( maxMemory))
       .append(" Total=")
       .append(formatBytes(totalMemory))
       .append(" Free=")
       .append(formatBytes(freeMemory))
       .append(" CPUs=")
       .append(cpuCount)
       .append(NEWLINE);

    buf.append(NEWLINE);
    Set<String> keys = System.getProperties().stringPropertyNames();
    String[] keyArray = keys.toArray(new String[keys.size()]);
    Arrays.sort(keyArray);
    for (String key: keyArray)
    {
        buf.append(key)
           .append('=')
           .append(System.getProperty(key))
           .append(NEWLINE);
    }

    // Overwrites any existing file. The stream goes to GuiUtils.closeQuietly in finally even when
    // the write throws, and that IOException still reaches the caller.
    FileOutputStream out = new FileOutputStream(file);
    try
    {
        out.write(buf.toString().getBytes("UTF-8"));
    }
    finally
    {
        GuiUtils.closeQuietly(out);
    }
}
}
