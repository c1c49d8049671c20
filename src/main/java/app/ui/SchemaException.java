/*
 * Checked exception that carries only a message.
 */
package app.ui;

public class SchemaException extends Exception
{
    //*****************************************************************

    public SchemaException(String message)
    {
        super(message);
    }
}
