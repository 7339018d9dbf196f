package es.pelvovio.afirma.enidocws.dao.impl;

import es.pelvovio.afirma.enidocws.dao.DocumentDao;
import es.pelvovio.afirma.enidocws.exception.AfirmaEnidocException;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementa los m&eacute;todos declarados en la interfaz <code>DocumentDao.java</code>. 
 *
 */
public class DocumentDaoImpl implements DocumentDao {
	
	/**
	 * Atributo para el logging.
	 */
	protected Log log = LogFactory.getLog(DocumentDaoImpl.class);
	
    /**
     * Manejador de persistencia.
     */
    private EntityManager entityManager;
    
    /**
     * M&eacute;todo que se encarga de inyectar el entity manager en el DAO.
     * Es el que se encarga del acceso a BBDD mediante el JPA (javax.persistence).
     */
    @PersistenceContext
    public void setEntityManager(EntityManager entityManager) {
    	log.debug("Se inyecta el EntityManager al DAO antes de instanciarlo");
        this.entityManager = entityManager;
    }
    
    
	@Override
	public Object[] getDocument(String transactionId) throws Exception {

		Object[] row = null;

		try {
			// 1.- Obtenemos la información del documento asociado a la transacción proporcionada
			row = findDocument(transactionId);

		} catch (NoResultException e1) {
			
			// 1.1.- Comprueba si se trata de una multi-firma efectuada mediante el API de @firma 4
			if (isMultiTransaction(transactionId)) {
				log.debug("Se ha detectado que la transacción "+transactionId+" es una multifirma realizada con el API de @firma 4");
				log.debug("Comienza la búsqueda recursiva de la transacción inicial, que es la que posee el documento asociado...");
				String transactionIdOrig = findMultiIdentifierOrig(transactionId);
				log.debug("La transacción origen es "+transactionIdOrig);
				
				try {
					row = findDocument(transactionIdOrig);
				
				} catch (NoResultException e2) {
					log.error("No existe ningún documento asociado a la transacción "+transactionIdOrig);
					throw new AfirmaEnidocException("no se recuperó ningún documento de la transacción original");
				}

				// 1.1.1.- Los resultados son correctos, pero se sustituyen los datos de la firma por aquellos
				// referentes a la generada para la transacción solicitada
				log.debug("Reestablezco los valores de la firma electrónica asociada a la transacción solicitada ("+transactionId+")");
				Object[] childSignature = findSignatureInfo(transactionId);
				// Positions 4 and 5 of the row are the firma and formatofirma columns of the
				// document query; the document itself comes from the origin transaction, but the
				// signature is that of the requested one.
				row[4] = childSignature[0];
				row[5] = childSignature[1];
				
			} else { // Cualquier otro caso, se lanza la excepción típica cuando no se recupera ningún documento en custodia
				// Rethrowing keeps NoResultException as the signal for "no document" when the
				// transaction is not part of a multi-signature.
				throw e1;
			}
						
		}
		
		return row;
	}
	
	/**
	 * M&eacute;todo que efectua la b&uacute;squeda del documento asociado a la transacci&oacute;n. 
	 * @param transactionId Identificador de la transacci&oacute;n que se desea consultar.
	 * @return Un array de objetos con todos los par&aacute;metros de salida.
	 * @throws IOException Excepci&oacute;n de I/O.
	 * @throws SQLException Excepci&oacute;n ejecutando la sentencia SQL.
	 */
	private Object[] findDocument(String transactionId) throws IOException, SQLException {
		
		log.debug("***************************************************************************");
		log.debug("DocumentDaoImpl :: getDocument");
		log.debug("***************************************************************************");
		log.debug("transactionId = " + transactionId);
		log.debug("***************************************************************************");

		StringBuilder sb = new StringBuilder();
		sb.append("SELECT doc.nombredocumento, doc.fechaalta, doc.tipodocumento, doc.documento, fir.firma, fir.formatofirma, ff.idaplicacion ");
		sb.append("FROM custowner.documentos doc ");
		sb.append("INNER JOIN custowner.ffases ff ON doc.IDDOCUMENTOS = ff.IDDOCUMENTOS ");
		sb.append("INNER JOIN custowner.firma fir ON ff.IDFIRMA = fir.IDFIRMA ");
		sb.append("WHERE fir.IDTRANSACCION = :transactionId ");

		Query query = entityManager.createNativeQuery(sb.toString());
		query.setParameter("transactionId", transactionId);

		// Se espera un único registro; si no hay ninguno se lanza NoResultException.
		return (Object[]) query.getSingleResult();
	}
	
	/**
	 * M&eacute;todo que recoge la informaci&oacute;n de una firma en la tabla 'firma'.
	 * @param transactionId El id de la transacci&oacute;n.
	 * @return Un array de objetos con todos los par&aacute;metros de la consulta.
	 * @throws IOException Excepci&oacute;n de I/O.
	 * @throws SQLException Excepci&oacute;n ejecutando la sentencia SQL.
	 */
	private Object[] findSignatureInfo(String transactionId) throws IOException, SQLException {
		
		log.debug("***************************************************************************");
		log.debug("DocumentDaoImpl :: findSignatureInfo");
		log.debug("***************************************************************************");
		log.debug("transactionId = " + transactionId);
		log.debug("***************************************************************************");

		StringBuilder sb = new StringBuilder();
		sb.append("SELECT fir.firma, fir.formatofirma ");
		sb.append("FROM custowner.firma fir ");
		sb.append("WHERE fir.IDTRANSACCION = :transactionId ");

		Query query = entityManager.createNativeQuery(sb.toString());
		query.setParameter("transactionId", transactionId);

		return (Object[]) query.getSingleResult();
	}


	/**
	 * M&eacute;todo que indica si la petici&oacute;n se corresponde con una firma en bloque.
	 * @param transactionId Identificador de la transacci&oacute;n.
	 * @return Si es o no una petici&oacute;n de una firma en bloque.
	 */
	public boolean isPartOfBlockTransaction(String transactionId) {
		
		// Any NoResultException from either query in the chain means "not part of a block"; other
		// exceptions propagate to the caller.
		boolean isPart = true;
		
		try {
			findBlockSignatureIdentifier(transactionId);
			
		} catch (NoResultException e) {
			isPart = false;
		}
		
		return isPart;
	}
	
	/**
	 * M&eacute;todo que obtiene la firma para el documento asociado a la transacci&oacute;n dada.
	 * 
	 * @param transactionId Identificador de la transacci&oacute;n que se desea consultar.
	 * @return Un array de objetos con todos los par&aacute;metros de salida.
	 */
	public Object[] getBlockSignature(String transactionId) {
		
		Object[] row = null;
		
		// Each step uses getSingleResult, so a missing row at any step ends with NoResultException
		// and not with a null result.
		BigDecimal blockIdentifier = findBlockSignatureIdentifier(transactionId);
		
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT mul.idfirma ");
		sb.append("FROM custowner.multifirmabloques mul ");
		sb.append("WHERE mul.idmultifirmabloques = :blockIdentifier ");

		Query query = entityManager.createNativeQuery(sb.toString());
		query.setParameter("blockIdentifier", blockIdentifier);
		BigDecimal idfirma = (BigDecimal) query.getSingleResult();
		
		sb = new StringBuilder();
		sb.append("SELECT fir.firma, fir.formatofirma ");
		sb.append("FROM custowner.firma fir ");
		sb.append("WHERE fir.idfirma = :idfirma ");

		query = entityManager.createNativeQuery(sb.toString());
		query.setParameter("idfirma", idfirma);

		row = (Object[]) query.getSingleResult();
		
		log.debug("\tidmultifirmabloques = "+blockIdentifier);
		log.debug("\tidfirma = "+idfirma);
		
		return row;
	}
	
	/**
	 * M&eacute;todo que obtiene el identificador del grupo a partir de la transacci&oacute;n que firma el documento.
	 * @param transactionId Identificador de la transacci&oacute;n.
	 * @return El identificador del grupo de la firma.
	 */
	private BigDecimal findBlockSignatureIdentifier(String transactionId) {
		
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT fir.idfirma ");
		sb.append("FROM custowner.firma fir ");
		sb.append("WHERE fir.IDTRANSACCION = :transactionId ");

		Query query = entityManager.createNativeQuery(sb.toString());
		query.setParameter("transactionId", transactionId);
		BigDecimal idfirma = (BigDecimal) query.getSingleResult();
		
		sb = new StringBuilder();
		sb.append("SELECT blq.IDMULTIFIRMABLOQUES ");
		sb.append("FROM custowner.transorigenbloque blq ");
		sb.append("WHERE blq.idfirma= :idfirma ");

		query = entityManager.createNativeQuery(sb.toString());
		query.setParameter("idfirma", idfirma);

		return (BigDecimal) query.getSingleResult();
	}

	
	/**
	 * M&eacute;todo que indica si se trata o no de una multi-firma del API.
	 * @param transactionId Identificador de la transacci&oacute;n.
	 * @return S&iacute; o no.
	 */
	private boolean isMultiTransaction(String transactionId) {
		
		// Returns true only when the transaction has a row in firma and also a row in multifirma.
		boolean isMulti = true;
		
		try {
			findMultiIdentifier(transactionId);
			
		} catch (NoResultException e) {
			isMulti = false;
		}
		
		return isMulti;
	}

	
	/**
	 * M&eacute;todo que obtiene el identificador de la transacci&oacute;n origen en una multi-firma realizada con el API de @firma 4.
	 * @param transactionId Identificador de la transacci&oacute;n.
	 * @return El identificador original de la transacci&oacute;n.
	 */
	private String findMultiIdentifier(String transactionId) {
		
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT fir.idfirma ");
		sb.append("FROM custowner.firma fir ");
		sb.append("WHERE fir.IDTRANSACCION = :transactionId ");

		Query query = entityManager.createNativeQuery(sb.toString());
		query.setParameter("transactionId", transactionId);
		// A transaction with no row in firma also throws NoResultException, just as one with no
		// entry in multifirma does.
		BigDecimal idfirma = (BigDecimal) query.getSingleResult();
		
		sb = new StringBuilder();
		sb.append("SELECT mult.transorigen ");
		sb.append("FROM custowner.multifirma mult ");
		sb.append("WHERE mult.idfirma= :idfirma ");

		query = entityManager.createNativeQuery(sb.toString());
		query.setParameter("idfirma", idfirma);

		return (String) query.getSingleResult();
	}
	
	
	/**
	 * Este m&eacute;todo se encarga de obtener el identificador asociado a la transacci&oacute;n 'origen' de una
	 * multi-firma construida con el API de @firma 4.
	 * @param transactionId Identificador de la transacci&oacute;n.
	 * @return El identificador de la transacci&oacute;n origen.
	 */
	private String findMultiIdentifierOrig(String transactionId) {
		
		String transactionAux = transactionId;
		try{
			// Follows the transorigen links back until a transaction has no multifirma entry; that
			// last one is returned. A cycle of links keeps this loop running with no end.
			while(true) {
				log.debug("   -> "+ transactionAux);
				transactionAux = this.findMultiIdentifier(transactionAux);
			}
		} catch(NoResultException e){
			/* Cuando se produzca una excepción por no encontrar una firma asociada a la transacción
			 * es porque hemos encontrado la transacción origen */
			return transactionAux;
		}
	}

}
