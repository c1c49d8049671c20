package app.ui;

public class SelectableDefinition {
	public final Column  definition;
	private boolean selected;
	
	private Integer   sequence;
	
	/**
	 * sequence starts as null, so getSequenceNumber returns Integer.MAX_VALUE until setSequence is
	 * called.
	 */
	public SelectableDefinition(Column columnObject){
		this.definition = columnObject;
	}

	public boolean isInherited () {
		return definition.isInherited();
	}
    
    public boolean isSelected() {
    	return selected;
    }
    
    public void setSelected(boolean b) {
    	selected = b;
    }
    
    /**
     * An unselected entry reports no sequence, even if one has been set.
     */
    public Integer getSelectedSequence() {
    	if (selected)
    		return sequence;
    	else 
    		return null;
    }
    
    public void setSequence(Integer seq) {
    	sequence = seq;
    }
	
    /**
     * Sort key for the definitions: entries with a sequence come before
     * entries whose sequence is <code>null</code>.
     * 
     * @return The sequence, or <code>Integer.MAX_VALUE</code> if no
     *   sequence is set.
     */
    public int getSequenceNumber() {
    	return sequence == null ? Integer.MAX_VALUE : sequence.intValue();    	
    }
}
