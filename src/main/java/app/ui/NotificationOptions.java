/*
 * Mutable holder for a notification recipient and its e-mail, pager and net-send settings. Copies
 * are made through the copy constructor. matches compares only the recipient name and address.
 * describeMethods builds a display label from the channels that are not NONE.
 */
package app.ui;

public class NotificationOptions
{
    public String recipientName;
    public String recipientAddress;
    public JobNotificationType emailOption;
    public JobNotificationType pagerOption;
    public JobNotificationType netSendOption;

    public NotificationOptions()
    {
        // Every channel starts as NONE, so describeMethods on a new instance returns an empty
        // string.
        emailOption = JobNotificationType.NONE;
        pagerOption = JobNotificationType.NONE;
        netSendOption = JobNotificationType.NONE;
    }

    public NotificationOptions(NotificationOptions other)
    {
        recipientName = other.recipientName;
        recipientAddress = other.recipientAddress;
        emailOption = other.emailOption;
        pagerOption = other.pagerOption;
        netSendOption = other.netSendOption;
    }

    public NotificationOptions copy()
    {
        return new NotificationOptions(this);
    }

    private boolean equalStrings(String first, String second)
    {
        // Null-safe equality: two nulls are equal, and null is never equal to a non-null string.
        if ((first == null) && (second == null))
        {
            return true;
        }
        return (first != null) && first.equals(second);
    }

    public boolean matches(NotificationOptions other)
    {
        // The channel options are not compared, so two instances with the same recipient but
        // different channels still match.
        return (equalStrings(recipientName, other.recipientName)) && (equalStrings(recipientAddress, other.recipientAddress));
    }

    public String describeMethods()
    {
        // Labels are joined with no separator; with e-mail and pager set and the default texts,
        // the result is "[E-mail][Pager]".
        StringBuilder result = new StringBuilder();
        if (emailOption != JobNotificationType.NONE)
        {
            result.append(Messages.get("AFOperatorJobNotification.Email", "[E-mail]"));
        }
        if (pagerOption != JobNotificationType.NONE)
        {
            result.append(Messages.get("AFOperatorJobNotification.Pager", "[Pager]"));
        }
        if (netSendOption != JobNotificationType.NONE)
        {
            result.append(Messages.get("AFOperatorJobNotification.NetSend", "[Net Send]"));
        }
        return result.toString();
    }
}
