package es.pelvovio.nti.xsd.descriptors;

import es.pelvovio.nti.xsd.ObjectTypeItem;

/**
 * Class ObjectTypeItemDescriptor.
 */
@SuppressWarnings("unused")
public class ObjectTypeItemDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl  implements java.io.Serializable {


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

    public ObjectTypeItemDescriptor() {
        // The parent constructor runs first; this item holds a single wildcard child.
        super();
        this._nsURI = "http://www.w3.org/2000/09/xmldsig#";
        this._xmlName = "ObjectType";
        // False marks this as a group item within ObjectType, not a standalone element.
        this._elementDefinition = false;

        // Sequence compositor; there is only one field, so its position is fixed.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc           = null;
        org.exolab.castor.mapping.FieldHandler            handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _anyObject
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_anyObject", null, org.exolab.castor.xml.NodeType.Element);
        // A null XML name together with the wildcard match below lets any element be captured
        // here.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ObjectTypeItem target = (ObjectTypeItem) object;
                return target.getAnyObject();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ObjectTypeItem target = (ObjectTypeItem) object;
                    // Stores whatever Castor built for the wildcard content, without converting
                    // it.
                    target.setAnyObject( value);
                } catch (Exception ex) {
                    // Failures are rethrown with only the message text kept.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null because no concrete type is known for wildcard content; Castor has
                // to produce the value itself.
                return null;
            }
        } );
        // "any" schema type means the content is not bound to a generated class.
        desc.setSchemaType("any");
        desc.setHandler(handler);
        // Required, so an item with no child element fails validation.
        desc.setRequired(true);
        // "*" matches an element of any name.
        desc.setMatches("*");
        // Single-valued: each item holds exactly one object, and a second call to setValue
        // replaces the first.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator has no occurrence limits set, so only the required flag constrains this
        // field.
        desc.setValidator(fieldValidator);
    } //-- es.pelvovio.nti.xsd.descriptors.ObjectTypeItemDescriptor()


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
        // Always null, since no identity is assigned.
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
        return es.pelvovio.nti.xsd.ObjectTypeItem.class;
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
