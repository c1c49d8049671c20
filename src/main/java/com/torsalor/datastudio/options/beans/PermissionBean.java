/*
 * Stores per-environment permission switches as boolean JavaBean properties and tells an options
 * view how to group them. Production, development and test each carry the same sixteen flags:
 * seven query analyzer, four visual editing and five table data editor switches, 48 fields in all.
 * The static map assigns each property name to one of three localized category labels resolved
 * when the class loads, and categories() fixes their display order. Accessors only read or write a
 * field; every flag starts false and no flag is linked to another.
 */
package com.torsalor.datastudio.options.beans;

import java.util.LinkedHashMap;

import app.ui.Messages;

/**
 * A new instance holds false for all 48 flags, since none of the fields has an initializer; a
 * caller must set each one it wants true.
 */
public class PermissionBean implements ABean {
	
	// Production Server Permissions
	// Query Analyzer
	private boolean prodQueryAnalyzerAllowSELECT;
	/**
	 * Each environment repeats one naming pattern: the environment prefix, the area, then Allow
	 * and an upper-case action. The production, development and test versions of one switch differ
	 * only in their first word.
	 */
	private boolean prodQueryAnalyzerAllowINSERT;
	private boolean prodQueryAnalyzerAllowUPDATE;
	private boolean prodQueryAnalyzerAllowDELETE;
	private boolean prodQueryAnalyzerAllowTRUNCATE;
	private boolean prodQueryAnalyzerAllowDDL;
	/**
	 * Set independently of the six specific flags above. Turning this on does not change any of
	 * them, and turning one of them on does not change this.
	 */
	private boolean prodQueryAnalyzerAllowAllOtherSQL;
	
	// Visual Editing
	private boolean prodVisualEditingAllowCREATE;
	private boolean prodVisualEditingAllowALTER;
	private boolean prodVisualEditingAllowDROP;
	private boolean prodVisualEditingAllowPROPS;
	
	// Table Data Editor
	private boolean prodTableDataEditorAllowOPENWINDOW;
	private boolean prodTableDataEditorAllowINSERT;
	private boolean prodTableDataEditorAllowUPDATE;
	private boolean prodTableDataEditorAllowDELETE;
	/**
	 * Breaks the prefix-area-Allow pattern, because Allow comes first and the area name comes
	 * last. Anything that derives these names from the pattern must treat this one apart in each
	 * environment.
	 */
	private boolean prodAllowPKDefinitionChangesOnTableDataEditor;
	
	// Development Server Permissions
	// Query Analyzer
	private boolean devQueryAnalyzerAllowSELECT;
	/**
	 * Same seven query analyzer switches as production, held in separate fields, so changing a
	 * development flag leaves the matching production and test flags as they are.
	 */
	private boolean devQueryAnalyzerAllowINSERT;
	private boolean devQueryAnalyzerAllowUPDATE;
	private boolean devQueryAnalyzerAllowDELETE;
	private boolean devQueryAnalyzerAllowTRUNCATE;
	private boolean devQueryAnalyzerAllowDDL;
	private boolean devQueryAnalyzerAllowAllOtherSQL;
	
	// Visual Editing
	private boolean devVisualEditingAllowCREATE;
	private boolean devVisualEditingAllowALTER;
	private boolean devVisualEditingAllowDROP;
	private boolean devVisualEditingAllowPROPS;
	
	// Table Data Editor
	private boolean devTableDataEditorAllowOPENWINDOW;
	private boolean devTableDataEditorAllowINSERT;
	private boolean devTableDataEditorAllowUPDATE;
	private boolean devTableDataEditorAllowDELETE;
	/**
	 * Like its production twin, this name puts the area last, and its map key and accessors follow
	 * the same spelling.
	 */
	private boolean devAllowPKDefinitionChangesOnTableDataEditor;
	

	// Test Server Permissions
	// Query Analyzer
	private boolean testQueryAnalyzerAllowSELECT;
	/**
	 * Third copy of the set: the test flags mirror production one for one, which keeps the three
	 * groups of sixteen aligned with the category map.
	 */
	private boolean testQueryAnalyzerAllowINSERT;
	private boolean testQueryAnalyzerAllowUPDATE;
	private boolean testQueryAnalyzerAllowDELETE;
	private boolean testQueryAnalyzerAllowTRUNCATE;
	private boolean testQueryAnalyzerAllowDDL;
	private boolean testQueryAnalyzerAllowAllOtherSQL;
	
	// Visual Editing
	private boolean testVisualEditingAllowCREATE;
	private boolean testVisualEditingAllowALTER;
	private boolean testVisualEditingAllowDROP;
	private boolean testVisualEditingAllowPROPS;
	
	// Table Data Editor
	private boolean testTableDataEditorAllowOPENWINDOW;
	private boolean testTableDataEditorAllowINSERT;
	private boolean testTableDataEditorAllowUPDATE;
	private boolean testTableDataEditorAllowDELETE;
	/**
	 * Last of the 48 fields; each field declared here has one matching map entry and one getter
	 * and setter below.
	 */
	private boolean testAllowPKDefinitionChangesOnTableDataEditor;

	
	// Categories and property to category mapping
	public final static String PRODUCTION = Messages.get("PermissionBean.categoryDefaultProdPerms", "Default Production Server Permissions");
	/**
	 * Each label is looked up once by Messages.get during class initialization and then shared;
	 * the final String fields keep that value for the life of the class.
	 */
	public final static String DEVELOPMENT = Messages.get("PermissionBean.categoryDefaultDevPerms", "Default Development Server Permissions");
	/**
	 * Declared before categoryList and the static block, so the static initializers, which run in
	 * textual order, see all three labels already set.
	 */
	public final static String TEST = Messages.get("PermissionBean.categoryDEfaultTestPerms", "Default Test Server Permissions");
	
	/**
	 * This order is what categories() reports: production, development, then test.
	 */
	private static String[] categoryList = {
		PRODUCTION, DEVELOPMENT, TEST
	};
	
	/**
	 * LinkedHashMap keeps put order, so iteration yields the 16 production keys, then 16
	 * development, then 16 test, each group in the order below. Each key must equal the property
	 * name behind a getter and setter pair, for example "devVisualEditingAllowDROP" for
	 * getDevVisualEditingAllowDROP, so renaming an accessor requires renaming its key.
	 */
	private static LinkedHashMap<String, String> propertyCategories = new LinkedHashMap<String, String>();
	static {
		// Production Server Permissions
		propertyCategories.put("prodQueryAnalyzerAllowSELECT", PRODUCTION);
		// Putting an existing key a second time would reassign its category but leave it at its
		// first position, so each name is listed once.
		propertyCategories.put("prodQueryAnalyzerAllowINSERT", PRODUCTION);
		propertyCategories.put("prodQueryAnalyzerAllowUPDATE", PRODUCTION);
		propertyCategories.put("prodQueryAnalyzerAllowDELETE", PRODUCTION);
		propertyCategories.put("prodQueryAnalyzerAllowTRUNCATE", PRODUCTION);
		propertyCategories.put("prodQueryAnalyzerAllowDDL", PRODUCTION);
		propertyCategories.put("prodQueryAnalyzerAllowAllOtherSQL", PRODUCTION);
		
		// Visual editing keys for production, still under the PRODUCTION label. A caller of
		// categoriesHash() sees that label, not the grouping of these lines.
		propertyCategories.put("prodVisualEditingAllowCREATE", PRODUCTION);
		propertyCategories.put("prodVisualEditingAllowALTER", PRODUCTION);
		propertyCategories.put("prodVisualEditingAllowDROP", PRODUCTION);
		propertyCategories.put("prodVisualEditingAllowPROPS", PRODUCTION);
		
		// Five table data editor keys close the production group, bringing it to 16 entries.
		propertyCategories.put("prodTableDataEditorAllowOPENWINDOW", PRODUCTION);
		propertyCategories.put("prodTableDataEditorAllowINSERT", PRODUCTION);
		propertyCategories.put("prodTableDataEditorAllowUPDATE", PRODUCTION);
		propertyCategories.put("prodTableDataEditorAllowDELETE", PRODUCTION);
		propertyCategories.put("prodAllowPKDefinitionChangesOnTableDataEditor", PRODUCTION);

		// Development Server Permissions
		propertyCategories.put("devQueryAnalyzerAllowSELECT", DEVELOPMENT);
		// The map and the fields are linked only by these strings. A key typed with the wrong
		// prefix or category still compiles, and just names or groups the property wrongly.
		propertyCategories.put("devQueryAnalyzerAllowINSERT", DEVELOPMENT);
		propertyCategories.put("devQueryAnalyzerAllowUPDATE", DEVELOPMENT);
		propertyCategories.put("devQueryAnalyzerAllowDELETE", DEVELOPMENT);
		propertyCategories.put("devQueryAnalyzerAllowTRUNCATE", DEVELOPMENT);
		propertyCategories.put("devQueryAnalyzerAllowDDL", DEVELOPMENT);
		propertyCategories.put("devQueryAnalyzerAllowAllOtherSQL", DEVELOPMENT);
		
		propertyCategories.put("devVisualEditingAllowCREATE", DEVELOPMENT);
		propertyCategories.put("devVisualEditingAllowALTER", DEVELOPMENT);
		propertyCategories.put("devVisualEditingAllowDROP", DEVELOPMENT);
		propertyCategories.put("devVisualEditingAllowPROPS", DEVELOPMENT);
		
		propertyCategories.put("devTableDataEditorAllowOPENWINDOW", DEVELOPMENT);
		propertyCategories.put("devTableDataEditorAllowINSERT", DEVELOPMENT);
		propertyCategories.put("devTableDataEditorAllowUPDATE", DEVELOPMENT);
		propertyCategories.put("devTableDataEditorAllowDELETE", DEVELOPMENT);
		// Ends the development group at 16 entries, matching the production group one for one.
		propertyCategories.put("devAllowPKDefinitionChangesOnTableDataEditor", DEVELOPMENT);

		
		// Test Server Permissions
		propertyCategories.put("testQueryAnalyzerAllowSELECT", TEST);
		// The test group follows the same order as the two above, so the three categories list
		// their switches identically.
		propertyCategories.put("testQueryAnalyzerAllowINSERT", TEST);
		propertyCategories.put("testQueryAnalyzerAllowUPDATE", TEST);
		propertyCategories.put("testQueryAnalyzerAllowDELETE", TEST);
		propertyCategories.put("testQueryAnalyzerAllowTRUNCATE", TEST);
		propertyCategories.put("testQueryAnalyzerAllowDDL", TEST);
		propertyCategories.put("testQueryAnalyzerAllowAllOtherSQL", TEST);
		
		propertyCategories.put("testVisualEditingAllowCREATE", TEST);
		propertyCategories.put("testVisualEditingAllowALTER", TEST);
		propertyCategories.put("testVisualEditingAllowDROP", TEST);
		propertyCategories.put("testVisualEditingAllowPROPS", TEST);
		
		propertyCategories.put("testTableDataEditorAllowOPENWINDOW", TEST);
		propertyCategories.put("testTableDataEditorAllowINSERT", TEST);
		propertyCategories.put("testTableDataEditorAllowUPDATE", TEST);
		propertyCategories.put("testTableDataEditorAllowDELETE", TEST);
		// Final entry; the map now holds 48 keys spread evenly, 16 per category.
		propertyCategories.put("testAllowPKDefinitionChangesOnTableDataEditor", TEST);
	}
	
	@Override
	public LinkedHashMap<String, String> categoriesHash() {
		// Returns the shared static map, not a copy, so any change a caller makes is seen by every
		// PermissionBean.
		return propertyCategories;
	}
	
	@Override
	public String[] categories() {
		// Also the shared static array, so replacing an element changes the category order for all
		// callers.
		return categoryList;
	}

	/**************************************************
	 * Production Server Settings
	 **************************************************/
	public boolean getProdQueryAnalyzerAllowSELECT() { return prodQueryAnalyzerAllowSELECT; }
	/**
	 * Each accessor pair only reads or writes its one field, with no checks and no side effects,
	 * so setting a flag never updates a related one.
	 */
	public void setProdQueryAnalyzerAllowSELECT(boolean allowed) { this.prodQueryAnalyzerAllowSELECT = allowed; }
	public boolean getProdQueryAnalyzerAllowINSERT() { return prodQueryAnalyzerAllowINSERT; }
	public void setProdQueryAnalyzerAllowINSERT(boolean allowed) { this.prodQueryAnalyzerAllowINSERT = allowed; }
	public boolean getProdQueryAnalyzerAllowUPDATE() { return prodQueryAnalyzerAllowUPDATE; }
	public void setProdQueryAnalyzerAllowUPDATE(boolean allowed) { this.prodQueryAnalyzerAllowUPDATE = allowed; }
	public boolean getProdQueryAnalyzerAllowDELETE() { return prodQueryAnalyzerAllowDELETE; }
	public void setProdQueryAnalyzerAllowDELETE(boolean allowed) { this.prodQueryAnalyzerAllowDELETE = allowed; }
	public boolean getProdQueryAnalyzerAllowTRUNCATE() { return prodQueryAnalyzerAllowTRUNCATE; }
	public void setProdQueryAnalyzerAllowTRUNCATE(boolean allowed) { this.prodQueryAnalyzerAllowTRUNCATE = allowed; }
	public boolean getProdQueryAnalyzerAllowDDL() { return prodQueryAnalyzerAllowDDL; }
	public void setProdQueryAnalyzerAllowDDL(boolean allowed) { this.prodQueryAnalyzerAllowDDL = allowed; }
	public boolean getProdQueryAnalyzerAllowAllOtherSQL() { return prodQueryAnalyzerAllowAllOtherSQL; }
	public void setProdQueryAnalyzerAllowAllOtherSQL(boolean allowed) { this.prodQueryAnalyzerAllowAllOtherSQL = allowed; }
	

	/**
	 * Production visual editing accessors; the getters use get rather than is, which JavaBeans
	 * introspection accepts for boolean properties.
	 */
	public boolean getProdVisualEditingAllowCREATE() { return prodVisualEditingAllowCREATE; }
	public void setProdVisualEditingAllowCREATE(boolean allowed) { this.prodVisualEditingAllowCREATE = allowed; }
	public boolean getProdVisualEditingAllowALTER() { return prodVisualEditingAllowALTER; }
	public void setProdVisualEditingAllowALTER(boolean allowed) { this.prodVisualEditingAllowALTER = allowed; }
	public boolean getProdVisualEditingAllowDROP() { return prodVisualEditingAllowDROP; }
	public void setProdVisualEditingAllowDROP(boolean allowed) { this.prodVisualEditingAllowDROP = allowed; }
	public boolean getProdVisualEditingAllowPROPS() { return prodVisualEditingAllowPROPS; }
	public void setProdVisualEditingAllowPROPS(boolean allowed) { this.prodVisualEditingAllowPROPS = allowed; }

	/**
	 * These accessors reach the field through this while the query analyzer ones do not; both
	 * forms read the same instance field.
	 */
	public boolean getProdTableDataEditorAllowOPENWINDOW() { return this.prodTableDataEditorAllowOPENWINDOW; }
	public void setProdTableDataEditorAllowOPENWINDOW(boolean allowed) { this.prodTableDataEditorAllowOPENWINDOW = allowed; } 
	public boolean getProdTableDataEditorAllowINSERT() { return this.prodTableDataEditorAllowINSERT; }
	public void setProdTableDataEditorAllowINSERT(boolean allowed) { this.prodTableDataEditorAllowINSERT = allowed; } 
	public boolean getProdTableDataEditorAllowUPDATE() { return this.prodTableDataEditorAllowUPDATE; }
	public void setProdTableDataEditorAllowUPDATE(boolean allowed) { this.prodTableDataEditorAllowUPDATE = allowed; } 
	public boolean getProdTableDataEditorAllowDELETE() { return this.prodTableDataEditorAllowDELETE; }
	public void setProdTableDataEditorAllowDELETE(boolean allowed) { this.prodTableDataEditorAllowDELETE = allowed; } 
	/**
	 * The JavaBeans property name here is prodAllowPKDefinitionChangesOnTableDataEditor, which
	 * matches its key in the production part of the map.
	 */
	public boolean getProdAllowPKDefinitionChangesOnTableDataEditor() { return this.prodAllowPKDefinitionChangesOnTableDataEditor; }
	public void setProdAllowPKDefinitionChangesOnTableDataEditor(boolean allowed) { this.prodAllowPKDefinitionChangesOnTableDataEditor = allowed; } 
	
	
	/**************************************************
	 * Development Server Settings
	 **************************************************/
	public boolean getDevQueryAnalyzerAllowSELECT() { return devQueryAnalyzerAllowSELECT; }
	/**
	 * Development accessors mirror the production ones name for name after the prefix, and each
	 * one touches only its own dev field.
	 */
	public void setDevQueryAnalyzerAllowSELECT(boolean allowed) { this.devQueryAnalyzerAllowSELECT = allowed; }
	public boolean getDevQueryAnalyzerAllowINSERT() { return devQueryAnalyzerAllowINSERT; }
	public void setDevQueryAnalyzerAllowINSERT(boolean allowed) { this.devQueryAnalyzerAllowINSERT = allowed; }
	public boolean getDevQueryAnalyzerAllowUPDATE() { return devQueryAnalyzerAllowUPDATE; }
	public void setDevQueryAnalyzerAllowUPDATE(boolean allowed) { this.devQueryAnalyzerAllowUPDATE = allowed; }
	public boolean getDevQueryAnalyzerAllowDELETE() { return devQueryAnalyzerAllowDELETE; }
	public void setDevQueryAnalyzerAllowDELETE(boolean allowed) { this.devQueryAnalyzerAllowDELETE = allowed; }
	public boolean getDevQueryAnalyzerAllowTRUNCATE() { return devQueryAnalyzerAllowTRUNCATE; }
	public void setDevQueryAnalyzerAllowTRUNCATE(boolean allowed) { this.devQueryAnalyzerAllowTRUNCATE = allowed; }
	public boolean getDevQueryAnalyzerAllowDDL() { return devQueryAnalyzerAllowDDL; }
	public void setDevQueryAnalyzerAllowDDL(boolean allowed) { this.devQueryAnalyzerAllowDDL = allowed; }
	public boolean getDevQueryAnalyzerAllowAllOtherSQL() { return devQueryAnalyzerAllowAllOtherSQL; }
	public void setDevQueryAnalyzerAllowAllOtherSQL(boolean allowed) { this.devQueryAnalyzerAllowAllOtherSQL = allowed; }

	public boolean getDevVisualEditingAllowCREATE() { return devVisualEditingAllowCREATE; }
	public void setDevVisualEditingAllowCREATE(boolean allowed) { this.devVisualEditingAllowCREATE = allowed; }
	public boolean getDevVisualEditingAllowALTER() { return devVisualEditingAllowALTER; }
	public void setDevVisualEditingAllowALTER(boolean allowed) { this.devVisualEditingAllowALTER = allowed; }
	public boolean getDevVisualEditingAllowDROP() { return devVisualEditingAllowDROP; }
	public void setDevVisualEditingAllowDROP(boolean allowed) { this.devVisualEditingAllowDROP = allowed; }
	public boolean getDevVisualEditingAllowPROPS() { return devVisualEditingAllowPROPS; }
	public void setDevVisualEditingAllowPROPS(boolean allowed) { this.devVisualEditingAllowPROPS = allowed; }
	
	/**
	 * Development table data editor accessors; their values are separate from the production
	 * fields with the same suffixes.
	 */
	public boolean getDevTableDataEditorAllowOPENWINDOW() { return this.devTableDataEditorAllowOPENWINDOW; }
	public void setDevTableDataEditorAllowOPENWINDOW(boolean allowed) { this.devTableDataEditorAllowOPENWINDOW = allowed; } 
	public boolean getDevTableDataEditorAllowINSERT() { return this.devTableDataEditorAllowINSERT; }
	public void setDevTableDataEditorAllowINSERT(boolean allowed) { this.devTableDataEditorAllowINSERT = allowed; } 
	public boolean getDevTableDataEditorAllowUPDATE() { return this.devTableDataEditorAllowUPDATE; }
	public void setDevTableDataEditorAllowUPDATE(boolean allowed) { this.devTableDataEditorAllowUPDATE = allowed; } 
	public boolean getDevTableDataEditorAllowDELETE() { return this.devTableDataEditorAllowDELETE; }
	public void setDevTableDataEditorAllowDELETE(boolean allowed) { this.devTableDataEditorAllowDELETE = allowed; } 
	/**
	 * Same word order as the production primary key switch, matching its map key in the
	 * development group.
	 */
	public boolean getDevAllowPKDefinitionChangesOnTableDataEditor() { return this.devAllowPKDefinitionChangesOnTableDataEditor; }
	public void setDevAllowPKDefinitionChangesOnTableDataEditor(boolean allowed) { this.devAllowPKDefinitionChangesOnTableDataEditor = allowed; } 
	
	
	/**************************************************
	 * Test Server Settings
	 **************************************************/			
	public boolean getTestQueryAnalyzerAllowSELECT() { return testQueryAnalyzerAllowSELECT; }
	/**
	 * Test accessors complete the set, giving one getter and one setter for each of the 48 fields,
	 * 96 accessors in all.
	 */
	public void setTestQueryAnalyzerAllowSELECT(boolean allowed) { this.testQueryAnalyzerAllowSELECT = allowed; }
	public boolean getTestQueryAnalyzerAllowINSERT() { return testQueryAnalyzerAllowINSERT; }
	public void setTestQueryAnalyzerAllowINSERT(boolean allowed) { this.testQueryAnalyzerAllowINSERT = allowed; }
	public boolean getTestQueryAnalyzerAllowUPDATE() { return testQueryAnalyzerAllowUPDATE; }
	public void setTestQueryAnalyzerAllowUPDATE(boolean allowed) { this.testQueryAnalyzerAllowUPDATE = allowed; }
	public boolean getTestQueryAnalyzerAllowDELETE() { return testQueryAnalyzerAllowDELETE; }
	public void setTestQueryAnalyzerAllowDELETE(boolean allowed) { this.testQueryAnalyzerAllowDELETE = allowed; }
	public boolean getTestQueryAnalyzerAllowTRUNCATE() { return testQueryAnalyzerAllowTRUNCATE; }
	public void setTestQueryAnalyzerAllowTRUNCATE(boolean allowed) { this.testQueryAnalyzerAllowTRUNCATE = allowed; }
	public boolean getTestQueryAnalyzerAllowDDL() { return testQueryAnalyzerAllowDDL; }
	public void setTestQueryAnalyzerAllowDDL(boolean allowed) { this.testQueryAnalyzerAllowDDL = allowed; }
	public boolean getTestQueryAnalyzerAllowAllOtherSQL() { return testQueryAnalyzerAllowAllOtherSQL; }
	public void setTestQueryAnalyzerAllowAllOtherSQL(boolean allowed) { this.testQueryAnalyzerAllowAllOtherSQL = allowed; }

	public boolean getTestVisualEditingAllowCREATE() { return testVisualEditingAllowCREATE; }
	public void setTestVisualEditingAllowCREATE(boolean allowed) { this.testVisualEditingAllowCREATE = allowed; }
	public boolean getTestVisualEditingAllowALTER() { return testVisualEditingAllowALTER; }
	public void setTestVisualEditingAllowALTER(boolean allowed) { this.testVisualEditingAllowALTER = allowed; }
	public boolean getTestVisualEditingAllowDROP() { return testVisualEditingAllowDROP; }
	public void setTestVisualEditingAllowDROP(boolean allowed) { this.testVisualEditingAllowDROP = allowed; }
	public boolean getTestVisualEditingAllowPROPS() { return testVisualEditingAllowPROPS; }
	public void setTestVisualEditingAllowPROPS(boolean allowed) { this.testVisualEditingAllowPROPS = allowed; }
	
	/**
	 * The test table data editor flags are independent of the production and development ones, so
	 * enabling OPENWINDOW here leaves the other environments' values untouched.
	 */
	public boolean getTestTableDataEditorAllowOPENWINDOW() { return this.testTableDataEditorAllowOPENWINDOW; }
	public void setTestTableDataEditorAllowOPENWINDOW(boolean allowed) { this.testTableDataEditorAllowOPENWINDOW = allowed; } 
	public boolean getTestTableDataEditorAllowINSERT() { return this.testTableDataEditorAllowINSERT; }
	public void setTestTableDataEditorAllowINSERT(boolean allowed) { this.testTableDataEditorAllowINSERT = allowed; } 
	public boolean getTestTableDataEditorAllowUPDATE() { return this.testTableDataEditorAllowUPDATE; }
	public void setTestTableDataEditorAllowUPDATE(boolean allowed) { this.testTableDataEditorAllowUPDATE = allowed; } 
	public boolean getTestTableDataEditorAllowDELETE() { return this.testTableDataEditorAllowDELETE; }
	public void setTestTableDataEditorAllowDELETE(boolean allowed) { this.testTableDataEditorAllowDELETE = allowed; } 
	/**
	 * Last accessor pair. Adding a new switch means adding a field, its getter and setter, and a
	 * map entry under the right category in the static block.
	 */
	public boolean getTestAllowPKDefinitionChangesOnTableDataEditor() { return this.testAllowPKDefinitionChangesOnTableDataEditor; }
	public void setTestAllowPKDefinitionChangesOnTableDataEditor(boolean allowed) { this.testAllowPKDefinitionChangesOnTableDataEditor = allowed; } 
	
}
