/*
 * Reads string values from the Windows registry. User values are read through reflective calls
 * into private methods of the user-root Preferences implementation. The local-machine owner and
 * organization values are read through WindowsPlatform. Failures become empty strings instead of
 * exceptions.
 */
package app.ui;

import com.common.windows.noobfus.WindowsPlatform;

import java.lang.reflect.Method;
import java.util.prefs.Preferences;

/**
 * Windows registry utility to read User and LocalMachine registry entries.
 */
public class RegistryUtil
{
    /**
     * The access mask passed when opening the key for reading.
     */
    private static final int KEY_READ = 0x20019;

    /**
     * Read User Registry value.
     */
    public static String readUserRegistryValue(String subKey, String value)
    {
        // Stays empty when any reflective step throws, for example when the Preferences class
        // lacks these methods. A query that yields no bytes returns null instead.
        String s = "";

        Preferences pref = Preferences.userRoot();
        Class c = pref.getClass();

        try {
            Method openKeyMethod = c.getDeclaredMethod("openKey",
                new Class[]{byte[].class, int.class, int.class});
            openKeyMethod.setAccessible(true);

            Method closeKeyMethod = c.getDeclaredMethod("closeKey",
                new Class[]{Integer.TYPE});
            closeKeyMethod.setAccessible(true);

            Method winRegQueryValueExMethod = c.getDeclaredMethod("WindowsRegQueryValueEx",
                new Class[]{int.class, byte[].class});
            winRegQueryValueExMethod.setAccessible(true);

            Method enumValueMethod = c.getDeclaredMethod("WindowsRegEnumValue1",
                new Class[]{int.class, int.class, int.class});
            enumValueMethod.setAccessible(true);
            Method queryInfoMethod = c.getDeclaredMethod("WindowsRegQueryInfoKey1",
                new Class[]{int.class});
            queryInfoMethod.setAccessible(true);

            Integer handle = (Integer) openKeyMethod.invoke(pref,
                new Object[]{toByteArray(subKey), KEY_READ, Integer.valueOf(KEY_READ)});

            byte[] buf = (byte[]) winRegQueryValueExMethod.invoke(pref,
                new Object[]{handle, toByteArray(value)});
            // The bytes are decoded with the platform default charset. trim also drops the
            // trailing zero terminator, because it removes characters up to U+0020.
            s = (buf != null ? new String(buf).trim() : null);

            closeKeyMethod.invoke(pref, new Object[]{handle});
        } catch (Exception ignore) {}

        return s;
    }

    /**
     * Keeps the low 8 bits of each char and appends a zero terminator, so "ab" becomes three bytes
     * ending in 0. Characters above U+00FF lose their high bits.
     */
    private static byte[] toByteArray(String str)
    {
        byte[] buf = new byte[str.length() + 1];
        for (int i = 0; i < str.length(); i++) {
            buf[i] = (byte) str.charAt(i);
        }
        buf[str.length()] = 0;
        return buf;
    }

    public static String readRegisteredOrganization()
    {
        try {
            return nullToEmpty(
                WindowsPlatform.readRegistryLocalMachine("SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion", "RegisteredOrganization"));
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static String readRegisteredOwner()
    {
        try {
            return nullToEmpty(
                WindowsPlatform.readRegistryLocalMachine("SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion", "RegisteredOwner"));
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Maps null to an empty string so callers always get a non-null value.
     */
    public static String nullToEmpty(String text)
    {
        return (text == null ? "" : text);
    }
}
