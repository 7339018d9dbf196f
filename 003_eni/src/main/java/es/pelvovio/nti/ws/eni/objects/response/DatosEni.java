/*
 * Holds the response values: a response code, a message, a csv value and a document identifier.
 * The class is marked as a JAXB root element but has no mapping annotations on its accessors. Its
 * toString produces a readable bracketed summary rather than XML.
 */
package es.pelvovio.nti.ws.eni.objects.response;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DatosEni {

	private String codigoRespuesta;
	private String mensajeRespuesta;
	private String csv;
	private String identificadorDocumento;
		
	/**
	 * JAXB needs this no-argument constructor to create the object when unmarshalling.
	 */
	public DatosEni() { }
		
	
	/**
	 * Assigns the four values without checks. Any of them may be null, and toString then skips it.
	 */
	public DatosEni( String codigoRespuesta, String mensajeRespuesta, String csv, String identificadorDocumento) {
		
		this.codigoRespuesta = codigoRespuesta;
		this.mensajeRespuesta = mensajeRespuesta	;
		this.csv  = csv;
		this.identificadorDocumento = identificadorDocumento;
	}

	/**
	 * @return the codigoRespuesta
	 */
	public String getCodigoRespuesta() {
		return codigoRespuesta;
	}

		
	/**
	 * @param codigoRespuesta the codigoRespuesta to set
	 */
	public void setCodigoRespuesta(String codigoRespuesta) {
		this.codigoRespuesta = codigoRespuesta;
	}

	/**
	 * @return the mensajeRespuesta
	 */
	public String getMensajeRespuesta() {
		return mensajeRespuesta;
	}

	/**
	 * @param mensajeRespuesta the mensajeRespuesta to set
	 */
	public void setMensajeRespuesta(String mensajeRespuesta) {
		this.mensajeRespuesta = mensajeRespuesta;
	}

	/**
	 * @return the csv
	 */
	public String getCsv() {
		return csv;
	}

	/**
	 * @param csv the csv to set
	 */
	public void setCsv(String csv) {
		this.csv = csv;
	}


	/**
	 * @return the identificadorDocumento
	 */
	public String getIdentificadorDocumento() {
		return identificadorDocumento;
	}


	/**
	 * @param identificadorDocumentoENI the identificadorDocumento to set
	 */
	public void setIdentificadorDocumento(String identificadorDocumentoENI) {
		this.identificadorDocumento = identificadorDocumentoENI;
	}


	/**
	 * Only non-null fields are listed, each followed by a comma and a space, so the last one keeps
	 * that separator. For example, codigoRespuesta "0", mensajeRespuesta "OK" and the rest null
	 * give DatosEni [codigoRespuesta=0, mensajeRespuesta=OK, ], and all null gives DatosEni [].
	 */
	@Override
	public String toString() {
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
		if (csv != null) {
			builder.append("csv=");
			builder.append(csv);
			builder.append(", ");
		}
		if (identificadorDocumento != null) {
			builder.append("identificadorDocumento=");
			builder.append(identificadorDocumento);
			builder.append(", ");
		}
		builder.append("]");
		return builder.toString();
	}

		
}
