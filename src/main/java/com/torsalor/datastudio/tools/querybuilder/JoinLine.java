/*
 * Holds one column-to-column condition of a join between two query tables, and turns it both into
 * SQL text and into a drawn connector. buildExpression reads the alias and column names from the
 * JoinLink's source table (left side) and target table (right side). It writes the condition in
 * the syntax chosen by the join options' type and returns one string, or two for some full joins.
 * paint draws the polyline from startPoint through both bends to endPoint, then the operator icon
 * at iconBounds. These points and bounds are only read in this class, so they must be set before
 * paint runs.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;

import app.ui.ConnectionProfile;
import app.ui.SchemaObject4;
import app.ui.TextUtils;

public class JoinLine {

	static final int LABEL_PADDING = 6;
	static final int HIT_MARGIN = 3;
	static final int ICON_SIZE = 20;

	JoinLink join;
	/**
	 * Row indexes into the source and target table models; getRowName turns them into column names
	 * when an expression is built.
	 */
	int leftColumnIndex;
	int rightColumnIndex;

	/**
	 * Vertices read by paint in the order start, firstBend, secondBend, end; the constructor
	 * places all four at the origin.
	 */
	Point startPoint;
	Point endPoint;
	Point firstBend;
	Point secondBend;
	/**
	 * Area where drawOperatorIcon puts the icon image and centres the operator text.
	 */
	Rectangle iconBounds;

	boolean _isSelected;

	/**
	 * Comparison operator written between the two columns; the old generic style glues a '*' onto
	 * it for outer joins.
	 */
	String _operator;

	public JoinLine( final JoinLink join, final int leftColumnIndex, final int rightColumnIndex) {
		this.join = join;
		this.leftColumnIndex = leftColumnIndex;
		this.rightColumnIndex = rightColumnIndex;

		this.startPoint = new Point();
		this.endPoint = new Point();

		this.firstBend = new Point();
		this.secondBend = new Point();

		this.iconBounds = new Rectangle();
		this._operator = "="; //$NON-NLS-1$
	}

	public boolean isSelected() {
		return this._isSelected;
	}

	public void setSelected( final boolean isSelected) {
		this._isSelected = isSelected;
	}

	public JoinLink getJoin() {
		return join;
	}

	public String getOperator() {
		return this._operator;
	}

	public void setOperator( final String operator) {
		this._operator = operator;
	}

	public int getLeftColumnIndex() {
		return leftColumnIndex;
	}

	public int getRightColumnIndex() {
		return rightColumnIndex;
	}

	/**
	 * Each side is alias, '.', column, with each part passed through buildQualifiedName using the
	 * same connection, catalog and schema. A second element is returned only for full joins in the
	 * old generic and old Oracle styles, and in the SQL99 style when the options report isMySql or
	 * hasAnsiJoins. An old-style join that is none of full, left, right or inner, or an unmatched
	 * type, leaves the buffer empty and yields one element built from it.
	 */
	public String [] buildExpression( final ConnectionProfile connection, final String catalogName, final String schemaName) {
		StringBuilder forwardExpression, reverseExpression;

		QueryTable leftTableElement = getJoin().sourceTable.getTableModel();
		QueryTable rightTableElement = getJoin().targetTable.getTableModel();

		String leftColumnName = leftTableElement.getRowName(leftColumnIndex);
		String rightColumnName = rightTableElement.getRowName(rightColumnIndex);

		String leftName =  SchemaObject4.buildQualifiedName(connection, false, catalogName, schemaName, null, leftTableElement.getAlias());
		String leftExpression = leftName.concat("."). //$NON-NLS-1$
			concat( SchemaObject4.buildQualifiedName( connection, false, catalogName, schemaName, null, leftColumnName));

		String rightName = SchemaObject4.buildQualifiedName(connection, false, catalogName, schemaName, null, rightTableElement.getAlias());
		String rightExpression = rightName.concat("."). //$NON-NLS-1$
			concat( SchemaObject4.buildQualifiedName( connection, false, catalogName, schemaName, null, rightColumnName));

		forwardExpression = new StringBuilder();
		reverseExpression = null;

		// With operator '=', a left join appends the pieces left, '*=', right; a right join
		// appends left, '=*', right. A full join yields both forms as separate strings.
		if ( getJoin().getJoinOptions().getType() == JoinType.JOIN_OLD_GENERIC) {
			if ( getJoin().isFullJoin()) {
				// full joins produce a second, reversed expression
				TextUtils.appendText( forwardExpression, leftExpression);
				TextUtils.appendText( forwardExpression, "*".concat(this._operator)); //$NON-NLS-1$
				TextUtils.appendText( forwardExpression, rightExpression);

				reverseExpression = new StringBuilder();
				TextUtils.appendText( reverseExpression, leftExpression);
				TextUtils.appendText( reverseExpression, this._operator.concat("*")); //$NON-NLS-1$
				TextUtils.appendText( reverseExpression, rightExpression);

			} else if ( getJoin().isLeftJoin()) {
				TextUtils.appendText( forwardExpression, leftExpression);
				TextUtils.appendText( forwardExpression, "*".concat(this._operator)); //$NON-NLS-1$
				TextUtils.appendText( forwardExpression, rightExpression);

			} else if ( getJoin().isRightJoin()) {
				TextUtils.appendText( forwardExpression, leftExpression);
				TextUtils.appendText( forwardExpression, this._operator.concat("*")); //$NON-NLS-1$
				TextUtils.appendText( forwardExpression, rightExpression);

			} else if ( getJoin().isInnerJoin()) {
				TextUtils.appendText( forwardExpression, leftExpression);
				TextUtils.appendText( forwardExpression, this._operator);
				TextUtils.appendText( forwardExpression, rightExpression);
			}
		} else if ( getJoin().getJoinOptions().getType() == JoinType.JOIN_OLD_ORACLE) {
			// The '(+)' marker is a separate piece: after the left column for a right join, and
			// after the right column for a left join. A full join yields both placements.
			if ( getJoin().isFullJoin()) {
				TextUtils.appendText( forwardExpression, leftExpression);
				TextUtils.appendText( forwardExpression, "(+)"); //$NON-NLS-1$
				TextUtils.appendText( forwardExpression, this._operator);
				TextUtils.appendText( forwardExpression, rightExpression);

				reverseExpression = new StringBuilder();
				TextUtils.appendText( reverseExpression, leftExpression);
				TextUtils.appendText( reverseExpression, this._operator);
				TextUtils.appendText( reverseExpression, rightExpression);
				TextUtils.appendText( reverseExpression, "(+)"); //$NON-NLS-1$

			} else if ( getJoin().isLeftJoin()) {
				TextUtils.appendText( forwardExpression, leftExpression);
				TextUtils.appendText( forwardExpression, this._operator);
				TextUtils.appendText( forwardExpression, rightExpression);
				TextUtils.appendText( forwardExpression, "(+)"); //$NON-NLS-1$

			} else if ( getJoin().isRightJoin()) {
				TextUtils.appendText( forwardExpression, leftExpression);
				TextUtils.appendText( forwardExpression, "(+)"); //$NON-NLS-1$
				TextUtils.appendText( forwardExpression, this._operator);
				TextUtils.appendText( forwardExpression, rightExpression);

			} else if ( getJoin().isInnerJoin()) {
				TextUtils.appendText( forwardExpression, leftExpression);
				TextUtils.appendText( forwardExpression, this._operator);
				TextUtils.appendText( forwardExpression, rightExpression);
			}

		} else if ( getJoin().getJoinOptions().getType() == JoinType.JOIN_SQL99) {
			// SQL99 conditions carry no marker; the full-join second string is built from the same
			// three pieces, so both elements hold the same text.
			TextUtils.appendText( forwardExpression, leftExpression);
			TextUtils.appendText( forwardExpression, this._operator);
			TextUtils.appendText( forwardExpression, rightExpression);

			if( getJoin().isFullJoin() && 
				( getJoin().getJoinOptions().isMySql() || getJoin().getJoinOptions().hasAnsiJoins())) {
				reverseExpression = new StringBuilder();
				TextUtils.appendText( reverseExpression, leftExpression);
				TextUtils.appendText( reverseExpression, this._operator);
				TextUtils.appendText( reverseExpression, rightExpression);
			}

		} else if ( getJoin().getJoinOptions().getType() == JoinType.JOIN_INFORMIX ) {
			// For a full join the '~' piece replaces the operator; every other join kind uses the
			// operator, and no second string is made.
			TextUtils.appendText( forwardExpression, leftExpression);

			if ( getJoin().isFullJoin())
				TextUtils.appendText( forwardExpression, "~"); //$NON-NLS-1$
			else
				TextUtils.appendText( forwardExpression, this._operator);

			TextUtils.appendText( forwardExpression, rightExpression);
		}

		if ( reverseExpression == null )
			return new String [] { forwardExpression.toString() };
		else
			return new String [] { forwardExpression.toString(), reverseExpression.toString() };
	}

	/**
	 * Draws four one-pixel polylines stacked down the y axis. They are grey at y-1 and white at y;
	 * at y+1 black if selected, else white; and at y+2 black if selected, else darker grey.
	 * Selection therefore shows as a two-pixel dark band. Stroke, antialiasing hint and colour are
	 * saved first and restored last, so the caller's Graphics ends as it began.
	 */
	void paint( final Graphics graphics) {
		Graphics2D g2d = (Graphics2D)graphics;
		Color saveColor = g2d.getColor();
		Object antialiasing = g2d.getRenderingHint( RenderingHints.KEY_ANTIALIASING);
		Stroke saveStroke = g2d.getStroke();

		int xPoints [] = new int[] {this.startPoint.x, this.firstBend.x, this.secondBend.x, this.endPoint.x};
		int yPoints[] = new int[] {this.startPoint.y, this.firstBend.y, this.secondBend.y, this.endPoint.y};
		Color shadowColor = Color.GRAY;

		g2d.setStroke( new BasicStroke( 1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND));
		g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// Each pass shifts every vertex by one pixel; after the last pass the local arrays sit two
		// pixels below the stored points, which themselves are never changed.
		for ( int index = 0; index < 4; index++)
			yPoints[index]--;

		g2d.setColor( shadowColor);
		g2d.drawPolyline( xPoints, yPoints, 4);

		for ( int index = 0; index < 4; index++)
			yPoints[index]++;

		g2d.setColor( Color.WHITE);
		g2d.drawPolyline( xPoints, yPoints, 4);

		for ( int index = 0; index < 4; index++)
			yPoints[index]++;

		g2d.setColor( isSelected() ? Color.BLACK : Color.WHITE);
		g2d.drawPolyline( xPoints, yPoints, 4);

		for ( int index = 0; index < 4; index++)
			yPoints[index]++;

		g2d.setColor( isSelected() ? Color.BLACK : shadowColor.darker());
		g2d.drawPolyline( xPoints, yPoints, 4);

		// The image comes from the JoinLink, while the text drawn over it is this line's operator.
		drawOperatorIcon( graphics, this.iconBounds, join.getIcon(), isSelected());

		g2d.setStroke( saveStroke);
		g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, antialiasing);
		g2d.setColor( saveColor);
	}

	/**
	 * Draws the image with its top-left corner at the bounds origin, then the operator text
	 * centred horizontally, with the baseline at the vertical centre plus the font descent. Bounds
	 * at (100,50) sized 20x20 with an 8-pixel-wide text put the text at x=106, baseline 60 plus
	 * descent. Only the colour is restored afterwards.
	 */
	void drawOperatorIcon( final Graphics graphics, final Rectangle bounds, final ImageIcon icon, final boolean isSelected) {
		Graphics2D g2d = (Graphics2D)graphics;
		Color saveColor = g2d.getColor();
		Color primaryColor = Color.DARK_GRAY;
		Rectangle copy = new Rectangle( bounds);
		int centerX, topY, rightX, centerY, bottomY, leftX, labelX, labelY;
		Rectangle2D labelRectangle2D;

		graphics.drawImage( icon.getImage(), copy.x, copy.y, null);

		centerX = copy.x + ( copy.width / 2);
		topY = copy.y;
		rightX = copy.x + copy.width;
		centerY = copy.y + ( copy.height / 2);
		bottomY = copy.y + copy.height;
		leftX = copy.x;
		labelX = centerX;
		labelY = centerY;

		g2d.setColor( primaryColor);
		labelRectangle2D = g2d.getFontMetrics().getStringBounds( this._operator, graphics);
		g2d.drawString( this._operator, centerX - ( labelRectangle2D.getBounds().width / 2), labelY + g2d.getFontMetrics().getDescent());
		g2d.setColor( saveColor);
	}
}
