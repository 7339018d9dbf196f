package es.pelvovio.nti.util;

import es.pelvovio.nti.impl.ConversorException;
import es.pelvovio.nti.impl.ConversorExpedienteEni;
import es.pelvovio.nti.xsd.CSV;
import es.pelvovio.nti.xsd.CarpetaIndizada;
import es.pelvovio.nti.xsd.ContenidoFirma;
import es.pelvovio.nti.xsd.DocumentoIndizado;
import es.pelvovio.nti.xsd.ExpedienteIndizado;
import es.pelvovio.nti.xsd.Firma;
import es.pelvovio.nti.xsd.FirmaConCertificado;
import es.pelvovio.nti.xsd.Firmas;
import es.pelvovio.nti.xsd.Indice;
import es.pelvovio.nti.xsd.IndiceContenido;
import es.pelvovio.nti.xsd.TipoCarpetaIndizadaChoice;
import es.pelvovio.nti.xsd.TipoCarpetaIndizadaChoiceItem;
import es.pelvovio.nti.xsd.TipoIndiceContenidoChoice;
import es.pelvovio.nti.xsd.TipoIndiceContenidoChoiceItem;
import es.pelvovio.nti.xsd.types.TipoFirma;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Utilidades para la conversión de flujos y la generación de elementos ENI
 *
 */
public class UtilidadesEni implements Serializable{
	
	/*
	 * SerialVersion
	 */
	private static final long serialVersionUID = 6990710425035115689L;
	
	/*
	 * CONSTANTES
	 */
    private static final String ORG_X = "XXXXXXXXX";
	
	
	/**
	 * Reads the whole stream into memory and closes it, also when a read fails. A null stream
	 * gives null, not an empty array. The loop ends on the first read that returns 0 or -1.
	 */
	public static byte[] inputStreamToByte(InputStream in) throws Exception{
		byte[] datos = null;
		if (in == null)
			return null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[512];
		int leidos;
		try {
			while ((leidos = in.read(buffer)) > 0)
				bos.write(buffer, 0, leidos);
			datos = bos.toByteArray();
		} finally {
			bos.close();
			in.close();
		}
		return datos;
	}
    
    /**
     * A null array becomes an empty stream, never null, so callers can always read from the
     * result.
     */
    public static InputStream byteToInputStream(byte [] b) throws Exception{
        
        return new ByteArrayInputStream((b == null)?(new byte[0]):(b));
    }
    
    
    /**
     * The fixed placeholder code is accepted as it stands. Any other value must be exactly 9
     * characters: one of the listed leading letters followed by 8 letters or digits. A null code
     * reaches Pattern.matcher and throws instead of returning false.
     */
    public static boolean validarOrganismo(final String codOrg){
    	boolean valido = false;
    	if(ORG_X.equals(codOrg)){
        	valido = true;
        } else {
	        Pattern pattern = null;
	        Matcher matcher = null;
	        pattern = Pattern.compile("[ALEOUIJ][A-Za-z0-9]{8}");
	        matcher = pattern.matcher(codOrg);
	        valido = matcher.matches();
        }
        return valido;
    }
    
    /**
     * Three forms are accepted: an organism code followed by "_PRO_" and exactly 30 more
     * characters, the same form with the placeholder code, or a plain number of 4 to 8 digits. A
     * null value throws rather than returning false.
     */
    public static boolean validarClasificacion(final String clasificacion){
        Pattern pattern = null;
        Matcher matcher = null;
        pattern = Pattern.compile("^[ALEOUIJ][A-Za-z0-9]{8}\\_PRO\\_(.{30})");
        matcher = pattern.matcher(clasificacion);
        Pattern patternX = null;
        Matcher matcherX = null;
        patternX = Pattern.compile("^XXXXXXXXX_PRO\\_(.{30})");
        matcherX = patternX.matcher(clasificacion);
        Pattern pattern2 = null;
        Matcher matcher2 = null;
        pattern2 = Pattern.compile("^\\d{4,8}$");
        matcher2 = pattern2.matcher(clasificacion);
        return matcher.matches() || matcherX.matches() || matcher2.matches();
    }
    
    /**
     * The identifier must be "ES_", a 9-character organism code (or the placeholder), "_", a
     * 4-digit year, "_" and exactly 30 characters. For example, a 9-character code with the year
     * 2020 and a 30-character suffix gives 3+9+1+4+1+30 = 48 characters.
     */
    public static boolean validarIdentificadorDocumento(final String identificador) {
        Pattern pattern = null;
        Matcher matcher = null;
        pattern = Pattern.compile("^ES\\_([ALEOUIJ][A-Za-z0-9]{8})\\_([0-9]{4})\\_(.{30})");
        matcher = pattern.matcher(identificador);
        Pattern patternX = null;
        Matcher matcherX = null;
        patternX = Pattern.compile("^ES_XXXXXXXXX\\_([0-9]{4})\\_(.{30})");
        matcherX = patternX.matcher(identificador);
        return matcher.matches() || matcherX.matches();
    }

    /**
     * Same layout as a document identifier, with "EXP_" before the 30-character suffix. A document
     * identifier therefore never passes this check, because the "EXP_" part is required.
     */
    public static boolean validarIdentificadorExpediente(final String identificador) {
        Pattern pattern = null;
        Matcher matcher = null;
        pattern = Pattern.compile("^ES\\_([ALEOUIJ][A-Za-z0-9]{8})\\_([0-9]{4})\\_EXP_(.{30})");
        matcher = pattern.matcher(identificador);
        Pattern patternX = null;
        Matcher matcherX = null;
        patternX = Pattern.compile("^ES_XXXXXXXXX\\_([0-9]{4})\\_EXP_(.{30})");
        matcherX = patternX.matcher(identificador);
        return matcher.matches() || matcherX.matches();
    }
    
    /**
     * Delegates with serializerFactory set to false.
     */
    public static String generarPrevisualizacionIndiceExpediente(IndiceExpedienteEni indiceExpediente) throws ConversorException{
        return generarPrevisualizacionIndiceExpediente(indiceExpediente, false);
    }

    /**
     * Genera una previsualizacion del índice
     *
     * @param indiceExpediente el objeto con los datos del índice
     * @param serializerFactory
     * @return Una cadena con la previsualización del índice del expediente
     * @throws ConversorException
     */
    public static String generarPrevisualizacionIndiceExpediente(IndiceExpedienteEni indiceExpediente, boolean serializerFactory) throws ConversorException{

        // A null index gives a null preview rather than an exception.
        if(null == indiceExpediente){
            return null;
        }
        ConversorExpedienteEni conv = new ConversorExpedienteEni();
        Indice ind = generaIndiceSinFirma(indiceExpediente);

        return conv.generarIndiceExpedienteEni(ind, serializerFactory);

    }

    /**
     * Genera las firmas ENI de una lista de firmas, o null si no hay ninguna.
     * A TF01 signature must carry a CSV, because getCSV() is read without a null check.
     *
     * @param firmasEni las firmas
     * @return El objeto con la clase ENI de las firmas
     */
    public static Firmas generaFirmas(List<FirmaEni> firmasEni) {
        if (firmasEni == null || firmasEni.isEmpty()) {
            return null;
        }
        Firmas firmas = new Firmas();
        for (FirmaEni firmaEni : firmasEni) {
            Firma firma = new Firma();
            ContenidoFirma contenidoFirma = new ContenidoFirma();
            firma.setTipoFirma(firmaEni.getTipoFirma());
            if (firmaEni.getTipoFirma().equals(TipoFirma.TF01)) {
                CSV CSV = new CSV();
                CSV.setValorCSV(firmaEni.getCSV().getValor());
                CSV.setRegulacionGeneracionCSV(firmaEni.getCSV().getRegulacion());
                contenidoFirma.setCSV(CSV);
            } else {
                FirmaConCertificado firmaConCertificado = new FirmaConCertificado();
                firmaConCertificado.setFirmaBase64(firmaEni.getFirmaBase64());
                firmaConCertificado.setReferenciaFirma(firmaEni.getReferenciaFirma());
                firmaConCertificado.setSignature(firmaEni.getSignature());
                contenidoFirma.setFirmaConCertificado(firmaConCertificado);
            }
            firma.setId(firmaEni.getId());
            firma.setRef(firmaEni.getRef());
            firma.setContenidoFirma(contenidoFirma);
            firmas.addFirma(firma);
        }
        return firmas;
    }

    /**
     * Genera el índice del expediente para previsualizarlo, sin firmar y sin validar
     *
     * @param indiceExpEni el objeto IndiceExpedienteEni
     * @return El objeto con la clase ENI del índice para poder generarlo
     */
    public static Indice generaIndiceSinFirma(IndiceExpedienteEni indiceExpEni) {
        if (null == indiceExpEni) {
            return null;
        }

        Indice indNew = new Indice();
        IndiceContenido indiceContenido = new IndiceContenido();

        indiceContenido.setId(indiceExpEni.getId());
        indiceContenido.setFechaIndiceElectronico(indiceExpEni.getFechaIndice());

        TipoIndiceContenidoChoice tipoIndiceContenidoChoice = new TipoIndiceContenidoChoice();
        List<TipoIndiceContenidoChoiceItem> listaElementosIndice = new ArrayList<TipoIndiceContenidoChoiceItem>();

        List<DocumentoIndice> listDocumentos = indiceExpEni.getDocumentosIndice();
        listaElementosIndice.addAll(obtenerDocumentosIndizados(listDocumentos));

        List<ExpedienteIndice> listExpedientes = indiceExpEni.getExpedientesIndice();
        listaElementosIndice.addAll(obtenerExpedientesIndizados(listExpedientes));

        List<CarpetaIndice> listCarpetas = indiceExpEni.getCarpetasIndice();
        listaElementosIndice.addAll(obtenerCarpetasIndizadas(listCarpetas));

        TipoIndiceContenidoChoiceItem array[] = new TipoIndiceContenidoChoiceItem[listaElementosIndice.size()];
        listaElementosIndice.toArray(array);

        tipoIndiceContenidoChoice.setTipoIndiceContenidoChoiceItem(array);

        indiceContenido.setTipoIndiceContenidoChoice(tipoIndiceContenidoChoice);

        indNew.setIndiceContenido(indiceContenido);

        return indNew;

    }

    /**
     * Each source document becomes one choice item, kept in the same order. The id is copied only
     * when present, so the item's default is kept otherwise.
     */
    private static List<TipoIndiceContenidoChoiceItem> obtenerDocumentosIndizados(List<DocumentoIndice> listDocumentos){
        List<TipoIndiceContenidoChoiceItem> listElements = new ArrayList<TipoIndiceContenidoChoiceItem>();
        Iterator<DocumentoIndice> itDocs = listDocumentos.iterator();
        DocumentoIndizado docIndiz = null;
        DocumentoIndice doc = null;
        TipoIndiceContenidoChoiceItem item = null;
        while(itDocs.hasNext()){
            doc = itDocs.next();
            docIndiz = new DocumentoIndizado();
            docIndiz.setFechaIncorporacionExpediente(doc.getFechaIncorporacionExpediente());
            docIndiz.setFuncionResumen(doc.getFuncionResumen());
            docIndiz.setIdentificadorDocumento(doc.getIdentificadorDocumento());
            docIndiz.setOrdenDocumentoExpediente(doc.getOrdenDocumentoExpediente());
            docIndiz.setValorHuella(doc.getValorHuella());
            if(null != doc.getId()){
                docIndiz.setId(doc.getId());
            }
            item = new TipoIndiceContenidoChoiceItem();
            item.setDocumentoIndizado(docIndiz);
            listElements.add(item);
        }
        return listElements;
    }


    /**
     * Recursive: nested carpetas are converted by calling this method again. Only nested lists
     * that are non-null and non-empty are read. Each contents item is rewrapped in a carpeta-level
     * item, because the carpeta choice uses a different item type from the index choice.
     */
    private static List<TipoIndiceContenidoChoiceItem> obtenerCarpetasIndizadas(List<CarpetaIndice> listCarpetas){
        List<TipoIndiceContenidoChoiceItem> listElements = new ArrayList<TipoIndiceContenidoChoiceItem>();
        Iterator<CarpetaIndice> itCarps = listCarpetas.iterator();
        CarpetaIndizada carIndiz = null;
        CarpetaIndice car = null;
        TipoIndiceContenidoChoiceItem item = null;
        while(itCarps.hasNext()){
            car = itCarps.next();
            carIndiz = new CarpetaIndizada();
            carIndiz.setIdentificadorCarpeta(car.getIdentificadorCarpeta());
            //Declaramos la lista de elementos
            TipoCarpetaIndizadaChoice tipoCarpetaIndizadaChoice = new TipoCarpetaIndizadaChoice();
            // Si existen documentos en la carpeta
            if(null != car.getDocumentosIndice() && car.getDocumentosIndice().size() > 0){
                List<TipoIndiceContenidoChoiceItem> docsTemp = obtenerDocumentosIndizados(car.getDocumentosIndice());
                Iterator<TipoIndiceContenidoChoiceItem> itDocs = docsTemp.iterator();
                TipoCarpetaIndizadaChoiceItem itemD = null;
                while(itDocs.hasNext()){
                    itemD = new TipoCarpetaIndizadaChoiceItem();
                    itemD.setDocumentoIndizado(itDocs.next().getDocumentoIndizado());
                    tipoCarpetaIndizadaChoice.addTipoCarpetaIndizadaChoiceItem(itemD);
                }
            }
            // Si tiene expedientes
            if( null != car.getExpedientesIndice() && car.getExpedientesIndice().size() > 0){
                List<TipoIndiceContenidoChoiceItem> expsTemp = obtenerExpedientesIndizados(car.getExpedientesIndice());
                Iterator<TipoIndiceContenidoChoiceItem> itExpsTmp = expsTemp.iterator();
                TipoCarpetaIndizadaChoiceItem itemE = null;
                while(itExpsTmp.hasNext()){
                    itemE = new TipoCarpetaIndizadaChoiceItem();
                    itemE.setExpedienteIndizado(itExpsTmp.next().getExpedienteIndizado());
                    tipoCarpetaIndizadaChoice.addTipoCarpetaIndizadaChoiceItem(itemE);
                }
            }
            //Si tiene carpetas
            if( null != car.getCarpetasIndice() && car.getCarpetasIndice().size() > 0){
                List<TipoIndiceContenidoChoiceItem> carsTemp = obtenerCarpetasIndizadas(car.getCarpetasIndice());
                Iterator<TipoIndiceContenidoChoiceItem> itCarsTmp = carsTemp.iterator();
                TipoCarpetaIndizadaChoiceItem itemC = null;
                while(itCarsTmp.hasNext()){
                    itemC = new TipoCarpetaIndizadaChoiceItem();
                    itemC.setCarpetaIndizada(itCarsTmp.next().getCarpetaIndizada());
                    tipoCarpetaIndizadaChoice.addTipoCarpetaIndizadaChoiceItem(itemC);
                }
            }
            carIndiz.setTipoCarpetaIndizadaChoice(tipoCarpetaIndizadaChoice);
            if (null != car.getId()) {
                carIndiz.setId(car.getId());
            }
            item = new TipoIndiceContenidoChoiceItem();
            item.setCarpetaIndizada(carIndiz);
            listElements.add(item);
        }
        return listElements;
    }


    /**
     * Recursive over nested expedientes and carpetas. Unlike carpetas, the items produced for the
     * contents are added directly, since an expediente uses the same choice type as the top-level
     * index.
     */
    private static List<TipoIndiceContenidoChoiceItem> obtenerExpedientesIndizados(List<ExpedienteIndice> listExpedientes){
        List<TipoIndiceContenidoChoiceItem> listElements = new ArrayList<TipoIndiceContenidoChoiceItem>();
        Iterator<ExpedienteIndice> itExps = listExpedientes.iterator();
        ExpedienteIndizado expIndiz = null;
        ExpedienteIndice exp = null;
        TipoIndiceContenidoChoiceItem item = null;
        while(itExps.hasNext()){
            exp = itExps.next();
            expIndiz = new ExpedienteIndizado();
            expIndiz.setFechaIndiceElectronico(exp.getFechaIndice());
            // Elementos contenidos en el expediente indizado
            TipoIndiceContenidoChoice tipoIndiceContenidoChoice = new TipoIndiceContenidoChoice();
            if( null != exp.getDocumentosIndice() && exp.getDocumentosIndice().size() > 0){
                List<TipoIndiceContenidoChoiceItem> docsTemp = obtenerDocumentosIndizados(exp.getDocumentosIndice());
                Iterator<TipoIndiceContenidoChoiceItem> itDocs = docsTemp.iterator();
                while(itDocs.hasNext()){
                    tipoIndiceContenidoChoice.addTipoIndiceContenidoChoiceItem(itDocs.next());
                }
            }
            if( null != exp.getExpedientesIndice() && exp.getExpedientesIndice().size() > 0){
                List<TipoIndiceContenidoChoiceItem> expsTemp = obtenerExpedientesIndizados(exp.getExpedientesIndice());
                Iterator<TipoIndiceContenidoChoiceItem> itExpsTmp = expsTemp.iterator();
                while(itExpsTmp.hasNext()){
                    tipoIndiceContenidoChoice.addTipoIndiceContenidoChoiceItem(itExpsTmp.next());
                }
            }
            if( null != exp.getCarpetasIndice() && exp.getCarpetasIndice().size() > 0){
                List<TipoIndiceContenidoChoiceItem> carsTemp = obtenerCarpetasIndizadas(exp.getCarpetasIndice());
                Iterator<TipoIndiceContenidoChoiceItem> itCarsTmp = carsTemp.iterator();
                while(itCarsTmp.hasNext()){
                    tipoIndiceContenidoChoice.addTipoIndiceContenidoChoiceItem(itCarsTmp.next());
                }
            }

            expIndiz.setTipoIndiceContenidoChoice(tipoIndiceContenidoChoice);

            if (null != exp.getId()) {
                expIndiz.setId(exp.getId());
            }
            item = new TipoIndiceContenidoChoiceItem();
            item.setExpedienteIndizado(expIndiz);
            listElements.add(item);
        }
        return listElements;
    }
    
    /**
     * Genera un identificador según la Nti, siguiendo el formato:
     * ES_<Órgano>_<Año>_<Id específico>
     * Devuelve null si el identificador resultante no es válido.
     *
     * @param organo
     * @param idEspecifico
     * @param fecha
     * @return El identificador
     *
     *
     */
    public static String generaIdentificadorEni(final String organo, final String idEspecifico, final Date fecha){
        // Any null argument gives null, the same result as an identifier that fails validation.
        if(organo == null || fecha == null || idEspecifico == null){
            return null;
        }
        // Only the year of the date is used, formatted in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        // For the result to be non-null, idEspecifico must be exactly 30 characters and organo
        // must be a valid 9-character code.
        String identificador = "ES_" + organo + "_" + dateFormat.format(fecha) + "_" + idEspecifico;
        if (validarIdentificadorDocumento(identificador)) {
            return identificador;
        } else {
            return null;
        }

    }

    /**
     * Genera un identificador según la Nti, siguiendo el formato:
     * ES_<Órgano>_<Año>_EXP_<Id específico>
     * Devuelve null si el identificador resultante no es válido.
     *
     * @param organo
     * @param idEspecifico
     * @param fecha
     * @return El identificador
     *
     *
     */
    public static String generaIdentificadorExpedienteEni(final String organo, final String idEspecifico, final Date fecha){
        if(organo == null || fecha == null || idEspecifico == null){
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        // Same as for documents, but with "_EXP_" inserted; idEspecifico still has to be exactly
        // 30 characters.
        String identificador = "ES_" + organo + "_" + dateFormat.format(fecha) + "_EXP_" + idEspecifico;
        if (validarIdentificadorExpediente(identificador)) {
            return identificador;
        } else {
            return null;
        }

    }

    /**
     * CODIGO SEGURO DE VERIFICACION
     * 
     */
    
    /**
     * Genera un codigo segun la Norma Técnica, siguiendo el formato: 
     * 6 caracteres de identificador de aplicación
     * seguidos del código seguro en Base64 (URL safe)
     * 
     * NOTA: UTILIZAR generarCSV(String idAplicacion, String libre)
     */
    @Deprecated
    public static CsvEni generarCSV(String idAplicacion) throws ConversorException {

        CsvEni csv = null;
        try {
            // Every failure, including this one, is rewrapped by the catch below as the generic
            // CSV error with this exception as its cause.
            if (idAplicacion == null || idAplicacion.length() != 6) {
                throw new ConversorException("El identificador de la aplicación debe tener 6 caracteres.");
            }
            String mac = obtenerMac();
            if (StringUtils.isBlank(mac)) {
                throw new ConversorException("No se pudo obtener la dirección MAC.");
            }
            String horaActual = String.valueOf(System.currentTimeMillis());
            String numAleatorio = generateUniqueId(32);

            // The SHA-1 input is the MAC text, the current milliseconds and 32 random digits, so
            // the code cannot be guessed from the MAC and the time.
            byte[] hash = getMessageDigest(mac + horaActual + numAleatorio, "SHA-1");

            // The first 12 digest bytes encode to exactly 16 URL-safe Base64 characters with no
            // padding, so the value is 6 + 16 = 22 characters.
            String hashCod = Base64.encodeBase64URLSafeString(copyOfRange(hash, 0, 12));

            csv = new CsvEni();
            csv.setValor(idAplicacion+hashCod);
            csv.setRegulacion("");

            return csv;
        }
        catch(Exception e){
            throw new ConversorException("No se pudo generar el código CSV.", e);
        }
    }
    
    /**
     * Genera un codigo segun la Norma Técnica, siguiendo el formato: 
     * 5 caracteres de identificador de aplicación
     * 25 caracteres de código seguro
     * 
     */

    public static CsvEni generarCSV(String idAplicacion, String libre) throws ConversorException{
    	
    	CsvEni csv = new CsvEni(); 
    	
    	try{
	    	// The result is 5 application characters plus 25 generated ones: 20 SHA-1 bytes plus 5
	    	// random bytes, one character each, for 30 characters in total.
	    	if (idAplicacion == null || idAplicacion.length()!=5) {
				throw new ConversorException("El identificador de la aplicación debe tener 5 caracteres.");
			}
    		
			String 		csvString = idAplicacion; //primeros 5 caracteres del csv
			
			List<Integer> posiciones = new ArrayList<Integer>();
			
			//Las posiciones que queramos de la cadena generada anteriormente, siendo 0 la primera
			posiciones.add(2);
			// Every position must stay below 60, the length of the random array.
			posiciones.add(17);
			posiciones.add(19);
			posiciones.add(21);
			posiciones.add(57);

			//Generamos una cadena aleatoria binaria de 60 bytes (480bits)
			SecureRandom rand = new SecureRandom ();
			byte[] bytes = new byte [60];
			rand.nextBytes (bytes);
			
	    	MessageDigest md = MessageDigest.getInstance("SHA-1");
	    	// This array is replaced by the result of digest(), so only the 20-byte length matters
	    	// here.
	    	byte[] sha1hash = new byte[20]; //tamanyo 160 bits de SHA-1
	    	
	    	md.update(bytes, 0, bytes.length);
	    	sha1hash = md.digest();
	    	
	    	//Añadimos a los bytes digeridos los bytes de las posiciones elegidas del array aleatorio
	    	for(Integer i : posiciones){	    		
	    		byte [] byteFinal= new byte[1];
	    		byteFinal[0] = bytes[i];
	    		// After the loop the array is 20 + 5 = 25 bytes.
	    		sha1hash = concatenateByteArrays(sha1hash, byteFinal);
	    	}
	    	
	    	//Por cada bloque de 1 byte realizamos un and con el byte obteniendo el número de la tabla
			//Escogemos los caracteres que corresponden a cada número
	    	for(Byte b : sha1hash){
				// Masking to the low 5 bits gives a value from 0 to 31, including for negative
				// bytes. This matches the 32 characters of the table, so charAt never goes out of
				// range.
				Byte aux = (byte) (b & 0x1F);
				csvString += TransformConstants.ALFABETO_CSV.charAt(aux);
	    	}
	    	csv.setValor(csvString);
	    	csv.setRegulacion("");
    	} catch (Exception e){
    			
    		throw new ConversorException("No se pudo generar el código CSV.", e);
    	}
    
    	return csv;
	}
    
    
    /**
     * Concatena dos arrays de bytes
     *
     * @param a
     * @param b
     * @return
     */
    private static byte[] concatenateByteArrays(byte[] a, byte[] b) {

        // The result is always a new array of length a.length + b.length.
        byte[] result = new byte[a.length + b.length];

        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);

        return result;
    }
    
    /**
     * Obtener MAC
     *
     * @return
     * @throws UnknownHostException
     * @throws SocketException
     */
    private static String obtenerMac() throws UnknownHostException, SocketException {
        InetAddress ip;
        ip = InetAddress.getLocalHost();
        NetworkInterface network = NetworkInterface.getByInetAddress(ip);

        // An interface without a hardware address falls back to the bytes of its name, so the
        // result is still non-empty.
        byte[] mac = network.getHardwareAddress();

        if (mac == null) {
            mac = network.getName().getBytes();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mac.length; i++) {
            // Bytes are written as two hex digits separated by '-', with no trailing separator.
            sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
        }

        return sb.toString();
    }
    
    /**
     * Genera una cadena numérica aleatoria de la longitud indicada.
     *
     * @param longitud
     * @return String con el valor aleatorio.
     */
    private static String generateUniqueId(int longitud) {
        // The result has only digits, drawn from a SecureRandom.
        return RandomStringUtils.random(longitud, 0, 0, false, true, null, new SecureRandom());
    }
    
    /**
     * Calcula el resumen (digest) del mensaje con el algoritmo indicado
     *
     * @param message Cadena con los datos a resumir
     * @param algorithm Algoritmo de resumen
     * @return
     */
    private static byte[] getMessageDigest(String message, String algorithm) {
        byte[] digest = null;
        // Uses the platform's default charset.
        byte[] buffer = message.getBytes();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.reset();
            messageDigest.update(buffer);

            digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException ex) {
            // On an unknown algorithm this returns null. The caller then fails when copying and
            // reports the generic CSV error.
            System.out.println("Error creando Digest");
        }
        return digest;
    }
    
    /**
     * Copia el contenido de un byte[] en otro nuevo.
     * @param original
     * @param from
     * @param to
     * @return
     */
    private static byte[] copyOfRange(byte[] original, int from, int to) {
        // If the range goes past the end of the original, the remaining bytes of the result stay
        // zero.
        int newLength = to - from;
        if (newLength < 0)
            throw new IllegalArgumentException(from + " > " + to);
        byte[] copy = new byte[newLength];
        System.arraycopy(original, from, copy, 0,
                         Math.min(original.length - from, newLength));
        return copy;
    }

    public static void main(String [] args){

        try {
            for(int i=0; i<10; i++) {
                System.out.println(UtilidadesEni.generarCSV("TREWA","123456").getValor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    
    }    
    
}
