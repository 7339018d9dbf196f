package es.pelvovio.afirma.enidocws;

import es.pelvovio.afirma.enidocws.bean.DocumentInfo;
import es.pelvovio.afirma.enidocws.service.DocumentService;
import es.pelvovio.afirma.enidocws.util.StaticDesEncrypter;
import es.pelvovio.afirma.enidocws.util.Utils;
import es.pelvovio.nti.DocumentoEni;
import es.pelvovio.nti.util.FirmaEni;
import es.pelvovio.nti.ws.eni.objects.request.Peticion;
import es.pelvovio.nti.ws.eni.objects.response.EniDoc;
import es.pelvovio.nti.ws.eni.objects.response.TipoFirmaNoNormalizada;
import es.pelvovio.nti.ws.eni.utils.ConfigEni;
import es.pelvovio.nti.xsd.types.EstadoElaboracionDocumento;
import es.pelvovio.nti.xsd.types.TipoDocumentalDocumento;
import es.pelvovio.nti.xsd.types.TipoFirma;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Clase que realiza el proceso de petici&oacute;n de generaci&oacute;n de ENIDoc para un CSV dado.
 */
public class RequestDelegate {

	/**
	 * Atributo para el logging.
	 */
	private static final Log log = LogFactory.getLog(RequestDelegate.class);

	/**
	 * Servicio de documentos para efectuar la b&uacute;squeda en BBDD y recuperar el documento asociado a la transacci&oacute;n
	 * calculada previamente desde el CSV.
	 */
	private static final DocumentService documentService;

	/**
	 * M&eacute;todo est&aacute;tico para la carga del contexto en el momento de inicializar la clase.
	 * <p>En el contexto se declaran los elementos necesarios.</p>
	 */
	static {
		// The context is loaded once when the class is initialised; if the XML or the bean cannot
		// be loaded, class initialisation fails and every later use of this class fails too.
		ApplicationContext ctx = new ClassPathXmlApplicationContext("applicationContext.xml");
		// 1.- Obtención de la instancia de la implementación de BD para Custodia
		documentService = (DocumentService) ctx.getBean("documentService");
	}

	/** Constructor privado de la clase. */
	private RequestDelegate() {
    }

	/**
	 * M&eacute;todo que recupera el documento en Custodia a partir del CSV contenido en el objeto peticion.
	 * @param peticion Contiene los datos necesarios como para recuperar el DocumentoENI en custodia.
	 * @return Un objeto EniDoc que se devolver&aacute; al cliente.
	 * @throws Exception Cuando no se puede recuperar el objeto de Custodia o no puede construir el objeto DocumentoENI.
	 */
	public static EniDoc getDocumentFromCustody(Peticion peticion) throws Exception {
		log.debug("################################################################################");
		// 1.- Obtenemos el identificador consultado en el CSV.
		String idEni = peticion.getIdConsultado();
		log.debug("Se solicita el siguiente CSV => [idConsultado = " + idEni + "]");

		// 2.- Descifrado del código, si fuera necesario
		String transactionId = getTransactionId(idEni);
		byte[] documentoENI = null;
		DocumentInfo documentInfo = new DocumentInfo();

		// getTransactionId returns the text "-1" for any CSV it cannot turn into a number, so this
		// comparison is the only validity check before the database lookup.
		if (!transactionId.equals( "-1")) {
			log.debug("Se solicita la recuperaci\u00f3n de Custodia del documento asociado a la transacci\u00f3n "+ transactionId);
			
			// 3.- Se obtiene la información relativa al documento
			documentInfo = findDocument(transactionId);

			// A document without content produces no ENI bytes, but the rest of the response is
			// still filled in from whatever documentInfo holds.
			if (documentInfo.getDocumentContent() != null) {
				log.debug("Documento obtenido :\n" + documentInfo);
				
				// 4.- Construcción del documento ENI
				documentoENI = createENIDocument(documentInfo, transactionId);
			}

		} else {
			documentInfo.setErrorCode(DocumentInfo.ERROR_INVALID_TRANSACTION);
		}

		// 5.- Preparar documento de salida
		EniDoc response = new EniDoc();
		response.setDocumentoENI(documentoENI);

		// With an invalid transaction documentInfo is the empty bean, so signType is null;
		// containsIgnoreCase returns false for null, giving TF99.
		response.setTipoFirmaNoNormalizada(getTipoFirmaNoNormalizada(documentInfo.getSignType()));
		response.setCampoAdicional(documentInfo.getAppId());
		response.setDescargarFirmaydocumentoENI(true);
		
		// Block signatures get ";BLOQUE" appended to the application code and switch off joint
		// download of signature and ENI document.
		if(documentInfo.isBlockSignature()){
			response.setCampoAdicional(documentInfo.getAppId()+";BLOQUE");
			response.setDescargarFirmaydocumentoENI(false);
		}
		// Any error code, whichever value, is reported to the client as the same
		// NOT_FOUND_RESOURCE response.
		if (documentInfo.getErrorCode() != null) {
			response.setCodigoRespuesta("NOT_FOUND_RESOURCE");
		}

		log.debug("################################################################################");
		log.debug("");
		return response;
	}

	/**
	 * Creación del DocumentoENI.
	 * @param documentInfo Información relativa al documento recuperado de BBDD Custodia.
	 * @param transactionId Identificador de la transacción.
	 * @return Un array de bytes con el documento ENI.
	 * @throws Exception Cuando no puede construirse o serializarse el documento ENI.
	 */
	private static byte[] createENIDocument(DocumentInfo documentInfo, String transactionId) throws Exception {
		
		DocumentoEni documentoEni = new DocumentoEni();

		documentoEni.setNombreFormato(Utils.fromMimeTypeToNombreFormatoDocumento(documentInfo.getDocumentType()));
		documentoEni.setContenido(documentInfo.getDocumentContent());
		// The identifier is the application code followed by the transaction zero-padded to 25
		// digits, e.g. transaction 1234 gives the code plus 0000000000000000000001234.
		// transactionId must parse as a long here.
		documentoEni.establecerIdentificador(ConfigEni.get("codigoAplicacion")+ String.format("%025d", Long.parseLong(transactionId)));
		documentoEni.setFechaCaptura(documentInfo.getDocumentRegistrationDate());

		List<String> organos = new ArrayList<String>();
		organos.add(ConfigEni.get("codigoOrgano"));
		documentoEni.setOrganos(organos);
		documentoEni.setEstadoElaboracion(EstadoElaboracionDocumento.EE01);
		documentoEni.setTipoDocumental(TipoDocumentalDocumento.TD05);

		List<FirmaEni> firmas = new ArrayList<FirmaEni>();
		FirmaEni firma = new FirmaEni();
		// getTipoFirma returns null for formats it does not recognise, so the signature may carry
		// no type.
		firma.setTipoFirma(getTipoFirma(documentInfo.getSignType()));
		// The stored signature is held Base64-encoded and is decoded to raw bytes before it goes
		// into the ENI document.
		firma.setFirmaBase64(Base64.decodeBase64(documentInfo.getSign()));
		firma.setId(transactionId);
		firmas.add(firma);

		documentoEni.setFirmas(firmas);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
		documentoEni.storeToXML(baos);
		return baos.toByteArray();
	}

	/**
	 * Obtiene el identificador de la transacción incluida en el CSV, cifrada o no.
	 * @param idEni Identificador del documento ENI (el CSV).
	 * @return El identificador de la transacción. -1 si no puede extraerse.
	 */
	private static String getTransactionId(String idEni){
		long result=-1;

		String appId= ConfigEni.get("codigoAplicacion");
		// Everything after the first occurrence of the application code is taken as the
		// transaction part. A CSV without the code has no transaction.
		if (idEni.indexOf(appId) < 0) {
			return String.valueOf(result);
		}
		String aux = idEni.substring((idEni.indexOf(appId))+appId.length());

		try{
			if(isANumber(aux)){
				// Only whole numbers are transactions: forms such as "12.7" or "1e3" fail to parse
				// and leave the result at -1.
				result = Long.parseLong(aux);
				log.debug("El c\u00f3digo de transacci\u00f3n se proporciona en claro: "+result);
			}else{
				// Non-numeric text is treated as an encrypted identifier; any failure while
				// decoding or parsing is caught below and leaves the result at -1.
				result = Long.parseLong(StaticDesEncrypter.getInstance().decode(aux));
				log.debug("El c\u00f3digo de transacci\u00f3n se proporciona cifrado: "+aux+" ("+result+ ")");
			}
		}catch (Exception e){
			log.debug("El CSV proporcionado '"+aux+"' no se corresponde con un c\u00f3digo de transacci\u00f3n v\u00e1lido");
		}
		return String.valueOf(result);
	}

	/**
	 * Método que indica si el identificador pasado como parámetro es numérico o no.
	 * @param idEni Identificador del documento ENI.
	 * @return Si es un número o no (válido o no).
	 */
	private static boolean isANumber(String idEni){
		boolean result = false;
		try{
			new Double(idEni);
			result = true;
		}catch (Exception e){
			// No es un número: se devuelve false
		}
		return result;
	}

	/**
	 * Obtención de la información del documento.
	 * @param transactionId Identificador del documento.
	 * @return Los datos del documento implementados como DocumentInfo.
	 */
	private static DocumentInfo findDocument(String transactionId) {
		return documentService.getDocument(transactionId);
	}

	/**
	 * Obtiene el formato de la firma.
	 * @param signatureFormat Formato de la firma como público general.
	 * @return Uno de los formatos válidos de la normativa.
	 */
	private static TipoFirma getTipoFirma(String signatureFormat) {
		// The order of the checks matters: a format naming both xades and cades is mapped to TF02,
		// and "cms" is tested last.
		if(StringUtils.containsIgnoreCase(signatureFormat, "xades")){
			return TipoFirma.TF02;
		}else if(StringUtils.containsIgnoreCase(signatureFormat, "cades")){
			return TipoFirma.TF04;
		}else if(StringUtils.containsIgnoreCase(signatureFormat, "pades")){
			return TipoFirma.TF06;
		}else if(StringUtils.containsIgnoreCase(signatureFormat, "cms")){
			return TipoFirma.TF04;
		}else{
			return null;
		}
	}

	/**
	 * Devuelve el campo TipoFirmaNoNormalizada según el tipo de firma de Afirma4 que se pase
	 * @param signatureFormat Formato de la firma.
	 * @return El tipo de firma no normalizada correspondiente.
	 */
	private static TipoFirmaNoNormalizada getTipoFirmaNoNormalizada(String signatureFormat){
		// Formats containing "cms" map to TF97, "xmldsig" to TF98, and anything else, null
		// included, to TF99.
		if(StringUtils.containsIgnoreCase(signatureFormat, "cms")){
			return TipoFirmaNoNormalizada.TF97;
		}else if(StringUtils.containsIgnoreCase(signatureFormat, "xmldsig")){
			return TipoFirmaNoNormalizada.TF98;
		}else{
			return TipoFirmaNoNormalizada.TF99;
		}
	}

}
