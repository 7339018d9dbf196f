/*
 * Loads the enidocWS resource bundle once, at class initialisation, and serves its values by key.
 * get logs the problem and returns null when the bundle failed to load or the key is absent.
 */
package es.pelvovio.nti.ws.eni.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public abstract class ConfigEni {

	private static Logger log = Logger.getLogger(ConfigEni.class);
	private static ResourceBundle PROPERTIES;

	static {
		try {
			PROPERTIES = ResourceBundle.getBundle("enidocWS");
		} catch (MissingResourceException e) {
			log.error("Error instanciando el fichero de propiedades: " + e.getMessage());
		}
	}

	public static String get(String propiedad) {
		String resul = null;
		try {
			resul = PROPERTIES.getString(propiedad);
		} catch (Exception e) {
			log.error("Error leyendo archivo de properties: " + e.getMessage());
		}
		return resul;
	}
}
