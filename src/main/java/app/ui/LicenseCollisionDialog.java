/*
 * Shows a localized option dialog saying that a license activation is in use by another client,
 * asks whether to keep using it on this computer, and returns the chosen option.
 */
package app.ui;

import java.awt.Frame;

public class LicenseCollisionDialog
{
    public static final String LICENSE_USED_MSG = Messages.get("LicenseCollisionDialog.msgLicenseUsed", "This license is being used by another client on the network");
    public static final String ONLY_ONE_COMPUTER_MSG = Messages.get("LicenseCollisionDialog.msgOnlyOneComputer", "Only one computer may use this license at a time.");
    public static final String CONFIRM_REACTIVATE_MSG = Messages.get("LicenseCollisionDialog.msgConfirmReactivateComputer", "Would you like to continue use on this computer?");
    public static final String REACTIVATE_MSG = Messages.get("LicenseCollisionDialog.msgReactivateComputer", "Click Yes to continue use on this computer or No to shutdown the application.");
    public static final String TITLE = Messages.get("LicenseCollisionDialog.titleLicenseCollision", "License Collision Detected");

    /**
     * Option values that callers can compare with the result of showCollisionDialog.
     */
    public static final int OPTION_YES = 0;
    public static final int OPTION_NO = 1;

    /**
     * Joins the four messages with newlines and puts the activation ID in brackets after the first
     * one, so an ID of ABC makes the first line end in "network [ABC]."; the title and the last
     * two arguments go to DialogUtils unchanged.
     */
    public static int showCollisionDialog(Frame parent, String activationID)
    {
        return DialogUtils.showOptionDialog(
                parent
                ,LICENSE_USED_MSG
                            + " [" + activationID + "]."
                            + "\n"
                            + ONLY_ONE_COMPUTER_MSG
                            + "\n"
                            + CONFIRM_REACTIVATE_MSG
                            + "\n"
                            + REACTIVATE_MSG
                ,TITLE
                ,0
                ,2);
    }
    
}
