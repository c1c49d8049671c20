/*
 * Holds an alert operator's address and name plus three notification switches packed as bits in
 * one int. copy() duplicates all three fields, and getDescription turns the set bits into
 * localized labels.
 */
package app.ui;

public class AlertOperator {
	private String address;
	private String name;
	private int flags;

	/**
	 * Each channel owns one bit, so any mix fits in flags; for example e-mail plus net send gives
	 * 0x1 | 0x4 = 5.
	 */
	public final int EMAIL = 0x1;
	public final int PAGER = 0x2;
	public final int NET_SEND = 0x4;

	public AlertOperator(String address, String name) {
		this.address = address;
		this.name = name;
		this.flags = 0;
	}

	public AlertOperator copy() {
		AlertOperator operator = new AlertOperator(address, name);
		operator.flags = flags;
		return operator;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOperatorName() {
		return name;
	}

	public void setOperatorName(String name) {
		this.name = name;
	}
	
	public boolean hasSameAddress(AlertOperator guy) {
		return address.equals(guy.address);
	}

	public boolean hasSameName(AlertOperator guy) {
		return name.equals(guy.name);
	}
	
	public boolean hasSameAddressAndName(AlertOperator guy) {
		return address.equals(guy.address) && name.equals(guy.name);
	}

	public final int getFlags() {
		return flags;
	}

	public final boolean hasEmail() {
		return (flags & EMAIL) != 0;
	}

	public final boolean hasPager() {
		return (flags & PAGER) != 0;
	}

	public final boolean hasNetSend() {
		return (flags & NET_SEND) != 0;
	}

	public final void setEmail(boolean b) {
		// Clears only the EMAIL bit, then sets it again when b is true, leaving the pager and
		// net-send bits untouched.
		flags &= 0xfffffffe;
		flags |= (b ? EMAIL : 0);
	}

	public final void setPager(boolean b) {
		flags &= 0xfffffffd;
		flags |= (b ? PAGER : 0);
	}

	public final void setNetSend(boolean b) {
		flags &= 0xfffffffb;
		flags |= (b ? NET_SEND : 0);
	}

	/**
	 * Appends labels in e-mail, pager, net-send order with no separator; with no bits set the
	 * result is an empty string.
	 */
	public Object getDescription() {
		StringBuilder sb = new StringBuilder();
		if(hasEmail())
			sb.append(Messages.get("AFAlertOperatorNotification.ComboBox-Email","[E-mail]"));
		if(hasPager())
			sb.append(Messages.get("AFAlertOperatorNotification.ComboBox-Pager","[Pager]"));
		if(hasNetSend())
			sb.append(Messages.get("AFAlertOperatorNotification.ComboBox-NetSend","[Net Send]"));
		
		return sb.toString();
	}
}
