/*
 * Reads string values from the Windows registry through JNA's Advapi32Util. It checks that the
 * value exists first, so an absent key or value yields null instead of an exception.
 */
package com.common.windows.noobfus;

import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;

/**
 * <p>
 * For Windows, we go native to read the registry
 * </p>
 */
public class WindowsPlatform {

    /**
     * The string value under HKEY_LOCAL_MACHINE\key, or null when the key or the value is absent.
     */
    public static String readRegistryLocalMachine(String key, String value) {
        if (!Advapi32Util.registryValueExists(WinReg.HKEY_LOCAL_MACHINE, key, value)) {
            return null;
        }
        return Advapi32Util.registryGetStringValue(WinReg.HKEY_LOCAL_MACHINE, key, value);
    }
}
