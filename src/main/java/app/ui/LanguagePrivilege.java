package app.ui;

/**
 * Java class to represent row of grants grid, which is a set 
 * of privileges on single given language for single given grantee.
 */
public class LanguagePrivilege extends ObjectPrivilege {
    
    /** Names of privileges. */
    private static final String[] columnNames = {"Usage"};
    
    /**
     * Looked up once, when the class is initialised.
     */
    private static final String languageCaption = 
      Messages.get("PGLanguagePermission.captionLanguage", "Language");
    
    private TableInfo2 tableInfo;
    
    private DbRole languageModel;
    
    /**
    * Creates a new object.
    */
    public LanguagePrivilege() {
        // Without a model, flags live in privilegeFlags, one slot per column name.
        privilegeNames = columnNames;
        privilegeFlags = new int[columnNames.length];
        this.setObjectNameCaption(languageCaption);
    }
    
    
    /**
    * Creates a new object.
    *
    * @param tableInfo The language object.
    * @param model Data model.
    * @param grantorName Object type name passed to the data model.
    * @param granteeType Grantee type.
    */
    public LanguagePrivilege(TableInfo2 tableInfo, DbRole model, String grantorName,
                         int granteeType) {
        // tableInfo must be non-null; its schema and name identify this node.
        super(tableInfo._schema, tableInfo._name);
        privilegeNames = columnNames;
        privilegeFlags = new int[columnNames.length];
        this.setObjectNameCaption(languageCaption);
        
        this.granteeType = granteeType;
        this.objectType = grantorName;
        this.tableInfo = tableInfo;
        this.languageModel = model;
    }
    
    
    
    /* (non-Javadoc)
    * @see ObjectPrivilege#getPrivilegeFlag(int)
    */
    @Override
    public int getPrivilegeFlag(int index) {
        // With a model, index 0 reads usagePriv and every other index gives 0.
        if (this.languageModel == null) {
            return super.getPrivilegeFlag(index);
        }
        
        switch (index) {
            case 0: {
                return languageModel.usagePriv;
            }
            
            default: {
                return 0;
            }
        }
    }
    
    
    /* (non-Javadoc)
    * @see ObjectPrivilege#setPrivilegeFlag(int, int)
    */
    @Override
    public void setPrivilegeFlag(int index, int flag) {
        if (this.languageModel == null) {
            super.setPrivilegeFlag(index, flag);
        } else {
            // Indexes other than 0 are ignored when a model is set.
            switch (index) {
                case 0: {
                    languageModel.usagePriv = flag;
                    
                    break;
                }
            }
        }
    }
    
    
    /* (non-Javadoc)
    * @see ObjectPrivilege#getOwner()
    */
    @Override
    public DbRole getOwner() {
        // With a model the same instance is returned after receiving tableInfo; without one a new
        // DbRole is built from the stored flag on each call.
        if (languageModel != null) {
            languageModel.setOwner(tableInfo);
            return languageModel;
        }
        
        DbRole model = new DbRole(tableInfo._name, tableInfo._schema, "Languages", objectType,
                                          granteeType);
        
        model.usagePriv = super.getPrivilegeFlag(0);
        model.setOwner(tableInfo);
        return model;
    }
    
    /* (non-Javadoc)
    * @see ObjectPrivilege#copy()
    */
    @Override
    public ObjectPrivilege copy() {
        LanguagePrivilege privilege = null;
        
        try {
        	// The model and tableInfo are duplicated so the copy shares neither. On any exception
        	// the trace is printed and null or the partly built copy is returned.
        	privilege = (LanguagePrivilege)super.copy();
        	if (this.languageModel != null) {
        		privilege.languageModel = languageModel.duplicate();
        	}
            if (this.tableInfo != null) {
            	privilege.tableInfo = tableInfo.copy();
            }
            return privilege;
        } catch (Exception ex) {
           ex.printStackTrace();
        }
        
        return privilege;
    }
   
}
