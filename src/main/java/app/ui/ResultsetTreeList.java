/*
 * Base for tree nodes whose children come from SQL: a subclass supplies one query or several and
 * maps each result row to a child node. fetchRows runs the queries in turn while locked on the
 * connection and walks every result and update count each one returns. It then sorts the nodes if
 * sorting is on. rebuild reports failures in an error dialog and syncs the children with whatever
 * was fetched.
 */
package app.ui;

import java.awt.Frame;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JOptionPane;

public abstract class ResultsetTreeList extends TreeNodeContainer {

	protected static final ArrayList rows			= new ArrayList(100);
	
	protected Connection _conn = null;
	
	
	public ResultsetTreeList(String reference, String labelText, String iconName, Object userObject, Connection conn) {
		super(reference, labelText, iconName);

		this._conn = conn;
	}


	public boolean printStackTrace() {
		return true; // Default
	}
	
	
	/**
	 * Query to execute to fetch rows.
	 */
	public abstract String getQuery();
	
	/**
	 * Subclasses may return several queries here; when this returns null, the single getQuery
	 * result is run.
	 */
	public String[] getQueries() {
		return null;
	}
	
	/**
	 * How to translate a resultset row to a node.
	 */
	public abstract BaseTreeNode mapRow(ResultSet rs);
	
	
	
	public ArrayList fetchRows() throws SQLException {
		
		ArrayList result = new ArrayList();
		
		if (this._conn != null) {
			
			String[] queries = getQueries();
			String query = getQuery();
			
			if (queries == null) {
				queries = new String[1];
				queries[0] = query;
			}
			
			// A null getQuery ends with no rows even when getQueries supplied queries.
			if (query == null) 
				return result;
				
			if (queries.length < 1)
				return result;
				
			// Check the first query at least
			if (queries[0].length() < 1)
				return result;
		
			int affectedRows = 0;
			ResultSet rs = null;
			Statement st = null;
			
			// Locking on the connection keeps other code that locks on the same connection out
			// while the statements run.
			synchronized(_conn) {
					
				for (int q = 0; q < queries.length; q++) {	
					
					boolean newResultset = false;
					boolean finished = false;
					
					try {
						
						st = this._conn.createStatement();
						
						try {
							newResultset = st.execute(queries[q]);
						}
						catch (SQLException e) {
							
							// A failure on a closed connection retries once with a new statement
							// on the same connection object; any other failure propagates.
							if (this._conn.isClosed()) {
								st = this._conn.createStatement();
								newResultset = st.execute(queries[q]);	
							}
							else
								throw e;
						}
						
						// Walks every result of the statement: a result set is mapped row by row,
						// and update counts are skipped. The loop ends on an update count of -1
						// with no result set, or when getMoreResults throws.
						do {
						
							if (newResultset == false) {
								
								// Query executed.
								try {
									affectedRows = st.getUpdateCount();
								}
								catch (SQLException e) {
									affectedRows = -1;
								}
								
								if (affectedRows == -1) {
									// Statement executed.
									finished = true;
								}
							}
							else {
								
								try {
									affectedRows = st.getUpdateCount();
								}
								catch (SQLException e) {
									affectedRows = -1;
								}
								
								if (affectedRows == -1) {
									rs = st.getResultSet();
									
									if (rs != null) {
										
										// Get all the rows
										while(rs.next()) {
										
											BaseTreeNode child = mapRow(rs);
											
											if (child != null) {
												result.add(child);
											}
										}
		
										rs.close();
									}
								}
		
							} // End if rs
							
							try {
								newResultset = st.getMoreResults();
							}
							catch (Exception e) {
								newResultset = false;
								finished = true;
							}

						} while (finished == false);

					}
					catch (Exception e) {
						throw e;
					}
					finally {			
						// Both are closed and set to null after each query, so the next iteration
						// starts fresh.
						if (rs != null) try { rs.close(); } catch (Exception e) {} rs = null;
						if (st != null) try { st.close(); } catch (Exception e) {} st = null;
					}
					
				} // end for loop
			
			} // End synchronized block
			
			
			if (this.isSort()) {
				Collections.sort(result);
			}
			
		}
		
		return result;
	}
	
	
	
	@Override
	public void rebuild() {
		
		if (this._conn != null) {
		
			// rows is static and shared by every instance, so it is cleared before filling and
			// after syncing, while holding its lock.
			ArrayList fetched = null;
			
			// On failure, fetched stays null and the children are synced against an empty list.
			try {
				fetched = fetchRows();
			}
			catch (Exception e) {
				if (this.printStackTrace())
					e.printStackTrace();
				else
					System.out.println("Error: " + e.getMessage());
				
				// A null component yields the shared root frame as the dialog parent.
				Frame frame = JOptionPane.getFrameForComponent(null);
				String msg = Messages.getFormatted("CTreeResultsetList.msgFailedExpand", "Failed to expand: {0}", e.getMessage());
				String title = Messages.get("CTreeResultsetList.titleConnection", "Connection");
				DialogUtils.showMessageWithTitle(frame, msg, title, JOptionPane.ERROR_MESSAGE);
			}
			
			synchronized(rows) {
				rows.clear();
				if (fetched != null)
					rows.addAll(fetched);
				
				syncChildren(rows);
				
				rows.clear();
			}
			
		}
		
	}	
}
