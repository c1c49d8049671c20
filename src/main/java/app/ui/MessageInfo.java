/*
 * Mutable holder for an error code, message text and the object the message concerns.
 */
package app.ui;

public class MessageInfo
{
    public int errorCode;
    public String _message;
    public String objectName;
    public String objectType;
    public String schemaName;
}
