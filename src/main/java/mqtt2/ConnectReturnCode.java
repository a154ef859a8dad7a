package mqtt2;

/**
 * This class encapsulates return codes from the server denying or allowing a connect request
 *
 */
public enum ConnectReturnCode {
    
   /**
    * Success
    */
    SUCCESS,

   /**
    * Unacceptable protocol version
    */
    UNSUPPORTED_PROTOCOL_VERSION,

   /**
    * Identifier rejected
    */
    IDENTIFIER_REJECTED,

   /**
    * Server Unavailable
    */
    SERVER_UNAVAILABLE,

   /**
    * Bad User Name or Password
    */
    BAD_USER_NAME_OR_PASSWORD,

   /**
    * Not Authorized
    */
    NOT_AUTHORIZED;

    /**
     * Cached once, because values() returns a fresh array on every call.
     */
    private static final ConnectReturnCode[] values = values();

    /**
     * The code is the constant's ordinal, so reordering the constants changes the mapping.
     * Negative or too-large codes give null.
     */
    public static ConnectReturnCode fromCode(int code) {
        if (code >= 0 && code < values.length) {
            return values[code];
        }
        else {
            return null;
        }
    }
}
