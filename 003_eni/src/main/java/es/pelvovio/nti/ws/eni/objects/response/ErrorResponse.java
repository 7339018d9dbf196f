/*
 * Error body pairing a code such as NOT_FOUND_RESOURCE or UNAUTHORIZED_INVALID_CRED with a
 * message; EnidocWSTest reads it back for every non-200 status.
 */
package es.pelvovio.nti.ws.eni.objects.response;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Cuerpo de las respuestas de error HTTP del servicio: código y mensaje.
 */
@XmlRootElement
public class ErrorResponse {

	private String codigoRespuesta;
	private String mensajeRespuesta;

	/**
	 * Needed by JAXB to unmarshal the body.
	 */
	public ErrorResponse() { }

	public ErrorResponse(String codigoRespuesta, String mensajeRespuesta) {
		this.codigoRespuesta = codigoRespuesta;
		this.mensajeRespuesta = mensajeRespuesta;
	}

	public String getCodigoRespuesta() {
		return codigoRespuesta;
	}

	public void setCodigoRespuesta(String codigoRespuesta) {
		this.codigoRespuesta = codigoRespuesta;
	}

	public String getMensajeRespuesta() {
		return mensajeRespuesta;
	}

	public void setMensajeRespuesta(String mensajeRespuesta) {
		this.mensajeRespuesta = mensajeRespuesta;
	}
}
