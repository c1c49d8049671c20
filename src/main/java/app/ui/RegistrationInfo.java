package app.ui;

import java.io.UnsupportedEncodingException;

/**
 * RegistrationInfo stores the attributes of a registration code.
 */
public class RegistrationInfo extends SecureMessage {
	public static final String	TYPE_FULL			= "1";
	
	public static final String	TYPE_EVAL			= "2";
	
	public static final int		VERSION				= 1;
	
	protected static final char	DELIMITER			= '\u0000';
	
	protected static final String	DELIMITER_REGEX		= "\\u0000";
	
	public static final String	VERSION_ATTR		= "version";
	
	public static final String	TYPE_ATTR			= "type";
	
	public static final String	USERNAME_ATTR		= "username";
	
	public static final String	USERHOME_ATTR		= "userhome";
	
	public static final String	MAC_ADDRESS_ATTR	= "macaddress";
	
	public static final String	IP_ADDRESS_ATTR		= "ipaddress";
	
	public static final String	OS_NAME_ATTR		= "os.name";
	
	public static final String	USER_LANGUAGE_ATTR	= "user.language";
	
	public static final String	VM_VERSION_ATTR		= "vm.version";
	
	public static final String	USER_COUNTRY_ATTR	= "user.country";
	
	public static final String	APP_PRODUCT_ATTR	= "app.product";
	
	public static final String	APP_VERSION_ATTR	= "app.version";
	
	public static final String	COMPANY_NAME_ATTR	= "companyName";
	
	public static final String	LICENSE_KEY_ATTR	= "licenseKey";
	
	public RegistrationInfo(PublicKeyHolder publicKeyHolder, PrivateKeyHolder privateKeyHolder) {
		super(publicKeyHolder, privateKeyHolder);
		setAttribute(VERSION_ATTR, String.valueOf(VERSION));
	}
	
	@Override
	protected void validate()
	throws SecureCodeException {
		if (getAttribute(VERSION_ATTR) == null ||
		        getAttribute(TYPE_ATTR) == null ||
		        getAttribute(USERNAME_ATTR) == null ||
		        getAttribute(USERHOME_ATTR) == null ||
		        getAttribute(MAC_ADDRESS_ATTR) == null ||
		        getAttribute(IP_ADDRESS_ATTR) == null ||
		        getAttribute(OS_NAME_ATTR) == null ||
		        getAttribute(USER_LANGUAGE_ATTR) == null ||
		        getAttribute(VM_VERSION_ATTR) == null ||
		        getAttribute(USER_COUNTRY_ATTR) == null ||
		        getAttribute(APP_PRODUCT_ATTR) == null ||
		        getAttribute(APP_VERSION_ATTR) == null)
			throw new SecureCodeException("Invalid code");
	}
	
	@Override
	protected byte[] encode()
	throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		sb.append(getAttribute(VERSION_ATTR));
		sb.append(DELIMITER).append(getAttribute(TYPE_ATTR));
		sb.append(DELIMITER).append(getAttribute(USERNAME_ATTR));
		sb.append(DELIMITER).append(getAttribute(USERHOME_ATTR));
		sb.append(DELIMITER).append(getAttribute(MAC_ADDRESS_ATTR));
		sb.append(DELIMITER).append(getAttribute(IP_ADDRESS_ATTR));
		sb.append(DELIMITER).append(getAttribute(OS_NAME_ATTR));
		sb.append(DELIMITER).append(getAttribute(USER_LANGUAGE_ATTR));
		sb.append(DELIMITER).append(getAttribute(VM_VERSION_ATTR));
		sb.append(DELIMITER).append(getAttribute(USER_COUNTRY_ATTR));
		sb.append(DELIMITER).append(getAttribute(APP_PRODUCT_ATTR));
		sb.append(DELIMITER).append(getAttribute(APP_VERSION_ATTR));
		if (getAttribute(LICENSE_KEY_ATTR) != null) {
			sb.append(DELIMITER).append(getAttribute(COMPANY_NAME_ATTR));
			sb.append(DELIMITER).append(getAttribute(LICENSE_KEY_ATTR));
		}
		return sb.toString().getBytes("UTF-8");
	}
	
	@Override
	protected void decode(byte[] data)
	throws SecureCodeException {
		try {
			String str = new String(data, "UTF-8");
			String[] attrs = str.split(DELIMITER_REGEX);
			
			setAttribute(VERSION_ATTR, attrs[0]);
			setAttribute(TYPE_ATTR, attrs[1]);
			setAttribute(USERNAME_ATTR, attrs[2]);
			setAttribute(USERHOME_ATTR, attrs[3]);
			setAttribute(MAC_ADDRESS_ATTR, attrs[4]);
			setAttribute(IP_ADDRESS_ATTR, attrs[5]);
			setAttribute(OS_NAME_ATTR, attrs[6]);
			setAttribute(USER_LANGUAGE_ATTR, attrs[7]);
			setAttribute(VM_VERSION_ATTR, attrs[8]);
			setAttribute(USER_COUNTRY_ATTR, attrs[9]);
			setAttribute(APP_PRODUCT_ATTR, attrs[10]);
			setAttribute(APP_VERSION_ATTR, attrs[11]);
			
			if (attrs.length > 12) {
				setAttribute(COMPANY_NAME_ATTR, attrs[12]);
				setAttribute(LICENSE_KEY_ATTR, attrs[13]);
			}
		} catch (Exception e) {
			throw new SecureCodeException("Unable to decode: " + e);
		}
	}
	
	public boolean isFull() {
		return TYPE_FULL.equals(getAttribute(RegistrationInfo.TYPE_ATTR));
	}
}
