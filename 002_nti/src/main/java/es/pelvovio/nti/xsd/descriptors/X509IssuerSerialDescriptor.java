package es.pelvovio.nti.xsd.descriptors;

import java.io.Serializable;

import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;

/**
 * Class X509IssuerSerialDescriptor.
 */
@SuppressWarnings("all")
public class X509IssuerSerialDescriptor extends es.pelvovio.nti.xsd.descriptors.X509IssuerSerialTypeDescriptor
implements Serializable {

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

    public X509IssuerSerialDescriptor() {
        super();
        // Links the type descriptor as the one extended without copying its fields; super() has
        // already registered them, so copying would duplicate each one.
        this.setExtendsWithoutFlatten(new X509IssuerSerialTypeDescriptor());
        this._nsURI = "http://www.w3.org/2000/09/xmldsig#";
        this._xmlName = "X509IssuerSerial";
        // True marks X509IssuerSerial as a global element, while the extended type descriptor is
        // not.
        this._elementDefinition = true;
    }

    public FieldDescriptor getIdentity() {
        // _identity is never assigned in this class, so the call always falls through to
        // X509IssuerSerialTypeDescriptor.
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
        return es.pelvovio.nti.xsd.X509IssuerSerial.class;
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
        // Validation runs through this descriptor, using the field validators set up by the parent
        // constructor.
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
