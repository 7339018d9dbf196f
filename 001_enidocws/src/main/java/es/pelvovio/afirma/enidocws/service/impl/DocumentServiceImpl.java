package es.pelvovio.afirma.enidocws.service.impl;

import es.pelvovio.afirma.enidocws.bean.DocumentInfo;
import es.pelvovio.afirma.enidocws.dao.DocumentDao;
import es.pelvovio.afirma.enidocws.exception.AfirmaEnidocException;
import es.pelvovio.afirma.enidocws.service.DocumentService;

import java.util.Date;

import javax.persistence.NoResultException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementa <code>DocumentService</code> sobre el DAO de Custodia.
 */
public class DocumentServiceImpl implements DocumentService {

	/**
	 * Atributo para el logging.
	 */
	private static final Log log = LogFactory.getLog(DocumentServiceImpl.class);

	/**
	 * DAO de acceso a BBDD de Custodia.
	 */
	private DocumentDao documentDao;

	/**
	 * Establece el DAO de acceso a BBDD de Custodia.
	 * @param documentDao El DAO.
	 */
	public void setDocumentDao(DocumentDao documentDao) {
		this.documentDao = documentDao;
	}

	@Override
	public DocumentInfo getDocument(String transactionId) {
		DocumentInfo documentInfo = new DocumentInfo();
		Object[] row;
		try {
			row = documentDao.getDocument(transactionId);
		} catch (NoResultException | AfirmaEnidocException e) {
			log.debug("No se ha recuperado ning\u00fan documento de la transacci\u00f3n " + transactionId);
			documentInfo.setErrorCode(DocumentInfo.ERROR_TRANSACTION_NOT_FOUND);
			return documentInfo;
		} catch (Exception e) {
			// Any other failure is rethrown unchecked with the transaction id, so callers see a
			// fault rather than a not-found answer.
			throw new IllegalStateException("Error consultando la transacci\u00f3n " + transactionId, e);
		}

		// Columnas en el orden de la consulta del DAO
		documentInfo.setDocumentName((String) row[0]);
		documentInfo.setDocumentRegistrationDate((Date) row[1]);
		documentInfo.setDocumentType((String) row[2]);
		documentInfo.setDocumentContent((byte[]) row[3]);
		documentInfo.setSign((byte[]) row[4]);
		documentInfo.setSignType((String) row[5]);
		documentInfo.setAppId((String) row[6]);
		// A row without content still fills every other field; only the error code marks it, and
		// the block check below still runs.
		if (documentInfo.getDocumentContent() == null) {
			documentInfo.setErrorCode(DocumentInfo.ERROR_DOCUMENT_IS_NULL);
		}

		// Firma en bloque: se entrega la firma del bloque
		if (documentDao.isPartOfBlockTransaction(transactionId)) {
			// For block transactions the row's signature and type are replaced by the block's; the
			// document fields stay those of the row.
			Object[] blockSignature = documentDao.getBlockSignature(transactionId);
			documentInfo.setBlockSignature(true);
			documentInfo.setSign((byte[]) blockSignature[0]);
			documentInfo.setSignType((String) blockSignature[1]);
		}
		return documentInfo;
	}
}
