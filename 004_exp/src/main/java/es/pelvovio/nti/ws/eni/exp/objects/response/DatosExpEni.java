/*
 * Holds a response code, a response message and an expediente identifier as a JAXB root element,
 * with plain getters and setters and a toString for logs.
 */
package es.pelvovio.nti.ws.eni.exp.objects.response;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DatosExpEni {
	private String codigoRespuesta;
	private String mensajeRespuesta;
	private String identificadorExpediente;
	
	public DatosExpEni() {}	
	
	public DatosExpEni(String codigoRespuesta, String mensajeRespuesta,
			           String identificadorExpediente) {		
		this.codigoRespuesta = codigoRespuesta;
		this.mensajeRespuesta = mensajeRespuesta;
		this.identificadorExpediente = identificadorExpediente;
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

	public String getIdentificadorExpediente() {
		return identificadorExpediente;
	}

	public void setIdentificadorExpediente(String identificadorExpediente) {
		this.identificadorExpediente = identificadorExpediente;
	}

	@Override
	public String toString() {
		// Only non-null fields are printed, each followed by ", ", so a trailing separator
		// remains: with only codigoRespuesta "OK" the result is "DatosEni [codigoRespuesta=OK, ]",
		// and with all fields null it is "DatosEni []". The label reads DatosEni, not the class
		// name.
		StringBuilder builder = new StringBuilder();
		builder.append("DatosEni [");
		if (codigoRespuesta != null) {
			builder.append("codigoRespuesta=");
			builder.append(codigoRespuesta);
			builder.append(", ");
		}
		if (mensajeRespuesta != null) {
			builder.append("mensajeRespuesta=");
			builder.append(mensajeRespuesta);
			builder.append(", ");
		}
		if (identificadorExpediente != null) {
			builder.append("identificadorExpediente=");
			builder.append(identificadorExpediente);
			builder.append(", ");
		}
		builder.append("]");
		return builder.toString();
	}
}
