/*
 * A checked exception type with only the default constructor.
 */
package app.ui;

public class ExecutionException extends Exception
{
}
