/*
 * Warden status codes are the integers 0, 1 and 2, plus an UNKNOWN value that is a string, not an
 * int.
 */
package com.ralrarel.scaan.Parameters;

public class WardenParameters {

    public static final int WARDEN_STATUS_NONE = 0;
    public static final int WARDEN_STATUS_OK = 1;
    public static final String WARDEN_STATUS_UNKNOWN = "UNKNOWN";
    public static final int WARDEN_STATUS_NOT_OK = 2;

}
