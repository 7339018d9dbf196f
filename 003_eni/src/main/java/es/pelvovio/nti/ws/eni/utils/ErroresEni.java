/*
 * Looks up message text for ENI status codes in the "erroresEni" resource bundle, which is loaded
 * once when the class initializes; callers pass one of the status constants to getString to get
 * the matching text.
 */
package es.pelvovio.nti.ws.eni.utils;

import java.util.ResourceBundle;

public class ErroresEni {
	
	/**
	 * Loaded for the default locale during class initialization, so a missing bundle makes the
	 * class itself fail to load rather than getString.
	 */
	private static ResourceBundle PROPERTIESERRORS = ResourceBundle.getBundle("erroresEni");
	
	/**
	 * Each constant's value is also its key in the bundle.
	 */
	public static final String STATUS_OK = "OK";
    public static final String STATUS_UNAUTHORIZED_NOT_CRED = "UNAUTHORIZED_NOT_CRED";
    public static final String STATUS_UNAUTHORIZED_INVALID_CRED = "UNAUTHORIZED_INVALID_CRED";
    public static final String STATUS_UNAUTHORIZED_INVALID_PROT = "UNAUTHORIZED_INVALID_PROT";
    public static final String STATUS_UNAUTHORIZED_NOT_PROT = "UNAUTHORIZED_NOT_PROT";
    public static final String STATUS_BAD_REQUEST_NOT_ID = "BAD_REQUEST_NOT_ID";
    public static final String STATUS_BAD_REQUEST_INVALID_ID = "BAD_REQUEST_INVALID_ID";
    public static final String STATUS_BAD_REQUEST_NO_MATCHING = "BAD_REQUEST_NO_MATCHING";
    public static final String STATUS_BAD_REQUEST = "BAD_REQUEST";
    public static final String STATUS_REFUSE_REQUEST = "REFUSE_REQUEST";
    public static final String STATUS_NOT_FOUND_RESOURCE = "NOT_FOUND_RESOURCE";
    public static final String STATUS_NOT_FOUND_ENIDOC = "NOT_FOUND_ENIDOC";
    public static final String STATUS_FOUND_SUBSTITUTE_RESOURCE = "FOUND_SUBSTITUTE_RESOURCE";
    public static final String STATUS_FOUND_RESTRICTED_RESOURCE = "FOUND_RESTRICTED_RESOURCE";
    public static final String STATUS_INTERNAL_ERROR = "INTERNAL_ERROR";
    public static final String STATUS_INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR";
    public static final String STATUS_INTERNAL_SERVICE_UNAVAILABLE = "INTERNAL_SERVICE_UNAVAILABLE";
    
    
    
    public static String getString(final String status) {
    	 String str = null;
    	try {
    		// Any lookup failure, such as an absent key or a null status, is swallowed, so callers
    		// get null instead of an exception.
    		str = PROPERTIESERRORS.getString(status);
    	} catch (Exception e) {}
        return str;
    }
}
