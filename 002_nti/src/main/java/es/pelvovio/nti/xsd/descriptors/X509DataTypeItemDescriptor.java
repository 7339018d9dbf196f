package es.pelvovio.nti.xsd.descriptors;

import java.io.Serializable;

import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Class X509DataTypeItemDescriptor.
 */
@SuppressWarnings("all")
public class X509DataTypeItemDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl implements Serializable {

    private String _nsPrefix;
    private String _nsURI;
    private String _xmlName;
    private boolean _elementDefinition;
    private XMLFieldDescriptor _identity;

    // ------------/
    // - Methods -/
    // ------------/

    public X509DataTypeItemDescriptor() {
        super();
        this._nsURI = "http://www.w3.org/2000/09/xmldsig#";
        // The item reuses the XML name X509DataType; as a container inside that type it is never
        // written as an element of its own.
        this._xmlName = "X509DataType";
        this._elementDefinition = false;
        // A sequence with one registered field, so ordering only matters if more fields are added
        // after it.
        this.setCompositorAsSequence();
        XMLFieldDescriptorImpl desc = null;
        FieldHandler handler = null;
        FieldValidator fieldValidator = null;
        // -- initialize element descriptors
        desc = new XMLFieldDescriptorImpl(es.pelvovio.nti.xsd.X509DataTypeChoice.class, "_x509DataTypeChoice", "-error-if-this-is-used-", NodeType.Element);
        handler = new XMLFieldHandler() {

            public Object getValue(Object object) throws IllegalStateException {
                es.pelvovio.nti.xsd.X509DataTypeItem target = (es.pelvovio.nti.xsd.X509DataTypeItem) object;
                return target.getX509DataTypeChoice();
            }

            // Replaces the single choice rather than adding to a list; any failure becomes
            // IllegalStateException with only the cause's text.
            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    es.pelvovio.nti.xsd.X509DataTypeItem target = (es.pelvovio.nti.xsd.X509DataTypeItem) object;
                    target.setX509DataTypeChoice((es.pelvovio.nti.xsd.X509DataTypeChoice) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Gives an empty choice for the unmarshaller to fill; the parent argument is not used.
            public Object newInstance(Object parent) {
                return new es.pelvovio.nti.xsd.X509DataTypeChoice();
            }
        };
        // Unlike the list fields, the schema type here is the choice class name, matching
        // setMultivalued(false) below.
        desc.setSchemaType("es.pelvovio.nti.xsd.X509DataTypeChoice");
        desc.setHandler(handler);
        // Container plus a class descriptor means the choice's own child element is read directly,
        // with no wrapper between it and X509Data.
        desc.setContainer(true);
        desc.setClassDescriptor(new es.pelvovio.nti.xsd.descriptors.X509DataTypeChoiceDescriptor());
        desc.setNameSpaceURI("http://www.w3.org/2000/09/xmldsig#");
        // Required, single-valued and minOccurs 1 mean each item holds exactly one choice, so an
        // item without one fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _x509DataTypeChoice
        addSequenceElement(desc);
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

    public FieldDescriptor getIdentity() {
        return this._identity;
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
        return es.pelvovio.nti.xsd.X509DataTypeItem.class;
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
