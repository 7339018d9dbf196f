package es.pelvovio.nti.xsd.descriptors;

/**
 * Class MetadatosExpDescriptor.
 */
@SuppressWarnings("unused")
public class MetadatosExpDescriptor extends TipoMetadatosExpDescriptor  implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private boolean _elementDefinition;

    /**
     * Field _nsPrefix
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI
     */
    private java.lang.String _nsURI;

    /**
     * Field _xmlName
     */
    private java.lang.String _xmlName;

    /**
     * Field _identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public MetadatosExpDescriptor() {
        // The parent constructor defines the file-metadata fields.
        super();
        // Links to the file-metadata type as the unflattened base descriptor.
        setExtendsWithoutFlatten(new TipoMetadatosExpDescriptor());
        // The file-metadata namespace, kept distinct from the document-metadata one so that the
        // two "metadatos" families do not collide.
        this._nsURI = "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e/metadatos";
        this._xmlName = "metadatosExp";
        // True means "metadatosExp" is treated as a global element.
        this._elementDefinition = true;
    } //-- es.pelvovio.nti.xsd.descriptors.MetadatosExpDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * 
     * @return the access mode specified for this class.
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getIdentity.
     * 
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // Delegates to the parent's identity when no local one exists.
        if (_identity == null) {
            return super.getIdentity();
        }
        return _identity;
        
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * 
     * @return the Java class represented by this descriptor.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public java.lang.Class getJavaClass(
    ) {
        return es.pelvovio.nti.xsd.MetadatosExp.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix(
    ) {
        return _nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override
    public java.lang.String getNameSpaceURI(
    ) {
        return _nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * 
     * @return the XML Name for the Class being described.
     */
    @Override
    public java.lang.String getXMLName(
    ) {
        return _xmlName;
    } //-- java.lang.String getXMLName() 

    /**
     * Method isElementDefinition.
     * 
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    @Override
    public boolean isElementDefinition(
    ) {
        return _elementDefinition;
    } //-- boolean isElementDefinition() 

}
