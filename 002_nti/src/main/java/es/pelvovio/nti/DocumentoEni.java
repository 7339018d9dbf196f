/*
 * Models an electronic document as metadata, content and signatures, either filled in through
 * write-once setters or read from an existing document XML stream. The reading constructor copies
 * the parsed metadata, content and signatures into fields and then sets conversion, which makes
 * the setters guarded by it throw. Both store methods rebuild the Castor objects from the fields.
 * When there is a content stream, a second thread serializes them into a pipe while the calling
 * thread copies the output to the caller's stream and swaps the empty ValorBinario element for the
 * content, Base64-encoded in 2048-byte chunks. Otherwise the serialized XML is written straight to
 * out, and the two store methods differ only in the inherited converter they call.
 */
package es.pelvovio.nti;

import es.pelvovio.nti.impl.ConversorDocumentoEni;
import es.pelvovio.nti.impl.ConversorException;
import es.pelvovio.nti.util.CsvEni;
import es.pelvovio.nti.util.CutCloseOutputStream;
import es.pelvovio.nti.util.FirmaEni;
import es.pelvovio.nti.util.UtilidadesEni;
import es.pelvovio.nti.xsd.Contenido;
import es.pelvovio.nti.xsd.Documento;
import es.pelvovio.nti.xsd.EstadoElaboracion;
import es.pelvovio.nti.xsd.Firma;
import es.pelvovio.nti.xsd.Metadatos;
import es.pelvovio.nti.xsd.TipoContenidoChoice;
import es.pelvovio.nti.xsd.types.EstadoElaboracionDocumento;
import es.pelvovio.nti.xsd.types.NombreFormatoDocumento;
import es.pelvovio.nti.xsd.types.TipoDocumentalDocumento;
import es.pelvovio.nti.xsd.types.TipoFirma;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Serializable;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.codec.binary.Base64OutputStream;
import org.apache.commons.lang.StringUtils;
import org.exolab.castor.types.AnyNode;

@SuppressWarnings("deprecation")
public class DocumentoEni extends ConversorDocumentoEni implements Serializable {

	private static final long serialVersionUID = 2587552248400311656L;

	/**
	 * True only after the parsing constructor; guarded setters then refuse changes, and
	 * getIdentificador returns the stored identifier instead of building one.
	 */
	private boolean conversion;
	/**
	 * Specific part of the identifier, exactly 30 characters, set once by establecerIdentificador
	 * and used by getIdentificador.
	 */
	private String idEspecifico;
	/**
	 * Holds the value read from XML on a converted document; otherwise getIdentificador overwrites
	 * it on every call.
	 */
	private String identificador;
	private Date fechaCaptura;
	private List<String> organos;
	/**
	 * Must be set before either store method runs: both call equals on it, and a null value ends
	 * as a ConversorException.
	 */
	private EstadoElaboracionDocumento estadoElaboracion;
	private String identificadorDocumentoOrigen;
	private TipoDocumentalDocumento tipoDocumental;
	/**
	 * Defaults to true; setTipoDocumental and the parsing constructor overwrite it.
	 */
	private boolean origenAdministracion;
	private NombreFormatoDocumento nombreFormato;
	/** Nombre del formato al asignarlo: UNKNOWN es compartido y cambia con cada formato no reconocido. */
	private String nombreComunFormato;
	/**
	 * Byte copy of the content, kept even after the stream below is exhausted, so the content can
	 * be written more than once.
	 */
	private byte[] contenido;
	/**
	 * Either the stream given to setContenido or a ByteArrayInputStream that a store method
	 * creates over contenido; after one store it is at its end, so later stores fall back to
	 * contenido.
	 */
	private InputStream isContenido;
	/**
	 * Ids of the content and metadata elements default to ID_001 and ID_002, which is why
	 * signature ids generated by setFirmas start from contadorIndices = 3.
	 */
	private String idContenido;
	private String idMetadato;
	private String referenciaFichero;
	private List<FirmaEni> firmas;
	private int contadorIndices = 3;
	/**
	 * Only filled from parsed XML; the store methods always write a fixed version URI instead.
	 */
	private String versionNTI;
	/**
	 * Organ code written when the document has no organs and used in the identifier in that case;
	 * the parsing constructor drops it from the organ list.
	 */
	private static final String ORG_X = "XXXXXXXXX";

	/**
	 * Passed on to the format lookup in the reading constructor's call chain.
	 */
	private boolean verificarFormatoFichero = true;
	
	/**
	 * Constructor por defecto, para crear documento electrónico
	 */
	public DocumentoEni() {
		// Every metadata field starts null so each write-once setter can assign it; only
		// origenAdministracion and the two ids get non-null defaults.
		this.conversion = false;
		this.idEspecifico = null;
		this.identificador = null;
		this.fechaCaptura = null;
		this.organos = null;
		this.estadoElaboracion = null;
		this.identificadorDocumentoOrigen = null;
		this.tipoDocumental = null;
		this.origenAdministracion = true;
		this.nombreFormato = null;
		this.contenido = null;
		this.referenciaFichero = null;
		this.idContenido = "ID_001";
		this.idMetadato = "ID_002";
		this.firmas = null;
		this.versionNTI = null;
		
		this.verificarFormatoFichero = true;
	}

	public DocumentoEni(InputStream in) throws ConversorException {
		// Delegates with the file-format check turned on.
		this(in, true);
	}
	
	public DocumentoEni(InputStream in, boolean verificarFormatoFichero) throws ConversorException {
		// The document is parsed before any field is touched, so a failure here throws before any
		// field is set.
		Documento doc = validarDocumentoEniFile(in);
		this.verificarFormatoFichero = verificarFormatoFichero;
		this.versionNTI = doc.getMetadatos().getVersionNTI();
		this.identificador = doc.getMetadatos().getIdentificador();
		this.fechaCaptura = doc.getMetadatos().getFechaCaptura();
		String[] orgs = doc.getMetadatos().getOrgano();
		// The list stays null when the XML has no organs; if every organ is ORG_X, as in [ORG_X],
		// the list ends up empty but non-null, and storing writes ORG_X again.
		if (orgs != null && orgs.length > 0) {
			this.organos = new ArrayList<String>();
			for (String organo : orgs) {
				if (!ORG_X.equals(organo)) {
					this.organos.add(organo);
				}
			}
		}
		this.estadoElaboracion = doc.getMetadatos().getEstadoElaboracion().getValorEstadoElaboracion();
		this.identificadorDocumentoOrigen = doc.getMetadatos().getEstadoElaboracion().getIdentificadorDocumentoOrigen();
		this.tipoDocumental = doc.getMetadatos().getTipoDocumental();
		this.origenAdministracion = doc.getMetadatos().getOrigenCiudadanoAdministracion();
		// At most one content branch applies, in the order binary, inline XML, file reference; if
		// none matches, content, reference and format all stay null.
		if (doc.getContenido().getTipoContenidoChoice().getValorBinario() != null) {
			this.contenido = doc.getContenido().getTipoContenidoChoice().getValorBinario();
			// The raw format name from the file is kept next to the enum, so storing writes back
			// exactly the name that was read.
			this.nombreFormato = NombreFormatoDocumento.fromValue(doc.getContenido().getNombreFormato(), verificarFormatoFichero);
			this.nombreComunFormato = doc.getContenido().getNombreFormato();
		} else if (doc.getContenido().getTipoContenidoChoice().getDatosXML() != null) {
			AnyNode nodoPadre = (AnyNode) doc.getContenido().getTipoContenidoChoice().getDatosXML();
			if (nodoPadre != null && nodoPadre.getFirstChild() != null) {
				AnyNode nodoFirst = nodoPadre.getFirstChild();
				if (nodoFirst != null) {
					// From inline XML data, the first child is taken when it has children.
					// Otherwise its next sibling is taken, which skips a leading text or
					// whitespace node. The text is encoded as UTF-8.
					if (nodoFirst.getFirstChild() != null) {
						this.contenido = nodoFirst.toString().getBytes(StandardCharsets.UTF_8);
					} else if (nodoFirst.getNextSibling() != null) {
						AnyNode nodoNext = nodoFirst.getNextSibling();
						if (nodoNext != null) {
							this.contenido = nodoNext.toString().getBytes(StandardCharsets.UTF_8);
						}
					}
				}
			}
			// Inline XML content is always reported as XML format, whatever NombreFormato the file
			// carries.
			this.nombreFormato = NombreFormatoDocumento.XML;
			this.nombreComunFormato = NombreFormatoDocumento.XML.getNombreComun();
		} else if (doc.getContenido().getTipoContenidoChoice().getReferenciaFichero() != null) {
			this.referenciaFichero = doc.getContenido().getTipoContenidoChoice().getReferenciaFichero();
			this.nombreFormato = NombreFormatoDocumento.fromValue(doc.getContenido().getNombreFormato(), verificarFormatoFichero);
			this.nombreComunFormato = doc.getContenido().getNombreFormato();
		}
		// The element ids from the file replace the ID_001 and ID_002 defaults.
		this.idContenido = doc.getContenido().getId();
		this.idMetadato = doc.getMetadatos().getId();
		// Signatures lacking a type or content are skipped; with no usable Firmas element the list
		// stays null, so setFirmas and establecerCSV would still be refused because conversion is
		// set.
		if (doc.getFirmas() != null && doc.getFirmas().getFirma() != null && doc.getFirmas().getFirma().length > 0) {
			this.firmas = new ArrayList<FirmaEni>(); 
			FirmaEni firmaEni = null;
			for (Firma firma : doc.getFirmas().getFirma()) {
				if (firma.getTipoFirma() != null && firma.getContenidoFirma() != null) {
					firmaEni = new FirmaEni();
					firmaEni.setId(firma.getId());
					firmaEni.setRef(firma.getRef());
					firmaEni.setTipoFirma(firma.getTipoFirma());
					// TF01 signatures are read as CSV; any other type takes the first non-null of
					// FirmaBase64, Signature and ReferenciaFirma, in that order.
					if (firma.getTipoFirma().equals(TipoFirma.TF01)) {
						if (firma.getContenidoFirma().getCSV() != null) {
							CsvEni CSV = new CsvEni();
							CSV.setValor(firma.getContenidoFirma().getCSV().getValorCSV());
							CSV.setRegulacion(firma.getContenidoFirma().getCSV().getRegulacionGeneracionCSV());
							firmaEni.setCSV(CSV);
						}
					} else {
						if (firma.getContenidoFirma().getFirmaConCertificado() != null) {
							if (firma.getContenidoFirma().getFirmaConCertificado().getFirmaBase64() != null) {
								firmaEni.setFirmaBase64(firma.getContenidoFirma().getFirmaConCertificado().getFirmaBase64());
							} else if (firma.getContenidoFirma().getFirmaConCertificado().getSignature() != null) {
								firmaEni.setSignature(firma.getContenidoFirma().getFirmaConCertificado().getSignature());
							} else if (firma.getContenidoFirma().getFirmaConCertificado().getReferenciaFirma() != null) {
								firmaEni.setReferenciaFirma(firma.getContenidoFirma().getFirmaConCertificado().getReferenciaFirma());
							}
						}
					}
					this.firmas.add(firmaEni);
				}
			}
		}
		// Set last, so the setters stay usable until every field has been copied.
		this.conversion = true;
	}
	
	/**
	 * Genera el XML de acuerdo al XSD del Documento Electrónico y lo escribe
	 * en el fichero
	 * 
	 * @param out -
	 *            Objeto donde se va a escribir el flujo con el contenido XML.
	 * @throws ConversorException
	 */
	public void storeToXMLSinValidar(OutputStream out) throws ConversorException {
		// Uses false for the serializerFactory flag.
		storeToXMLSinValidar(out, false);
	}
	
	/**
	 * Genera el XML de acuerdo al XSD del Documento Electrónico y lo escribe
	 * en el fichero
	 * 
	 * @param out -
	 *            Objeto donde se va a escribir el flujo con el contenido XML.
	 * @throws ConversorException
	 */
	public void storeToXMLSinValidar(OutputStream out, boolean serializerFactory) throws ConversorException {
		// Declared outside the try so the finally block can close it on every path.
		BufferedReader reader = null;
		try {
			Documento documento = new Documento();			
			Contenido contenido = new Contenido();			
			TipoContenidoChoice tipoContenidoChoice = new TipoContenidoChoice();
			
			// Unless the content is a file reference, an empty ValorBinario is set so the serializer
			// emits the element that is later found and replaced with the real Base64 content.
			if (referenciaFichero == null) tipoContenidoChoice.setValorBinario("".getBytes());
			// Wraps the byte copy only when no stream exists yet; after setContenido both are
			// present and the stream is reused. A file reference is written only when there is no
			// content, since setContenido and setReferenciaFichero exclude each other.
			if (this.contenido != null && this.isContenido == null) {
				this.isContenido = new ByteArrayInputStream(this.contenido);
			} else {
				if (referenciaFichero != null) {
					tipoContenidoChoice.setReferenciaFichero(referenciaFichero);
				}
			}
			
			if (nombreFormato != null) {
				// The stored raw name is written, not a name derived from the enum.
				contenido.setNombreFormato(nombreComunFormato);
			}
			
			contenido.setId(idContenido);
			contenido.setTipoContenidoChoice(tipoContenidoChoice);
			documento.setContenido(contenido);
			Metadatos metadatos = new Metadatos();
			metadatos.setVersionNTI("http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e");
			// The identifier is built from the capture date field, so with no date set it is null
			// even though FechaCaptura below gets the current date.
			metadatos.setIdentificador(getIdentificador());
			metadatos.setId(idMetadato);
			if (this.organos != null && this.organos.size() > 0) {
				for (String vOrgano : organos) {
					metadatos.addOrgano(vOrgano);
				}
			} else {
				metadatos.addOrgano(ORG_X);
			}
			Date fecha = this.fechaCaptura;
			if (fecha == null) {
				fecha = new Date();
			}
			metadatos.setFechaCaptura(fecha);
			
			EstadoElaboracion estadoElaboracion = new EstadoElaboracion();
			estadoElaboracion.setValorEstadoElaboracion(this.estadoElaboracion);
			// The origin document id is written only for EE04, even if one is stored.
			if (this.estadoElaboracion.equals(EstadoElaboracionDocumento.EE04) && this.identificadorDocumentoOrigen != null) {
				estadoElaboracion.setIdentificadorDocumentoOrigen(identificadorDocumentoOrigen);
			}
			metadatos.setEstadoElaboracion(estadoElaboracion);
			metadatos.setTipoDocumental(tipoDocumental);
			metadatos.setOrigenCiudadanoAdministracion(origenAdministracion);
			documento.setMetadatos(metadatos);
			documento.setFirmas(UtilidadesEni.generaFirmas(this.firmas));

			// Only documents with content take the pipe path; a file reference or no content at
			// all is serialized directly.
			if (isContenido != null) {
				// El XML se serializa en otro hilo; el contenido se inserta en Base64 dentro de ValorBinario
				final PipedOutputStream pos = new PipedOutputStream();
				// Serialization runs on its own thread because the pipe has a bounded buffer;
				// writing and reading it on one thread would block once the buffer filled.
				PipedInputStream pis = new PipedInputStream(pos);
				final ConversorException[] error = new ConversorException[1];
				Thread thread = new Thread(new Runnable() {
					public void run() {
						try {
							convertirDocumentoAEniSinValidar(documento, serializerFactory, pos);
						} catch (ConversorException e) {
							// El error se entrega al llamante; sin este cierre el lector quedaría esperando
							error[0] = e;
							try { pos.close(); } catch (IOException ex) { }
						}
					}
				});
				thread.start();				
				reader = new BufferedReader(new InputStreamReader(pis, "UTF-8"));				
				// Lines are copied up to the first one holding the ValorBinario start tag, which
				// is dropped whole; indexOf > 0 means the tag must be indented, not at column 0.
				// Each copied line ends with a single "\n" whatever the serializer wrote.
				for (String line = reader.readLine(); line != null; ) {
					if (line.indexOf("<enifile:ValorBinario>") > 0) {
						break;
					} else {
						out.write(line.getBytes("UTF-8"));
						out.write("\n".getBytes());
					}
					line = reader.readLine();
				}
				// A serializer failure before the tag surfaces here instead of writing an empty
				// body.
				if (error[0] != null) {
					throw error[0];
				}
				out.write("\t\t<enifile:ValorBinario>".getBytes());
				byte buffer[] = new byte[2048];
				// Line length 0 means the Base64 output is not split into lines. Closing the
				// encoder is what writes the final padded group, and out is written after that
				// close.
				Base64OutputStream stream = new Base64OutputStream(new CutCloseOutputStream(out), true, 0, null);
				// A first read of -1 means the stream is exhausted, for example after setContenido
				// read it to the end or a previous store used it, so the byte copy is encoded
				// instead. Empty content writes an empty element.
				int readContenido = isContenido.read(buffer);
				if (readContenido != -1) {
					while (readContenido != -1) {
						stream.write(buffer, 0, readContenido);
						readContenido = isContenido.read(buffer);
					}
				} else {
					InputStream isContenido = new ByteArrayInputStream(this.contenido);
					readContenido = isContenido.read(buffer);
					while (readContenido != -1) {
						stream.write(buffer, 0, readContenido);
						readContenido = isContenido.read(buffer);
					}
				}

				stream.flush();
				stream.close();
				// Closes the element whose start tag replaced the serialized line; the
				// serializer's own closing tag line is then skipped by the reader, so it is not
				// copied twice.
				out.write("</enifile:ValorBinario>\n".getBytes());
				// The rest of the serialized XML, after the placeholder element, is copied
				// character by character and encoded again as UTF-8. The test "> 0" also stops the
				// copy at a NUL character, not only at end of stream.
				Writer resto = new OutputStreamWriter(out, "UTF-8");
				for (int read = reader.read(); read > 0; read = reader.read()) {
					resto.write(read);
				}
				resto.flush();
				reader.close();
				// The serializer may fail after the tag was passed; by then part of the document
				// is already in out.
				if (error[0] != null) {
					throw error[0];
				}
			} else {
				convertirDocumentoAEniSinValidar(documento, serializerFactory, out);
			}
		} catch (IOException e) {
			// Only the message is kept; the cause is not passed on.
			throw new ConversorException(e.getMessage());
		} catch (Exception e) {
			// This also catches the ConversorException thrown above and rewraps it with the same
			// message.
			throw new ConversorException(e.getMessage());
		} finally {
			// Cerrar el lector libera al hilo que serializa si la copia a out se interrumpe
			if (reader != null) try { reader.close(); } catch (IOException e) { }
		}
	}

	/**
	 * Genera el XML de acuerdo al XSD del Documento Electrónico y lo escribe
	 * en el fichero
	 * 
	 * @param out -
	 *            Objeto donde se va a escribir el flujo con el contenido XML.
	 * @throws ConversorException
	 */
	public void storeToXML(OutputStream out) throws ConversorException {
		// Uses false for the serializerFactory flag.
		storeToXML(out, false);
	}
	
	/**
	 * Genera el XML de acuerdo al XSD del Documento Electrónico y lo escribe
	 * en el fichero
	 * 
	 * @param out -
	 *            Objeto donde se va a escribir el flujo con el contenido XML.
	 * @throws ConversorException
	 */
	public void storeToXML(OutputStream out, boolean serializerFactory) throws ConversorException {
		// Same steps as storeToXMLSinValidar, except that convertirDocumentoAEni does the
		// serialization.
		BufferedReader reader = null;
		try {
			Documento documento = new Documento();			
			Contenido contenido = new Contenido();			
			TipoContenidoChoice tipoContenidoChoice = new TipoContenidoChoice();
			
			// Keeps the empty ValorBinario element unless the content is a file reference, as in
			// the other store method.
			if (referenciaFichero == null) tipoContenidoChoice.setValorBinario("".getBytes());
			if (this.contenido != null && this.isContenido == null) {
				this.isContenido = new ByteArrayInputStream(this.contenido);
			} else {
				if (referenciaFichero != null) {
					tipoContenidoChoice.setReferenciaFichero(referenciaFichero);
				}
			}
			
			if (nombreFormato != null) {
				contenido.setNombreFormato(nombreComunFormato);
			}
			
			contenido.setId(idContenido);
			contenido.setTipoContenidoChoice(tipoContenidoChoice);
			documento.setContenido(contenido);
			Metadatos metadatos = new Metadatos();
			// Fixed version URI, written regardless of versionNTI.
			metadatos.setVersionNTI("http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e");
			metadatos.setIdentificador(getIdentificador());
			metadatos.setId(idMetadato);
			if (this.organos != null && this.organos.size() > 0) {
				for (String vOrgano : organos) {
					metadatos.addOrgano(vOrgano);
				}
			} else {
				metadatos.addOrgano(ORG_X);
			}
			Date fecha = this.fechaCaptura;
			if (fecha == null) {
				fecha = new Date();
			}
			metadatos.setFechaCaptura(fecha);
			
			EstadoElaboracion estadoElaboracion = new EstadoElaboracion();
			estadoElaboracion.setValorEstadoElaboracion(this.estadoElaboracion);
			// The equals call requires estadoElaboracion to be set.
			if (this.estadoElaboracion.equals(EstadoElaboracionDocumento.EE04) && this.identificadorDocumentoOrigen != null) {
				estadoElaboracion.setIdentificadorDocumentoOrigen(identificadorDocumentoOrigen);
			}
			metadatos.setEstadoElaboracion(estadoElaboracion);
			metadatos.setTipoDocumental(tipoDocumental);
			metadatos.setOrigenCiudadanoAdministracion(origenAdministracion);
			documento.setMetadatos(metadatos);
			documento.setFirmas(UtilidadesEni.generaFirmas(this.firmas));

			// Content is streamed into ValorBinario; a document whose content is a file reference is
			// written directly.
			if (isContenido != null) {
				// El XML se serializa en otro hilo; el contenido se inserta en Base64 dentro de ValorBinario
				final PipedOutputStream pos = new PipedOutputStream();
				PipedInputStream pis = new PipedInputStream(pos);
				final ConversorException[] error = new ConversorException[1];
				Thread thread = new Thread(new Runnable() {
					public void run() {
						try {
							convertirDocumentoAEni(documento, serializerFactory, pos);
						} catch (ConversorException e) {
							// El error (un documento que no valida) se entrega al llamante; sin este
							// cierre el lector quedaría esperando
							error[0] = e;
							try { pos.close(); } catch (IOException ex) { }
						}
					}
				});
				thread.start();				
				reader = new BufferedReader(new InputStreamReader(pis, "UTF-8"));				
				String line = "";
				// If the pipe closes before the placeholder line appears, as when the document fails
				// validation, the serializer's error is thrown.
				while (line != null) {
					line = reader.readLine();
					if (line == null || line.indexOf("<enifile:ValorBinario>") > 0) {
						break;
					} else {
						out.write(line.getBytes("UTF-8"));
						out.write("\n".getBytes());
					}
				}
				if (error[0] != null) {
					throw error[0];
				}
				out.write("\t\t<enifile:ValorBinario>".getBytes());
				byte buffer[] = new byte[2048];
				// Encoder and chunking as in storeToXMLSinValidar: line length 0 and a close that
				// emits the final group.
				Base64OutputStream stream = new Base64OutputStream(new CutCloseOutputStream(out), true, 0, null);
				// Falls back to the byte copy when the stream is already at its end.
				int readContenido = isContenido.read(buffer);
				if (readContenido != -1) {
					while (readContenido != -1) {
						stream.write(buffer, 0, readContenido);
						readContenido = isContenido.read(buffer);
					}
				} else {
					InputStream isContenido = new ByteArrayInputStream(this.contenido);
					readContenido = isContenido.read(buffer);
					while (readContenido != -1) {
						stream.write(buffer, 0, readContenido);
						readContenido = isContenido.read(buffer);
					}
				}

				stream.flush();
				stream.close();
				out.write("</enifile:ValorBinario>\n".getBytes());
				Writer resto = new OutputStreamWriter(out, "UTF-8");
				// Copies the remaining serialized XML, stopping at end of stream or at a NUL
				// character.
				for (int read = reader.read(); read > 0; read = reader.read()) {
					resto.write(read);
				}
				resto.flush();
				reader.close();
				// Catches a failure reported by the serializer after the content was written.
				if (error[0] != null) {
					throw error[0];
				}
			} else {
				convertirDocumentoAEni(documento, serializerFactory, out);
			}
		} catch (IOException e) {
			// Message only, as in storeToXMLSinValidar; a ConversorException thrown in the try is
			// rewrapped by the next catch.
			throw new ConversorException(e.getMessage());
		} catch (Exception e) {
			throw new ConversorException(e.getMessage());
		} finally {
			if (reader != null) try { reader.close(); } catch (IOException e) { }
		}
	}

	public String getIdentificador() {
		// For a document being built, the identifier is ES, the first organ (or ORG_X), the
		// four-digit capture year and the specific part joined by underscores; for organ O, year
		// YYYY and part S it is ES_O_YYYY_S. A missing date or specific part gives null, and so
		// does a value that fails validation, though the field is still overwritten.
		if (!conversion) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
			if (this.organos != null && this.organos.size() > 0 && this.fechaCaptura != null && this.idEspecifico != null) {
				this.identificador = "ES" + "_" + organos.get(0) + "_" + dateFormat.format(this.fechaCaptura) + "_" + this.idEspecifico;
			} else if (this.fechaCaptura != null && this.idEspecifico != null) {
				this.identificador = "ES" + "_" + ORG_X + "_" + dateFormat.format(this.fechaCaptura) + "_" + this.idEspecifico;
			} else {
				return null;
			}
			if (UtilidadesEni.validarIdentificadorDocumento(this.identificador)) {
				return this.identificador;
			}
			return null;
		} else {
			return identificador;
		}
	}

	public void establecerIdentificador(String idEspecifico) throws ConversorException {
		// Once assigned, the specific part cannot be replaced; a null argument fails on length().
		if (conversion || this.idEspecifico != null) {
			throw new ConversorException("No se puede alterar el documento, el metadato ya tiene valor asignado");
		}
		if (idEspecifico.length() == 30) {
			this.idEspecifico = idEspecifico;
		} else {
			throw new ConversorException("El identificador especifico " + idEspecifico + " no cumple con un formato válido");
		}
	}

	public Date getFechaCaptura() {
		return fechaCaptura;
	}

	public void setFechaCaptura(Date fechaCaptura) throws ConversorException {
		// Assigning null leaves the field free to be set later.
		if (conversion || this.fechaCaptura != null) {
			throw new ConversorException("No se puede alterar el documento, el metadato ya tiene valor asignado");
		}
		this.fechaCaptura = fechaCaptura;
	}

	public List<String> getOrganos() {
		return organos;
	}

	public void setOrganos(List<String> organos) throws ConversorException {		
		// Every code is checked before assignment, so a list with one bad code leaves the field
		// untouched. The caller's list object is stored, not a copy.
		if (conversion || this.organos != null) {
			throw new ConversorException("No se puede alterar el documento, el metadato ya tiene valor asignado");
		}
		if (organos != null) {
			for (String organo : organos) {
				if (!UtilidadesEni.validarOrganismo(organo)) {
					throw new ConversorException("El código de organismo " + organo + " no cumple con un formato válido");
				}
			}
		}
		this.organos = organos;
	}

	public EstadoElaboracionDocumento getEstadoElaboracion() {
		return estadoElaboracion;
	}

	public void setEstadoElaboracion(EstadoElaboracionDocumento estadoElaboracion) throws ConversorException {
		if (conversion || this.estadoElaboracion != null) {
			throw new ConversorException("No se puede alterar el documento, el metadato ya tiene valor asignado");
		}
		this.estadoElaboracion = estadoElaboracion;
	}

	public String getIdentificadorDocumentoOrigen() {
		return identificadorDocumentoOrigen;
	}

	public void setIdentificadorDocumentoOrigen(String identificadorDocumentoOrigen) throws ConversorException {
		// setEstadoElaboracion with EE04 must be called first; the argument must also pass
		// identifier validation.
		if (conversion || this.identificadorDocumentoOrigen != null) {
			throw new ConversorException("No se puede alterar el documento, el metadato ya tiene valor asignado");
		}
		if (this.estadoElaboracion == null || !EstadoElaboracionDocumento.EE04.equals(this.estadoElaboracion)) {
			throw new ConversorException("Metadato no valido, el tipo documental debe ser EE04 - Copia electrónica parcial auténtica");
		}
		if (UtilidadesEni.validarIdentificadorDocumento(identificadorDocumentoOrigen)) {
			this.identificadorDocumentoOrigen = identificadorDocumentoOrigen;
		} else {
			throw new ConversorException("El identificador del documento " + this.identificador + " no cumple con un formato válido");
		}
	}

	public TipoDocumentalDocumento getTipoDocumental() {
		return tipoDocumental;
	}

	public void setTipoDocumental(TipoDocumentalDocumento tipoDocumental) throws ConversorException {
		// The documentary type also decides the origin: a null type leaves origenAdministracion
		// false.
		if (conversion || this.tipoDocumental != null) {
			throw new ConversorException("No se puede alterar el documento, el metadato ya tiene valor asignado");
		}
		this.tipoDocumental = tipoDocumental;
		this.origenAdministracion = (this.tipoDocumental != null &&
										this.tipoDocumental.isOrigenAdministracion());
	}

	public boolean isOrigenAdministracion() {
		return origenAdministracion;
	}

	public boolean isOrigenCiudadano() {
		return !origenAdministracion;
	}
	
	public NombreFormatoDocumento getNombreFormato() {
		return nombreFormato;
	}

	public void setNombreFormato(NombreFormatoDocumento nombreFormato) throws ConversorException {
		// Always checks the format, whatever verificarFormatoFichero holds.
		setNombreFormato(nombreFormato, true);
	}
	
	public void setNombreFormato(NombreFormatoDocumento nombreFormato, boolean verificarFormatoFichero) throws ConversorException {
		// A null format fails when getNombreComun is called below.
		if (conversion || this.nombreFormato != null) {
			throw new ConversorException("No se puede alterar el documento, el metadato ya tiene valor asignado");
		}
		if (NombreFormatoDocumento.isValid(nombreFormato.getNombreComun(), verificarFormatoFichero)) {
			this.nombreFormato = nombreFormato;		
			this.nombreComunFormato = nombreFormato.getNombreComun();
		} else {
			throw new ConversorException("El nombre formato " + nombreFormato.getNombreComun() + " no es válido");
		}
	}

	public byte[] getContenido() {
		return contenido;
	}

	@Deprecated
	public void setContenido(byte[] contenido) throws ConversorException, IOException {
		// Wraps the bytes in a stream; the other setContenido then reads them into a new array.
		setContenido(new ByteArrayInputStream(contenido));
	}
	
	/**
	 * The stream is read to the end and kept as well. When the store methods write the document,
	 * they fall back to the byte copy because the stream is already exhausted. A read error is
	 * thrown as ConversorException and leaves the document without content.
	 */
	public void setContenido(InputStream isContenido) throws ConversorException, IOException {
		// Content and a file reference exclude each other; setReferenciaFichero checks the reverse
		// case.
		if (referenciaFichero != null) {
			throw new ConversorException("El documento tiene contenido mediante referencia interna");
		}
		if (conversion || this.contenido != null || this.isContenido != null) {
			throw new ConversorException("No se puede alterar el contenido del documento");
		}
		// The stream is kept and read to the end but never closed here.
		this.isContenido = isContenido;
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte buffer[] = new byte[2048];
			int len = isContenido.read(buffer);
			while (len != -1) {
				os.write(buffer, 0, len);
				len = isContenido.read(buffer);
			}
			contenido = os.toByteArray();
		} catch (Exception e) {
			// Only the stream is cleared; the byte copy is set only after a full read, so it stays
			// null.
			this.isContenido = null;
			throw new ConversorException("No se pudo leer el contenido del documento", e);
		}
	}

	public InputStream getIsContenido() {
		return isContenido;
	}

	public String getReferenciaFichero() {
		return referenciaFichero;
	}

	public void setReferenciaFichero(String referenciaFichero) throws ConversorException {
		// Refuses when content bytes are present; after a failed setContenido, contenido stays
		// null, so a reference can still be set.
		if (contenido != null) {
			throw new ConversorException("El documento tiene contenido");
		}
		if (conversion || this.referenciaFichero != null) {
			throw new ConversorException("No se puede alterar el documento, el metadato ya tiene valor asignado");
		}
		this.referenciaFichero = referenciaFichero;
	}

	public CsvEni getCSV() {
		// If several signatures carry a CSV, the last one in the list is returned.
		CsvEni csv = null;		
		if (this.firmas != null && this.firmas.size() > 0) {
			for (FirmaEni firmaEni : this.firmas) {
				if (firmaEni.getCSV() != null) {
					csv = firmaEni.getCSV();
				}
			}
		}
		return csv;
	}

	public void establecerCSV(String idAplicacion) throws ConversorException {
		// Allowed only while no signatures exist; afterwards setFirmas is refused too, since
		// firmas is no longer null.
		if (conversion || firmas != null) {
			throw new ConversorException("No se puede alterar el documento, el metadato ya tiene valor asignado");
		}
		// Builds a single TF01 signature holding the generated CSV, with no id set here.
		CsvEni CSV = UtilidadesEni.generarCSV(idAplicacion, "");
		FirmaEni firmaEni = new FirmaEni();
		firmaEni.setCSV(CSV);
		firmaEni.setTipoFirma(TipoFirma.TF01);
		this.firmas = new ArrayList<FirmaEni>();
		this.firmas.add(firmaEni);
	}

	public List<FirmaEni> getFirmas() {
		return firmas;
	}

	public void setFirmas(List<FirmaEni> firmas) throws ConversorException {
		// Guarded like the other setters; a null list fails in the loop below.
		if (conversion || this.firmas != null) {
			throw new ConversorException("No se puede alterar el documento, el metadato ya tiene valor asignado");
		}
		// Blank ids are filled in place on the caller's objects from a per-document counter
		// starting at 3; with three signatures where only the second has an id, the first gets
		// ID_003 and the third ID_004.
		for (FirmaEni firma : firmas) {
			if (StringUtils.isBlank(firma.getId())) {
				String contador = StringUtils.leftPad(contadorIndices + "", 3, "0");
				firma.setId("ID_" + contador);
				contadorIndices++;
			}
		}
		this.firmas = firmas;
	}

	public String getIdContenido() {
		return idContenido;
	}

	public String getIdMetadato() {
		return idMetadato;
	}

	public String getVersionNTI() {
		return versionNTI;
	}

	public boolean isVerificarFormatoFichero() {
		return verificarFormatoFichero;
	}

	public void setVerificarFormatoFichero(boolean verificarFormatoFichero) {
		this.verificarFormatoFichero = verificarFormatoFichero;
	}
	
	
}
