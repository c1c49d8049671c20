/*
 * Shows the evaluation reminder as a Yes/No confirm dialog built from localized messages, each
 * with an English fallback. The caller receives JOptionPane's result code: YES_OPTION for the
 * purchase answer, NO_OPTION to keep evaluating, or CLOSED_OPTION if the dialog is dismissed.
 */
package app.ui;

import java.awt.Frame;

import javax.swing.JOptionPane;

public class LicenseDialog
{
    public static final String CONFIRM_CONTINUE_MESSAGE = Messages.get("LicensePurchaseDialog.msgConfirmContinueEval", "Would you like to purchase a license or continue your evaluation?");
    public static final String CONTINUE_MESSAGE = Messages.get("LicensePurchaseDialog.msgContinueEval", "Click Yes to purchase a license or No to continue your evaluation.");
    public static final String TITLE = Messages.get("LicensePurchaseDialog.titlePurchaseLicense", "Purchase License");

    public static final int OPTION_YES_NO = JOptionPane.YES_NO_OPTION;
    public static final int MESSAGE_TYPE_INFORMATION = JOptionPane.INFORMATION_MESSAGE;

    public static int showEvalDialog(Frame parent, String productName, long daysRemaining)
    {
        // JOptionPane splits a string message at each '\n' into separate labels, and a Swing label
        // renders HTML only when its text starts with "<html>". Placing "<HTML>" right after the
        // first newline therefore makes only the days-left line honour the bold tag, while the
        // other lines stay plain text.
        return JOptionPane.showConfirmDialog(parent, Messages.getFormatted("LicensePurchaseDialog.msgEvalVersion", "You are using an evaluation version of {0}.", productName)
            + '\n'
            + "<HTML>" + Messages.getFormatted("LicensePurchaseDialog.msgDaysLeft", "You have <b>{0} days left</b> in your evaluation.", daysRemaining)
            + '\n'
            + CONFIRM_CONTINUE_MESSAGE + '\n'
            + CONTINUE_MESSAGE,
            TITLE, OPTION_YES_NO, MESSAGE_TYPE_INFORMATION);
    }
}
