/*
 * Collects the BSD name and six-byte MAC address of each Ethernet interface on macOS by calling
 * IOKit and CoreFoundation through JNA. getNativeList gets the master port, matches
 * IOEthernetInterface services and walks the returned iterator. For each interface it reads the
 * BSD Name property, then reads the IOMACAddress property from the interface's IOService parent.
 * Interfaces without a name or address are logged and skipped, and an exception on one interface
 * is logged without stopping the walk.
 */
package com.common.windows.noobfus;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;

import java.util.ArrayList;

import app.ui.NetworkCardInfo;
import app.ui.ServiceLogger;
import lombok.SneakyThrows;

/**
 * <p>
 * For OSX, we need go native to get a MAC identifier
 * </p>
 */
public class OSXPlatform {

    private static ServiceLogger logger = ServiceLogger.getCallerLogger();

    @SneakyThrows
    static public ArrayList<NetworkCardInfo> getNativeList() {

        ArrayList<NetworkCardInfo> networkCardInfoList = new ArrayList<NetworkCardInfo>();
        final IOKitLibrary IOKIT = IOKitLibrary.INSTANCE;
        IntByReference masterPort_buf = new IntByReference();
        // A nonzero return means no master port was obtained, and the whole listing fails instead
        // of returning an empty list.
        if (IOKIT.IOMasterPort(null, masterPort_buf) != 0) {
            throw new Exception();
        }
        int masterPort = masterPort_buf.getValue();
        Pointer dictionary = IOKIT.IOServiceMatching(IOKitLibrary.kIOEthernetInterfaceClass);
        {
            IntByReference props = new IntByReference();
            if (IOKIT.IOServiceGetMatchingServices(masterPort, dictionary, props) != 0) {
                throw new Exception();
            }
            int propsAddress = props.getValue();
            // A zero iterator handle is treated as having no interfaces, and it also fails the
            // call with an exception.
            if (propsAddress == 0) {
                throw new Exception();// No interfaces
            }
            try {
                int intf = 0;
                // IOIteratorNext returns 0 once the iterator is exhausted, which ends the loop.
                while ((intf = IOKIT.IOIteratorNext(propsAddress)) != 0) {
                    try {
                        String serviceName = getBsdName(intf);
                        if (serviceName != null) {
                            IntByReference parent_buf = new IntByReference();
                            // The MAC address is read from the parent entry in the IOService
                            // plane, not from the interface entry. A nonzero return skips the
                            // interface without logging.
                            if (IOKIT.IORegistryEntryGetParentEntry(intf, "IOService",
                                    parent_buf) == 0) {
                                int parent = parent_buf.getValue();
                                try {
                                    byte[] macAddress = getMacAddress(parent);
                                    if (macAddress != null) {
                                        networkCardInfoList.add(new NetworkCardInfo(serviceName, macAddress));
                                    } else {
                                        logger.info("null");
                                    }
                                } finally {
                                    // The parent entry is released even when reading its address
                                    // throws.
                                    IOKIT.IOObjectRelease(parent);
                                }
                            }
                        } else {
                            logger.info("no");
                        }
                    } catch (Exception ex) {
                        // Try the next one
                        logger.logError(ex);
                    }
                } // While
                IOKIT.IOObjectRelease(intf);
            } finally {
                // The iterator is released even if the walk exits with an exception.
                IOKIT.IOObjectRelease(propsAddress);
            }
        }
        return networkCardInfoList;
    }

    /**
     * Reads the IOMACAddress property of a registry entry and returns its bytes only when the data
     * is exactly six bytes long. A missing property or any other length gives null. The CF data is
     * released in finally, after its bytes have been copied into a Java array.
     */
    static private byte[] getMacAddress(int ioEthernetInterface) {

        Pointer pEthernetAddress =
                IOKitLibrary.INSTANCE.IORegistryEntryCreateCFProperty(ioEthernetInterface,
                        CFStrings.INSTANCE.CFStringCreateWithCString(Pointer.NULL, IOKitLibrary.kIOMACAddress, CFStrings.kCFStringEncodingUTF8), Pointer.NULL, 0);
        int len = 6;
        if (pEthernetAddress != Pointer.NULL) {
            try {
                int bufferLen = CFStrings.INSTANCE.CFDataGetLength(pEthernetAddress);
                if (bufferLen == len) {
                    Pointer pData = CFStrings.INSTANCE.CFDataGetBytePtr(pEthernetAddress);
                    byte[] data = pData.getByteArray(0, len);
                    if (data != null) {
                        return data;
                    }
                    // If the direct pointer read yields null, the six bytes are instead copied
                    // with CFDataGetBytes over the range that starts at 0 and has length 6.
                    data = new byte[len];
                    CFStrings.INSTANCE.CFDataGetBytes(pEthernetAddress, new CFRange.ByValue(0, len), data);
                    return data;
                }
            } finally {
                CFStrings.INSTANCE.CFRelease(pEthernetAddress);
            }
        }
        return null;
    }

    /**
     * Formats bytes as unsigned decimal values, each followed by a colon, so {10, -1} gives
     * 10:255:. Adding 256 maps negative Java bytes into the range 0 to 255.
     */
    private static String toByteString(byte[] data) {
        String line = "";
        int[] ibytes = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            int b1 = data[i];
            if (b1 < 0) {
                b1 = 256 + b1;
            }
            ibytes[i] = b1;
            line = line + b1 + ":";
        }
        return line;
    }

    /**
     * Asks CoreFoundation to write the string as null-terminated UTF-8 into a 1024-byte buffer. It
     * then builds a Java string from the bytes before the first zero, or returns null when
     * CFStringGetCString reports failure.
     */
    static private String readCString(Pointer cstring) {
        byte[] buf = new byte[1024];
        boolean result = CFStrings.INSTANCE.CFStringGetCString(cstring, buf, buf.length, CFStrings.kCFStringEncodingUTF8);
        int termBuf = 0;
        for (; buf[termBuf] != 0; termBuf++) {
            // Just go the first member of the array with a null value
        }
        return result ? new String(buf, 0, termBuf) : null;
    }

    static private Pointer createCFString(String string) {
        // Default ot using UTF8
        return CFStrings.INSTANCE.CFStringCreateWithCString(Pointer.NULL, string, CFStrings.kCFStringEncodingUTF8);
    }

    /**
     * Returns the entry's BSD Name property as text, or null when the property is absent. The CF
     * value is released after it has been read.
     */
    static private String getBsdName(int ioEthernetInterface) {
        Pointer pBsdName =
                IOKitLibrary.INSTANCE.IORegistryEntryCreateCFProperty(ioEthernetInterface,
                        createCFString(IOKitLibrary.kBSDName), Pointer.NULL, 0);
        if (pBsdName != Pointer.NULL) {
            String result = readCString(pBsdName);
            CFStrings.INSTANCE.CFRelease(pBsdName);
            return result;
        }
        return null;
    }

    /**
     * Mirrors the CoreFoundation range struct of a start index and a length. The ByValue subclass
     * lets JNA pass it by value, as the CFDataGetBytes signature declares.
     */
    public static class CFRange
       extends Structure
    {
       /** CFIndex */
       public int location;
       /** CFIndex */
       public int length;

       public CFRange()
       {
       }

       public CFRange(int location, int length)
       {
          this.location = location;
          this.length = length;
       }

       public static class ByValue
          extends CFRange
          implements Structure.ByValue
       {
          public ByValue()
          {
          }

          public ByValue(int location, int length)
          {
             super(location, length);
          }
       }
    }

    public interface CFStrings extends Library
    {
        /**
         * Binds the CoreFoundation string and data calls declared below by loading AppKit through
         * JNA. The encoding constants are the values passed as the encoding argument.
         */
        static public final CFStrings INSTANCE = Native.loadLibrary("AppKit", CFStrings.class);

        static public final int kCFStringEncodingMacRoman = 0;
        static public final int kCFStringEncodingWindowsLatin1 = 0x0500;
        static public final int kCFStringEncodingISOLatin1 = 0x0201;
        static public final int kCFStringEncodingNextStepLatin = 0x0B01;
        static public final int kCFStringEncodingASCII = 0x0600;

        static public final int kCFStringEncodingUnicode = 0x0100;
        static public final int kCFStringEncodingUTF8 = 0x08000100;
        static public final int kCFStringEncodingNonLossyASCII = 0x0BFF;

        static public final int kCFStringEncodingUTF16 = 0x0100;
        static public final int kCFStringEncodingUTF16BE = 0x10000100;
        static public final int kCFStringEncodingUTF16LE = 0x14000100;
        static public final int kCFStringEncodingUTF32 = 0x0c000100;
        static public final int kCFStringEncodingUTF32BE = 0x18000100;
        static public final int kCFStringEncodingUTF32LE = 0x1c000100;

        Pointer CFStringCreateWithCString(Pointer allocator, String cStr, int encoding);
        boolean CFStringGetCString(Pointer string, byte[] buffer, int bufferSize, int encoding);

        void CFDataGetBytes(Pointer data, CFRange.ByValue range, byte[] result);
        int CFDataGetLength(Pointer data);
        Pointer CFDataGetBytePtr(Pointer data);

        void CFRelease(Pointer data);
        void CFShow(Pointer data);

    }

    /**
     * OSX specific APIs
     */
    public interface IOKitLibrary extends Library {

        /**
         * Binds the declared IOKit calls through JNA. The string constants are the registry class
         * name and the property keys used by getNativeList, getMacAddress and getBsdName.
         */
        static public final IOKitLibrary INSTANCE = Native.loadLibrary("IOKit", IOKitLibrary.class);
        static public final String kIOEthernetInterfaceClass = "IOEthernetInterface";
        static public final String kIOMACAddress = "IOMACAddress";
        static public final String kBSDName = "BSD Name";
        static public final int kIOEthernetAddressSize = 6;

        int IOMasterPort(Pointer id, IntByReference masterPort);
        Pointer IOServiceMatching(String name);
        int IOObjectRelease(int obj);
        int IOServiceGetMatchingServices(int masterPort, Pointer matching, IntByReference existing);
        int IOIteratorNext(int iterator);
        Pointer IORegistryEntryCreateCFProperty(int entry, Pointer key, Pointer allocator, int options);
        int IORegistryEntryGetParentEntry(int entry, String plane, IntByReference parent);
    }
}
