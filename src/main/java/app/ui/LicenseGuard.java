/*
 * Holds the product's license state and checks. hasAnyFeature reports whether any feature check in
 * a fixed set, or debugging, is on. verifyLicenseKey builds a string from those same checks, the
 * product version and the stored key, and passes it with the license company to
 * LicenseBroadcastListener. A static initializer starts a PollingThread only when the current date
 * lies inside a fixed window.
 */
package app.ui;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class LicenseGuard {

    /**
     * verifyLicenseKey declares a local variable with this name, so that method never sets this
     * static field.
     */
    public static boolean licensed = false;
    static boolean verified = false;

    private static final DateValue trialStart =
        new DateValue(new GregorianCalendar(2009, Calendar.JANUARY, 15).getTime());
    private static final DateValue trialEnd =
        new DateValue(new GregorianCalendar(2012, Calendar.DECEMBER, 31).getTime());


    private static boolean isTrialPeriod() {
        DateValue now = new DateValue();
        // Both comparisons are strict, so a moment equal to either bound counts as outside the
        // window.
        if(now.after(trialStart) && now.before(trialEnd)){
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean hasAnyFeature() {
        // The checks run in order and stop at the first enabled one; debugging alone is enough to
        // return true.
        if (HostProbeA.isEnabled()) return true;
        if (EnterpriseEditionCheck.isEnabled()) return true;
        if (HostProbeC.isEnabled()) return true;
        if (DesignerFeatureCheck.isEnabled()) return true;
        if (HostProbeE.isEnabled()) return true;
        if (HostProbeF.isEnabled()) return true;
        if (HostProbeG.isEnabled()) return true;
        if (ExportFeatureCheck.isEnabled()) return true;
        if (HostProbeI.isEnabled()) return true;
        if (HostProbeJ.isEnabled()) return true;
        if (HostProbeK.isEnabled()) return true;
        if (HostProbeL.isEnabled()) return true;
        if (HostProbeM.isEnabled()) return true;
        if (StackTraceUtil.isDebugging()) return true;
        return false;
    }

    static boolean verifyLicenseKey() {
        TextBuffer licenseTarget = new TextBuffer();
        licenseTarget.append(ProductSettings.getLicenseCompany());

        TextBuffer licenseSource = new TextBuffer();
        // Each check appends one character: its own letter when enabled, otherwise an underscore.
        // The prefix is therefore always fourteen characters long. It is followed by the version,
        // an underscore and the stored key.
        if (HostProbeA.isEnabled()) licenseSource.append("A"); else licenseSource.append("_");
        if (EnterpriseEditionCheck.isEnabled()) licenseSource.append("Z"); else licenseSource.append("_");
        if (HostProbeC.isEnabled()) licenseSource.append("F"); else licenseSource.append("_");
        if (DesignerFeatureCheck.isEnabled()) licenseSource.append("Y"); else licenseSource.append("_");
        if (HostProbeE.isEnabled()) licenseSource.append("X"); else licenseSource.append("_");
        if (HostProbeF.isEnabled()) licenseSource.append("T"); else licenseSource.append("_");
        if (HostProbeG.isEnabled()) licenseSource.append("D"); else licenseSource.append("_");
        if (ExportFeatureCheck.isEnabled()) licenseSource.append("L"); else licenseSource.append("_");
        if (HostProbeI.isEnabled()) licenseSource.append("M"); else licenseSource.append("_");
        if (HostProbeJ.isEnabled()) licenseSource.append("U"); else licenseSource.append("_");
        if (HostProbeK.isEnabled()) licenseSource.append("P"); else licenseSource.append("_");
        if (HostProbeL.isEnabled()) licenseSource.append("S"); else licenseSource.append("_");
        if (HostProbeM.isEnabled()) licenseSource.append("V"); else licenseSource.append("_");
        if (StackTraceUtil.isDebugging()) licenseSource.append("C"); else licenseSource.append("_");
        licenseSource.append(ProductInfo.VERSION);
        licenseSource.append("_");
        licenseSource.append(ProductSettings.getLicenseKey());
        
        // check licensing
        boolean licensed = LicenseBroadcastListener.checkLicense(ProductInfo.VERSION+"-",licenseTarget.toString(),licenseSource.toString(),false,true);
        // When the first check fails, checkLicense is called twice more with the fourth argument
        // true. Only the result of the last call is returned.
        if(!licensed) {
            LicenseBroadcastListener.checkLicense(ProductInfo.VERSION+"-",licenseTarget.toString(),licenseSource.toString(),true,true);
            licensed=LicenseBroadcastListener.checkLicense(ProductInfo.VERSION+"-",licenseTarget.toString(),licenseSource.toString(),true,false);
        }

        return licensed;
    }

    static long getCheckIntervalMs() {
        // 5 minutes
        return 5 * 60 * 1000;
    }

    static {
        // Any exception from the date check or the thread start is swallowed, so loading this
        // class does not fail from here.
        try {
            // start the polling thread only inside the date range
            if(isTrialPeriod()) {
                PollingThread pt = new PollingThread();
                pt.start();
            }
        }
        catch(Exception e) {
            // ignore any exceptions
        }
    }
}
