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
 * Class X509DataTypeDescriptor.
 */
@SuppressWarnings("all")
public class X509DataTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl implements Serializable {

    private String _nsPrefix;
    private String _nsURI;
    private String _xmlName;
    private boolean _elementDefinition;
    private XMLFieldDescriptor _identity;

    // ------------/
    // - Methods -/
    // ------------/

    public X509DataTypeDescriptor() {
        super();
        // No namespace URI is assigned in this constructor, so getNameSpaceURI returns null for
        // this type.
        this._xmlName = "X509DataType";
        this._elementDefinition = false;
        XMLFieldDescriptorImpl desc = null;
        FieldHandler handler = null;
        FieldValidator fieldValidator = null;
        // -- initialize element descriptors
        desc = new XMLFieldDescriptorImpl(es.pelvovio.nti.xsd.X509DataTypeItem.class, "_items", (String) null, NodeType.Element);
        // Maps the item list onto an X509DataType, one X509DataTypeItem per setValue call.
        handler = new XMLFieldHandler() {

            public Object getValue(Object object) throws IllegalStateException {
                es.pelvovio.nti.xsd.X509DataType target = (es.pelvovio.nti.xsd.X509DataType) object;
                return target.getX509DataTypeItem();
            }

            // Adds the single item passed in; any failure, including a wrong value type, becomes
            // IllegalStateException with only the cause's text.
            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    es.pelvovio.nti.xsd.X509DataType target = (es.pelvovio.nti.xsd.X509DataType) object;
                    target.addX509DataTypeItem((es.pelvovio.nti.xsd.X509DataTypeItem) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Removes every item at once; the list has no per-item reset.
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    es.pelvovio.nti.xsd.X509DataType target = (es.pelvovio.nti.xsd.X509DataType) object;
                    target.removeAllX509DataTypeItem();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Gives a fresh, empty item for the unmarshaller to fill; the parent argument is not
            // used.
            public Object newInstance(Object parent) {
                return new es.pelvovio.nti.xsd.X509DataTypeItem();
            }
        };
        desc.setSchemaType("list");
        desc.setComponentType("es.pelvovio.nti.xsd.X509DataTypeItem");
        desc.setHandler(handler);
        desc.setContainer(true);
        // Each item is read and written through this item descriptor, which maps its single
        // choice.
        desc.setClassDescriptor(new es.pelvovio.nti.xsd.descriptors.X509DataTypeItemDescriptor());
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _items
        addSequenceElement(desc);
        fieldValidator = new FieldValidator();
        // With minOccurs 0 and no required flag, an X509Data with no items passes these
        // validators.
        fieldValidator.setMinOccurs(0);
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
        return es.pelvovio.nti.xsd.X509DataType.class;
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
