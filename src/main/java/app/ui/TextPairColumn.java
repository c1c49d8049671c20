/*
 * A Column that also stores two strings given at construction.
 */
package app.ui;

public class TextPairColumn extends Column
{
    private String firstText;
    private String secondText;

    public TextPairColumn(ColumnDescriptor5 desc, TableColumn2 tableColumn2, String first,String second)
    {
        super(desc,tableColumn2);
        
        this.firstText=first;
        this.secondText=second;
    }
}
