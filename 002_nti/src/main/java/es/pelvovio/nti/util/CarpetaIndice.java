package es.pelvovio.nti.util;

import es.pelvovio.nti.impl.ConversorException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Carpeta índice.
 */
public class CarpetaIndice implements Serializable {

	private static final long serialVersionUID = -1833544957138722931L;
	
	/** Identificador. */
	private String id = null;
	
	/** Identificador de la carpeta en el sistema origen. */
	private String identificadorCarpeta = null;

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
		// The id can be set only once: the first non-null value sticks and any later call throws,
		// even with the same value. Passing null leaves the id open for a later call.
		if (this.id == null) {
			this.id = id;
		} else {
			throw new ConversorException("El id de la carpeta ya tiene valor asignado.");
		}
	}

    /**
     * Obtiene el identificador de la carpeta.
     * @return identificador de la carpeta
     */
	public String getIdentificadorCarpeta() {
		return identificadorCarpeta;
	}

    /**
     * Establece el identificador de la carpeta.
     * @param identificadorCarpeta identificador de la carpeta a establecer
     * @throws ConversorException Si ya hay un id de carpeta asignado
     */
	public void setIdentificadorCarpeta(String identificadorCarpeta) throws ConversorException {
		// Same set-once rule as the id: once it is non-null, every further call throws.
		if (this.identificadorCarpeta == null) {
			this.identificadorCarpeta = identificadorCarpeta;
		} else {
			throw new ConversorException("No se puede alterar el identificador de la carpeta del índice, " +
					"ya tiene valor asignado.");
		}
	}

    /**
     * Obtiene el listado de documentos del índice.
     * @return el listado de documentos
     */
	public List<DocumentoIndice> getDocumentosIndice() {
		// Returns the internal list itself. Adding to it skips the setter's check, and once it
		// holds anything, setDocumentosIndice throws.
		return documentosIndice;
	}

    /**
     * Establece el listado de documentos del índice.
     * @param documentosIndice el listado de documentos a establecer
     * @throws ConversorException Si ya hay un conjunto de documentos establecido
     */
	public void setDocumentosIndice(List<DocumentoIndice> documentosIndice) throws ConversorException {
		// A new list is accepted only while the current one is null or empty. The caller's list is
		// stored by reference, so later changes made through it show up here.
		if(this.documentosIndice == null || this.documentosIndice.size() == 0) {
			this.documentosIndice = documentosIndice;
		} else {
			throw new ConversorException("No se puede alterar la lista de documentos del expediente" +
					" del índice, ya incluye algún documento.");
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
     * Establece los expedientes del índice.
     * @param expedientesIndice los expedientes a establecer
     * @throws ConversorException Si ya hay un conjunto de expedientes establecido
     */
	public void setExpedientesIndice(List<ExpedienteIndice> expedientesIndice) throws ConversorException {
		// Same rule as for documents: replacement is allowed only while the current list is null
		// or empty.
		if(this.expedientesIndice == null || this.expedientesIndice.size() == 0) {
			this.expedientesIndice = expedientesIndice;
		} else {
			throw new ConversorException("No se puede alterar la lista de expedientes del expediente" +
					" del índice, ya incluye algún expediente.");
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
     * Establece las carpetas del índice.
     * @param carpetasIndice las carpetas a establecer
     * @throws ConversorException Si ya hay un conjunto de carpetas establecido
     */
	public void setCarpetasIndice(List<CarpetaIndice> carpetasIndice) throws ConversorException {
		// Same rule for child folders. Nothing prevents a folder from listing itself or an
		// ancestor.
		if(this.carpetasIndice == null || this.carpetasIndice.size() == 0) {
			this.carpetasIndice = carpetasIndice;
		} else {
			throw new ConversorException("No se puede alterar la lista de carpetas del expediente" +
					" del índice, ya incluye alguna carpeta.");
		}
	}

}
