package com.brarenix.smartpos.common.helper;

/**
 * countryCode is not final, so any caller can change it for the whole process.
 */
public class Utils {
    /**
     * Calling code the accounts are stored under (auth/+88{mobile}).
     */
    public static String countryCode = "+88";
}
