package es.pelvovio.nti.ws.eni.utils;

import java.util.ResourceBundle;

/**
 * Representa una utilidad sobre la informacion de los errores generados por el sistema.
 * 
 */
public class ErroresEni {
    /**
     * Propiedades de literales de error disponibles.
     */
    private static ResourceBundle PROPERTIESERRORS = ResourceBundle.getBundle("erroresEni");

    /** Estado resultado peticion .*/
    public static final String STATUS_OK = "OK";

    /** Estado resultado peticion .*/
    public static final String STATUS_UNAUTHORIZED_NOT_CRED = "UNAUTHORIZED_NOT_CRED";

    /** Estado resultado peticion .*/
    public static final String STATUS_UNAUTHORIZED_INVALID_CRED = "UNAUTHORIZED_INVALID_CRED";

    /** Estado resultado peticion .*/
    public static final String STATUS_UNAUTHORIZED_INVALID_PROT = "UNAUTHORIZED_INVALID_PROT";

    /** Estado resultado peticion .*/
    public static final String STATUS_UNAUTHORIZED_NOT_PROT = "UNAUTHORIZED_NOT_PROT";

    /** Estado resultado peticion .*/
    public static final String STATUS_BAD_REQUEST_NOT_ID = "BAD_REQUEST_NOT_ID";

    /** Estado resultado peticion .*/
    public static final String STATUS_BAD_REQUEST_INVALID_ID = "BAD_REQUEST_INVALID_ID";

    /** Estado resultado peticion .*/
    public static final String STATUS_BAD_REQUEST_NO_MATCHING = "BAD_REQUEST_NO_MATCHING";
    
    /** Estado resultado peticion .*/
    public static final String STATUS_BAD_REQUEST = "BAD_REQUEST";

    /** Estado resultado peticion .*/
    public static final String STATUS_REFUSE_REQUEST = "REFUSE_REQUEST";

    /** Estado resultado peticion .*/
    public static final String STATUS_NOT_FOUND_RESOURCE = "NOT_FOUND_RESOURCE";

    /** Estado resultado peticion .*/
    public static final String STATUS_NOT_FOUND_ENIDOC = "NOT_FOUND_ENIDOC";

    /** Estado resultado peticion .*/
    public static final String STATUS_FOUND_SUBSTITUTE_RESOURCE = "FOUND_SUBSTITUTE_RESOURCE";

    /** Estado resultado peticion .*/
    public static final String STATUS_FOUND_RESTRICTED_RESOURCE = "FOUND_RESTRICTED_RESOURCE";

    /** Estado resultado peticion .*/
    public static final String STATUS_FOUND_ARCHIVED_RESOURCE = "FOUND_ARCHIVED_RESOURCE";

    /** Estado resultado peticion .*/
    public static final String STATUS_INTERNAL_ERROR = "INTERNAL_ERROR";

    /** Estado resultado peticion .*/
    public static final String STATUS_INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR";

    /** Estado resultado peticion .*/
    public static final String STATUS_INTERNAL_SERVICE_UNAVAILABLE = "INTERNAL_SERVICE_UNAVAILABLE";

    /**
     * Obtiene un literal en base a su clave.
     * @param key Clave del literal requerido.
     * @return Literal seleccionado, o null si no se puede obtener.
     */
    public static String getString(String key) {
        // The bundle is loaded once when the class initializes, so a missing "erroresEni" bundle
        // fails there, before this try can catch anything.
        try {
            return PROPERTIESERRORS.getString(key);
        } catch (Exception ex) {
            // ResourceBundle.getString throws on a null key, a key absent from the bundle, or a
            // value that is not a String. All of these become null here, so callers must check for
            // null rather than expect an exception.
            return null;
        }
    }

}
