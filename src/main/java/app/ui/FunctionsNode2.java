/*
 * Privilege tree node for a function, with a single "Execute" privilege at index 0. When a DbRole
 * is supplied, flag reads and writes go straight to its executePriv field; otherwise the base
 * ObjectPrivilege storage is used. getOwner hands back a DbRole carrying the function and its
 * execute flag, and copy deep-copies both the role and the function.
 */
package app.ui;

import javax.swing.Icon;

public class FunctionsNode2  extends ObjectPrivilege {

	private static final String NODE_TITLES[] = {"Execute"};
	private FunctionDefinition function;
    private DbRole functionInfo;

	
	public FunctionsNode2(){

		super();

		privilegeNames = NODE_TITLES;
		privilegeFlags = new int[NODE_TITLES.length];

		this.setObjectNameCaption(FunctionDefinition.TYPE_NAME);
		
		this.setDefaultWidth(300);
	}

	/**
	 * The displayed object name is the function name followed by its argument list for this
	 * connection, so functions that share a name but take different arguments get distinct names.
	 */
	public FunctionsNode2(ConnectionProfile connectionInfo,FunctionDefinition fi,DbRole fp,String objectType,int granteeType){

    	super(fi._schema,fi._name);
		
		privilegeNames = NODE_TITLES;
		privilegeFlags = new int[NODE_TITLES.length];
		
		this.setObjectNameCaption(FunctionDefinition.TYPE_NAME);
		
		String attrs = fi.getArgumentList(connectionInfo);
		setObjectName(fi._name + attrs);

		this.granteeType = granteeType;
		this.objectType = objectType;
		function = fi;
		
		functionInfo = fp;
   	}

	
	@Override
	public Icon getIcon() {
		return EditorResources.getIcon("TREE_CONN_UDFS");
	}

	@Override
	public int getPrivilegeFlag(int indx){
        if(functionInfo==null){
            return super.getPrivilegeFlag(indx);
        }else{
            // With a role attached, only index 0 has a flag; any other index reads as 0.
            switch(indx){
                case 0:{
                    return functionInfo.executePriv;                    
                }default:{
                    return 0;   
                }
            }
        }
	}
	
	@Override
	public void setPrivilegeFlag(int indx,int flag){
        if(functionInfo==null){
            super.setPrivilegeFlag(indx,flag);
        }else{
            // Indices other than 0 are ignored when a role is attached.
            switch(indx){
                case 0:{
                    functionInfo.executePriv = flag;                    
                }break;   
            }
        }
	}
	
	/**
	 * Returns functionInfo itself after attaching the function, so changes the caller makes reach
	 * this node. Otherwise each call builds a new DbRole from base flag 0, and function
	 * must not be null.
	 */
	@Override
	public DbRole getOwner(){
		
        if(functionInfo!=null){
            functionInfo.setOwner(function);
            return functionInfo;
        }else{
    		DbRole ssm = new DbRole(function._name,function._schema,"Functions",objectType,granteeType);
    		ssm.executePriv = super.getPrivilegeFlag(0);
            ssm.setOwner(function);
    		return ssm;
        }
	}
    
    @Override
    public ObjectPrivilege copy(){
    	
    	FunctionsNode2 zj = null;
    	// If super.copy() throws, the stack trace is printed and null is returned; if a later step
    	// throws, the partly copied node is returned.
    	try {
			zj = (FunctionsNode2)super.copy();
			if(functionInfo!=null){
				zj.functionInfo = functionInfo.duplicate();
			}
            if(function!=null){
                zj.function = (FunctionDefinition)function.copy();
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return zj;	
    }
}
