/*
 * Redeclares getProcedures from LanguageSource so that it returns TextProvider objects.
 */
package app.ui;

public interface ProcedureSource extends LanguageSource
{
    @Override
    public TextProvider [] getProcedures ();
}
