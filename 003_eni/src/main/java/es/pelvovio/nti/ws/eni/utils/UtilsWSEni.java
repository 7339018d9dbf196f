/*
 * Supports the REST layer with authentication, identifier checks, loading of externally supplied
 * properties, and mapping of delegate results to status codes and HTTP statuses. authenticate
 * decodes Basic credentials and compares them with a list rebuilt on each call from the supplied
 * properties or the enidocWS bundle. validarIdEni and tratarPosiblesErrores share the esIdENI
 * flag: the first clears it for CSV identifiers, and the second skips the identifier match when it
 * is cleared. Status codes are plain strings whose prefixes mapeaError turns into HTTP statuses.
 */
package es.pelvovio.nti.ws.eni.utils;

import es.pelvovio.nti.DocumentoEni;
import es.pelvovio.nti.impl.ConversorException;
import es.pelvovio.nti.ws.eni.objects.request.Peticion;
import es.pelvovio.nti.ws.eni.objects.response.EniDoc;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.glassfish.jersey.internal.util.Base64;

public class UtilsWSEni {
    private static Logger logger = Logger.getLogger(UtilsWSEni.class);
    private static final String SEPARADOR = ",";
    /**
     * Set to false by validarIdEni when an identifier is accepted as CSV. tratarPosiblesErrores
     * reads it to decide whether the parsed document's identifier must match the requested one.
     */
    private boolean esIdENI = true;
    /**
     * Replaced by a newly built list from configuration on each call to comprobarCredenciales.
     */
    private List<CredencialesEni> credenciales = new ArrayList<>();

    /**
     * Lee credenciales enviadas en la cabecera de la petición y observa si
     * coinciden con alguna de la configuración.
     */
    public String authenticate(HttpServletRequest request, Properties prop, Peticion peticion) {
        String method = request.getMethod();
        String path = request.getRequestURI();
        String statusHTTP = "OK";
        // A GET whose last path segment is application.wadl, for example /ctx/application.wadl,
        // skips authentication and keeps OK. Every other request is checked.
        boolean esWadl = path != null && "application.wadl".equals(path.substring(path.lastIndexOf('/') + 1));

        if (!method.equals("GET") || !esWadl) {
            String username = "";
            String password = "";
            logger.info("Inicio del proceso de autenticación.");
            String authentication = request.getHeader("Authorization");
            if (authentication == null) {
                statusHTTP = "UNAUTHORIZED_NOT_PROT";
                logger.error("Error en la autenticación: Protocolo de autenticación no especificado.");
            } else if (!authentication.startsWith("Basic ")) {
                statusHTTP = "UNAUTHORIZED_INVALID_PROT";
                logger.error("Error en la autenticación: Protocolo de autenticación especificado no soportado.");
            } else {
                authentication = authentication.substring("Basic ".length());
                // The decoded value is split at the first ':', so the password may hold more.
                // For example, "u:p:q" gives user "u" and password "p:q".
                String[] values = Base64.decodeAsString(authentication).split(":", 2);
                // A decoded value with no ':' yields a single element and is rejected with
                // UNAUTHORIZED_NOT_CRED.
                if (values.length < 2) {
                    statusHTTP = "UNAUTHORIZED_NOT_CRED";
                    logger.error("Error en la autenticación: Sintaxis inválida para usuario o contraseña.");
                } else {
                    username = values[0];
                    password = values[1];
                    if (StringUtils.isBlank(username) || StringUtils.isBlank(password)) {
                        statusHTTP = "UNAUTHORIZED_NOT_CRED";
                        logger.error("Error en la autenticación: No se ha introducido usuario o contraseña.");
                    } else {
                        statusHTTP = comprobarCredenciales(prop, username, password, peticion);
                    }
                }
            }
            // The username is added to the log only when one was decoded; the password is not
            // logged here.
            logger.info("Resultado de autenticación" + (!StringUtils.isBlank(username) ? " del sistema " + username : "") +
                    ": " + ErroresEni.getString(statusHTTP));
        }
        return statusHTTP;
    }

	/**
	 * Returns null unless the context parameter claseConfiguracionEnidocWS names a class whose
	 * public static no-argument method, named by metodoObtencionPropiedadesEnidocWS, supplies the
	 * Properties. The reflection failures caught below also give null, and callers treat null as a
	 * signal to read the bundle.
	 */
	public Properties obtenerPropiedades(HttpServletRequest req){
		Properties properties = null;
		
		try{
			HttpSession session = req.getSession();
	   		ServletContext sc = session.getServletContext();
	   		String parametrosConfiguracion = sc.getInitParameter("claseConfiguracionEnidocWS");
	   		if(!StringUtils.isBlank(parametrosConfiguracion)){
	   			Class<?> clase = Class.forName(parametrosConfiguracion);
	   			if(clase != null){
	   				Method method = clase.getMethod(sc.getInitParameter("metodoObtencionPropiedadesEnidocWS"));
	   				if(method != null){
	   					properties = (Properties) method.invoke(null);
	   				}
	   			}
	   		}
		}catch (SecurityException e) {
			properties = null;
			logger.error("Error en el proceso de obtención de las propiedades: ", e);
		}catch (ClassNotFoundException e) {
			properties = null;
			logger.error("Error en el proceso de obtención de las propiedades: ", e);
		}catch (IllegalArgumentException e) {
			properties = null;
			logger.error("Error en el proceso de obtención de las propiedades: ", e);
		}catch (IllegalAccessException e) {
			properties = null;
			logger.error("Error en el proceso de obtención de las propiedades: ", e);
		}catch (NoSuchMethodException e) {
			properties = null;
			logger.error("Error en el proceso de obtención de las propiedades: ", e);
		}catch (InvocationTargetException e) {
			properties = null;
			logger.error("Error en el proceso de obtención de las propiedades: ", e);
		}
		
		if(properties != null){
			logger.info("Propiedades obtenidas mediante el parámetro de contexto.");
		}else{
			logger.info("Se obtendrán las propiedades del fichero enidocWS.properties.");
		}
		
		return properties;
	}

    /**
     * An empty credential list, for instance when neither source sets both users and passwords,
     * gets UNAUTHORIZED_NOT_CRED rather than the invalid-credentials code.
     */
    private String comprobarCredenciales(Properties prop, String username, String password, Peticion peticion) {
        String statusHTTP = "OK";
        
        obtenerCredenciales(prop);
        
        logger.info("Comprobación de las credenciales de autenticación.");
        if (credenciales == null || credenciales.isEmpty()) {
            statusHTTP = "UNAUTHORIZED_NOT_CRED";
            logger.error("Error en la autenticación: Credenciales no obtenidas.");
        } else {
            CredencialesEni credBasic = new CredencialesEni(username, password);
            // Matching relies on CredencialesEni.equals through List.contains. On a match the
            // username is stored in the peticion so the delegate can see which system is calling.
            if (credenciales.contains(credBasic)) {
                if (peticion != null) {
                    peticion.setUsuarioWS(username);
                }
                statusHTTP = "OK";
            } else {
                statusHTTP = "UNAUTHORIZED_INVALID_CRED";
                logger.error("Error en la autenticación: Credenciales incorrectas.");
            }
        }
        return statusHTTP;
    }

    private void obtenerCredenciales(Properties prop) {
    	logger.info("Obtención de las credenciales de autenticación.");
    	credenciales = new ArrayList<CredencialesEni>();
    	
        String usuarios = "";
        String claves = "";
        
        // Both keys must be non-blank in the supplied properties for those to be used; otherwise
        // both come from the bundle, so users and passwords never mix sources.
        if(prop == null || StringUtils.isBlank(prop.getProperty("usuarioWS")) ||
        		StringUtils.isBlank(prop.getProperty("passwordWS"))){
        	usuarios = ConfigEni.get("usuarioWS");
            claves = ConfigEni.get("passwordWS");
        }else{
        	usuarios = prop.getProperty("usuarioWS");
            claves = prop.getProperty("passwordWS");
        }

        if (!StringUtils.isBlank(usuarios) && !StringUtils.isBlank(claves)) {
            // Values are split at commas only when both contain one, then paired by position with
            // trimmed entries: users "a, b" and passwords "x, y" give a/x and b/y. If the counts
            // differ, no credential is added. If only one value has a comma, the two whole strings
            // form a single untrimmed credential.
            if (usuarios.contains(SEPARADOR) && claves.contains(SEPARADOR)) {
                logger.info("Existen credenciales de múltiples sistemas.");
                String[] users = usuarios.split(SEPARADOR);
                String[] pass = claves.split(SEPARADOR);
                if (comprobarArrays(users, pass)) {
                    for (int i = 0; i < users.length; i++) {
                        CredencialesEni cred = new CredencialesEni(users[i].trim(), pass[i].trim());
                        credenciales.add(cred);
                    }
                }
            } else {
            	logger.info("Existen credenciales para un único sistema.");
                CredencialesEni cred = new CredencialesEni(usuarios, claves);
                credenciales.add(cred);
            }
        }
    }

    private boolean comprobarArrays(String[] users, String[] pass) {
        return (users != null && pass != null && users.length == pass.length) ? true : false;
    }

    /**
     * Comprueba que el identificador tenga formato Id.ENI (cuatro partes separadas por _)
     * o, en su defecto, que pueda admitirse como CSV.
     */
    public String validarIdEni(String ideni, Properties properties) {
        String statusHTTP = "OK";

        // Id.ENI form needs exactly four parts, with a 4-character third part and a 30-character
        // fourth part, such as ES_X_ABCD_ followed by 30 characters. Otherwise the identifier is
        // accepted as CSV when obviarCaracteresCSV is exactly "true", or else only if its whole
        // length is 30; a 29-character one fails.
        String[] idSplit = ideni.split("_");
        if (idSplit == null || idSplit.length != 4 || idSplit[2].length() != 4 || idSplit[3].length() != 30) {
        	String obviarCaracteresCSV = "";
        	if(properties == null || StringUtils.isBlank(properties.getProperty("obviarCaracteresCSV"))){
        		obviarCaracteresCSV = ConfigEni.get("obviarCaracteresCSV");
        	}else{
        		obviarCaracteresCSV = properties.getProperty("obviarCaracteresCSV");
        	}
        	
        	if(!StringUtils.isBlank(obviarCaracteresCSV) && "true".equals(obviarCaracteresCSV)){
        		esIdENI = false;
        		statusHTTP = "OK";
        	}else if(ideni.length() == 30){
        		esIdENI = false;
        		statusHTTP = "OK";
        	}else{
        		statusHTTP = "BAD_REQUEST_INVALID_ID";
        	}
        }

        return statusHTTP;
    }

    /**
     * Returns the first five characters of the fourth underscore part when there are four parts
     * and that part has 30 characters, and an empty string otherwise. Unlike validarIdEni, it does
     * not check the third part.
     */
    public String obtenerCodigoApp(String ideni) {
        String codApp = "";
        String[] idSplit = ideni.split("_");
        if (idSplit != null && idSplit.length == 4 && idSplit[3].length() == 30) {
            String idEspecifico = idSplit[3];
            codApp = idEspecifico.substring(0, 5);
        }
        return codApp;
    }

	public String tratarPosiblesErrores(EniDoc eniDocAux, String idEni) {
		String statusHTTP = "OK";

		// The checks run in a fixed order and the first that applies wins: document bytes, then
		// substitute identifier, then free text, then the archived flag. A result carrying both
		// bytes and a substitute identifier is therefore treated as a document.
		if (eniDocAux.getDocumentoENI() != null) {
			try {
				InputStream documentoInputStream = new ByteArrayInputStream(eniDocAux.getDocumentoENI());
				DocumentoEni documentoEni = new DocumentoEni(documentoInputStream);
				// The identifier inside the document must equal the requested one only for Id.ENI
				// requests; CSV lookups skip the comparison.
				if (documentoEni != null && esIdENI) {
					if (!idEni.equals(documentoEni.getIdentificador())) statusHTTP = "BAD_REQUEST_NO_MATCHING";
				}
			} catch (ConversorException e) {
				logger.error("Error al obtener el DocumentoEni", e);
				statusHTTP = "NOT_FOUND_ENIDOC";
			}
		} else if (!StringUtils.isBlank(eniDocAux.getIdentificadorDocumentoSustituto())) {
			statusHTTP = "FOUND_SUBSTITUTE_RESOURCE";
		} else if (!StringUtils.isBlank(eniDocAux.getTextoLibre())) {
			// Only these three exact texts map to request errors. Any other non-blank text is
			// treated as a restricted-resource notice.
			if (eniDocAux.getTextoLibre().equals("El perfil usado, no es válido para este tipo de peticiones")) {
				statusHTTP = "BAD_PROFILE_REQUEST";
			} else if (eniDocAux.getTextoLibre().equals("Identificador invalido")) {
				statusHTTP = "BAD_IDUSER_REQUEST";
			} else if (eniDocAux.getTextoLibre().equals("Debe utilizar un certificado válido para este tipo de peticiones")) {
				statusHTTP = "BAD_CERT_REQUEST";
			} else {
				statusHTTP = "FOUND_RESTRICTED_RESOURCE";
			}
		} else if (eniDocAux.isArchivado()) {
			statusHTTP = "FOUND_ARCHIVED_RESOURCE";
		} else {
			statusHTTP = "NOT_FOUND_RESOURCE";
		}

		return statusHTTP;
	}
	
	/**
	 * Matching is by prefix: "BAD_REQUEST_NOT_ID" gives 400, while "BAD_PROFILE_REQUEST" matches
	 * no prefix and falls to the 503 default, as does any other unlisted code.
	 */
	public Response.Status mapeaError(String statusHTTP){
		Response.Status status = Status.SERVICE_UNAVAILABLE;
		if(statusHTTP.startsWith("UNAUTHORIZED")) status = Status.UNAUTHORIZED;
		else if(statusHTTP.startsWith("FORBIDDEN")) status = Status.FORBIDDEN;
		else if(statusHTTP.startsWith("BAD_REQUEST")) status = Status.BAD_REQUEST;
		else if(statusHTTP.startsWith("NOT_FOUND")) status = Status.NOT_FOUND;
		else if(statusHTTP.startsWith("INTERNAL")) status = Status.INTERNAL_SERVER_ERROR;
		return status; 
	}
}
