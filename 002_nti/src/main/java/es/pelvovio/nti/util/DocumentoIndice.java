package es.pelvovio.nti.util;

import es.pelvovio.nti.impl.ConversorException;

import java.io.Serializable;
import java.util.Date;

/**
 * Every setter is set-once: when a field is already non-null, setting it again throws
 * ConversorException. Setting null leaves the field open.
 */
public class DocumentoIndice implements Serializable {

	private static final long serialVersionUID = -3681041017469950301L;
	/** Identificador. */
	private String id = null;
	/** Identificador del documento. */
	private String identificadorDocumento = null;
	/** Valor huella. */
	private String valorHuella;
	/** Función de resumen. */
	private String funcionResumen;
	/** Fecha de incorporación al expediente. */
	private Date fechaIncorporacionExpediente = null;
	/** Orden del documento en el expediente. */
	private String ordenDocumentoExpediente;

	
	/**
	 * Each field must start as null, because every setter's set-once check relies on it.
	 */
	public DocumentoIndice() {
		super();
		funcionResumen = null;
		ordenDocumentoExpediente = null;
		valorHuella = null;
	}
	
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
		// A whitespace-only id counts as assigned here, so a later setId call throws.
		if (this.id == null) {
			this.id = id;
		} else {
			throw new ConversorException("El id de documento índice ya tiene valor asignado.");
		}
	}
	
    /**
     * Obtiene el identificador de documento.
     * @return el identificador del documento 
     */
	public String getIdentificadorDocumento() {
		return identificadorDocumento;
	}
	
    /**
     * Establece el identificador del documento.
     * @param identificadorDocumento el identificador del documento a establecer
     * @throws ConversorException Si ya hay un identificador asignado
     */
	public void setIdentificadorDocumento(String identificadorDocumento)
			throws ConversorException {
		// Set-once; the first non-null identifier cannot be changed.
		if (this.identificadorDocumento == null) {
			this.identificadorDocumento = identificadorDocumento;
		} else {
			throw new ConversorException("No se puede alterar el identificador del documento del índice, " +
					"ya tiene valor asignado.");
		}
	}
	
    /**
     * Obtiene el valor huella.
     * @return el valor huella
     */
	public String getValorHuella() {
		return valorHuella;
	}
	
    /**
     * Establece el valor huella.
     * @param valorHuella el valor huella a establecer
     * @throws ConversorException Si ya hay un valor huella asignado
     */
	public void setValorHuella(String valorHuella) throws ConversorException {
		// The hash value and the hash function are guarded separately. Either one can be set
		// first, and each can be set only once.
		if (this.valorHuella == null) {
			this.valorHuella = valorHuella;
		} else {
			throw new ConversorException("No se puede alterar el valor huella del documento del índice, " +
					"ya tiene valor asignado.");
		}
	}
	
    /**
     * Obtiene la función de resumen.
     * @return la función de resumen
     */
	public String getFuncionResumen() {
		return funcionResumen;
	}
	
    /**
     * Establece la función de resumen.
     * @param funcionResumen la función de resumen a establecer
     * @throws ConversorException Si ya hay una función asignada
     */
	public void setFuncionResumen(String funcionResumen) throws ConversorException {
		// Set-once, like the hash value.
		if (this.funcionResumen == null) {
			this.funcionResumen = funcionResumen;
		} else {
			throw new ConversorException("No se puede alterar la función resumen del documento del índice, " +
					"ya tiene valor asignado.");
		}
	}
	
    /**
     * Obtiene la fecha de incorporación del documento al expediente.
     * @return fecha incorporación al expediente
     */
	public Date getFechaIncorporacionExpediente() {
		return fechaIncorporacionExpediente;
	}
	
    /**
     * Establece la fecha de incorporación al expediente.
     * @param fechaIncorporacionExpediente la fecha de incorporación al expediente a establecer
     * @throws ConversorException Si ya hay una fecha asignada
     */
	public void setFechaIncorporacionExpediente(Date fechaIncorporacionExpediente)
			throws ConversorException {
		// The Date is stored by reference and is mutable, so later changes to the caller's Date
		// alter this value.
		if (this.fechaIncorporacionExpediente == null) {
			this.fechaIncorporacionExpediente = fechaIncorporacionExpediente;
		} else {
			throw new ConversorException("No se puede alterar la fecha de incorporación al expediente del documento del índice, " +
					"ya tiene valor asignado.");
		}
	}

	public String getOrdenDocumentoExpediente() {
		return ordenDocumentoExpediente;
	}

	public void setOrdenDocumentoExpediente(String ordenDocumentoExpediente)
			throws ConversorException {
		// The order is kept as text, so "10" sorts before "2" if compared as strings.
		if (this.ordenDocumentoExpediente == null) {
			this.ordenDocumentoExpediente = ordenDocumentoExpediente;
		} else {
			throw new ConversorException("No se puede alterar el orden del documento del índice, " +
					"ya tiene valor asignado.");
		}
	}
	
	
}
