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
 * Class TransformsTypeDescriptor.
 */
@SuppressWarnings("all")
public class TransformsTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl implements Serializable {

    private String _nsPrefix;
    private String _nsURI;
    private String _xmlName;
    private boolean _elementDefinition;
    private XMLFieldDescriptor _identity;

    // ------------/
    // - Methods -/
    // ------------/

    public TransformsTypeDescriptor() {
        super();
        this._nsURI = "http://www.w3.org/2000/09/xmldsig#";
        this._xmlName = "TransformsType";
        this._elementDefinition = false;
        // Children are checked as an ordered sequence, in the order addSequenceElement registers
        // them below.
        this.setCompositorAsSequence();
        XMLFieldDescriptorImpl desc = null;
        FieldHandler handler = null;
        FieldValidator fieldValidator = null;
        // -- initialize element descriptors
        desc = new XMLFieldDescriptorImpl(es.pelvovio.nti.xsd.Transform.class, "_transformList",
                "Transform", NodeType.Element);
        // Maps the repeated Transform elements onto a TransformsType instance, one Transform value
        // per setValue call.
        handler = new XMLFieldHandler() {

            public Object getValue(Object object) throws IllegalStateException {
                es.pelvovio.nti.xsd.TransformsType target = (es.pelvovio.nti.xsd.TransformsType) object;
                return target.getTransform();
            }

            // Each call adds the single Transform passed in, so repeated elements build the list.
            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    es.pelvovio.nti.xsd.TransformsType target = (es.pelvovio.nti.xsd.TransformsType) object;
                    target.addTransform((es.pelvovio.nti.xsd.Transform) value);
                } catch (Exception ex) {
                    // Any failure, including a ClassCastException from a wrong target or value
                    // type, is rethrown as IllegalStateException carrying only the cause's
                    // toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Clears every Transform at once; the list has no per-item reset.
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    es.pelvovio.nti.xsd.TransformsType target = (es.pelvovio.nti.xsd.TransformsType) object;
                    target.removeAllTransform();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Gives a fresh, empty Transform for each element read; the parent argument is not
            // used.
            public Object newInstance(Object parent) {
                return new es.pelvovio.nti.xsd.Transform();
            }
        };
        desc.setSchemaType("list");
        desc.setComponentType("es.pelvovio.nti.xsd.Transform");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.w3.org/2000/09/xmldsig#");
        // Required, multivalued and minOccurs 1 together mean at least one Transform must be
        // present, so an empty Transforms element fails validation.
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _transformList
        addSequenceElement(desc);
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

    public FieldDescriptor getIdentity() {
        // Never assigned in this class, so this returns null, and the element descriptors that
        // fall back to it get null as well.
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
        return es.pelvovio.nti.xsd.TransformsType.class;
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
        // The descriptor validates itself against the field validator set up in the constructor.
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
