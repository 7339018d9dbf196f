/*
 * Gathers fixed values for the ENI XML import and export code: default identifiers, namespace URIs
 * paired with prefixes, Castor property keys, the encoding, hash name, sizes and error texts.
 * FirmaEni reads PROP_FORMAT_XML and COD_XML_GEN when it marshals a Signature.
 */
package es.pelvovio.nti.util;

import java.io.Serializable;

/**
 * Constantes relativas a la importación/exportación de
 * metadatos y documentos al formato XML ENI.
 *
 */
public class TransformConstants implements Serializable {
	private static final long serialVersionUID = 4034428808503491144L;
	
	/* Identificadores por defecto */
	public static final String ID_CONTENIDO = "ID_001";
	/**
	 * These defaults lack the "I_" part, so they cannot equal the "ID_I_001"-style ids that
	 * IndiceExpedienteEni generates.
	 */
	public static final String ID_METADATO = "ID_002";
	
	public static final String REGULACION_CSV = "";
	
	/* Versión del esquema EXP y DOC */
	public static final String VERSION_NTI_EXP = "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e";
	public static final String VERSION_NTI_DOC = "http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e";
	
	/**
	 * Each schema location is its version namespace with the schema file name appended, e.g.
	 * VERSION_NTI_EXP plus "/expedienteEni.xsd".
	 */
	public static final String SCHEMA_LOCATION_EXPE="http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e/expedienteEni.xsd";
	public static final String SCHEMA_LOCATION_DOC="http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e/documentoEni.xsd";
	
	/* URI por defecto */
	public static final String EXPEDIENTE_E_URI = "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e";
	/**
	 * Nested namespaces extend the expediente-e URI (equal to VERSION_NTI_EXP) by one or more path
	 * segments.
	 */
	public static final String INDICE_E_URI = "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e/indice-e";
	public static final String CONTENIDO_URI = "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e/indice-e/contenido";
	public static final String METADATOS_E_URI = "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e/metadatos";
	public static final String DOCUMENTO_E_CONTENIDO_URI = "http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e/contenido";
	public static final String FIRMA_URI = "http://administracionelectronica.gob.es/ENI/XSD/v1.0/firma";
	/**
	 * The W3C XML Signature namespace, paired with DS_PREFIX.
	 */
	public static final String DS_URI = "http://www.w3.org/2000/09/xmldsig#";
	public static final String DOCENI_URI = "http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e";
	public static final String METADATOS_D_URI = "http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e/metadatos";
	
	/* Prefijos por defecto */
	public static final String EXPEDIENTE_E_PREFIX = "eniexp";
	/**
	 * Each prefix pairs with the URI constant of the same base name; changing a prefix renames
	 * output elements but keeps their namespace.
	 */
	public static final String INDICE_E_PREFIX = "eniexpind";
	public static final String CONTENIDO_PREFIX = "eniconexpind";
	public static final String METADATOS_E_PREFIX = "eniexpmeta";
	public static final String DOCUMENTO_E_CONTENIDO_PREFIX = "enifile";
	public static final String FIRMA_PREFIX = "enids";
	public static final String DS_PREFIX = "ds";
	public static final String METADATOS_D_PREFIX = "enidocmeta";
	public static final String DOCENI_PREFIX = "enidoc";
	
	/* Propiedades Castor para indentar el XML */
	public static final String PROP_FORMAT_XML = "org.exolab.castor.indent";
	/**
	 * Castor property key whose value is the factory class name in PROP_SERIALIZER_FACTORY.
	 */
	public static final String PROP_XML_SERIALIZER = "org.exolab.castor.xml.serializer.factory";
	public static final String PROP_SERIALIZER_FACTORY = "org.exolab.castor.xml.XercesXMLSerializerFactory";
	/**
	 * FirmaEni uses this both as the marshaller encoding and as the charset for String.getBytes,
	 * so the Base64 bytes match the declared encoding; a name Charset.forName rejects would throw
	 * an unchecked exception there.
	 */
	public static final String COD_XML_GEN = "UTF-8";
	
	/* Funcion de hash en los metadatos */
	public static final String FUNCION_HASH = "SHA-1";
	
	/* Tamaño del identificador en los metadatos "ID_00X" */
	public static final int LONGITUD_ID = 4;
	
	/** Tamaño del buffer de escritura del atributo Contenido. */
	public static final int BUFFER_SIZE = 512;

	/** Abecedario para los CSV. */
	public static final String ALFABETO_CSV = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	
	/* Mensajes de error */
	public static final String MSJ_ERROR_EXP_MODIF = "No se puede alterar el expediente, el metadato ya tiene valor asignado";
	/**
	 * Both texts extend MSJ_ERROR_EXP_MODIF's opening and differ only in which part of the
	 * expediente already has a value.
	 */
	public static final String MSJ_ERROR_EXP_MODIF_IND = "No se puede alterar el expediente, el índice del expediente ya tiene valor asignado";
	public static final String MSJ_ERROR_EXP_MODIF_VIS = "No se puede alterar el expediente, la visualización del expediente ya tiene valor asignado";
	
}
