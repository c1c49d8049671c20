package app.ui;

/**
 * Describes the language of a source together with its functions and procedures.
 */
public interface LanguageSource extends SchemaObject3
{
    /**
     * Functions and procedures come back as separate arrays of different element types.
     */
    String getLanguage();
    
    EmptyDescriptor[] getFunctions();
    
    TextProvider[] getProcedures();
}
