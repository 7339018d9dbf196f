/*
 * Holds an electronic case file's metadata, index and index visualization, and converts them to
 * and from XML. The stream constructor calls the inherited validarExpedienteEniFile, copies the
 * metadata, turns the index signatures into FirmaEni objects and walks the index content through
 * the three recursive parsea methods. Objects built by hand are filled through setters that accept
 * a value only once; those that check the conversion flag refuse every change after a parse.
 * storeToXML and storeToXMLSinValidar rebuild the schema objects from the fields, fill in
 * defaults, build the index and its signatures with UtilidadesEni, convert through an inherited
 * method and copy the bytes into the caller's stream, which they then close.
 */
package es.pelvovio.nti;

import es.pelvovio.nti.impl.ConversorException;
import es.pelvovio.nti.impl.ConversorExpedienteEni;
import es.pelvovio.nti.util.CarpetaIndice;
import es.pelvovio.nti.util.CsvEni;
import es.pelvovio.nti.util.DocumentoIndice;
import es.pelvovio.nti.util.ExpedienteIndice;
import es.pelvovio.nti.util.FirmaEni;
import es.pelvovio.nti.util.IndiceExpedienteEni;
import es.pelvovio.nti.util.InteresadoEni;
import es.pelvovio.nti.util.UtilidadesEni;
import es.pelvovio.nti.util.VisualizacionIndiceEni;
import es.pelvovio.nti.xsd.CarpetaIndizada;
import es.pelvovio.nti.xsd.DocumentoIndizado;
import es.pelvovio.nti.xsd.Estado;
import es.pelvovio.nti.xsd.Expediente;
import es.pelvovio.nti.xsd.ExpedienteIndizado;
import es.pelvovio.nti.xsd.Firma;
import es.pelvovio.nti.xsd.Firmas;
import es.pelvovio.nti.xsd.Indice;
import es.pelvovio.nti.xsd.IndiceContenido;
import es.pelvovio.nti.xsd.MetadatosExp;
import es.pelvovio.nti.xsd.TipoCarpetaIndizadaChoiceItem;
import es.pelvovio.nti.xsd.TipoContenidoChoice;
import es.pelvovio.nti.xsd.TipoIndiceContenidoChoice;
import es.pelvovio.nti.xsd.TipoIndiceContenidoChoiceItem;
import es.pelvovio.nti.xsd.VisualizacionIndice;
import es.pelvovio.nti.xsd.types.TipoFirma;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Inherits the parsing and XML conversion methods from ConversorExpedienteEni and adds the field
 * model, the write-once setters and the export steps.
 */
public class ExpedienteEni extends ConversorExpedienteEni implements Serializable {

	private static final long serialVersionUID = 5347286638217801912L;

	/**
	 * Becomes true only at the end of the stream constructor; getIdentificador then returns the
	 * parsed value, and the setters that check this flag throw.
	 */
	private boolean conversion;
	
	/**
	 * Id of the root element; the no-arg constructor presets it, and a parse takes it from the
	 * XML.
	 */
	private String idContenido;
	
	/**
	 * Id of the metadata element, preset or parsed in the same way as idContenido.
	 */
	private String idMetadato;

	/**
	 * Set once through establecerIdentificador, which accepts exactly 30 characters;
	 * getIdentificador uses it to compose the identifier.
	 */
	private String idEspecifico;

	/**
	 * Taken from the XML after a parse; otherwise getIdentificador rebuilds it on every call.
	 */
	private String identificador;

	private Date fechaApertura;

	private List<String> organos;

	private List<InteresadoEni> interesados;

	private Estado estado;

	private String clasificacion;

	private String versionNTI;

	/**
	 * Starts at 3 because the no-arg constructor already uses ID_001 and ID_002, so the first
	 * automatic id is ID_003 and the next ID_004; the index and visualization setters share this
	 * counter.
	 */
	private int contadorIndices = 3;

	private IndiceExpedienteEni indiceExpediente;

	private VisualizacionIndiceEni visualizacionIndice;

	
	/**
	 * Placeholder organ code: export writes it when no organ is set, and parsing drops it, so an
	 * export followed by a parse gives back an empty organ list.
	 */
	private static final String ORG_X = "XXXXXXXXX";
	/*
	 * Constructores
	 */
	public ExpedienteEni() {

		// Every value is unset except the two element ids, so the setters can fill each one once.
		conversion = false;

		idEspecifico = null;
		identificador = null;
		fechaApertura = null;
		organos = null;
		interesados = null;
		estado = null;
		clasificacion = null;
		indiceExpediente = null;
		visualizacionIndice = null;
		
		idContenido = "ID_001";
		idMetadato = "ID_002";
		versionNTI = null;
		
	}

	public ExpedienteEni(InputStream in) throws ConversorException {


		// Returns the parsed schema object or throws ConversorException, in which case no instance
		// is created.
		Expediente exp = validarExpedienteEniFile(in);

		identificador = exp.getMetadatosExp().getIdentificador();
		fechaApertura = exp.getMetadatosExp().getFechaAperturaExpediente();
		estado = exp.getMetadatosExp().getEstado();
		clasificacion = exp.getMetadatosExp().getClasificacion();
		versionNTI = exp.getMetadatosExp().getVersionNTI();
		
		idContenido = exp.getId();
		idMetadato = exp.getMetadatosExp().getId();
		
		// Parseo Organos
		String[] orgs = exp.getMetadatosExp().getOrgano();
		// organos stays null for a missing or empty array; if every entry is the placeholder, the
		// list exists but is empty.
		if (orgs != null && orgs.length > 0) {
			organos = new ArrayList<String>();
			for (String org : orgs) {
				if (!ORG_X.equals(org)) {
					organos.add(org);
				}
			}
		}
		
		// Parseo Interesados
		String[] interesados = exp.getMetadatosExp().getInteresado();
		// Each string becomes an InteresadoEni that carries only its identifier.
		if (interesados != null && interesados.length > 0) {
			this.interesados = new ArrayList<InteresadoEni>();
			InteresadoEni intEni = null;
			for (String inte : interesados) {
				intEni = new InteresadoEni();
				intEni.setIdentificador(inte);
				this.interesados.add(intEni);
			}
		}
		
		// Parseo Indice
		Indice indExp = exp.getIndice();
		
		// Parseo Firmas Indice
		indiceExpediente = new IndiceExpedienteEni();
		
		// Signatures missing a type or content are skipped without error, so the resulting list
		// can be shorter than the XML list, or empty.
		Firmas firIndice = indExp.getFirmas();
		if (firIndice != null && firIndice.getFirma() != null && firIndice.getFirma().length > 0) {
			
			List<FirmaEni> firEni = new ArrayList<FirmaEni>();
			FirmaEni firmaEni = null;
			for (Firma firma : firIndice.getFirma()) {
				if(firma.getTipoFirma()!=null && firma.getContenidoFirma()!=null){
					firmaEni = new FirmaEni();
					firmaEni.setId(firma.getId());
					firmaEni.setRef(firma.getRef());
					
					firmaEni.setTipoFirma(firma.getTipoFirma());
					
					// TF01 signatures carry a CSV value and its regulation; every other type
					// carries a certificate signature.
					if(firma.getTipoFirma().equals(TipoFirma.TF01)){
						if(firma.getContenidoFirma().getCSV() != null){
							CsvEni CSV = new CsvEni();
							CSV.setValor(firma.getContenidoFirma().getCSV().getValorCSV());
							CSV.setRegulacion(firma.getContenidoFirma().getCSV().getRegulacionGeneracionCSV());
							
							firmaEni.setCSV(CSV);
						}
					} else {
						if(firma.getContenidoFirma().getFirmaConCertificado()!=null){
							// Only the first non-null form is kept, in this order: base64, then
							// signature element, then file reference.
							if(firma.getContenidoFirma().getFirmaConCertificado().getFirmaBase64() != null)
								firmaEni.setFirmaBase64(firma.getContenidoFirma().getFirmaConCertificado().getFirmaBase64());
							else if(firma.getContenidoFirma().getFirmaConCertificado().getSignature() != null)
								firmaEni.setSignature(firma.getContenidoFirma().getFirmaConCertificado().getSignature());
							else if(firma.getContenidoFirma().getFirmaConCertificado().getReferenciaFirma() != null)
								firmaEni.setReferenciaFirma(firma.getContenidoFirma().getFirmaConCertificado().getReferenciaFirma());
						}
					}
					
					firEni.add(firmaEni);
				}
			}
			// Set only when the XML has at least one signature element; otherwise the index keeps
			// whatever IndiceExpedienteEni holds by default.
			indiceExpediente.setFirmas(firEni);
		}
		
		// Parseo Contenido Indice Expedientes
		IndiceContenido indCont = indExp.getIndiceContenido();
		
		// A parsed file is expected to have index content; if it is absent this chain throws
		// NullPointerException.
		TipoIndiceContenidoChoice tipConInd = indCont.getTipoIndiceContenidoChoice();
		
		TipoIndiceContenidoChoiceItem[] contsIndice = tipConInd.getTipoIndiceContenidoChoiceItem();
		
		// Tipo Indice Contenido Choice Item
		TipoIndiceContenidoChoiceItem item = null;
		
		indiceExpediente.setId(indCont.getId());
		indiceExpediente.setFechaIndice(indCont.getFechaIndiceElectronico());
		
		// The three lists are set only when there is at least one item, so an empty index leaves
		// the new IndiceExpedienteEni's list defaults in place.
		if(null!=contsIndice && contsIndice.length>0){
			
			List<DocumentoIndice> lstDocInd = new ArrayList<DocumentoIndice>();
			List<ExpedienteIndice> lstExpInd= new ArrayList<ExpedienteIndice>();
			List<CarpetaIndice> lstCarInd= new ArrayList<CarpetaIndice>();
			
			// Items are sorted by kind, so order survives within a kind but not across kinds:
			// document, folder, document gives documents [d1, d2] and folders [c1]. An item with
			// none of the three kinds is ignored.
			for(int i=0; i<contsIndice.length; i++){
				item = contsIndice[i];
				
				if(null != item.getDocumentoIndizado()){
					lstDocInd.add(parseaDocIndizado(item.getDocumentoIndizado()));
				} else if (null != item.getExpedienteIndizado()){
					lstExpInd.add(parseaExpedienteIndizado(item.getExpedienteIndizado()));
				} else if (null != item.getCarpetaIndizada()){
					lstCarInd.add(parseaCarpetaIndizada(item.getCarpetaIndizada()));
				}
			}
			
			indiceExpediente.setDocumentosIndice(lstDocInd);
			indiceExpediente.setExpedientesIndice(lstExpInd);
			indiceExpediente.setCarpetasIndice(lstCarInd);
		}
		
		
		// The visualization is optional; when present, its content choice is read without a null
		// check.
		VisualizacionIndice visInd = exp.getVisualizacionIndice();
		
		if(null != visInd){
			visualizacionIndice = new VisualizacionIndiceEni();
			visualizacionIndice.setNombreFormato(visInd.getNombreFormato());
			visualizacionIndice.setValorBinario(visInd.getTipoContenidoChoice().getValorBinario());
			visualizacionIndice.setReferenciaFichero(visInd.getTipoContenidoChoice().getReferenciaFichero());
			visualizacionIndice.setId(visInd.getId());
		}
		
		// Set last, because it switches getIdentificador to the parsed value and locks the guarded
		// setters.
		conversion = true;

	}
	
	/**
	 * Calls itself and parseaExpedienteIndizado for nested items, so recursion depth follows the
	 * nesting depth in the XML.
	 */
	private CarpetaIndice parseaCarpetaIndizada (CarpetaIndizada carInd) throws ConversorException{
		
		CarpetaIndice carIndNew =  new CarpetaIndice();
		// The id is copied only when present, leaving CarpetaIndice's own value otherwise.
		if(null!=carInd.getId()) carIndNew.setId(carInd.getId());
		carIndNew.setIdentificadorCarpeta(carInd.getIdentificadorCarpeta());
		
		TipoCarpetaIndizadaChoiceItem[] elems = carInd.getTipoCarpetaIndizadaChoice().getTipoCarpetaIndizadaChoiceItem();
		List<DocumentoIndice> lstDocInd = new ArrayList<DocumentoIndice>();
		List<ExpedienteIndice> lstExpInd = new ArrayList<ExpedienteIndice>();
		List<CarpetaIndice> lstCarInd =  new ArrayList<CarpetaIndice>();
		
		for(int i=0; i<elems.length; i++){	
			TipoCarpetaIndizadaChoiceItem elem = elems[i];
			if(null != elem.getDocumentoIndizado()){
				lstDocInd.add(parseaDocIndizado(elem.getDocumentoIndizado()));
			} else if (null != elem.getExpedienteIndizado()){
				lstExpInd.add(parseaExpedienteIndizado(elem.getExpedienteIndizado()));
			} else if (null != elem.getCarpetaIndizada()){
				lstCarInd.add(parseaCarpetaIndizada(elem.getCarpetaIndizada()));
			}
		}
		carIndNew.setDocumentosIndice(lstDocInd);
		carIndNew.setExpedientesIndice(lstExpInd);
		carIndNew.setCarpetasIndice(lstCarInd);
		
		return carIndNew;
		
	}
	
	/**
	 * Same sorting by kind as the constructor's loop, applied to a nested case index that carries
	 * its own index date.
	 */
	private ExpedienteIndice parseaExpedienteIndizado (ExpedienteIndizado expInd) throws ConversorException{
		
		ExpedienteIndice expIndNew = new ExpedienteIndice();
		expIndNew.setFechaIndice(expInd.getFechaIndiceElectronico());
		if(null!=expInd.getId()) expIndNew.setId(expInd.getId());
		
		// Assumes the choice element is present; an absent one throws NullPointerException.
		TipoIndiceContenidoChoiceItem[] elems = expInd.getTipoIndiceContenidoChoice().getTipoIndiceContenidoChoiceItem();
		List<DocumentoIndice> lstDocInd = new ArrayList<DocumentoIndice>();
		List<ExpedienteIndice> lstExpInd = new ArrayList<ExpedienteIndice>();
		List<CarpetaIndice> lstCarInd = new ArrayList<CarpetaIndice>();
		
		for(int i=0; i<elems.length; i++){	
			TipoIndiceContenidoChoiceItem elem = elems[i];
			if(null != elem.getDocumentoIndizado()){
				lstDocInd.add(parseaDocIndizado(elem.getDocumentoIndizado()));
			} else if (null != elem.getExpedienteIndizado()){
				lstExpInd.add(parseaExpedienteIndizado(elem.getExpedienteIndizado()));
			} else if (null != elem.getCarpetaIndizada()){
				lstCarInd.add(parseaCarpetaIndizada(elem.getCarpetaIndizada()));
			}
		}
		
		expIndNew.setDocumentosIndice(lstDocInd);
		expIndNew.setExpedientesIndice(lstExpInd);
		expIndNew.setCarpetasIndice(lstCarInd);
		
		return expIndNew;
	}
	
	/**
	 * Copies the document fields one to one; only the id is checked for null before copying.
	 */
	private DocumentoIndice parseaDocIndizado (DocumentoIndizado docInd) throws ConversorException{
		
		DocumentoIndice docIndNew = new DocumentoIndice();
		if(null!=docInd.getId()) docIndNew.setId(docInd.getId());
		docIndNew.setFechaIncorporacionExpediente(docInd.getFechaIncorporacionExpediente());
		docIndNew.setFuncionResumen(docInd.getFuncionResumen());
		docIndNew.setIdentificadorDocumento(docInd.getIdentificadorDocumento());
		docIndNew.setOrdenDocumentoExpediente(docInd.getOrdenDocumentoExpediente());
		docIndNew.setValorHuella(docInd.getValorHuella());
		
		return docIndNew;
	}
	
	/*
	 * Exportaciones
	 */
	public void storeToXML(OutputStream out) throws ConversorException {

		// Uses false for serializerFactory, which is passed straight on to the inherited
		// conversion.
		storeToXML(out, false);
	}

	/**
	 * Rebuilds the schema objects from the current fields, converts them and writes the bytes to
	 * out; out is closed afterwards, so the caller cannot write more to it.
	 */
	public void storeToXML(OutputStream out, boolean serializerFactory) throws ConversorException {

		try {
			
			Expediente expediente = new Expediente();
	
			// Parseo de Metadatos
			MetadatosExp metadatosExp = new MetadatosExp();
			
			// Always writes this fixed version URI; the versionNTI field is not used here.
			metadatosExp.setVersionNTI("http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e");
			// For a hand-built object this can be null when the opening date or specific id is
			// missing or the composed value fails validation.
			metadatosExp.setIdentificador(this.getIdentificador());
			
			// Parseo Organos
			if (organos != null && organos.size() > 0) {
				for (String vOrgano : organos) {
					metadatosExp.addOrgano(vOrgano);
				}
			} else {
				// At least one organ is always written, using the placeholder when none is set.
				metadatosExp.addOrgano(ORG_X);
			}
		
			// Parseo Interesados
			if(interesados != null && interesados.size() > 0) {
				for(InteresadoEni vInte: interesados) {
					metadatosExp.addInteresado(vInte.getIdentificador());
				}
			}
			
			// Fecha apertura
			Date fecha = fechaApertura;
			if (fecha == null) {
				// The current time is used only for this export and is not stored, so repeated
				// exports without a date can carry different dates.
				fecha = new Date();
			}
			metadatosExp.setFechaAperturaExpediente(fecha);

			// Estado
			metadatosExp.setEstado(estado);
	
			// Clasificacion
			metadatosExp.setClasificacion(clasificacion);
	
			// Id Metadato
			metadatosExp.setId(idMetadato);
	
			expediente.setMetadatosExp(metadatosExp);
			
			// Parseo de indice
			Indice indiceExp = UtilidadesEni.generaIndiceSinFirma(indiceExpediente);

			// Parseo de las firmas del indice			
			// indiceExpediente must be set before export; generaIndiceSinFirma receives it first
			// and getFirmas is called on it here.
			indiceExp.setFirmas(UtilidadesEni.generaFirmas(indiceExpediente.getFirmas()));
			
			expediente.setIndice(indiceExp);
			
			// Parseo visualizacion indice
			if(null!=visualizacionIndice){
				VisualizacionIndice visInd = new VisualizacionIndice();
				
				visInd.setId(visualizacionIndice.getId());
				visInd.setNombreFormato(visualizacionIndice.getNombreFormato());
				
				// Both content alternatives are copied as stored; this method does not check which
				// one is null.
				TipoContenidoChoice tipoContenidoChoice = new TipoContenidoChoice();
				
				tipoContenidoChoice.setReferenciaFichero(visualizacionIndice.getReferenciaFichero());
				tipoContenidoChoice.setValorBinario(visualizacionIndice.getValorBinario());
				
				visInd.setTipoContenidoChoice(tipoContenidoChoice);
				
				expediente.setVisualizacionIndice(visInd);
			}
			
			expediente.setId(idContenido);

			// Convertimos el expediente a XML.
			InputStream xml = convertirExpedienteAEni(expediente, serializerFactory);
			
			// Copies in 512-byte chunks until read returns -1; the loop also stops on a read of 0
			// bytes.
			byte[] buf = new byte[512];
			int len;
			// Both streams are closed also when write or read throws; the IOException is wrapped
			// in ConversorException.
			try {
				while ((len = xml.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
				xml.close();
			}
		} catch (IOException e) {
			throw new ConversorException(e);
		}
	}

	/**
	 * Uses false for serializerFactory, like storeToXML.
	 */
	public void storeToXMLSinValidar(OutputStream out) throws ConversorException {
		
		storeToXMLSinValidar(out, false);
		
	}
	
	/**
	 * Builds the same object tree as storeToXML and differs only in calling
	 * convertirExpedienteAEniSinValidar; an edit to one body usually needs the same edit in the
	 * other.
	 */
	public void storeToXMLSinValidar(OutputStream out, boolean serializerFactory) throws ConversorException {

		try {
			
			Expediente expediente = new Expediente();
	
			// Parseo de Metadatos
			MetadatosExp metadatosExp = new MetadatosExp();
			
			metadatosExp.setVersionNTI("http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e");
			metadatosExp.setIdentificador(this.getIdentificador());
			
			// Parseo Organos
			if (organos != null && organos.size() > 0) {
				for (String vOrgano : organos) {
					metadatosExp.addOrgano(vOrgano);
				}
			} else {
				metadatosExp.addOrgano(ORG_X);
			}
		
			// Parseo Interesados
			if(interesados != null && interesados.size() > 0) {
				for(InteresadoEni vInte: interesados) {
					metadatosExp.addInteresado(vInte.getIdentificador());
				}
			}
			
			// Fecha apertura
			Date fecha = fechaApertura;
			if (fecha == null) {
				fecha = new Date();
			}
			metadatosExp.setFechaAperturaExpediente(fecha);

			// Estado
			metadatosExp.setEstado(estado);
	
			// Clasificacion
			metadatosExp.setClasificacion(clasificacion);
	
			// Id Metadato
			metadatosExp.setId(idMetadato);
	
			expediente.setMetadatosExp(metadatosExp);
			
			// Parseo de indice
			Indice indiceExp = UtilidadesEni.generaIndiceSinFirma(indiceExpediente);

			// Parseo de las firmas del indice			
			indiceExp.setFirmas(UtilidadesEni.generaFirmas(indiceExpediente.getFirmas()));
			
			expediente.setIndice(indiceExp);
			
			// Parseo visualizacion indice
			if(null!=visualizacionIndice){
				VisualizacionIndice visInd = new VisualizacionIndice();
				
				visInd.setId(visualizacionIndice.getId());
				visInd.setNombreFormato(visualizacionIndice.getNombreFormato());
				
				TipoContenidoChoice tipoContenidoChoice = new TipoContenidoChoice();
				
				tipoContenidoChoice.setReferenciaFichero(visualizacionIndice.getReferenciaFichero());
				tipoContenidoChoice.setValorBinario(visualizacionIndice.getValorBinario());
				
				visInd.setTipoContenidoChoice(tipoContenidoChoice);
				
				expediente.setVisualizacionIndice(visInd);
			}
			
			expediente.setId(idContenido);

			// Convertimos el expediente a XML.
			InputStream xml = convertirExpedienteAEniSinValidar(expediente, serializerFactory);
			
			byte[] buf = new byte[512];
			int len;
			// The finally block closes both streams even when reading or writing throws; the
			// IOException is then wrapped in ConversorException.
			try {
				while ((len = xml.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
				xml.close();
			}
		} catch (IOException e) {
			throw new ConversorException(e);
		}
	}
	
	/*
	 * METODOS GETTERS AND SETTERS
	 */
	public String getIdEspecifico() {
		return idEspecifico;
	}

	/**
	 * For a hand-built object, composes ES_, the first organ (or the placeholder), the four-digit
	 * opening year, _EXP_ and the specific id. For example organ A1, year 2010 and a 30-character
	 * id give ES_A1_2010_EXP_ followed by that id. The field is overwritten even when validation
	 * then fails and null is returned.
	 */
	public String getIdentificador() {

		if (!conversion) {
			// Formats the year in the JVM's default time zone, so a date close to New Year can
			// give a different year on another zone.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");

			if (organos != null && organos.size() > 0 && fechaApertura != null && idEspecifico != null) {
				identificador = "ES_" + organos.get(0) + "_" + dateFormat.format(fechaApertura) + "_EXP_"
						+ idEspecifico;
			} else if (fechaApertura != null && idEspecifico != null) {
				identificador = "ES_" + ORG_X + "_" + dateFormat.format(fechaApertura) + "_EXP_" + idEspecifico;
			} else {
				// Without an opening date and a specific id there is nothing to compose, so null
				// is returned and the field is left unchanged.
				return null;
			}
			if (UtilidadesEni.validarIdentificadorExpediente(identificador)) {
				return identificador;
			} else {
				return null;
			}
		} else {
			return identificador;
		}

	}

	/**
	 * Write-once, and refused after a parse. A null argument throws NullPointerException on the
	 * length check, and any length other than 30 throws ConversorException.
	 */
	public void establecerIdentificador(String idEspecifico) throws ConversorException {

		if (conversion || this.idEspecifico != null) {
			throw new ConversorException("No se puede alterar el expediente, el metadato ya tiene valor asignado");
		} else {
			if (idEspecifico.length() == 30) {
				this.idEspecifico = idEspecifico;
			} else {
				throw new ConversorException("El identificador especifico " + idEspecifico
						+ " no cumple con un formato válido.");
			}
		}
	}

	public Date getFechaApertura() {
		return fechaApertura;
	}

	/**
	 * Write-once and refused after a parse; passing null leaves the value unset, so it can still
	 * be set later.
	 */
	public void setFechaApertura(Date fechaApertura) throws ConversorException {

		if (conversion || this.fechaApertura != null) {
			throw new ConversorException("No se puede alterar el expediente, el metadato ya tiene valor asignado");
		} else {
			this.fechaApertura = fechaApertura;
		}
	}

	public List<String> getOrganos() {

		return organos;
	}

	/**
	 * Every organ is validated before the list is stored, so one invalid code leaves the field
	 * unchanged. A null list is accepted and keeps the field settable.
	 */
	public void setOrganos(List<String> organos) throws ConversorException {

		if (conversion || this.organos != null) {
			throw new ConversorException("No se puede alterar el expediente, el metadato ya tiene valor asignado");
		} else {
			if (organos != null) {
				for (String organo : organos) {
					if (!UtilidadesEni.validarOrganismo(organo)) {
						throw new ConversorException("El código de organismo " + organo
								+ " no cumple con un formato válido.");
					}
				}
			}
			this.organos = organos;
		}
	}
	

	public List<InteresadoEni> getInteresados() {

		return interesados;
	}

	/**
	 * Write-once with no check of the contents; each element's identifier is written during
	 * export.
	 */
	public void setInteresados(List<InteresadoEni> interesados) throws ConversorException {

		if (conversion || this.interesados != null) {
			throw new ConversorException("No se puede alterar el expediente, el metadato ya tiene valor asignado");
		} else {			
			this.interesados = interesados;
			
		}
	}
	

	public Estado getEstado() {
		return estado;
	}

	/**
	 * Write-once and refused after a parse; null leaves the state unset.
	 */
	public void setEstado(Estado estado) throws ConversorException {

		if (conversion || this.estado != null) {
			throw new ConversorException("No se puede alterar el expediente, el metadato ya tiene valor asignado");
		} else {
			this.estado = estado;
		}
	}

	public String getClasificacion() {
		return clasificacion;
	}

	public void setClasificacion(String clasificacion)
			throws ConversorException {

		if (conversion || this.clasificacion != null) {
			throw new ConversorException("No se puede alterar el expediente, el metadato ya tiene valor asignado");
		} else {
			this.clasificacion = clasificacion;
		}
	}


	public IndiceExpedienteEni getIndiceExpediente() {
		return indiceExpediente;
	}

	/**
	 * A blank id is replaced from the shared counter, for example counter 3 gives ID_003 and then
	 * becomes 4. This changes the caller's object, and a null argument throws
	 * NullPointerException.
	 */
	public void setIndiceExpediente(IndiceExpedienteEni indiceExpediente) throws ConversorException {

		if (conversion || this.indiceExpediente != null) {
			throw new ConversorException("No se puede alterar el expediente, el índice del expediente ya tiene valor asignado");
		} else {
			if (StringUtils.isBlank(indiceExpediente.getId())) {
				String contador = StringUtils.leftPad(contadorIndices + "", 3, "0");
				indiceExpediente.setId("ID_" + contador);
				contadorIndices++;
			}
			this.indiceExpediente = indiceExpediente;
		}

	}
	
	public VisualizacionIndiceEni getVisualizacionIndice() {
		return visualizacionIndice;
	}

	/**
	 * Draws from the same counter as the index: if both are set with blank ids, index first, they
	 * become ID_003 and ID_004.
	 */
	public void setVisualizacionIndice(VisualizacionIndiceEni visualizacionIndice) throws ConversorException {

		if (conversion || this.visualizacionIndice != null) {
			throw new ConversorException("No se puede alterar el expediente, la visualización del expediente ya tiene valor asignado");
		} else {
			if (StringUtils.isBlank(visualizacionIndice.getId())) {
				String contador = StringUtils.leftPad(contadorIndices + "", 3, "0");
				visualizacionIndice.setId("ID_" + contador);
				contadorIndices++;
			}
			this.visualizacionIndice = visualizacionIndice;
		}

	}



	public String getIdContenido() {
		return idContenido;
	}

	/**
	 * Accepts a value only while the field is null; the no-arg constructor presets it, and the
	 * conversion flag is not checked here.
	 */
	public void setIdContenido(String idContenido) throws ConversorException {

		if (this.idContenido == null) {
			this.idContenido = idContenido;
		} else {
			throw new ConversorException("El id del expediente ya tiene valor asignado.");
		}
	}
	
	public String getIdMetadato() {
		return idMetadato;
	}

	/**
	 * Same rule as setIdContenido: a value is accepted only while the field is null, without
	 * checking the conversion flag.
	 */
	public void setIdMetadato(String idMetadato) throws ConversorException {

		if (this.idMetadato == null) {
			this.idMetadato = idMetadato;
		} else {
			throw new ConversorException("El id de los metadatos expediente ya tiene valor asignado.");
		}
	}

	public String getVersionNTI() {
		return versionNTI;
	}

	/**
	 * Can be changed at any time, and the export methods do not read it.
	 */
	public void setVersionNTI(String versionNTI) {
		this.versionNTI = versionNTI;
	}

	
}
