package app.ui;

/**
 * Declares no fields or methods; only the default constructor exists.
 */
public class ReservedPlaceholder
{

}
