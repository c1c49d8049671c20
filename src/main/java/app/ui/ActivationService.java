/*
 * Builds signed activation requests that identify this machine, and checks the license server's
 * replies. The server's public key and the client's private key are loaded again from the bundled
 * key store resources on every request and every parse, so no key state is kept between calls. A
 * reply goes through parseActivation first, which decrypts it and checks its signature. It then
 * goes through verify or verifyBuildLicense, which compare its fields with the current user,
 * machine, license key, unit count and build date. Each failed check throws a LicenseException
 * with a localized message.
 */
package app.ui;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import com.torsalor.datastudio.options.OptionSettings;

/**
 * Builds the activation requests sent to the license server and checks its answers: an answer
 * counts only when it decrypts and verifies with the server's key, was granted to this user on
 * this machine, and carries the key it was asked for. The keys come from the key stores the
 * product ships with (named as KeyStoreUtils.generateKeyStores writes them); without them no
 * request is built and no answer is accepted.
 */
public class ActivationService {

    /**
     * Classpath locations of the two key stores, plus the alias and credentials that open them;
     * serverKey and clientKey both use these.
     */
    private static final String PUBLIC_KEYSTORE = "/app/ui/public.keystore";
    private static final String PRIVATE_KEYSTORE = "/app/ui/private.keystore";
    private static final String KEY_NAME = "testKey";
    private static final String STORE_PASSWORD = "STORE_PASSWORD";
    private static final String KEY_PASSWORD = "KEY_PASSWORD";

    private static PublicKeyHolder serverKey() throws Exception {
        // Try-with-resources closes the stream whether or not the key loads, and any load failure
        // is thrown from the method.
        try (InputStream in = ActivationService.class.getResourceAsStream(PUBLIC_KEYSTORE)) {
            return new PublicKeyHolder(KeyStoreUtils.loadPublicKey(in, KEY_NAME, STORE_PASSWORD));
        }
    }

    private static PrivateKeyHolder clientKey() throws Exception {
        try (InputStream in = ActivationService.class.getResourceAsStream(PRIVATE_KEYSTORE)) {
            return new PrivateKeyHolder(KeyStoreUtils.loadPrivateKey(in, KEY_NAME, STORE_PASSWORD, KEY_PASSWORD));
        }
    }

    /**
     * A request to activate (or, with activate false, to deactivate) the given license for this
     * user and machine; an evaluation request carries no company and key.
     */
    public static RegistrationInfo buildActivationRequest(boolean activate, String company, String licenseKey,
            String product, String version) throws Exception {
        // The request carries both keys, as the record built in parseActivation does, so requests
        // and replies use the same two keys.
        RegistrationInfo request = new RegistrationInfo(serverKey(), clientKey());
        // Activation and deactivation differ only in this type attribute: STATUS_1 when
        // activating, STATUS_2 otherwise.
        request.setAttribute(RegistrationInfo.TYPE_ATTR, activate ? ActivationRecord.STATUS_1 : ActivationRecord.STATUS_2);
        // verify later checks the reply's user name, home and MAC address against these same kinds
        // of values.
        request.setAttribute(RegistrationInfo.USERNAME_ATTR, System.getProperty("user.name"));
        request.setAttribute(RegistrationInfo.USERHOME_ATTR, System.getProperty("user.home"));
        request.setAttribute(RegistrationInfo.MAC_ADDRESS_ATTR, PlatformUtils.getMacAddressString());
        request.setAttribute(RegistrationInfo.IP_ADDRESS_ATTR, PlatformUtils.getHostAddress());
        request.setAttribute(RegistrationInfo.OS_NAME_ATTR, System.getProperty("os.name"));
        request.setAttribute(RegistrationInfo.USER_LANGUAGE_ATTR, System.getProperty("user.language"));
        request.setAttribute(RegistrationInfo.VM_VERSION_ATTR, System.getProperty("java.vm.version"));
        // Only the country falls back to an empty string; every other property is stored exactly
        // as System.getProperty returns it, which is null when the property is unset.
        request.setAttribute(RegistrationInfo.USER_COUNTRY_ATTR, System.getProperty("user.country", ""));
        request.setAttribute(RegistrationInfo.APP_PRODUCT_ATTR, product);
        request.setAttribute(RegistrationInfo.APP_VERSION_ATTR, version);
        // The license key decides the kind of request: with a null key neither company nor key is
        // set, so the company argument is ignored for an evaluation.
        if (licenseKey != null) {
            request.setAttribute(RegistrationInfo.COMPANY_NAME_ATTR, company);
            request.setAttribute(RegistrationInfo.LICENSE_KEY_ATTR, licenseKey);
        }
        return request;
    }

    /**
     * Decrypts the server's hex answer and verifies its signature; throws when either fails.
     */
    public static ActivationRecord parseActivation(String response) throws Exception {
        ActivationRecord record = new ActivationRecord(serverKey(), clientKey());
        // Whitespace is trimmed before the hex is decoded, so a pasted answer with a trailing
        // newline still parses; a null response throws.
        record.decryptAndVerify(PlatformUtils.hexToBytes(response.trim()), true);
        return record;
    }

    public static String getErrorMessage(ActivationRecord record) {
        // The record's error code fills the {0} placeholder; for example, code 7 gives "The
        // license server refused the request (code 7)."
        return Messages.getFormatted("ActivationService.Msg-Refused", "The license server refused the request (code {0}).",
                record.getErrorCode());
    }

    /**
     * Throws unless the activation was granted to this user home, user and machine, for the given
     * license key (none for an evaluation).
     */
    public static void verify(String userHome, String company, String licenseKey, ActivationRecord record) throws LicenseException {
        String title = Messages.get("ActivationService.title", "Activation");
        // A record that is not OK fails here with the other-user message, as does a mismatch of
        // the user home or the current user name; userHome must be non-null.
        if (!record.isOK() || !userHome.equals(record.getUserHome()) || !System.getProperty("user.name").equals(record.getUserName()))
            throw new LicenseException(LicenseException.TYPE_INVALID, title, Messages.get("ActivationService.Msg-OtherUser", "The activation was not granted to this user."));
        List<String> macs = PlatformUtils.getMacAddresses();
        // The granted MAC field may hold several addresses joined by '+', and one of them found
        // among this machine's addresses is enough. For example, "A+B" passes on a machine with
        // address B. A null field is read as empty.
        String granted = record.getMacAddress() == null ? "" : record.getMacAddress();
        if (Arrays.stream(granted.split("\\+")).noneMatch(macs::contains))
            throw new LicenseException(LicenseException.TYPE_INVALID, title, Messages.get("ActivationService.Msg-OtherMachine", "The activation was not granted to this computer."));
        // With no license key the record must hold none, as for an evaluation; with a key, the
        // record's key must be exactly equal to it.
        if (licenseKey == null ? record.hasLicenseKey() : !licenseKey.equals(record.getLicenseKey()))
            throw new LicenseException(LicenseException.TYPE_INVALID, title, Messages.get("ActivationService.Msg-OtherKey", "The activation was not granted to this license key."));
    }

    /**
     * Throws unless the activation on file is granted, holds at least the given number of units,
     * and its key's subscription runs past the release date of this build.
     */
    public static void verifyBuildLicense(String activationHex, String company, int units, Date releaseDate) throws Exception {
        ActivationRecord record = parseActivation(activationHex);
        String title = Messages.get("ActivationService.title", "Activation");
        // The unit count is parsed with Integer.parseInt, so a missing or non-numeric value throws
        // NumberFormatException rather than LicenseException. A record granting 5 units fails a
        // check for 10.
        if (!record.isOK() || !record.hasLicenseKey()
                || Integer.parseInt(record.getAttribute(ActivationRecord.KEY_LICENSE_UNIT_COUNT)) < units)
            throw new LicenseException(LicenseException.TYPE_INVALID, title, Messages.get("ActivationService.Msg-NotActivated", "The license is not activated."));
        // The key details come from LicenseKeys for the given company; when info.length is zero or
        // less, the release date check is skipped.
        BinaryRecord info = LicenseKeys.getKeyInfo(company, record.getLicenseKey());
        if (info.length > 0 && info.length < releaseDate.getTime())
            throw new LicenseException(LicenseException.TYPE_EXPIRED, title, Messages.get("DataStudio.licenseDoesntCoverMsg",
                    "Your license is activated, but the subscription does not include this version of the product."));
    }

    public static boolean isProxyEnabled() {
        // Proxy use stays off unless the option is set.
        return OptionSettings.getPropertyBool(OptionSettings.PROXY_USE, false);
    }

    /** The licensing page, where an activation can be made by hand. */
    public static String getValidationUrl(boolean activate) {
        return ProductLinks.licensingUrl.toString();
    }

    public static String buildValidationUrlWithCode(boolean activate, String code) {
        // Adds the action and the code as a query; for example, activate true with code 1234 gives
        // the licensing URL followed by ?activate=1234.
        return getValidationUrl(activate) + "?" + (activate ? "activate" : "deactivate") + "=" + code;
    }
}
