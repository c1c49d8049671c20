package app.ui;

import java.awt.Color;
import java.util.ArrayList;

/**
 * A session row that is colored by its blocking state.
 */
public class BlockedRow extends SessionNode {
	/**
	 * Creates a row for the given session.
	 */
	public BlockedRow( ArrayList aColumns, Integer aColumnWidth, Integer newType, RecordData sessionInfo ) {
		super( aColumns, aColumnWidth, newType, sessionInfo );
	}


	/**
	 * Creates a row for the given session.
	 * @param toggleLock - (boolean) the toggleLock flag
	 */
	public BlockedRow(
			ArrayList aColumns,
			Integer aColumnWidth,
			Integer newType,
			RecordData sessionInfo,
			boolean toggleLock ) {
		super( aColumns, aColumnWidth, newType, sessionInfo, toggleLock );
	}


	@Override
	public Color getBackgroundColor() {
		// Set the color of this background.
		RecordData session = this.getSessionInfo();
		if ( session != null ) {
			// Blocking is checked before blocked, so a session that is both is shown red rather
			// than yellow.
			if ( this.isBlocking() ) {
				return Color.red;

			} else if ( this.isBlocked() ) {
				return Color.yellow;
			}
		}

		// Otherwise return the default cell values.
		return super.getBackgroundColor();
	}

	/**
	 * Check the BlockedBy field.
	 * If populated with something other than 0 value then this is blocked.
	 *
	 */
	@Override
	public boolean isBlocked() {
		boolean isBlocked = false;

		RecordData session = this.getSessionInfo();
		// Only a non-null value other than the string "0" counts as blocked. For example, "57"
		// counts, while "0" or null does not.
		if ( ( session.blockedBy != null ) && ! ( session.blockedBy.equals("0") ) ) {
			isBlocked = true;
		}


		return ( isBlocked );
	}

	/**
	 * Check the Blocking field.
	 * If populated with something other than 0 value then this is blocking.
	 *
	 */
	@Override
	public boolean isBlocking() {
		boolean isBlocking = false;

		RecordData session = this.getSessionInfo();
		// The same rule applies as for blockedBy: null or the string "0" means not blocking.
		if ( ( session.blocking != null ) && ! ( session.blocking.equals("0") ) ) {
			isBlocking = true;
		}


		return ( isBlocking );
	}

}
