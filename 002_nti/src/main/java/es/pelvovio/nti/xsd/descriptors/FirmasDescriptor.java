package es.pelvovio.nti.xsd.descriptors;

import es.pelvovio.nti.xsd.Firmas;

/**
 * Class FirmasDescriptor.
 */
@SuppressWarnings("unused")
public class FirmasDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl  implements java.io.Serializable {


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

    public FirmasDescriptor() {
        // The namespace is fixed here and applies to both marshaling and unmarshaling; it must
        // match the schema for "firmas" elements to be recognised.
        super();
        this._nsURI = "http://administracionelectronica.gob.es/ENI/XSD/v1.0/firma";
        this._xmlName = "firmas";
        // False means Firmas is described as a named schema type, not as a global element.
        this._elementDefinition = false;

        // Child elements are read and written in sequence order, so the order in which field
        // descriptors are added below matters.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc           = null;
        org.exolab.castor.mapping.FieldHandler            handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _firmaList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(es.pelvovio.nti.xsd.Firma.class, "_firmaList", "firma", org.exolab.castor.xml.NodeType.Element);
        // The handler bridges Castor and the Firmas object; each unmarshaled "firma" element goes
        // through setValue one at a time.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Firmas target = (Firmas) object;
                // Returns the whole collection of Firma items, which Castor iterates when
                // marshaling.
                return target.getFirma();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Firmas target = (Firmas) object;
                    // Appends rather than replaces, so repeated "firma" elements accumulate in
                    // document order.
                    target.addFirma( (es.pelvovio.nti.xsd.Firma) value);
                } catch (Exception ex) {
                    // Any failure while adding is rethrown as IllegalStateException carrying only
                    // the message text, so the original stack trace is lost.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    Firmas target = (Firmas) object;
                    // Clears every Firma, which lets Castor reset the field before refilling it.
                    target.removeAllFirma();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Castor calls this to create each Firma before filling it from its element.
                return new es.pelvovio.nti.xsd.Firma();
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("es.pelvovio.nti.xsd.Firma");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://administracionelectronica.gob.es/ENI/XSD/v1.0/firma");
        // Required plus minOccurs 1 means a "firmas" element with no "firma" child fails
        // validation.
        desc.setRequired(true);
        // Multivalued makes Castor call setValue once per occurrence instead of overwriting a
        // single value.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Registers the field as the next position in the sequence set up above.
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
    } //-- es.pelvovio.nti.xsd.descriptors.FirmasDescriptor()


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
        // Null leaves the access mode to Castor's default.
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
        // No identity field is assigned anywhere in this class, so this returns null.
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
        return es.pelvovio.nti.xsd.Firmas.class;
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
        // The descriptor serves as its own validator, using the field validators registered in the
        // constructor.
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
