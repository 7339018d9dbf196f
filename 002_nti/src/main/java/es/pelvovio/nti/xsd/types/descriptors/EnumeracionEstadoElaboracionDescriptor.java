package es.pelvovio.nti.xsd.types.descriptors;

import java.io.Serializable;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Class EnumeracionEstadoElaboracionDescriptor.
 */
public class EnumeracionEstadoElaboracionDescriptor extends XMLClassDescriptorImpl implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized descriptors unreadable.
     */
    private static final long serialVersionUID = 982299733743545392L;

    /**
     * Field _elementDefinition.
     */
    private boolean _elementDefinition;

    /**
     * Field _nsPrefix.
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI.
     */
    private java.lang.String _nsURI = "http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e/metadatos";

    /**
     * Field _xmlName.
     */
    private java.lang.String _xmlName = "EnumeracionEstadoElaboracion";

    /**
     * Field _identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    /**
     * Describes a type rather than a global element, so isElementDefinition reports false.
     */
    public EnumeracionEstadoElaboracionDescriptor() {
        super();
        _elementDefinition = false;
    }

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // No access mode is set for this descriptor, so the base class behaviour decides access.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no identity.
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // _identity is never assigned here, so this returns null: the enum has no identity field.
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override
    public java.lang.Class getJavaClass() {
        // Binds the XML type EnumeracionEstadoElaboracion in the documento-e metadata namespace to
        // EstadoElaboracionDocumento.
        return es.pelvovio.nti.xsd.types.EstadoElaboracionDocumento.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix() {
        // _nsPrefix is never assigned, so this is null and no prefix is fixed by this descriptor.
        return _nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and unmarshaling as XML.
     */
    @Override
    public java.lang.String getNameSpaceURI() {
        return _nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override
    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor acts as its own validator, using the checks inherited from
        // XMLClassDescriptorImpl.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override
    public java.lang.String getXMLName() {
        return _xmlName;
    }

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that of a global
     * element or element with anonymous type definition.
     */
    public boolean isElementDefinition() {
        return _elementDefinition;
    }
}
