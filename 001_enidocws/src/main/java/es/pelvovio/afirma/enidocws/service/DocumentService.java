package es.pelvovio.afirma.enidocws.service;

import es.pelvovio.afirma.enidocws.bean.DocumentInfo;

/**
 * Servicio que recupera de BBDD de Custodia la informaci&oacute;n del documento asociado a una transacci&oacute;n.
 */
public interface DocumentService {

	/**
	 * Obtiene el documento, la firma y los datos asociados a la transacci&oacute;n.
	 * @param transactionId Identificador de la transacci&oacute;n.
	 * @return La informaci&oacute;n del documento; si no se recupera, con el c&oacute;digo de error informado.
	 */
	DocumentInfo getDocument(String transactionId);
}
