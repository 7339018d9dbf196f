package es.pelvovio.nti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import es.pelvovio.nti.impl.ConversorException;
import es.pelvovio.nti.util.FirmaEni;
import es.pelvovio.nti.util.FirmaEniTest;
import es.pelvovio.nti.xsd.types.EstadoElaboracionDocumento;
import es.pelvovio.nti.xsd.types.NombreFormatoDocumento;
import es.pelvovio.nti.xsd.types.TipoDocumentalDocumento;
import es.pelvovio.nti.xsd.types.TipoFirma;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class DocumentoEniTest {

	static final String ID = "123456789012345678901234567890";
	static final String ORIGEN = "ES_E00003901_2020_" + ID;

	/** Documento ENI escrito a mano; %s es la elección de contenido y su NombreFormato. */
	static final String XML = "<enidoc:documento xmlns:enidoc=\"http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e\""
			+ " xmlns:enifile=\"http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e/contenido\""
			+ " xmlns:enidocmeta=\"http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e/metadatos\">"
			+ "<enifile:contenido Id=\"ID_001\">%s</enifile:contenido><enidocmeta:metadatos Id=\"ID_002\">"
			+ "<enidocmeta:VersionNTI>http://administracionelectronica.gob.es/ENI/XSD/v1.0/documento-e</enidocmeta:VersionNTI>"
			+ "<enidocmeta:Identificador>ES_XXXXXXXXX_2020_" + ID + "</enidocmeta:Identificador>"
			+ "<enidocmeta:Organo>XXXXXXXXX</enidocmeta:Organo><enidocmeta:FechaCaptura>2020-06-15T10:00:00Z</enidocmeta:FechaCaptura>"
			+ "<enidocmeta:OrigenCiudadanoAdministracion>false</enidocmeta:OrigenCiudadanoAdministracion>"
			+ "<enidocmeta:EstadoElaboracion><enidocmeta:ValorEstadoElaboracion>EE04</enidocmeta:ValorEstadoElaboracion>"
			+ "<enidocmeta:IdentificadorDocumentoOrigen>" + ORIGEN + "</enidocmeta:IdentificadorDocumentoOrigen>"
			+ "</enidocmeta:EstadoElaboracion><enidocmeta:TipoDocumental>TD14</enidocmeta:TipoDocumental></enidocmeta:metadatos></enidoc:documento>";

	static DocumentoEni documento() throws ConversorException {
		DocumentoEni doc = new DocumentoEni();
		doc.establecerIdentificador(ID);
		doc.setFechaCaptura(new Date());
		doc.setOrganos(Arrays.asList("E00003901"));
		doc.setEstadoElaboracion(EstadoElaboracionDocumento.EE01);
		doc.setTipoDocumental(TipoDocumentalDocumento.TD01);
		doc.setNombreFormato(NombreFormatoDocumento.PDF);
		return doc;
	}

	static byte[] escribir(DocumentoEni doc, boolean validar) throws ConversorException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (validar) {
			doc.storeToXML(out);
		} else {
			doc.storeToXMLSinValidar(out);
		}
		return out.toByteArray();
	}

	static DocumentoEni leer(String contenido, boolean verificar) throws ConversorException {
		return new DocumentoEni(new ByteArrayInputStream(String.format(XML, contenido).getBytes(StandardCharsets.UTF_8)), verificar);
	}

	@Test
	public void escribeYLeeDocumentoConContenidoYCsv() throws Exception {
		DocumentoEni doc = new DocumentoEni();
		doc.establecerIdentificador("123456789012345678901234567890");
		doc.setFechaCaptura(new Date());
		doc.setOrganos(Arrays.asList("E00003901"));
		doc.setEstadoElaboracion(EstadoElaboracionDocumento.EE01);
		doc.setTipoDocumental(TipoDocumentalDocumento.TD01);
		doc.setNombreFormato(NombreFormatoDocumento.PDF);
		doc.setContenido(new ByteArrayInputStream("contenido".getBytes()));
		doc.establecerCSV("ABCDE");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		doc.storeToXML(out);

		DocumentoEni leido = new DocumentoEni(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(doc.getIdentificador(), leido.getIdentificador());
		assertArrayEquals("contenido".getBytes(), leido.getContenido());
		assertEquals(doc.getCSV().getValor(), leido.getCSV().getValor());
		assertEquals(Arrays.asList("E00003901"), leido.getOrganos());
		assertEquals(TipoDocumentalDocumento.TD01, leido.getTipoDocumental());
		assertEquals(NombreFormatoDocumento.PDF, leido.getNombreFormato());
	}

	@Test
	public void escribeYLeeFirmasDeCadaForma() throws Exception {
		for (boolean validar : new boolean[] { false, true }) {
			DocumentoEni doc = documento();
			doc.setContenido("contenido".getBytes());
			FirmaEni base64 = new FirmaEni();
			base64.setTipoFirma(TipoFirma.TF04);
			base64.setFirmaBase64("firmaCades".getBytes());
			FirmaEni referencia = new FirmaEni();
			referencia.setTipoFirma(TipoFirma.TF02);
			referencia.setReferenciaFirma("firmas/fírma.xsig");
			FirmaEni xml = new FirmaEni();
			xml.setTipoFirma(TipoFirma.TF03);
			xml.setSignature(FirmaEniTest.firmaXml());
			doc.setFirmas(new ArrayList<FirmaEni>(Arrays.asList(base64, referencia, xml)));

			DocumentoEni leido = new DocumentoEni(new ByteArrayInputStream(escribir(doc, validar)));
			assertArrayEquals("contenido".getBytes(), leido.getContenido());
			List<FirmaEni> firmas = leido.getFirmas();
			assertEquals("validar=" + validar, 3, firmas.size());
			assertEquals(TipoFirma.TF04, firmas.get(0).getTipoFirma());
			assertArrayEquals("firmaCades".getBytes(), firmas.get(0).getFirmaBase64());
			assertEquals("ID_004", firmas.get(1).getId());
			assertEquals("firmas/fírma.xsig", firmas.get(1).getReferenciaFirma());
			assertArrayEquals("valorFirma".getBytes(), firmas.get(2).getSignature().getSignatureValue().getContent());
			assertEquals("#ID_001", firmas.get(2).getSignature().getSignedInfo().getReference(0).getURI());
		}
	}

	@Test
	public void escribeYLeeDocumentoConReferenciaFichero() throws Exception {
		for (boolean validar : new boolean[] { true, false }) {
			DocumentoEni doc = documento();
			doc.setReferenciaFichero("ficheros/documento.pdf");
			String xml = new String(escribir(doc, validar), "UTF-8");
			assertTrue(xml, xml.contains("<enifile:referenciaFichero>ficheros/documento.pdf</enifile:referenciaFichero>"));
			assertFalse(xml, xml.contains("ValorBinario"));

			DocumentoEni leido = new DocumentoEni(new ByteArrayInputStream(xml.getBytes("UTF-8")));
			assertEquals("ficheros/documento.pdf", leido.getReferenciaFichero());
			assertNull(leido.getContenido());
			assertEquals(NombreFormatoDocumento.PDF, leido.getNombreFormato());
			assertEquals(doc.getIdentificador(), leido.getIdentificador());
		}
	}

	@Test
	public void leeDocumentoConDatosXml() throws Exception {
		DocumentoEni leido = leer("<enifile:DatosXML>\n\t<datos><dato>único</dato></datos>\n</enifile:DatosXML>"
				+ "<enifile:NombreFormato>XML</enifile:NombreFormato>", true);
		String contenido = new String(leido.getContenido(), "UTF-8");
		assertTrue(contenido, contenido.endsWith("<datos><dato>único</dato></datos>"));
		assertEquals(NombreFormatoDocumento.XML, leido.getNombreFormato());
		assertEquals("ES_XXXXXXXXX_2020_" + ID, leido.getIdentificador());
		assertTrue(leido.getOrganos().isEmpty());
		assertEquals(EstadoElaboracionDocumento.EE04, leido.getEstadoElaboracion());
		assertEquals(ORIGEN, leido.getIdentificadorDocumentoOrigen());
		assertEquals(TipoDocumentalDocumento.TD14, leido.getTipoDocumental());
		assertTrue(leido.isOrigenCiudadano());
	}

	@Test
	public void verificaFormatoFicheroAlLeer() throws Exception {
		String contenido = "<enifile:ValorBinario>aG9sYQ==</enifile:ValorBinario><enifile:NombreFormato>RARO</enifile:NombreFormato>";
		DocumentoEni leido = leer(contenido, false);
		assertEquals(NombreFormatoDocumento.UNKNOWN, leido.getNombreFormato());
		assertEquals("RARO", leido.getNombreFormato().getNombreComun());
		assertFalse(leido.isVerificarFormatoFichero());
		assertThrows(IllegalArgumentException.class, () -> leer(contenido, true));
		// Otro formato no reconocido no cambia el que escribe el primer documento
		leer(contenido.replace("RARO", "OTRO"), false);
		String xml = new String(escribir(leido, false), StandardCharsets.UTF_8);
		assertTrue(xml, xml.contains("<enifile:NombreFormato>RARO</enifile:NombreFormato>"));
	}

	@Test
	public void asignacionUnicaYCongeladoTrasLeer() throws Exception {
		DocumentoEni doc = documento();
		assertThrows(ConversorException.class, () -> doc.establecerIdentificador(ID));
		assertThrows(ConversorException.class, () -> doc.setFechaCaptura(new Date()));
		assertThrows(ConversorException.class, () -> doc.setNombreFormato(NombreFormatoDocumento.XML));
		doc.establecerCSV("ABCDE");
		assertThrows(ConversorException.class, () -> doc.setFirmas(new ArrayList<FirmaEni>()));

		DocumentoEni leido = leer("<enifile:ValorBinario>aG9sYQ==</enifile:ValorBinario><enifile:NombreFormato>PDF</enifile:NombreFormato>", true);
		assertThrows(ConversorException.class, () -> leido.establecerIdentificador(ID));
		assertThrows(ConversorException.class, () -> leido.setTipoDocumental(TipoDocumentalDocumento.TD01));
		assertThrows(ConversorException.class, () -> leido.setContenido("otro".getBytes()));
		assertThrows(ConversorException.class, () -> leido.establecerCSV("ABCDE"));
		assertEquals("ES_XXXXXXXXX_2020_" + ID, leido.getIdentificador());
	}

	@Test
	public void contenidoFrenteAReferencia() throws Exception {
		DocumentoEni conContenido = documento();
		conContenido.setContenido("contenido".getBytes());
		assertThrows(ConversorException.class, () -> conContenido.setReferenciaFichero("fichero.pdf"));
		DocumentoEni conReferencia = documento();
		conReferencia.setReferenciaFichero("fichero.pdf");
		assertThrows(ConversorException.class, () -> conReferencia.setContenido("contenido".getBytes()));
	}

	@Test
	public void estadoEE04YDocumentoOrigen() throws Exception {
		DocumentoEni original = documento();
		assertThrows(ConversorException.class, () -> original.setIdentificadorDocumentoOrigen(ORIGEN));
		DocumentoEni copia = new DocumentoEni();
		copia.establecerIdentificador(ID);
		copia.setFechaCaptura(new Date());
		copia.setEstadoElaboracion(EstadoElaboracionDocumento.EE04);
		assertThrows(ConversorException.class, () -> copia.setIdentificadorDocumentoOrigen("ES_E00003901_2020_corto"));
		copia.setIdentificadorDocumentoOrigen(ORIGEN);
		copia.setTipoDocumental(TipoDocumentalDocumento.TD14);
		copia.setNombreFormato(NombreFormatoDocumento.TXT);
		copia.setContenido("copia".getBytes());

		DocumentoEni leido = new DocumentoEni(new ByteArrayInputStream(escribir(copia, true)));
		assertEquals(ORIGEN, leido.getIdentificadorDocumentoOrigen());
		assertTrue(leido.isOrigenCiudadano());
		assertTrue(leido.getIdentificador(), leido.getIdentificador().startsWith("ES_XXXXXXXXX_"));
	}

	@Test(timeout = 20000)
	public void validaIdentificadorYOrganos() throws Exception {
		DocumentoEni doc = new DocumentoEni();
		assertThrows(ConversorException.class, () -> doc.establecerIdentificador("corto"));
		assertThrows(ConversorException.class, () -> doc.setOrganos(Arrays.asList("E00003901", "B0000390")));
		doc.establecerIdentificador(ID);
		doc.setEstadoElaboracion(EstadoElaboracionDocumento.EE01);
		doc.setContenido("contenido".getBytes());
		// Sin fecha no hay identificador y el documento no valida
		assertNull(doc.getIdentificador());
		assertEquals("Error al generar XML", assertThrows(ConversorException.class, () -> escribir(doc, true)).getMessage());
		doc.setFechaCaptura(new Date(1592215200000L));
		assertEquals("ES_XXXXXXXXX_2020_" + ID, doc.getIdentificador());
		doc.setOrganos(Arrays.asList("L01280796"));
		assertEquals("ES_L01280796_2020_" + ID, doc.getIdentificador());
	}

	@Test(timeout = 20000)
	public void errorAlSerializarLlegaAlLlamante() throws Exception {
		// Un carácter de control no se puede serializar
		DocumentoEni doc = documento();
		doc.setContenido("contenido".getBytes());
		FirmaEni referencia = new FirmaEni();
		referencia.setTipoFirma(TipoFirma.TF02);
		referencia.setReferenciaFirma("firma\u0001.xsig");
		doc.setFirmas(new ArrayList<FirmaEni>(Arrays.asList(referencia)));
		assertEquals("Error al generar XML", assertThrows(ConversorException.class, () -> escribir(doc, false)).getMessage());
	}

	@Test
	public void idsGeneradosDeFirmas() throws Exception {
		DocumentoEni doc = documento();
		FirmaEni propia = new FirmaEni();
		propia.setId("FIRMA_PROPIA");
		List<FirmaEni> firmas = Arrays.asList(new FirmaEni(), propia, new FirmaEni());
		doc.setFirmas(firmas);
		assertEquals("ID_003", firmas.get(0).getId());
		assertEquals("FIRMA_PROPIA", firmas.get(1).getId());
		assertEquals("ID_004", firmas.get(2).getId());
	}
}
