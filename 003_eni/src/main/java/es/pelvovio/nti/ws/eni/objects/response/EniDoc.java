/*
 * Carries the answer to a document query and is written by JAXB as a root element. EnidocWSTest
 * shows how the fields a backend fills become response codes: a document gives OK, and a
 * substitute identifier gives FOUND_SUBSTITUTE_RESOURCE. Free text gives FOUND_RESTRICTED_RESOURCE
 * or BAD_IDUSER_REQUEST, the archived flag gives FOUND_ARCHIVED_RESOURCE, and none of these gives
 * a 404 error.
 */
package es.pelvovio.nti.ws.eni.objects.response;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Respuesta de la consulta de un documento ENI: el documento serializado o el dato que explica
 * por qué no se entrega (identificador sustituto, texto libre, archivado).
 */
@XmlRootElement
public class EniDoc {

	/**
	 * The backend in EnidocWSTest never sets this, yet clients read back OK or a FOUND code, so
	 * the service fills it in.
	 */
	private String codigoRespuesta;
	private String mensajeRespuesta;
	/**
	 * The serialized ENI document; EnidocWSTest compares what the client receives with what the
	 * backend returned, byte for byte.
	 */
	private byte[] documentoENI;
	private String identificadorDocumentoSustituto;
	private String textoLibre;
	private boolean archivado;
	private TipoFirmaNoNormalizada tipoFirmaNoNormalizada;
	private String campoAdicional;
	private boolean descargarFirmaydocumentoENI;

	/**
	 * JAXB needs a no-argument constructor to build the object when reading XML.
	 */
	public EniDoc() { }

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
	 * Returns the stored array itself, so a caller that changes it also changes this object.
	 */
	public byte[] getDocumentoENI() {
		return documentoENI;
	}

	public void setDocumentoENI(byte[] documentoENI) {
		this.documentoENI = documentoENI;
	}

	public String getIdentificadorDocumentoSustituto() {
		return identificadorDocumentoSustituto;
	}

	public void setIdentificadorDocumentoSustituto(String identificadorDocumentoSustituto) {
		this.identificadorDocumentoSustituto = identificadorDocumentoSustituto;
	}

	public String getTextoLibre() {
		return textoLibre;
	}

	public void setTextoLibre(String textoLibre) {
		this.textoLibre = textoLibre;
	}

	public boolean isArchivado() {
		return archivado;
	}

	public void setArchivado(boolean archivado) {
		this.archivado = archivado;
	}

	public TipoFirmaNoNormalizada getTipoFirmaNoNormalizada() {
		return tipoFirmaNoNormalizada;
	}

	public void setTipoFirmaNoNormalizada(TipoFirmaNoNormalizada tipoFirmaNoNormalizada) {
		this.tipoFirmaNoNormalizada = tipoFirmaNoNormalizada;
	}

	public String getCampoAdicional() {
		return campoAdicional;
	}

	public void setCampoAdicional(String campoAdicional) {
		this.campoAdicional = campoAdicional;
	}

	public boolean isDescargarFirmaydocumentoENI() {
		return descargarFirmaydocumentoENI;
	}

	public void setDescargarFirmaydocumentoENI(boolean descargarFirmaydocumentoENI) {
		this.descargarFirmaydocumentoENI = descargarFirmaydocumentoENI;
	}
}
