// Stand-in for JIDE's Lm, JIDE's own hook for its library keys (not this product's licence), written from this project's callers: it checks and unlocks nothing.
package com.jidesoft.utils;

public class Lm {
    public static void verifyLicense(String companyName, String projectName, String licenseKey) {
    }
}
