package es.pelvovio.nti.xsd.descriptors;

import java.io.Serializable;

import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;

/**
 * Class VisualizacionIndiceDescriptor.
 */
@SuppressWarnings("all")
public class VisualizacionIndiceDescriptor extends es.pelvovio.nti.xsd.descriptors.TipoContenidoDescriptor implements Serializable {

    private String _nsPrefix;
    private String _nsURI;
    private String _xmlName;
    private boolean _elementDefinition;
    private XMLFieldDescriptor _identity;

    // ------------/
    // - Methods -/
    // ------------/

    public VisualizacionIndiceDescriptor() {
        super();
        // Links TipoContenido as the extended descriptor without copying its fields; super() has
        // already registered them, so copying would duplicate each one.
        this.setExtendsWithoutFlatten(new TipoContenidoDescriptor());
        // The element lives in this namespace, and the getters below return this class's values
        // rather than the parent's.
        this._nsURI = "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e";
        this._xmlName = "VisualizacionIndice";
        // True marks VisualizacionIndice as a global element whose structure comes entirely from
        // the TipoContenido descriptor.
        this._elementDefinition = true;
    }

    public FieldDescriptor getIdentity() {
        // _identity is never assigned in this class, so the call always falls through to
        // TipoContenidoDescriptor.
        if (this._identity == null) {
            return super.getIdentity();
        } else {
            return this._identity;
        }
    }

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass() {
        return es.pelvovio.nti.xsd.VisualizacionIndice.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix() {
        return this._nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI() {
        return this._nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public TypeValidator getValidator() {
        // Validation runs through this descriptor, using the field validators inherited from the
        // TipoContenido constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName() {
        return this._xmlName;
    }

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    public boolean isElementDefinition() {
        return this._elementDefinition;
    }
}
