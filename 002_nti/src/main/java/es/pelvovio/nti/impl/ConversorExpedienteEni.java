/*
 * Converts Expediente objects to ENI XML and back, and renders an Indice as an XML string, using
 * Castor. Each conversion gets a fresh Marshaller from one of two private helpers, which set
 * indentation, an optional Xerces serializer factory, the ENI expediente namespace prefixes and
 * UTF-8, and bind it to an in-memory StringWriter. The caller then may disable validation and must
 * call marshal itself. Expediente output is re-encoded to UTF-8 bytes and returned as a
 * ByteArrayInputStream, while the index comes back as the string itself. Every failure is rethrown
 * as ConversorException with the cause attached.
 */
package es.pelvovio.nti.impl;

import es.pelvovio.nti.xsd.Expediente;
import es.pelvovio.nti.xsd.Indice;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Ayudante de conversiones entre expedientes. Objeto Expediente NTI y tipo
 * InputStream con XML del expediente con formato ENI.
 *
 */
public class ConversorExpedienteEni implements Serializable {

	private static final long serialVersionUID = -2007779721701098466L;

	/**
	 * @param expediente
	 * @return
	 * @throws ConversorException
	 */
	protected InputStream convertirExpedienteAEni(final Expediente expediente) throws ConversorException {

		// Passes false, keeping Castor's default serializer factory.
		return convertirExpedienteAEni(expediente, false);

	}

	/**
	 * @param expediente
	 * @param serializerFactory
	 * @return
	 * @throws ConversorException
	 */
	protected InputStream convertirExpedienteAEni(final Expediente expediente,
			final boolean serializerFactory) throws ConversorException {



		// The whole XML is built in memory; the caller receives nothing until marshalling has
		// finished.
		final StringWriter stringWriter = new StringWriter();
		try {
			// The helper only configures the marshaller; validation stays at Castor's default in
			// this method.
			final Marshaller marshal = generaCabeceraXmlExpediente(stringWriter, serializerFactory);
			marshal.marshal(expediente);

			// Encodes the text as UTF-8 to match the encoding declared by the helper, so the
			// document is held both as a string and as its bytes. The checked
			// UnsupportedEncodingException is an IOException, hence the first catch.
			return new ByteArrayInputStream(stringWriter.toString().getBytes("UTF-8"));

		} catch (final IOException e) {
			throw new ConversorException("Error al generar XML", e);
		} catch (final MarshalException e) {
			throw new ConversorException("Error al convertir XML", e);
		} catch (final ValidationException e) {
			throw new ConversorException("Error al validar XML", e);
		}

	}


	/**
	 * @param expediente
	 * @return
	 * @throws ConversorException
	 */
	protected InputStream convertirExpedienteAEniSinValidar(final Expediente expediente) throws ConversorException {

		// Passes false, keeping Castor's default serializer factory.
		return convertirExpedienteAEniSinValidar(expediente, false);

	}

	/**
	 * @param expediente
	 * @return
	 * @throws ConversorException
	 */
	protected InputStream convertirExpedienteAEniSinValidar(final Expediente expediente,
			final boolean serializerFactory) throws ConversorException {



		final StringWriter stringWriter = new StringWriter();
		try {
			final Marshaller marshal = generaCabeceraXmlExpediente(stringWriter, serializerFactory);
			// The only step that differs from convertirExpedienteAEni: Castor does not validate
			// the object tree, so an Expediente that fails its checks is still written.
			marshal.setValidation(false);
			marshal.marshal(expediente);

			return new ByteArrayInputStream(stringWriter.toString().getBytes("UTF-8"));

		} catch (final IOException e) {
			throw new ConversorException("Error al generar XML", e);
		} catch (final MarshalException e) {
			throw new ConversorException("Error al convertir XML", e);
		} catch (final ValidationException e) {
			throw new ConversorException("Error al validar XML", e);
		}

	}

	/**
	 * @param stringWriter
	 * @param serializerFactory
	 * @return
	 * @throws IOException
	 */
	private Marshaller generaCabeceraXmlExpediente(final StringWriter stringWriter, final boolean serializerFactory)
			throws IOException {
		// A new Marshaller per call means no configuration carries over between conversions.
		final Marshaller marshal = new Marshaller();
		marshal.setProperty("org.exolab.castor.indent", "true");

		if (serializerFactory) {
			marshal.setProperty("org.exolab.castor.xml.serializer.factory", "org.exolab.castor.xml.XercesXMLSerializerFactory");
		}
		// These seven bindings make the output use the eniexp, eniexpind, eniconexpind,
		// eniexpmeta, enifile, enids and ds prefixes instead of generated ones.
		marshal.setNamespaceMapping("eniexp", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e");
		marshal.setNamespaceMapping("eniexpind", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e/indice-e");
		marshal.setNamespaceMapping("eniconexpind", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e/indice-e/contenido");
		marshal.setNamespaceMapping("eniexpmeta", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e/metadatos");
		marshal.setNamespaceMapping("enifile", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e/contenido");
		marshal.setNamespaceMapping("enids", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/firma");
		marshal.setNamespaceMapping("ds", "http://www.w3.org/2000/09/xmldsig#");
		// Only this helper sets a schema location.
		marshal.setSchemaLocation("http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e/expedienteEni.xsd");
		// setWriter is the call that declares the IOException this helper passes on.
		marshal.setWriter(stringWriter);
		marshal.setEncoding("UTF-8");
		return marshal;
	}

	/**
	 * @param expediente
	 * @return
	 * @throws ConversorException
	 */
	protected Expediente validarExpedienteEniFile(final InputStream expediente) throws ConversorException {

		// Reads the stream as UTF-8, the encoding the converters produce. The stream is not closed
		// here.
		final InputStreamReader ism;
		try {
			ism = new InputStreamReader(expediente, StandardCharsets.UTF_8);
			// Castor builds an Expediente from the reader, so the cast holds.
			return (Expediente)Unmarshaller.unmarshal(Expediente.class, ism);
		} catch (final IllegalStateException e) {
			// An IllegalStateException raised while unmarshalling gets the identifier-format
			// message; parse and validation errors are reported separately.
			throw new ConversorException ("Error en el formato del Identificador.", e);
		} catch (final MarshalException e) {
			throw new ConversorException("Error al parsear el XML", e);
		} catch (final ValidationException e) {
			throw new ConversorException("Error al validar XML obtenido", e);
		}

	}


	/**
	 * <p>
	 * M&eacute;todo para generar el &iacute;ndice de un expediente electr&oacute;nico.
	 * </p>
	 * @param indiceExpediente Constituci&oacute;n del &iacute;ndice a construir
	 * @return
	 * @throws ConversorException
	 */
	public String generarIndiceExpedienteEni(final Indice indiceExpediente) throws ConversorException {

		// Delegates with false so Castor's default serializer factory is used.
		return generarIndiceExpedienteEni(indiceExpediente, false);

	}

	/**
	 * <p>
	 * M&eacute;todo para generar el &iacute;ndice de un expediente electr&oacute;nico.
	 * </p>
	 * @param indiceExpediente Constituci&oacute;n del &iacute;ndice a construir
	 * @param serializerFactory
	 * @return
	 * @throws ConversorException
	 */
	public String generarIndiceExpedienteEni(final Indice indiceExpediente,
			final boolean serializerFactory) throws ConversorException {


		// A null index yields null instead of an exception, so callers must check the result.
		if (null==indiceExpediente) return null;

		try {

			final StringWriter stringWriter = new StringWriter();

			final Marshaller marshal = generaCabeceraXmlIndiceExpedienteENI(stringWriter, serializerFactory);
			// Validation is switched off for the index whatever the flag says; the flag only
			// chooses the serializer factory.
			marshal.setValidation(false);
			marshal.marshal(indiceExpediente);

			// Returned as text, unlike the expediente methods, which return a byte stream.
			return stringWriter.toString();

		} catch (final MarshalException e) {
			throw new ConversorException("Error al generar XML de índice de expediente",e);
		} catch (final ValidationException e) {
			// These two messages append the cause's own message, so it shows without reading the
			// chained exception.
			throw new ConversorException("Error al validar XML de índice generado. " + e.getMessage(),e);
		} catch (final IOException e) {
			throw new ConversorException("Error al generar XML de índice de expediente. " + e.getMessage(),e);
		}

	}

	/**
	 * @param stringWriter
	 * @param serializerFactory
	 * @return
	 * @throws IOException
	 */
	private Marshaller generaCabeceraXmlIndiceExpedienteENI(final StringWriter stringWriter, final boolean serializerFactory)
			throws IOException {
		// Same configuration as generaCabeceraXmlExpediente except that no schema location is set,
		// so the index root carries none.
		final Marshaller marshal = new Marshaller();
		marshal.setProperty("org.exolab.castor.indent", "true");

		if (serializerFactory) {
			marshal.setProperty("org.exolab.castor.xml.serializer.factory", "org.exolab.castor.xml.XercesXMLSerializerFactory");
		}
		marshal.setNamespaceMapping("eniexp", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e");
		marshal.setNamespaceMapping("eniexpind", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e/indice-e");
		marshal.setNamespaceMapping("eniconexpind", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e/indice-e/contenido");
		marshal.setNamespaceMapping("eniexpmeta", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/expediente-e/metadatos");
		marshal.setNamespaceMapping("enifile", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e/contenido");
		marshal.setNamespaceMapping("enids", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/firma");
		marshal.setNamespaceMapping("ds", "http://www.w3.org/2000/09/xmldsig#");
		marshal.setWriter(stringWriter);
		marshal.setEncoding("UTF-8");
		return marshal;
	}

}
