package es.pelvovio.nti.xsd.descriptors;

import java.io.Serializable;

import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;

/**
 * Class TransformsDescriptor.
 */
@SuppressWarnings("all")
public class TransformsDescriptor extends es.pelvovio.nti.xsd.descriptors.TransformsTypeDescriptor implements Serializable {

    /**
     * These fields shadow the parent's private fields of the same names; the getters below read
     * only this class's copies.
     */
    private String _nsPrefix;
    private String _nsURI;
    private String _xmlName;
    private boolean _elementDefinition;
    private XMLFieldDescriptor _identity;

    // ------------/
    // - Methods -/
    // ------------/

    public TransformsDescriptor() {
        super();
        // Links the type descriptor as the one extended, without copying its fields; super() has
        // already registered the Transform field, so a flattening copy would list it twice.
        this.setExtendsWithoutFlatten(new TransformsTypeDescriptor());
        this._nsURI = "http://www.w3.org/2000/09/xmldsig#";
        this._xmlName = "Transforms";
        // True marks Transforms as a global element, while the extended TransformsType descriptor
        // stays false.
        this._elementDefinition = true;
    }

    public FieldDescriptor getIdentity() {
        // _identity is never assigned in this class, so the call always falls through to the
        // parent.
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
        return es.pelvovio.nti.xsd.Transforms.class;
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
        // The descriptor validates itself, running the field validators registered by the
        // TransformsType constructor.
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
