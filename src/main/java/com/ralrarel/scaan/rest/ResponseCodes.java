/*
 * Integer codes for web responses. App-defined codes for missing network and connection exceptions
 * sit below 200, next to standard HTTP status codes. Every name except NOT_MODIFIED ends with its
 * own value.
 */
package com.ralrarel.scaan.rest;

/**
 * Web Response error codes
 *
 */
public class ResponseCodes {

    //bespoke codes
    public static final int NO_NETWORK_10 = 10;
    /**
     * Codes 100 to 104 each label a kind of exception raised while connecting, not a status sent
     * by a server.
     */
    public static final int EXCEPTION_SSL_HANDSHAKE_100 = 100;
    public static final int EXCEPTION_UNKNOWN_HOST_101 = 101;
    public static final int EXCEPTION_CONNECTION_102 = 102;
    public static final int EXCEPTION_SSL_103 = 103;
    public static final int EXCEPTION_SOCKET_TIMEOUT_104 = 104;

    //statuses
    public static final int OK_200 = 200;
    public static final int NOT_MODIFIED = 304;
    public static final int BAD_REQUEST_400 = 400;
    public static final int UNAUTHORISED_401 = 401;
    public static final int FORBIDDEN_403 = 403;
    public static final int NOT_FOUND_404 = 404;
    public static final int INTERNAL_SERVER_ERROR_500 = 500;
    public static final int BAD_GATEWAY_502 = 502;
    public static final int SERVICE_UNAVAILABLE_503 = 503;
}
