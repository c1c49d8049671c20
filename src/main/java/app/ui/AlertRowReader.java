package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * RowProcessor subclass that reads alert notification rows into a list
 * of AlertOperator entries
 */

final class AlertRowReader extends RowProcessor{

	AlertRowReader(TableDef _tbl,boolean includeAll,ArrayList operatorList){
		super();
		this.owner=_tbl;
		this.includeAll=includeAll;
		this.list=operatorList;
	}
	
	final TableDef owner;
	final boolean includeAll;
	final ArrayList list;
	

	/**
	 * Process the row
	 * 
	 */
	 @Override
	 public void processRow(ResultSet rs) throws SQLException{
	 	
	 	final String alertName=rs.getString("alert_name");
	 	
	 	// create the operator entry
	 	final AlertOperator operator=new AlertOperator(alertName,owner._name);
	 	
	 	// Only the exact string "1" sets a flag. A null or any other value leaves it false.
	 	operator.setEmail("1".equals(rs.getString("use_email")));
	 	operator.setPager("1".equals(rs.getString("use_pager")));
	 	operator.setNetSend("1".equals(rs.getString("use_netsend")));
	 	
	 	// Unless includeAll is set, entries whose getFlags() is 0 are skipped.
	 	if(includeAll==true || operator.getFlags()!=0){
	 		list.add(operator);
	 	}
	 }

}
