/*
 * Holds a response code and message, the expediente content as raw bytes, a String-to-String map,
 * two boolean flags, user-facing text, two URLs and a Properties set of complementary metadata. It
 * is a JAXB root element without mapping annotations, so its XML form follows the JAXB defaults
 * for public getter and setter pairs. Values go in through the full constructor or the setters and
 * come out through the getters. toString builds a readable summary for logs.
 */
package es.pelvovio.nti.ws.eni.exp.objects.response;

import java.util.Arrays;
import java.util.Map;
import java.util.Properties;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class EniExp {
	private String codigoRespuesta;
    private String mensajeRespuesta;
    /**
     * Under the default JAXB mapping a byte array is written as base64 text.
     */
    private byte [] expedienteENI;   
    private Map<String, String> mapaIdCsv;
    private boolean generarVisualizacion;
    private String mensajeUsuario;
    private boolean archivado;
    private String urlInteresado;
    private String urlTramitacion;
    private Properties metadatosComplementarios;
 
    public EniExp(){}
    
    /**
     * The last parameter is archivado, although that field is declared earlier, so positional
     * calls must follow this order. The array, map and properties are stored by reference, not
     * copied, so later changes the caller makes show through the getters.
     */
    public EniExp(String codigoRespuesta, String mensajeRespuesta,
    					 byte[] expedienteENI, Map<String, String> mapaIdCsv,
    					 boolean generarVisualizacion, String mensajeUsuario,
    					 String urlInteresado, String urlTramitacion,
    					 Properties metadatosComplementarios, boolean archivado) {
    	super();
		this.codigoRespuesta = codigoRespuesta;
		this.mensajeRespuesta = mensajeRespuesta;
		this.expedienteENI = expedienteENI;
		this.mapaIdCsv = mapaIdCsv;
		this.generarVisualizacion = generarVisualizacion;
		this.mensajeUsuario = mensajeUsuario;
		this.urlInteresado = urlInteresado;
		this.urlTramitacion = urlTramitacion;
		this.metadatosComplementarios = metadatosComplementarios;
		this.archivado = archivado;
	} 
    
    /**
     * Returns the stored array itself, so writes into it change this object's content.
     */
    public byte[] getExpedienteENI() {
		return expedienteENI;
	}

	public void setExpedienteENI(byte[] expedienteENI) {
		this.expedienteENI = expedienteENI;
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
	

	/**
	 * @return the metadatosComplementarios
	 */
	public Properties getMetadatosComplementarios() {
		return metadatosComplementarios;
	}

	/**
	 * @param metadatosComplementarios the metadatosComplementarios to set
	 */
	public void setMetadatosComplementarios(Properties metadatosComplementarios) {
		this.metadatosComplementarios = metadatosComplementarios;
	}



	/**
	 * @return the mapaIdCsv
	 */
	public Map<String, String> getMapaIdCsv() {
		return mapaIdCsv;
	}

	/**
	 * @param mapaIdCsv the mapaIdCsv to set
	 */
	public void setMapaIdCsv(Map<String, String> mapaIdCsv) {
		this.mapaIdCsv = mapaIdCsv;
	}

	/**
	 * @return the generarVisualizacion
	 */
	public boolean isGenerarVisualizacion() {
		return generarVisualizacion;
	}

	/**
	 * @param generarVisualizacion the generarVisualizacion to set
	 */
	public void setGenerarVisualizacion(boolean generarVisualizacion) {
		this.generarVisualizacion = generarVisualizacion;
	}
	
	/**
	 * @return the mensajeUsuario
	 */
	public String getMensajeUsuario() {
		return mensajeUsuario;
	}
	/**
	 * @param mensajeUsuario the mensajeUsuario to set
	 */
	public void setMensajeUsuario(String mensajeUsuario) {
		this.mensajeUsuario = mensajeUsuario;
	}

	/**
	 * @return the urlInteresado
	 */
	public String getUrlInteresado() {
		return urlInteresado;
	}

	/**
	 * @param urlInteresado the urlInteresado to set
	 */
	public void setUrlInteresado(String urlInteresado) {
		this.urlInteresado = urlInteresado;
	}

	/**
	 * @return the urlTramitacion
	 */
	public String getUrlTramitacion() {
		return urlTramitacion;
	}

	/**
	 * @param urlTramitacion the urlTramitacion to set
	 */
	public void setUrlTramitacion(String urlTramitacion) {
		this.urlTramitacion = urlTramitacion;
	}
	

	/**
	 * @return the archivado
	 */
	public boolean isArchivado() {
		return archivado;
	}

	/**
	 * @param archivado the archivado to set
	 */
	public void setArchivado(boolean archivado) {
		this.archivado = archivado;
	}
	

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EniExp [");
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
		if (expedienteENI != null) {
			builder.append("expedienteENI=");
			// Arrays.toString prints every byte as a signed decimal, so the summary grows with the
			// content size; bytes {37, -1} print as [37, -1].
			builder.append(Arrays.toString(expedienteENI));
			builder.append(", ");
		}
		if (mapaIdCsv != null) {
			builder.append("mapaIdCsv=");
			builder.append(mapaIdCsv);
			builder.append(", ");
		}
		// The boolean flags are primitives and are always printed, as false when never set.
		builder.append("generarVisualizacion=");
		builder.append(generarVisualizacion);
		builder.append(", ");
		if (mensajeUsuario != null) {
			builder.append("mensajeUsuario=");
			builder.append(mensajeUsuario);
			builder.append(", ");
		}
		if (urlInteresado != null) {
			builder.append("urlInteresado=");
			builder.append(urlInteresado);
			builder.append(", ");
		}
		if (urlTramitacion != null) {
			builder.append("urlTramitacion=");
			builder.append(urlTramitacion);
			builder.append(", ");
		}
		builder.append("archivado=");
		builder.append(archivado);
		builder.append(", ");
		// The metadata entry is the only one without a trailing separator. A full object therefore
		// ends with "metadatosComplementarios={...}]", while null metadata leaves
		// "archivado=false, ]".
		if (metadatosComplementarios != null) {
			builder.append("metadatosComplementarios=");
			builder.append(metadatosComplementarios);
		}
		builder.append("]");
		return builder.toString();
	}

}
