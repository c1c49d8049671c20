/*
 * isDebugging always returns false; the private matches method checks whether a stack frame's
 * class name equals a class's name, returning false on any exception.
 */
package app.ui;

public class StackTraceUtil {
    public static boolean isDebugging() {
        return false;
    }

    private static boolean matches(StackTraceElement element, Class<?> type) {
        try {
            if (!type.getName().equals(element.getClassName())) {
                return false;
            }
            return true;
        }
        catch (Exception exception) {
            return false;
        }
    }
}
