package es.pelvovio.nti.util;

import es.pelvovio.nti.impl.ConversorException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Index entry for a nested file. Its scalar fields are set-once, and its lists can be replaced
 * only while they are null or empty.
 */
public class ExpedienteIndice implements Serializable {

	private static final long serialVersionUID = 6212242234682251139L;
	/** Identificador. */
	private String id = null;

	/** Fecha del índice. */
	private Date fechaIndice = null;

	/** Lista de documentos referenciados. */
	private List<DocumentoIndice> documentosIndice = new ArrayList<DocumentoIndice>();
	
	/** Lista de expedientes referenciados. */
	private List<ExpedienteIndice> expedientesIndice = new ArrayList<ExpedienteIndice>();
	
	/** Lista de carpetas referenciadas. */
	private List<CarpetaIndice> carpetasIndice = new ArrayList<CarpetaIndice>();

    /**
     * Obtiene el id.
     * @return el id
     */
	public String getId() {
		return id;
	}

    /**
     * Establece el id.
     * @param id el id a establecer
     * @throws ConversorException Si ya hay un id asignado
     */
	public void setId(String id) throws ConversorException {
		// Set-once: a second call throws, even with the same value.
		if (this.id == null) {
			this.id = id;
		} else {
			throw new ConversorException("El id de expediente índice ya tiene valor asignado.");
		}
	}

    /**
     * Obtiene el listado de documentos del índice del expediente.
     * @return el listado de documentos
     */
	public List<DocumentoIndice> getDocumentosIndice() {
		// Returns the live list. Adding to it directly blocks any later setDocumentosIndice call.
		return documentosIndice;
	}

    /**
     * Establece el listado de documentos en el índice del expediente.
     * @param documentosIndice el listado de documentos a establecer
     * @throws ConversorException Si ya hay un conjuntos documentos establecidos
     */
	public void setDocumentosIndice(List<DocumentoIndice> documentosIndice) throws ConversorException {
		// The list is accepted only while the current one is null or empty, and it is stored by
		// reference, not copied.
		if(this.documentosIndice == null || this.documentosIndice.size() == 0) {
			this.documentosIndice = documentosIndice;
		} else {
			throw new ConversorException("No se puede alterar la lista de documentos del expediente" +
					" del índice, ya incluye algún documento.");
		}
	}

    /**
     * Obtiene los expedientes del índice del expediente.
     * @return los expedientes
     */	
	public List<ExpedienteIndice> getExpedientesIndice() {
		return expedientesIndice;
	}
	
    /**
     * Establece los expedientes en el índice del expediente.
     * @param expedientesIndice los expedientes a establecer
     * @throws ConversorException Si ya hay expedientes establecidos
     */
	public void setExpedientesIndice(List<ExpedienteIndice> expedientesIndice)
			throws ConversorException {
		// Same empty-only rule. Sub-files may nest to any depth, and cycles are not checked.
		if(this.expedientesIndice == null || this.expedientesIndice.size() == 0) {
			this.expedientesIndice = expedientesIndice;
		} else {
			throw new ConversorException("No se puede alterar la lista de expedientes del " +
					"expediente del índice, ya incluye algún expediente.");
		}
	}

    /**
     * Obtiene las carpetas del índice del expediente.
     * @return las carpetas
     */		
	public List<CarpetaIndice> getCarpetasIndice() {
		return carpetasIndice;
	}
	
    /**
     * Establece las carpetas en el índice del expediente.
     * @param carpetasIndice las carpetas a establecer
     * @throws ConversorException Si ya hay carpetas establecidas
     */
	public void setCarpetasIndice(List<CarpetaIndice> carpetasIndice)
			throws ConversorException {
		// Same empty-only rule for folders.
		if(this.carpetasIndice == null || this.carpetasIndice.size() == 0) {
			this.carpetasIndice = carpetasIndice;
		} else {
			throw new ConversorException("No se puede alterar la lista de carpetas del " +
					"expediente del índice, ya incluye alguna carpeta.");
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
     * @throws ConversorException Si ya hay una fecha de índice asignada
     */
	public void setFechaIndice(Date fechaIndice) throws ConversorException {
		// Set-once. The Date is stored by reference, so later changes to the caller's object show
		// through.
		if (this.fechaIndice == null) {
			this.fechaIndice = fechaIndice;
		} else {
			throw new ConversorException("No se puede alterar la fecha del expediente del índice, " +
					"ya tiene valor asignado.");
		}
	}

}
