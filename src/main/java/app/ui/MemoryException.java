/*
 * Static helpers that read JVM heap figures from Runtime, decide whether memory is low against two
 * adjustable thresholds, and can force a garbage collection. The class is also a checked exception
 * type with the usual constructors. check() relies on isLowMemory(), which in turn uses
 * availableMemory(). The thresholds are static and shared by every caller, so one setter call
 * changes the result for the whole application.
 */
package app.ui;

public class MemoryException extends Exception {
    /**
     * Byte counts compared with availableMemory(): 5242880 is 5 MiB and the critical value
     * 10485760 is 10 MiB. isLowMemory() uses the first to trigger a collection and the second to
     * judge the result.
     */
    private static long lowMemoryThreshold = 5242880;
    private static long criticalMemoryThreshold = 10485760;
    public static final Exception OUT_OF_MEMORY_ERROR = new Exception();
    public static final String outOfMemoryMessage = Messages.get("AFMemoryException.OUT_OF_MEMORY_MESSAGE", "The application is out of memory.  Please increase the amount of memory available to the application and the JVM according to the application documentation and restart.\n\n");

    public static void setLowMemoryThreshold(long threshold) {
        lowMemoryThreshold = threshold;
    }

    public static void setCriticalMemoryThreshold(long threshold) {
        criticalMemoryThreshold = threshold;
    }

    public MemoryException() {
    }

    public MemoryException(String exceptionMessage) {
        super(exceptionMessage);
    }

    public MemoryException(String exceptionMessage, Throwable ex) {
        super(exceptionMessage, ex);
    }

    public static long availableMemory() {
        Runtime rt = Runtime.getRuntime();
        long freeMem = rt.freeMemory();
        long totalMem = rt.totalMemory();
        // Adds the room the heap may still grow into to what is free inside the current heap. For
        // example, max 256 MiB, total 128 MiB and free 20 MiB give 148 MiB.
        return (rt.maxMemory() - totalMem) + freeMem;
    }

    /**
     * Throws an unchecked RuntimeException rather than this checked type, so callers need not
     * declare it.
     */
    public static void check() {
        if (isLowMemory()) {
            throw new RuntimeException(Messages.get("AFMemoryException.err", "Operation failed due to low memory.  You are advised to save your work and restart the application."));
        }
    }

    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public static long getTotalMemory() {
        return Runtime.getRuntime().totalMemory();
    }

    public static long usedMemory() {
        Runtime rt = Runtime.getRuntime();
        return rt.totalMemory() - rt.freeMemory();
    }

    /**
     * At or below the low threshold, a collection is forced and memory is rechecked against the
     * critical threshold. With the defaults, 4 MiB before and 8 MiB after still reports low,
     * because 8 MiB is not above 10 MiB. Every call in the low range pays for a full collection.
     */
    public static boolean isLowMemory() {
        if (availableMemory() <= lowMemoryThreshold) {
            System.runFinalization();
            System.gc();
            if (availableMemory() > criticalMemoryThreshold) {
                return false;
            }
            return true;
        }
        return false;
    }

    public static void collectGarbage() {
        System.runFinalization();
        System.gc();
    }

    public static void printMemoryStatus() {
        Runtime rt = Runtime.getRuntime();
        long freeMem = rt.freeMemory();
        long totalMem = rt.totalMemory();
        long maxMem = rt.maxMemory();
        long avail = availableMemory();
        System.out.println(new StringBuffer().append("Free Memory: ").append(freeMem).toString());
        System.out.println(new StringBuffer().append("Total Memory: ").append(totalMem).toString());
        System.out.println(new StringBuffer().append("Max Memory: ").append(maxMem).toString());
        // Integer division truncates, so 1,572,864 bytes prints as 1 MB and 1536 KB.
        System.out.println(new StringBuffer().append("Available Memory: ").append((avail / 1024) / 1024).append(" MB -- ").append(avail / 1024).append(" KB -- ").append(avail).append(" Bytes").toString());
    }
}
