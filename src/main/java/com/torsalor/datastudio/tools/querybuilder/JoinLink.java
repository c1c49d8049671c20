/*
 * Models one join between two tables on the query-builder canvas: it holds the ordered source and
 * target tables, a list of column conditions, and two flags whose combination picks inner, left,
 * right or full join. The flags drive the icon chosen by updateIcon and the keywords from
 * getJoinKeywords, while buildConditionSql, sourceExpression and targetExpression produce SQL text
 * for the syntax held in joinOptions. layoutConditions must run before painting or hit testing,
 * because paint and findConditionAt read the points it stores in each condition.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.ui.ConnectionProfile;
import app.ui.EditorResources;
import app.ui.TextUtils;

public class JoinLink {

	public JoinLink( EntityTable sourceTable, EntityTable targetTable, JoinOptions join ) {
		this.sourceTable = sourceTable;
		this.targetTable = targetTable;
		joinOptions = join;
		conditions = new ArrayList();
		// Both flags start false, so a new link is an inner join and gets the inner-join icon
		// here.
		updateIcon();
	}

	@Override
	public boolean equals( Object o ) {
		if ( o instanceof JoinLink ) {
			JoinLink other = (JoinLink) o;
			return ((sourceTable == other.sourceTable) && (targetTable == other.targetTable))
					|| ((sourceTable == other.targetTable) && (targetTable == other.sourceTable));
		}
		return false;
	}

	public void addCondition( JoinLine jl, boolean swap ) {
		// A condition on a column pair already present is not added again; with swap the new
		// line's columns are compared reversed, so an existing left 2, right 5 blocks a new left
		// 5, right 2.
		Iterator iter = conditions.iterator();
		while (iter.hasNext()) {
			JoinLine ojl = (JoinLine) iter.next();
			if ( (!swap && ojl.leftColumnIndex == jl.leftColumnIndex && ojl.rightColumnIndex == jl.rightColumnIndex) || (swap && ojl.leftColumnIndex == jl.rightColumnIndex && ojl.rightColumnIndex == jl.leftColumnIndex) )
				return;
		}
		conditions.add( jl );
	}

	public void removeCondition( JoinLine jl ) {
		conditions.remove( jl );
	}

	public List<JoinLine> getConditions() {
		// Returns the live list, so a caller's changes alter this link's conditions.
		return conditions;
	}

	public int getConditionCount() {
		return conditions.size();
	}

	void clearSelection() {
		Iterator iter = conditions.iterator();
		while (iter.hasNext()) {
			JoinLine jl = (JoinLine) iter.next();
			jl.setSelected( false );
		}
	}

	public JoinLine getSelectedCondition() {
		// Returns the first selected condition in list order, or null when none is selected.
		Iterator iter = conditions.iterator();
		while (iter.hasNext()) {
			JoinLine jl = (JoinLine) iter.next();
			if ( jl.isSelected() )
				return jl;
		}
		return null;
	}

	public JoinOptions getJoinOptions() {
		return joinOptions;
	}

	public boolean isAllRowsFromSrc() {
		return _allRowsFromSrc;
	}

	public void setAllRowsFromSrc( boolean _allRowsFromSrc ) {
		this._allRowsFromSrc = _allRowsFromSrc;
		updateIcon();
	}

	public boolean isAllRowsFromDst() {
		return _allRowsFromDst;
	}

	public void setAllRowsFromDst( boolean _allRowsFromDst ) {
		this._allRowsFromDst = _allRowsFromDst;
		updateIcon();
	}

	public ImageIcon getIcon() {
		return joinIcon;
	}

	void updateIcon() {
		// The four flag combinations cover every case, so one icon is always set. Left and right
		// icons are mirrored by screen position: a left join whose source box sits right of its
		// target shows the right-join icon, so the icon points the way the tables lie on screen.
		if ( isFullJoin() )
			joinIcon = EditorResources.getIcon("QBUILDER_FULLJOIN");
		else if ( isLeftJoin() ) {
			joinIcon = EditorResources.getIcon( (sourceTable.getEntity().getBounds().x < targetTable.getEntity().getBounds().x) ? "QBUILDER_LEFTJOIN" : "QBUILDER_RIGHTJOIN" );
		} else if ( isRightJoin() ) {
			joinIcon = EditorResources.getIcon( (sourceTable.getEntity().getBounds().x < targetTable.getEntity().getBounds().x) ? "QBUILDER_RIGHTJOIN" : "QBUILDER_LEFTJOIN");
		} else if ( this.isInnerJoin() )
			joinIcon = EditorResources.getIcon("QBUILDER_INNERJOIN");
	}

	JoinLine findConditionAt( Point p ) {
		// The 6 by 6 probe box has its top-left corner at the point, not its center; each
		// condition's icon is tested first, then its middle segment and two end legs, and the
		// first condition hit in list order wins.
		Rectangle br = new Rectangle( p.x, p.y, 6, 6 );
		for (Iterator itr = conditions.iterator(); itr.hasNext();) {
			JoinLine jl = (JoinLine) itr.next();
			if ( jl.iconBounds.contains( p.x, p.y ) )
				return jl;
			if ( br.intersectsLine( jl.firstBend.x, jl.firstBend.y, jl.secondBend.x, jl.secondBend.y ) )
				return jl;
			if ( br.intersectsLine( jl.startPoint.x, jl.startPoint.y, jl.firstBend.x, jl.firstBend.y ) )
				return jl;
			if ( br.intersectsLine( jl.secondBend.x, jl.secondBend.y, jl.endPoint.x, jl.endPoint.y ) )
				return jl;
		}
		return null;
	}

	public void paint( Graphics g ) {
		for (Iterator itr = conditions.iterator(); itr.hasNext();) {
			JoinLine jl = (JoinLine) itr.next();
			jl.paint( g );
		}
	}

	public EntityTable getSourceTable() {
		return sourceTable;
	}

	public EntityTable getTargetTable() {
		return targetTable;
	}

	public String[] buildConditionSql( ConnectionProfile myProject, String joinKeyword, String andKeyword ) {
		// Each condition's first expression goes into one string, with and between them; any
		// second expressions collect in a second string, so the result has one element, or two
		// once any condition returns two.
		StringBuilder jj = new StringBuilder();
		StringBuilder ll = null;
		Iterator iter = conditions.iterator();
		while (iter.hasNext()) {
			JoinLine condition = (JoinLine) iter.next();
			if ( jj.length() > 0 )
				TextUtils.appendText( jj, "and" );
			String[] expr = condition.buildExpression( myProject, joinKeyword, andKeyword );
			TextUtils.appendText( jj, expr[0] );
			if ( expr.length > 1 ) {
				if ( ll == null ) {
					ll = new StringBuilder();
				}
				if ( ll.length() > 0 ) {
					TextUtils.appendText( ll, "and" );
				}
				TextUtils.appendText( ll, expr[1] );
			}
		}
		return (ll == null) ? new String[] { jj.toString() } : new String[] { jj.toString(), ll.toString() };
	}

	public boolean isFullJoin() {
		return _allRowsFromSrc && _allRowsFromDst;
	}

	public boolean isLeftJoin() {
		return _allRowsFromSrc && !_allRowsFromDst;
	}

	public boolean isRightJoin() {
		return !_allRowsFromSrc && _allRowsFromDst;
	}

	public boolean isInnerJoin() {
		return !_allRowsFromSrc && !_allRowsFromDst;
	}

	/**
	 * Get the list of JOIN keywords used in the table listing of the from clause.
	 * @return a single commma character or the keyword joins.
	 */
	public String[] getJoinKeywords() {
		String a = null;
		String b = null;
		// The three older syntaxes list tables with a comma; every enum constant is handled by one
		// branch or the other, so a is never null.
		if ( this.joinOptions.getJoinType() == JoinType.JOIN_OLD_GENERIC || joinOptions.getJoinType() == JoinType.JOIN_OLD_ORACLE
				|| joinOptions.getJoinType() == JoinType.JOIN_INFORMIX ) {
			a = ",";
		} else if ( joinOptions.getJoinType() == JoinType.JOIN_SQL99 ) {
			if ( isFullJoin() ) {
				a = "full outer join";
				// An emulated or split full join returns two keywords, right outer join then left
				// outer join, giving a two-element array.
				if ( joinOptions.emulateFullJoin() || joinOptions.splitFullJoin() ) {
					a = "right outer join";
					b = "left outer join";
				}
			} else if ( isLeftJoin() )
				a = "left outer join";
			else if ( isRightJoin() )
				a = "right outer join";
			else
				a = "inner join";
		}
		return (b == null) ? new String[] { a } : new String[] { a, b };
	}

	public String sourceExpression( String text, String joinKeyword, String andKeyword ) {
		String q = sourceTable.getTableModel().aliasedName( text, joinKeyword, andKeyword );
		// With the outer-keyword option, "outer" marks the optional table: the source for right joins
		// and the target for left joins.
		if ( joinOptions.useOuterKeyword() ) {
			if ( isRightJoin() )
				q = "outer " + q;
		}
		return q;
	}

	public String targetExpression( String text, String joinKeyword, String andKeyword ) {
		String q = targetTable.getTableModel().aliasedName( text, joinKeyword, andKeyword );
		if ( joinOptions.useOuterKeyword() ) {
			if ( isLeftJoin() )
				q = "outer " + q;
		}
		return q;
	}

	boolean isFullOuterEmulated() {
		// True only for full joins, and then under JOIN_OLD_GENERIC or JOIN_OLD_ORACLE, or under
		// JOIN_SQL99 when emulation or splitting is on; JOIN_INFORMIX never reports emulation.
		boolean emulate = false;
		if ( this.joinOptions.getJoinType() == JoinType.JOIN_OLD_GENERIC ) {
			if ( isFullJoin() ) emulate = true;
		} else if ( this.joinOptions.getJoinType() == JoinType.JOIN_OLD_ORACLE ) {
			if ( isFullJoin() ) emulate = true;
		} else if ( this.joinOptions.getJoinType() == JoinType.JOIN_SQL99 ) {
			if ( this.joinOptions.emulateFullJoin() && isFullJoin() ) emulate = true;
			else if ( this.joinOptions.splitFullJoin() && isFullJoin() ) emulate = true;
		}
		return emulate;
	}


	protected void layoutConditions( JComponent source ) {
		// The icon is refreshed first because its size places each condition's icon box below.
		updateIcon();

		// Iterate All JoinLines
		for (Iterator iterator = conditions.iterator(); iterator.hasNext();) {
			JoinLine jl = (JoinLine) iterator.next();

			// Cell Rectangle, transformed to source
			EntityTable srcTab = jl.getJoin().sourceTable;
			EntityTable dstTab = jl.getJoin().targetTable;
			// Cell rectangles are converted into the given component's coordinates, so all stored
			// points share one space.
			Rectangle srcCellRect = SwingUtilities.convertRectangle( srcTab, srcTab.getCellRect( jl.leftColumnIndex, 0, true ), source );
			Rectangle dstCellRect = SwingUtilities.convertRectangle( dstTab, dstTab.getCellRect( jl.rightColumnIndex, 0, true ), source );
			// Set Layout Points
			jl.startPoint.x = srcCellRect.x;
			jl.endPoint.x = dstCellRect.x;
			// The line leaves the right edge of the left-hand table with 20-pixel stubs; e.g.
			// source cell x 100, width 80, box width 120 and target x 400 give start x 217 and
			// bends at 237 and 380.
			if ( srcCellRect.x < dstCellRect.x ) {
				// If table box is smaller than it's bounds, use bounds
				jl.startPoint.x += Math.max( srcCellRect.width, srcTab.getEntity().getWidth() ) - 3;
				jl.firstBend.x = jl.startPoint.x + 20;
				jl.secondBend.x = jl.endPoint.x - 20;
			} else {
				// With the target on the left, the end point moves to the target's right edge, and
				// the stubs run left from the source and right from the target.
				jl.endPoint.x += Math.max( dstCellRect.width, dstTab.getEntity().getWidth() ) - 3;
				jl.firstBend.x = jl.startPoint.x - 20;
				jl.secondBend.x = jl.endPoint.x + 20;
			}
			// Get Bounds from tables
			Rectangle srcBounds = srcTab.getEntity().getBounds();
			Rectangle dstBounds = dstTab.getEntity().getBounds();
			// Y Values
			jl.startPoint.y = srcCellRect.y + (int) srcCellRect.getHeight() / 2;
			jl.endPoint.y = dstCellRect.y + (int) dstCellRect.getHeight() / 2;
			// Check Bounds
			if ( jl.startPoint.y < srcBounds.y )
				jl.startPoint.y = srcBounds.y;
			else if ( jl.startPoint.y > srcBounds.y + srcBounds.height )
				jl.startPoint.y = srcBounds.y + srcBounds.height - 3;
			if ( jl.endPoint.y < dstBounds.y )
				jl.endPoint.y = dstBounds.y;
			else if ( jl.endPoint.y > dstBounds.y + dstBounds.height )
				jl.endPoint.y = dstBounds.y + dstBounds.height - 3;
			// Source and Destination Point
			jl.firstBend.y = jl.startPoint.y;
			jl.secondBend.y = jl.endPoint.y;
			// Center the join icon between the two bend points
			jl.iconBounds.setBounds( jl.firstBend.x + (jl.secondBend.x - jl.firstBend.x - joinIcon.getIconWidth()) / 2,
					jl.firstBend.y + (jl.secondBend.y - jl.firstBend.y - joinIcon.getIconHeight()) / 2, joinIcon.getIconWidth(), joinIcon.getIconHeight() );
		}
	}

	EntityTable sourceTable;
	EntityTable targetTable;
	List<JoinLine> conditions;
	JoinOptions joinOptions;
	/**
	 * These two flags encode the join kind; the setters refresh the icon, so changes should go
	 * through them.
	 */
	private boolean _allRowsFromSrc;
	private boolean _allRowsFromDst;
	private ImageIcon joinIcon;

}
