/*
 * Defines status code strings and looks up a message for each in the erroresExpEni resource
 * bundle, where the constants serve as keys.
 */
package es.pelvovio.nti.ws.eni.exp.utils;

import java.util.ResourceBundle;

/**
 * <p>Clase que encapsula las propiedades de los mensajes de error.</p>
 */
@SuppressWarnings("nls")
public class ErroresExpEni {
	/**
	 * Loaded once, using the default locale, when the class initializes. If no bundle with this
	 * base name is on the classpath, getBundle throws and the class fails to initialize, so the
	 * first getString call fails. Reading the constants alone does not trigger this, since they
	 * are compile-time constants.
	 */
	private static ResourceBundle PROPERTIESERRORS = ResourceBundle.getBundle("erroresExpEni");
	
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
	public static final String STATUS_NOT_FOUND_ENIEXP = "NOT_FOUND_ENIEXP";
	public static final String STATUS_FOUND_SUBSTITUTE_RESOURCE = "FOUND_SUBSTITUTE_RESOURCE";
	public static final String STATUS_FOUND_RESTRICTED_RESOURCE = "FOUND_RESTRICTED_RESOURCE";
	public static final String STATUS_FOUND_ARCHIVED_RESOURCE = "FOUND_ARCHIVED_RESOURCE";
	public static final String STATUS_INTERNAL_ERROR = "INTERNAL_ERROR";
	public static final String STATUS_INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR";
	public static final String STATUS_INTERNAL_SERVICE_UNAVAILABLE = "INTERNAL_SERVICE_UNAVAILABLE";
	
	public static String getString(String status){
		String message;
		
		// Any failure yields null, so callers must check the result; such failures include a key
		// absent from the bundle, a null key or a non-String value. For example,
		// getString(STATUS_OK) looks up the key "OK".
		try {
			message = PROPERTIESERRORS.getString(status);
		} catch (Exception e) {
			message = null;
		}
		
		return message;
	}
}
