package es.pelvovio.nti.util;

import es.pelvovio.nti.impl.ConversorException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Top-level index. Its list setters give a generated id to every entry that arrives without one,
 * and all lists draw numbers from the same counter, which starts at 1.
 */
public class IndiceExpedienteEni implements Serializable {

	private static final long serialVersionUID = 8653490197506962646L;
	/** Identificador. */
	private String id;

	/** Fecha del índice. */
	private Date fechaIndice;

	/** Lista de documentos referenciados. */
	private List<DocumentoIndice> documentosIndice;
	
	/** Lista de expedientes referenciados. */
	private List<ExpedienteIndice> expedientesIndice;
	
	/** Lista de carpetas referenciadas. */
	private List<CarpetaIndice> carpetasIndice;

	/** Lista de firmas. */
	private List<FirmaEni> firmas;
	/** Contador de indices. */
	private int contadorIndices = 1;

    /**
     * Constructor por defecto.
     */
	public IndiceExpedienteEni() {
		// All lists start empty, so the first call to each list setter passes its check.
		id = null;
		fechaIndice = null;
		
		documentosIndice = new ArrayList<DocumentoIndice>();
		expedientesIndice = new ArrayList<ExpedienteIndice>();
		carpetasIndice = new ArrayList<CarpetaIndice>();
		
		firmas = new ArrayList<FirmaEni>();
	}

    /**
     * Obtiene el id del índice.
     * @return el id
     */
	public String getId() {
		return id;
	}

    /**
     * Establece el id del índice.
     * @param id el id a establecer
     * @throws ConversorException Si ya hay un id asignado
     */
	public void setId(String id) throws ConversorException {
		if (this.id == null) {
			this.id = id;
		} else {
			throw new ConversorException("El id del índice ya tiene valor asignado.");
		}
	}

    /**
     * Obtiene el listado de documentos del índice.
     * @return el listado de documentos
     */
	public List<DocumentoIndice> getDocumentosIndice() {
		return documentosIndice;
	}

    /**
     * Establece el listado de documentos en el índice.
     * @param documentosIndice el listado de documentos a establecer
     * @throws ConversorException Si ya hay un conjuntos documentos establecidos
     */
	public void setDocumentosIndice(List<DocumentoIndice> documentosIndice) throws ConversorException {
		if(this.documentosIndice == null || this.documentosIndice.size() == 0) {
			// A null list fails here with NullPointerException before anything is stored. An entry
			// with a blank id gets "ID_I_" plus the counter padded to three digits: 1 gives
			// ID_I_001 and 12 gives ID_I_012, while 1000 gives ID_I_1000 because padding only
			// lengthens. Entries that already have an id keep it and use up no number.
			for(DocumentoIndice documentoIndice:documentosIndice){
				if(StringUtils.isBlank(documentoIndice.getId())){
					String contador = StringUtils.leftPad(this.contadorIndices+"", 3, "0");
					// A whitespace-only id is blank but not null, so this setId throws. Earlier
					// entries have then already been renumbered, and the list is not stored.
					documentoIndice.setId("ID_I_"+contador);
					this.contadorIndices++;
				}
			}
			this.documentosIndice = documentosIndice;
		} else {
			throw new ConversorException("No se puede alterar la lista de documentos del índice, " +
					"ya incluye algún documento.");
		}
	}

    /**
     * Obtiene los expedientes del índice.
     * @return los expedientes
     */
	public List<ExpedienteIndice> getExpedientesIndice() {
		return expedientesIndice;
	}

    /**
     * Establece los expedientes en el índice.
     * @param expedientesIndice los expedientes a establecer
     * @throws ConversorException Si ya hay expedientes establecidos
     */
	public void setExpedientesIndice(List<ExpedienteIndice> expedientesIndice)
			throws ConversorException {
		if(this.expedientesIndice == null || this.expedientesIndice.size() == 0) {
			// Numbers continue from wherever the document list left the shared counter, so the
			// order of setter calls decides which entry gets which id.
			for(ExpedienteIndice expedienteIndice:expedientesIndice){
				if(StringUtils.isBlank(expedienteIndice.getId())){
					String contador = StringUtils.leftPad(this.contadorIndices+"", 3, "0");
					expedienteIndice.setId("ID_I_"+contador);
					this.contadorIndices++;
				}
			}
			this.expedientesIndice = expedientesIndice;
		} else {
			throw new ConversorException("No se puede alterar la lista de expedientes del índice, ya incluye algún expediente.");
		}
	}

    /**
     * Obtiene las carpetas del índice.
     * @return las carpetas
     */
	public List<CarpetaIndice> getCarpetasIndice() {
		return carpetasIndice;
	}

    /**
     * Establece las carpetas en el índice.
     * @param carpetasIndice las carpetas a establecer
     * @throws ConversorException Si ya hay carpetas establecidas
     */
	public void setCarpetasIndice(List<CarpetaIndice> carpetasIndice)
			throws ConversorException {
		if(this.carpetasIndice == null || this.carpetasIndice.size() == 0) {
			for(CarpetaIndice carpetaIndice:carpetasIndice){
				// CarpetaIndice.setId is set-once, so a whitespace-only folder id makes this call
				// throw midway through the loop.
				if(StringUtils.isBlank(carpetaIndice.getId())){
					String contador = StringUtils.leftPad(this.contadorIndices+"", 3, "0");
					carpetaIndice.setId("ID_I_"+contador);
					this.contadorIndices++;
				}
			}
			this.carpetasIndice = carpetasIndice;
		} else {
			throw new ConversorException("No se puede alterar la lista de carpetas del índice, ya incluye alguna carpeta.");
		}
	}

    /**
     * Obtiene la lista de firmas.
     * @return la lista de firmas
     */
	public List<FirmaEni> getFirmas() {
		return firmas;
	}

    /**
     * Establece la lista de firmas.
     * @param firmas la lista de firmas a establecer
     * @throws ConversorException Si ya hay firmas en el listado
     */
	public void setFirmas(List<FirmaEni> firmas) throws ConversorException {
		if(this.firmas == null || this.firmas.size() == 0) {
			// Signatures take numbers from the same counter. FirmaEni.setId overwrites, so a
			// whitespace-only id is replaced instead of throwing.
			for(FirmaEni firma:firmas){
				if(StringUtils.isBlank(firma.getId())){
					String contador = StringUtils.leftPad(this.contadorIndices+"", 3, "0");
					firma.setId("ID_I_"+contador);
					this.contadorIndices++;
				}
			}
			this.firmas = firmas;
		} else {
			throw new ConversorException("No se puede alterar la lista de firmas del " +
					"índice, ya incluye alguna firma.");
		}
	}

    /**
     * Obtiene la fecha del índice.
     * @return la fecha del índice
     */
	public Date getFechaIndice() {
		return fechaIndice;
	}

    /**
     * Establece la fecha del índice.
     * @param fechaIndice fecha del índice a establecer
     * @throws ConversorException Si ya hay una fecha asignada
     */
	public void setFechaIndice(Date fechaIndice) throws ConversorException {
		// Set-once: the first non-null date sticks.
		if (this.fechaIndice == null) {
			this.fechaIndice = fechaIndice;
		} else {
			throw new ConversorException("No se puede alterar la fecha del índice, " +
					"ya tiene valor asignado.");
		}
	}

}
