/*
 * Serves two REST operations that first authenticate the caller with HTTP Basic credentials and
 * then hand the real work to a static method found by reflection. Configuration comes first from a
 * Properties object supplied through servlet context parameters. For each class and method pair,
 * it falls back to the enidocWS bundle when either name is blank. Each operation carries a string
 * status code through every step. The final code picks the message through ErroresEni and decides
 * whether the result is returned as XML or thrown as a WebApplicationException whose HTTP status
 * comes from mapeaError.
 */
package es.pelvovio.nti.ws.eni.services;

import es.pelvovio.nti.ws.eni.objects.request.Peticion;
import es.pelvovio.nti.ws.eni.objects.response.DatosEni;
import es.pelvovio.nti.ws.eni.objects.response.EniDoc;
import es.pelvovio.nti.ws.eni.objects.response.ErrorResponse;
import es.pelvovio.nti.ws.eni.utils.ConfigEni;
import es.pelvovio.nti.ws.eni.utils.ErroresEni;
import es.pelvovio.nti.ws.eni.utils.UtilsWSEni;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.glassfish.jersey.media.multipart.FormDataParam;

@Path("/")
public class EnidocWS {
	private static Logger logger = Logger.getLogger(EnidocWS.class);
	/**
	 * Helper shared by both operations that keeps state between calls: validarIdEni sets the flag
	 * that tratarPosiblesErrores later reads, so both must go through this same instance,
	 * validation first.
	 */
	private UtilsWSEni utilidades = new UtilsWSEni();

	@GET
	@Path("/verificarFirma")
	@Produces(MediaType.APPLICATION_XML)
	public EniDoc verificarFirma(@Context HttpServletRequest req, @QueryParam("peticion") Peticion peticion) {
		logger.info("Acceso al servicio de integración EnidocWS.");
		// Without a peticion there is no identifier: after authentication the answer is
		// BAD_REQUEST_NOT_ID.
		String ideni = peticion != null ? peticion.getIdConsultado() : null;
		Properties properties = utilidades.obtenerPropiedades(req);
		// The peticion is passed so that a successful check writes the caller's username into it
		// before the delegate is invoked.
		String statusHTTP = utilidades.authenticate(req, properties, peticion);
		
		EniDoc eniDoc = new EniDoc();
		EniDoc eniDocAux = new EniDoc();
		
		if("OK".equals(statusHTTP)){
			if(ideni == null){
				statusHTTP = "BAD_REQUEST_NOT_ID";
			}else{
				logger.info("Validación del identificador de documento consultado.");
				// An identifier in neither Id.ENI nor accepted CSV form stops here with
				// BAD_REQUEST_INVALID_ID, which mapeaError turns into a 400.
				statusHTTP = utilidades.validarIdEni(ideni, properties);
				if("OK".equals(statusHTTP)){
					try{
						Class clase = null;
						Method method = null;
						// The delegate must be a public static method taking exactly one Peticion.
						// The context properties are used only when both the class and the method
						// name are set there; otherwise both names come from the bundle.
						if(properties == null || StringUtils.isBlank(properties.getProperty("claseWS"))||
								StringUtils.isBlank(properties.getProperty("metodoWS"))){
							clase = Class.forName(ConfigEni.get("claseWS"));
							method = clase.getMethod(ConfigEni.get("metodoWS"), Peticion.class);
						}else{
							clase = Class.forName(properties.getProperty("claseWS"));
							method = clase.getMethod(properties.getProperty("metodoWS"), Peticion.class);
						}
						
						logger.info("Invocación a la clase en la que se implementa el método estático de recuperación del objeto EniDoc.");
						// A return value that is not an EniDoc raises ClassCastException, which
						// the last catch turns into INTERNAL_ERROR. A null return skips the error
						// check below and leaves the status OK, so an empty EniDoc is sent.
						eniDocAux = (EniDoc)method.invoke(null, peticion);
					}catch (ClassNotFoundException e) {
						eniDocAux = null;
						statusHTTP = "INTERNAL_ERROR";
						logger.error("Error en el proceso de recuperación EniDoc: Clase a invocar no encontrada.", e);
					}catch (SecurityException e) {
						eniDocAux = null;
						statusHTTP = "INTERNAL_ERROR";
						logger.error("Error en el proceso de recuperación EniDoc: ", e);
					}catch (NoSuchMethodException e) {
						eniDocAux = null;
						statusHTTP = "INTERNAL_ERROR";
						logger.error("Error en el proceso de recuperación EniDoc: Método a invocar no encontrado.", e);
					}catch (IllegalArgumentException e) {
						eniDocAux = null;
						statusHTTP = "INTERNAL_ERROR";
						logger.error("Error en el proceso de recuperación EniDoc: ", e);
					}catch (IllegalAccessException e) {
						eniDocAux = null;
						statusHTTP = "INTERNAL_ERROR";
						logger.error("Error en el proceso de recuperación EniDoc: ", e);
					}catch (InvocationTargetException e) {
						eniDocAux = null;
						statusHTTP = "INTERNAL_ERROR";
						logger.error("Error en el proceso de recuperación EniDoc: ", e);
					}catch(Exception e){
						eniDocAux = null;
						statusHTTP = "INTERNAL_ERROR";
						logger.error("Error inesperado en el proceso de recuperación EniDoc: ", e);
					}
					
					if(eniDocAux != null){
						logger.info("Comprobación de posibles errores en el objeto EniDoc recuperado.");
						statusHTTP = utilidades.tratarPosiblesErrores(eniDocAux, ideni);
						
						// Only OK sends back the full retrieved object. The informative codes
						// below copy a single field into the fresh EniDoc, so the document bytes
						// and other data are left out of the answer.
						if("OK".equals(statusHTTP)){
							eniDoc = eniDocAux;
						}else if("FOUND_SUBSTITUTE_RESOURCE".equals(statusHTTP)){
							eniDoc.setIdentificadorDocumentoSustituto(eniDocAux.getIdentificadorDocumentoSustituto());
				        }else if("FOUND_RESTRICTED_RESOURCE".equals(statusHTTP)){
				        	eniDoc.setTextoLibre(eniDocAux.getTextoLibre());
				        }else if("FOUND_ARCHIVED_RESOURCE".equals(statusHTTP)){
				        	eniDoc.setArchivado(true);
				        }else if("BAD_PROFILE_REQUEST".equals(statusHTTP)){
				        	eniDoc.setTextoLibre(eniDocAux.getTextoLibre());
				        }else if("BAD_IDUSER_REQUEST".equals(statusHTTP)){
				        	eniDoc.setTextoLibre(eniDocAux.getTextoLibre());
				        }else if("BAD_CERT_REQUEST".equals(statusHTTP)){
				        	eniDoc.setTextoLibre(eniDocAux.getTextoLibre());
				        }
					}
				}
			}
		}
		
		eniDoc.setCodigoRespuesta(statusHTTP);
		// The message is looked up from the final code, so it always matches the code sent back.
		String mensajeRespuesta = ErroresEni.getString(eniDoc.getCodigoRespuesta());
		eniDoc.setMensajeRespuesta(mensajeRespuesta);
		logger.info(mensajeRespuesta);
		// These seven codes get a normal XML body. Every other code is thrown with an
		// ErrorResponse entity; for example NOT_FOUND_RESOURCE becomes a 404 and
		// UNAUTHORIZED_INVALID_CRED a 401.
		if (!statusHTTP.equals("OK") &&
	            !statusHTTP.equals("FOUND_SUBSTITUTE_RESOURCE") &&
	            !statusHTTP.equals("FOUND_RESTRICTED_RESOURCE") &&
	            !statusHTTP.equals("FOUND_ARCHIVED_RESOURCE") &&
	            !statusHTTP.equals("BAD_PROFILE_REQUEST") &&
	            !statusHTTP.equals("BAD_IDUSER_REQUEST") &&
	            !statusHTTP.equals("BAD_CERT_REQUEST")){
			
			ErrorResponse errorResp = new ErrorResponse(statusHTTP, mensajeRespuesta);
			throw new WebApplicationException(Response.status(utilidades.mapeaError(statusHTTP)).
					entity(errorResp).type(MediaType.APPLICATION_XML).build());
		}
		return eniDoc;
	}
	
	@POST
	@Path("/insertarDocumentoEni")
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	@Produces(MediaType.APPLICATION_XML)
	public DatosEni insertarDocumentoEni(@Context HttpServletRequest req, @FormDataParam("peticion") Peticion peticion,
			@FormDataParam("insercion") InputStream insercion) {
		logger.info("Acceso al servicio de integración EnidocWS.");
		
		Properties properties = utilidades.obtenerPropiedades(req);
		// No peticion is passed here, so for this operation the authenticated username is never
		// written into it.
		String statusHTTP = utilidades.authenticate(req, properties, null);
		DatosEni datosEni = new DatosEni();
		DatosEni datosEniAux = new DatosEni();
		
		if("OK".equals(statusHTTP)){
			try{
				Class clase = null;
				Method method = null;
				// Same lookup rule as in verificarFirma, but with the Insertar keys and a static
				// method taking an InputStream and then a Peticion.
				if(properties == null || StringUtils.isBlank(properties.getProperty("claseWSInsertar"))||
						StringUtils.isBlank(properties.getProperty("metodoWSInsertar"))){
					clase = Class.forName(ConfigEni.get("claseWSInsertar"));
					method = clase.getMethod(ConfigEni.get("metodoWSInsertar"), InputStream.class, Peticion.class);
				}else{
					clase = Class.forName(properties.getProperty("claseWSInsertar"));
					method = clase.getMethod(properties.getProperty("metodoWSInsertar"), InputStream.class, Peticion.class);
				}
				
				logger.info("Invocación a la clase en la que se implementa el método estático de recuperación del objeto DatosEni.");
				// A null return leaves the status OK, and the empty DatosEni created above is
				// returned with that code.
				datosEniAux = (DatosEni)method.invoke(null, insercion, peticion);
			}catch (ClassNotFoundException e) {
				datosEniAux = null;
				statusHTTP = "INTERNAL_ERROR";
				logger.error("Error en el proceso de recuperación DatosEni: Clase a invocar no encontrada.", e);
			}catch (SecurityException e) {
				datosEniAux = null;
				statusHTTP = "INTERNAL_ERROR";
				logger.error("Error en el proceso de recuperación DatosEni: ", e);
			}catch (NoSuchMethodException e) {
				datosEniAux = null;
				statusHTTP = "INTERNAL_ERROR";
				logger.error("Error en el proceso de recuperación DatosEni: Método a invocar no encontrado.", e);
			}catch (IllegalArgumentException e) {
				datosEniAux = null;
				statusHTTP = "INTERNAL_ERROR";
				logger.error("Error en el proceso de recuperación DatosEni: ", e);
			}catch (IllegalAccessException e) {
				datosEniAux = null;
				statusHTTP = "INTERNAL_ERROR";
				logger.error("Error en el proceso de recuperación DatosEni: ", e);
			}catch (InvocationTargetException e) {
				datosEniAux = null;
				statusHTTP = "INTERNAL_ERROR";
				logger.error("Error en el proceso de recuperación DatosEni: ", e);
			}catch(Exception e){
				datosEniAux = null;
				statusHTTP = "INTERNAL_ERROR";
				logger.error("Error inesperado en el proceso de recuperación DatosEni: ", e);
			}
			
			if(datosEniAux != null){
				logger.info("Comprobación de posibles errores en el objeto DatosEni recuperado.");
				// A non-blank code set by the delegate replaces OK, while a blank one keeps OK.
				// For example, a delegate answer carrying REFUSE_REQUEST is returned as a body
				// with only the code and message.
				if("OK".equals(statusHTTP)){
					if(!StringUtils.isBlank(datosEniAux.getCodigoRespuesta())){
						statusHTTP = datosEniAux.getCodigoRespuesta();
					}
					if("OK".equals(statusHTTP)){
						datosEni = datosEniAux;
					}
				}
			}
		}
		
		datosEni.setCodigoRespuesta(statusHTTP);
		String mensajeRespuesta = ErroresEni.getString(datosEni.getCodigoRespuesta());
		datosEni.setMensajeRespuesta(mensajeRespuesta);
		logger.info(mensajeRespuesta);
		// Only OK and REFUSE_REQUEST produce a normal response. The rest are mapped by prefix to
		// an HTTP status, and unknown prefixes give 503.
		if (!statusHTTP.equals("OK") &&
	            !statusHTTP.equals("REFUSE_REQUEST")){
			ErrorResponse errorResp = new ErrorResponse(statusHTTP, mensajeRespuesta);
			throw new WebApplicationException(Response.status(utilidades.mapeaError(statusHTTP)).
					entity(errorResp).type(MediaType.APPLICATION_XML).build());
		}
		return datosEni;
	}
	
}
