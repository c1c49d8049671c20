package app.ui;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public class ActivationRecord extends SecureMessage {

    public static final String OK = "OK";
    public static final String STATUS_1 = "1";
    public static final String STATUS_2 = "2";
    public static final int VERSION = 1;
    protected static final char DELIMITER = '\u0000';
    protected static final String DELIMITER_ESCAPED = "\\u0000";
    public static final String KEY_VERSION = "version";
    public static final String KEY_TYPE = "type";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_USERHOME = "userhome";
    public static final String KEY_MAC_ADDRESS = "macAddress";
    public static final String KEY_APP_PRODUCT = "app.product";
    public static final String KEY_APP_VERSION = "app.version";
    public static final String KEY_ACTIVATION_DATE = "activationDate";
    public static final String KEY_ACTIVATION_COUNT = "activationCount";
    public static final String KEY_ACTIVATION_MSG = "activationMsg";
    public static final String KEY_LICENSE_KEY = "licenseKey";
    public static final String KEY_LICENSE_UNIT_COUNT = "licenseUnitCount";

    public ActivationRecord(PublicKeyHolder pub, PrivateKeyHolder myKey) {
        super(pub, myKey);
        // default attributes
        setAttribute(KEY_VERSION, String.valueOf(VERSION));
    }

    public boolean hasLicenseKey() {
        return getAttribute(KEY_LICENSE_KEY) != null;
    }

    public int getCount() {
        String ac = getAttribute(KEY_ACTIVATION_COUNT);
        if (ac != null) {
            return Integer.valueOf(ac);
        }
        return 0;
    }

    public Date getDate() {
        String ac = getAttribute(KEY_ACTIVATION_DATE);
        if (ac != null) {
            return new Date(Long.valueOf(ac));
        }
        return new Date(0L);
    }

    public String getMacAddress() {
        return getAttribute(KEY_MAC_ADDRESS);
    }

    public String getLicenseKey() {
        return getAttribute(KEY_LICENSE_KEY);
    }

    public String getMessage() {
        return getAttribute(KEY_ACTIVATION_MSG);
    }
	
    public String getUserHome() {
        return getAttribute(KEY_USERHOME);
    }

    public String getUserName() {
        return getAttribute(KEY_USERNAME);
    }
	
    public boolean isOK() {
        return OK.equals(getMessage());
    }

    public int getErrorCode() {
        if (isOK()) {
            return 0;
        }
        try {
            return Integer.parseInt(getMessage());
        } catch (Exception e) {
            // not a number
            return -1;
        }
    }

    public boolean isValid() {
        if (getAttribute(KEY_VERSION) == null) {
            return false;
        }
        if (getAttribute(KEY_TYPE) == null) {
            return false;
        }
        if (getAttribute(KEY_USERNAME) == null) {
            return false;
        }
        if (getAttribute(KEY_USERHOME) == null) {
            return false;
        }
        if (getAttribute(KEY_MAC_ADDRESS) == null) {
            return false;
        }
        if (getAttribute(KEY_APP_PRODUCT) == null) {
            return false;
        }
        if (getAttribute(KEY_APP_VERSION) == null) {
            return false;
        }
        if (getAttribute(KEY_ACTIVATION_DATE) == null) {
            return false;
        }
        if (getAttribute(KEY_ACTIVATION_COUNT) == null) {
            return false;
        }
        if (getAttribute(KEY_ACTIVATION_MSG) == null) {
            return false;
        }
        if (getAttribute(KEY_LICENSE_UNIT_COUNT) == null) {
            return false;
        }
        return true;
    }

    @Override
    protected void validate() throws SecureCodeException {
        if (!isValid()) {
            throw new SecureCodeException("Invalid code");
        }
    }

    @Override
    protected byte[] encode() throws UnsupportedEncodingException {
        StringBuilder s = new StringBuilder();
        s.append(getAttribute(KEY_VERSION));
        s.append(DELIMITER).append(getAttribute(KEY_TYPE));
        s.append(DELIMITER).append(getAttribute(KEY_USERNAME));
        s.append(DELIMITER).append(getAttribute(KEY_USERHOME));
        s.append(DELIMITER).append(getAttribute(KEY_MAC_ADDRESS));
        s.append(DELIMITER).append(getAttribute(KEY_APP_PRODUCT));
        s.append(DELIMITER).append(getAttribute(KEY_APP_VERSION));
        s.append(DELIMITER).append(getAttribute(KEY_ACTIVATION_DATE));
        s.append(DELIMITER).append(getAttribute(KEY_ACTIVATION_COUNT));
        s.append(DELIMITER).append(getAttribute(KEY_ACTIVATION_MSG));
		s.append(DELIMITER).append(getAttribute(KEY_LICENSE_UNIT_COUNT));
        // optional
        if (getAttribute(KEY_LICENSE_KEY) != null) {
            s.append(DELIMITER).append(getAttribute(KEY_LICENSE_KEY));
        }
        String val = s.toString();
        return val.getBytes("UTF-8");
    }

    @Override
    protected void decode(byte[] bytes) throws SecureCodeException {
        try {
            String[] values = new String(bytes, "UTF-8").split(DELIMITER_ESCAPED);
            setAttribute(KEY_VERSION, values[0]);
            setAttribute(KEY_TYPE, values[1]);
            setAttribute(KEY_USERNAME, values[2]);
            setAttribute(KEY_USERHOME, values[3]);
            setAttribute(KEY_MAC_ADDRESS, values[4]);
            setAttribute(KEY_APP_PRODUCT, values[5]);
            setAttribute(KEY_APP_VERSION, values[6]);
            setAttribute(KEY_ACTIVATION_DATE, values[7]);
            setAttribute(KEY_ACTIVATION_COUNT, values[8]);
            setAttribute(KEY_ACTIVATION_MSG, values[9]);
            setAttribute(KEY_LICENSE_UNIT_COUNT, values[10]);
            // optional
            if (values.length > 11) {
                setAttribute(KEY_LICENSE_KEY, values[11]);
            }
        } catch (Exception e) {
            throw new SecureCodeException("Unable to decode: " + e);
        }
    }
}
