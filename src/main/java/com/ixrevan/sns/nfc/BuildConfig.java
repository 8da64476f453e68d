package com.ixrevan.sns.nfc;

/**
 * The NFC module's build config, which the Android build generates for the module; the SDK takes
 * its presence as the sign that the NFC module is in the app.
 */
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.ixrevan.sns.nfc";
}
