/*
 * isEnabled always returns false, so every caller that branches on it takes the disabled path.
 */
package app.ui;

/**
 * One of the fourteen checks that LicenseGuard reads, one letter each, into the text that a
 * licence key is verified against. Nothing in this build enables it, so it is off, as
 * StackTraceUtil.isDebugging is.
 */
class ExportFeatureCheck {
    static boolean isEnabled() {
        return false;
    }
}
