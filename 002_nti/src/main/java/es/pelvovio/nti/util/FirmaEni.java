package es.pelvovio.nti.util;

import org.apache.xml.security.utils.Base64;

import es.pelvovio.nti.impl.ConversorException;
import es.pelvovio.nti.xsd.Signature;
import es.pelvovio.nti.xsd.types.TipoFirma;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.nio.charset.Charset;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Holds exactly one of four alternative forms of a signature value: raw bytes, a reference, a
 * Signature object or a CSV. Each setter refuses when any other form is set. id, ref and tipoFirma
 * can be changed freely.
 */
public class FirmaEni implements Serializable {

	private static final long serialVersionUID = 1668336141983742276L;
	
	private String id;
	private String ref;
	private TipoFirma tipoFirma;
	
	private byte[] firmaBase64;
	private Signature signature;
	private CsvEni CSV;
	private String referenciaFirma;

    /**
     * Constructor por defecto.
     */
	public FirmaEni() {
		super();
	}

    /**
     * Obtiene el id de la firma.
     * @return el id
     */
	public String getId() {
		return id;
	}

    /**
     * Establece el id de la firma.
     * @param id id a establecer
     */
	public void setId(String id) {
		this.id = id;
	}

    /**
     * Obtiene la referencia.
     * @return la referencia
     */
	public String getRef() {
		return ref;
	}

    /**
     * Establece la referencia. 
     * @param ref la referencia
     */
	public void setRef(String ref) {
		this.ref = ref;
	}

    /**
     * Obtiene el tipo de firma.
     * @return el tipo de firma
     */
	public TipoFirma getTipoFirma() {
		return tipoFirma;
	}

    /**
     * Establece el tipo de firma.
     * @param tipoFirma el tipo de firma a establecer
     */
	public void setTipoFirma(TipoFirma tipoFirma) {
		this.tipoFirma = tipoFirma;
	}

    /**
     * Obtiene el valor de la firma.
     * @return el valor de la firma.
     */
	public byte[] getFirmaBase64() {
        return firmaBase64;
    }

    /**
     * Establece el valor de la firma.
     * @param firmaBase64 el valor de la firma a establecer
     * @throws ConversorException Si ya hay valor de firma asignado
     */
	public void setFirmaBase64(byte[] firmaBase64) throws ConversorException {
        // Its own field is not checked, so repeated calls overwrite the bytes. Setting null frees
        // the other three setters again.
        if(referenciaFirma == null
                && signature == null
                && CSV == null) {
            this.firmaBase64 = firmaBase64;
        }
        else {
            throw new ConversorException("Ya existe valor de la firma");
        }
    }

    /**
     * Obtiene la referencia a la firma.
     * @return la referencia
     */
    public String getReferenciaFirma() {
        return referenciaFirma;
    }

    /**
     * Establece la referencia de la firma.
     * @param referenciaFirma la referencia a establecer
     * @throws ConversorException Si ya hay referencia asignada
     */
    public void setReferenciaFirma(String referenciaFirma)
            throws ConversorException {
        // Only the other three forms are checked, so the reference itself may be replaced.
        if(this.firmaBase64 == null
                && this.signature == null
                && this.CSV == null) {
            this.referenciaFirma = referenciaFirma;
        }
        else {
            throw new ConversorException("Ya existe valor de la firma");
        }
        
    }

    /**
     * Obtiene la firma.
     * @return la firma
     */
    public Signature getSignature() {
        return signature;
    }

    /**
     * Obtiene los bytes de la firma en Base64 con formato DOM.
     * @return el valor de la firma con formato DOM
     * @throws ConversorException Excepción en la transformación de la firma
     */
    public byte[] getSignatureBytesBase64() throws ConversorException {
    	// Returns null whenever no Signature is set, even if another form (bytes, reference or
    	// CSV) holds the value.
    	if (null == signature){
    		return null;
    	}
        StringWriter stringWriter = new StringWriter();

        Marshaller marshal = new Marshaller();
        // Output is indented, and validation is off so that a partly filled Signature still
        // marshals.
        marshal.setProperty(TransformConstants.PROP_FORMAT_XML, "true");
        marshal.setValidation(false);
        
        try {
            marshal.setWriter(stringWriter);
        } catch (IOException e) {
            throw new ConversorException(e);
        }
        marshal.setEncoding(TransformConstants.COD_XML_GEN);
        
        try {
            marshal.marshal(signature);
        } catch (MarshalException e) {
            throw new ConversorException(e);
        } catch (ValidationException e) {
            throw new ConversorException(e);
        }
        
        // The result is Base64 of the XML text, returned as the bytes of the Base64 string, not
        // the raw XML. For example, 300 bytes of XML become 400 characters, before any line breaks
        // the encoder adds.
        String xml = stringWriter.toString();
        // The bytes are in the encoding the XML declares.
        String xmlBase64 = Base64.encode(xml.getBytes(Charset.forName(TransformConstants.COD_XML_GEN)));
        
        return xmlBase64.getBytes();
    }

    /**
     * Establece el valor de la firma.
     * @param signature el valor de la firma a establecer
     * @throws ConversorException Si ya hay valor de firma asignado
     */
    public void setSignature(Signature signature) throws ConversorException {
        // Same exclusivity rule as for the other forms. Replacing an existing Signature is
        // allowed.
        if(this.firmaBase64 == null
                && this.referenciaFirma == null
                && CSV == null) {
            this.signature = signature;
        }
        else {
            throw new ConversorException("Ya existe valor de la firma");
        }
    }

    /**
     * Obtiene el valor del CSV.
     * @return el valor del CSV
     */
    public CsvEni getCSV() {
        return CSV;
    }

    /**
     * Establece el valor del CSV.
     * @param csv el valor del CSV a establecer
     * @throws ConversorException Si ya hay valor del CSV asignado
     */
    public void setCSV(CsvEni csv) throws ConversorException {
        // Same exclusivity rule. The CsvEni object is stored by reference, not copied.
        if(this.firmaBase64 == null
                && this.referenciaFirma == null
                && this.signature == null) {
            this.CSV = csv;
        }
        else {
            throw new ConversorException("Ya existe valor de la firma");
        }
    }

}
