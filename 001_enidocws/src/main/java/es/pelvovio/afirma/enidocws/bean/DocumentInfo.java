package es.pelvovio.afirma.enidocws.bean;

import java.util.Date;

/**
 * Clase 'bean' con la informaci&oacute;n de los documentos
 * a firmar.
 *
 */
public class DocumentInfo {
	
	/**
	 * ERROR_TRANSACTION_NOT_FOUND and ERROR_INVALID_TRANSACTION have the same value 1, so an error
	 * code cannot tell these two cases apart.
	 */
	public static final Integer ERROR_TRANSACTION_NOT_FOUND = 1;
	public static final Integer ERROR_DOCUMENT_IS_NULL = 2;
	public static final Integer ERROR_INVALID_TRANSACTION = 1;

	/**
	 * Nombre del documento.
	 */
	private String documentName;
	/**
	 * Fecha de registro.
	 */
	private Date documentRegistrationDate;
	/**
	 * Tipo de documento.
	 */
	private String documentType;
	/**
	 * Contenido del documento.
	 */
	private byte[] documentContent;
	
	/**
	 * firma.
	 */
	private byte[] sign;
	
	/**
	 * Tipo de firma.
	 */
	private String signType;
	/**
	 * C&oacute;digo de la aplicaci&oacute;n.
	 */
	private String appId;
	
	/**
	 * C&oacute;digo de error.
	 */
	private Integer errorCode;
	
	/**
	 * Indica si la firma es una firma en bloque.
	 */
	private boolean isBlockSignature = false;

	/**
	 * Obtiene si la firma es una firma en bloque.
	 * @return {@code true} si es una firma en bloque; {@code false} en caso contrario.
	 */
	public boolean isBlockSignature() {
		return isBlockSignature;
	}

	/**
	 * Establece si la firma es una firma en bloque.
	 * @param isBlockSignature {@code true} si es una firma en bloque;
	 * {@code false} en caso contrario.
	 */
	public void setBlockSignature(boolean isBlockSignature) {
		this.isBlockSignature = isBlockSignature;
	}

	
	/**
	 * Null means no error; RequestDelegate treats any non-null value as a not-found response.
	 */
	public Integer getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}
	/**
	 * Obtiene el nombre del documento.
	 * @return El nombre del documento.
	 */
	public String getDocumentName() {
		return documentName;
	}
	/**
	 * Establece el nombre del documento.
	 * @param documentName El nombre del documento.
	 */
	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}
	/**
	 * Obtiene la fecha de registro.
	 * @return La fecha de registro del documento.
	 */
	public Date getDocumentRegistrationDate() {
		return documentRegistrationDate;
	}
	/**
	 * Establece la fecha de registro.
	 * @param documentRegistrationDate La fecha de registro del documento.
	 */
	public void setDocumentRegistrationDate(Date documentRegistrationDate) {
		this.documentRegistrationDate = documentRegistrationDate;
	}
	/**
	 * Obtiene el tipo de documento.
	 * @return El tipo de documento.
	 */
	public String getDocumentType() {
		return documentType;
	}
	/**
	 * Establece el tipo de documento.
	 * @param documentType El tipo de documento.
	 */
	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}
	/**
	 * Obtiene el contenido del documento.
	 * @return El contenido del documento.
	 */
	public byte[] getDocumentContent() {
		return documentContent;
	}
	/**
	 * Establece el contenido del documento.
	 * @param documentContent El contenido del documento.
	 */
	public void setDocumentContent(byte[] documentContent) {
		this.documentContent = documentContent;
	}
	/**
	 * Obtiene la firma.
	 * @return La firma.
	 */
	public byte[] getSign() {
		return sign;
	}
	/**
	 * Establece la firma.
	 * @param sign La firma.
	 */
	public void setSign(byte[] sign) {
		this.sign = sign;
	}
	/**
	 * Obtiene el tipo de firma.
	 * @return El tipo de firma.
	 */
	public String getSignType() {
		return signType;
	}
	/**
	 * Establece el tipo de firma.
	 * @param signType El tipo de firma.
	 */
	public void setSignType(String signType) {
		this.signType = signType;
	}
	/**
	 * Obtiene el c&oacute;digo de la aplicaci&oacute;n.
	 * @return El identificador de la aplicaci&oacute;n.
	 */
	public String getAppId() {
		return appId;
	}
	/**
	 * Establece el c&oacute;digo de la aplicaci&oacute;n.
	 * @param appId El identificador de la aplicaci&oacute;n.
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * Devuelve una representaci&oacute;n textual de los campos informados.
	 */
	@Override
	public String toString() {
		
		// Only fields that are set are printed, and the byte arrays appear as their lengths, so
		// document and signature bytes never reach the log through this method.
		StringBuilder sb = new StringBuilder();
		sb.append("\n- DocumentInfo\n");
		if (documentName != null) {
			sb.append("\tdocumentName :: "+documentName+"\n");
		}
		if (documentRegistrationDate != null) {
			sb.append("\tdocumentRegistrationDate :: "+documentRegistrationDate+"\n");
		}
		if (documentType != null) {
			sb.append("\tdocumentType :: "+documentType+"\n");
		}
		if (documentContent != null) {
			sb.append("\tdocumentContent :: "+documentContent.length+" bytes\n");
		}
		if (sign != null) {
			sb.append("\tsign :: "+sign.length+" bytes\n");
		}
		if (signType != null) {
			sb.append("\tsignType :: "+signType+"\n");
		}
		if (appId != null) {
			sb.append("\tappId :: "+appId+"\n");
		}
		
		return sb.toString();
	}
	
	
}
