package es.pelvovio.afirma.enidocws.dao;

/**
 * Interfaz que declara los m&eacute;todos a implementar en el DAO que efectuar&aacute; los accesos
 * a BBDD de Custodia para recuperar el documento a partir del un identificador de transacci&oacute;n.
 * 
 */
public interface DocumentDao {

	/**
	 * M&eacute;todo que obtiene, desde BBDD "Custodia":
	 * <ul>
	 *	<li>Nombre del documento.</li>
	 *	<li>Fecha de alta del documento.</li>
	 *	<li>Tipo del documento.</li>
	 * 	<li>El documento asociado a la transacci&oacute;n.</li>
	 *	<li>La firma aplicada.</li>
	 *	<li>Tipo de la firma aplicada.</li>
	 *	<li>C&oacute;digo de la aplicaci&oacute;n.</li>
	 * </ul>
	 * @param transactionId Identificador de la transacci&oacute;n del documento que se desea obtener.
	 * @return Un array de objetos con todos los par&aacute;metros de salida.
	 * @throws Exception Excepci&oacute;n detallando el error producido.
	 */
	Object[] getDocument(String transactionId) throws Exception;

	/**
	 * M&eacute;todo que indica si la transacci&oacute;n forma parte de una firma en bloque
	 * realizada mediante la API de @firma 4.
	 * <p>Una firma en bloque es aquella efectuada sobre un grupo de documentos.</p>
	 * @param transactionId Identificador de la transacci&oacute;n.
	 * @return Si se corresponde o no con una firma en bloque realizada con el API de @firma 4.
	 */
	boolean isPartOfBlockTransaction(String transactionId);
	
	/**
	 * M&eacute;todo que obtiene la firma para el documento asociado a la transacci&oacute;n dada.
	 * @param transactionId Identificador de la transacci&oacute;n que se desea consultar.
	 * @return Un array de objetos con la firma de un documento que ha sido firmado en bloque.
	 */
	Object[] getBlockSignature(String transactionId);
}
