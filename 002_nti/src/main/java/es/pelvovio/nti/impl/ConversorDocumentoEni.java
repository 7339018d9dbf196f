/*
 * Converts a Documento object to ENI XML written to a caller's stream, and parses such XML back
 * into a Documento, using Castor. Each writer method builds a fresh Marshaller on every call. It
 * sets indentation, the ENI document namespace prefixes, the schema location and UTF-8, writes
 * through an OutputStreamWriter, then flushes and closes the caller's stream. The SinValidar
 * methods differ from the others only by switching off Castor validation, and each one-stream
 * overload passes false for the serializer-factory flag. Every Castor or I/O failure is rethrown
 * as ConversorException with the original exception as cause.
 */
package es.pelvovio.nti.impl;

import es.pelvovio.nti.xsd.Documento;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Ayudante de conversi&oacute;n de documentos.
 *
 */
public class ConversorDocumentoEni implements Serializable {

	private static final long serialVersionUID = 2442636899238506057L;


	/**
	 * @param documento
	 * @param out
	 * @throws ConversorException
	 */
	protected void convertirDocumentoAEniSinValidar(final Documento documento, final OutputStream out) throws ConversorException {

		// Delegates with false, so no serializer factory is forced and validation is turned off by
		// the three-argument overload below.
		convertirDocumentoAEniSinValidar(documento, false, out);
	}


		/**
		 * @param documento
		 * @param out
		 * @throws ConversorException
		 */
		protected void convertirDocumentoAEni(final Documento documento,
				final OutputStream out) throws ConversorException {

			// Delegates with false, so no serializer factory is forced and validation stays at
			// Castor's setting.
			convertirDocumentoAEni(documento, false, out);
		}

	/**
	 * @param documento
	 * @param serializerFactory
	 * @param out
	 * @throws ConversorException
	 */
	protected void convertirDocumentoAEni(final Documento documento,
			final boolean serializerFactory, final OutputStream out) throws ConversorException {

		final OutputStreamWriter output;

		try {
			// Looking up the charset by name can throw UnsupportedEncodingException, an
			// IOException, which the first catch wraps.
			output = new OutputStreamWriter(out, "UTF-8");
			final Marshaller marshal = new Marshaller();
			marshal.setProperty("org.exolab.castor.indent", "true");

			// When true, Castor is told to use its Xerces-based serializer factory; when false the
			// property is left untouched.
			if (serializerFactory) {
				marshal.setProperty("org.exolab.castor.xml.serializer.factory", "org.exolab.castor.xml.XercesXMLSerializerFactory");
			}
			// Binding these prefixes makes the output use enidocmeta, enidoc, enifile, enids and
			// ds rather than prefixes Castor would generate.
			marshal.setNamespaceMapping("enidocmeta", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e/metadatos");
			marshal.setNamespaceMapping("enidoc", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e");
			marshal.setNamespaceMapping("enifile", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e/contenido");
			marshal.setNamespaceMapping("enids", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/firma");
			marshal.setNamespaceMapping("ds", "http://www.w3.org/2000/09/xmldsig#");
			// Written on the root element as the schema location for the document-e schema.
			marshal.setSchemaLocation("http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e/documentoEni.xsd");
			marshal.setWriter(output);


			// Sets the encoding named in the XML declaration; it must agree with the UTF-8 writer
			// created above or readers will decode the bytes wrongly.
			marshal.setEncoding("UTF-8");
			marshal.marshal(documento);

			// Flushing output also pushes any characters still buffered in the OutputStreamWriter
			// to out before it is closed.
			output.flush();
			// The caller's stream is closed here on success, so it cannot be written to
			// afterwards; if marshalling throws, this line is skipped and the stream stays open.
			out.close();


		} catch (final IOException e) {
			// Each failure keeps the original exception as cause under the same message.
			throw new ConversorException("Error al generar XML", e);
		} catch (final MarshalException e) {
			throw new ConversorException("Error al generar XML", e);
		} catch (final ValidationException e) {
			throw new ConversorException("Error al generar XML", e);
		}

	}


	/**
	 * @param documento
	 * @param serializerFactory
	 * @param out
	 * @throws ConversorException
	 */
	protected void convertirDocumentoAEniSinValidar(final Documento documento, final boolean serializerFactory,
			final OutputStream out) throws ConversorException {
		final OutputStreamWriter output;

		try {
			output = new OutputStreamWriter(out, "UTF-8");
			final Marshaller marshal = new Marshaller();
			marshal.setProperty("org.exolab.castor.indent", "true");

			if (serializerFactory) {
				marshal.setProperty("org.exolab.castor.xml.serializer.factory", "org.exolab.castor.xml.XercesXMLSerializerFactory");
			}
			marshal.setNamespaceMapping("enidocmeta", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e/metadatos");
			marshal.setNamespaceMapping("enidoc", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e");
			marshal.setNamespaceMapping("enifile", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e/contenido");
			marshal.setNamespaceMapping("enids", "http://administracionelectronica.gob.es/ENI/XSD/v1.0/firma");
			marshal.setNamespaceMapping("ds", "http://www.w3.org/2000/09/xmldsig#");
			marshal.setSchemaLocation("http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e/documentoEni.xsd");
			marshal.setWriter(output);


			marshal.setEncoding("UTF-8");
			// The only step that differs from convertirDocumentoAEni: Castor does not validate the
			// object tree first, so a Documento that would fail its checks is still written.
			marshal.setValidation(false);
			marshal.marshal(documento);

			output.flush();
			out.close();

		} catch (final IOException e) {
			throw new ConversorException("Error al generar XML", e);
		} catch (final MarshalException e) {
			throw new ConversorException("Error al generar XML", e);
		} catch (final ValidationException e) {
			throw new ConversorException("Error al generar XML", e);
		}

	}

	/**
	 * @param documento
	 * @return
	 * @throws ConversorException
	 */
	protected Documento validarDocumentoEniFile(final InputStream documento) throws ConversorException {
		// Reads the stream as UTF-8, the encoding the converters write. The stream is not closed
		// here.
		final InputStreamReader ism;
		try {
			ism = new InputStreamReader(documento, StandardCharsets.UTF_8);
			// The cast holds because Castor builds an instance of the class passed in.
			return (Documento)Unmarshaller.unmarshal(Documento.class, ism);
		} catch (final IllegalStateException e) {
			// Any IllegalStateException thrown while building the object gets the
			// identifier-format message; parse and validation errors get their own messages.
			throw new ConversorException ("Error en el formato del Identificador.", e);
		} catch (final MarshalException e) {
			throw new ConversorException("Error al parsear el XML", e);
		} catch (final ValidationException e) {
			throw new ConversorException("Error al validar XML obtenido", e);
		}

	}
}
