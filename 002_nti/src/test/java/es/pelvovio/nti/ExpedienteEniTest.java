/*
 * Round-trips an ExpedienteEni through XML and checks its set-once rules. expediente fills every
 * field of an expediente, including the index built by IndiceExpedienteEniTest.indiceCompleto.
 * releer writes it to a byte buffer, with or without validation, and parses it back through the
 * stream constructor, so each read-back assertion covers both writing and parsing. The third test
 * checks which setters refuse a second value, how generated ids are numbered, and that an
 * expediente parsed from XML rejects further changes.
 */
package es.pelvovio.nti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import es.pelvovio.nti.impl.ConversorException;
import es.pelvovio.nti.util.CarpetaIndice;
import es.pelvovio.nti.util.DocumentoIndice;
import es.pelvovio.nti.util.ExpedienteIndice;
import es.pelvovio.nti.util.FirmaEni;
import es.pelvovio.nti.util.IndiceExpedienteEni;
import es.pelvovio.nti.util.IndiceExpedienteEniTest;
import es.pelvovio.nti.util.InteresadoEni;
import es.pelvovio.nti.util.VisualizacionIndiceEni;
import es.pelvovio.nti.xsd.Estado;
import es.pelvovio.nti.xsd.types.TipoFirma;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class ExpedienteEniTest {

	static final String ID = "123456789012345678901234567890";
	static final Date APERTURA = new Date(1592215200000L);

	/**
	 * Builds an expediente complete enough to pass the validating write. The visualizacion passed
	 * in decides whether the index rendering is stored inline or by file reference, and its format
	 * is always set to PDF.
	 */
	static ExpedienteEni expediente(VisualizacionIndiceEni visualizacion) throws ConversorException {
		ExpedienteEni exp = new ExpedienteEni();
		// Only the 30-character specific part is given here; the assertions on getIdentificador
		// show the full identifier is later composed from the organ and the opening date.
		exp.establecerIdentificador(ID);
		exp.setFechaApertura(APERTURA);
		exp.setOrganos(Arrays.asList("E00003901", "L01280796"));
		InteresadoEni interesado = new InteresadoEni();
		interesado.setIdentificador("12345678Z");
		exp.setInteresados(Arrays.asList(interesado));
		exp.setEstado(new Estado("E02"));
		exp.setClasificacion("E00003901_PRO_" + ID);
		exp.setIndiceExpediente(IndiceExpedienteEniTest.indiceCompleto());
		visualizacion.setNombreFormato("PDF");
		exp.setVisualizacionIndice(visualizacion);
		return exp;
	}

	/**
	 * validar picks storeToXML or storeToXMLSinValidar. Both outputs are reparsed the same way, so
	 * the unvalidated path must still produce XML that the constructor can read.
	 */
	static ExpedienteEni releer(ExpedienteEni exp, boolean validar) throws ConversorException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (validar) {
			exp.storeToXML(out);
		} else {
			exp.storeToXMLSinValidar(out);
		}
		return new ExpedienteEni(new ByteArrayInputStream(out.toByteArray()));
	}

	@Test
	public void escribeYLeeExpedienteCompleto() throws Exception {
		VisualizacionIndiceEni visualizacion = new VisualizacionIndiceEni();
		visualizacion.setValorBinario("indice".getBytes());
		ExpedienteEni exp = expediente(visualizacion);
		ExpedienteEni leido = releer(exp, true);

		// The identifier is composed from the first organ, the year of APERTURA and the EXP marker
		// ahead of ID.
		assertEquals("ES_E00003901_2020_EXP_" + ID, leido.getIdentificador());
		assertEquals(APERTURA, leido.getFechaApertura());
		assertEquals(Arrays.asList("E00003901", "L01280796"), leido.getOrganos());
		assertEquals("12345678Z", leido.getInteresados().get(0).getIdentificador());
		assertEquals("E02", leido.getEstado().getContent());
		assertEquals("E00003901_PRO_" + ID, leido.getClasificacion());
		// ID_001 and ID_002 go to content and metadata, ID_003 to the index and ID_004 to the
		// visualization; the builder set none of them, so all are generated.
		assertEquals("ID_001", leido.getIdContenido());
		assertEquals("ID_002", leido.getIdMetadato());

		IndiceExpedienteEni indice = leido.getIndiceExpediente();
		assertEquals("ID_003", indice.getId());
		assertEquals(new Date(172800000L), indice.getFechaIndice());
		assertEquals(2, indice.getDocumentosIndice().size());
		// The second document is checked because its explicit Id must survive the round trip
		// instead of being renumbered.
		DocumentoIndice doc = indice.getDocumentosIndice().get(1);
		assertEquals("DOC_PROPIO", doc.getId());
		assertEquals("ES_E00003901_2020_DOC000000000000000000000000002", doc.getIdentificadorDocumento());
		assertEquals("aHVlbGxh", doc.getValorHuella());
		assertEquals("SHA-1", doc.getFuncionResumen());
		assertEquals(new Date(86400000L), doc.getFechaIncorporacionExpediente());
		assertEquals("2", doc.getOrdenDocumentoExpediente());
		ExpedienteIndice anidado = indice.getExpedientesIndice().get(0);
		assertEquals("ID_I_002", anidado.getId());
		assertEquals(new Date(259200000L), anidado.getFechaIndice());
		assertEquals("docAnidado", anidado.getDocumentosIndice().get(0).getIdentificadorDocumento());
		CarpetaIndice carpeta = indice.getCarpetasIndice().get(0);
		assertEquals("ID_I_003", carpeta.getId());
		assertEquals("carpetaUno", carpeta.getIdentificadorCarpeta());
		assertEquals("docCarpeta", carpeta.getDocumentosIndice().get(0).getIdentificadorDocumento());
		FirmaEni csv = indice.getFirmas().get(0);
		assertEquals(TipoFirma.TF01, csv.getTipoFirma());
		// The CSV value is generated afresh on each run, so it is compared with the one in the
		// source expediente rather than with a literal.
		assertEquals(exp.getIndiceExpediente().getFirmas().get(0).getCSV().getValor(), csv.getCSV().getValor());
		FirmaEni xml = indice.getFirmas().get(1);
		assertEquals("ID_I_005", xml.getId());
		assertArrayEquals("valorFirma".getBytes(), xml.getSignature().getSignatureValue().getContent());

		VisualizacionIndiceEni leida = leido.getVisualizacionIndice();
		assertEquals("ID_004", leida.getId());
		assertEquals("PDF", leida.getNombreFormato());
		assertArrayEquals("indice".getBytes(), leida.getValorBinario());
	}

	@Test
	public void escribeSinValidarConVisualizacionPorReferencia() throws Exception {
		VisualizacionIndiceEni visualizacion = new VisualizacionIndiceEni();
		visualizacion.setReferenciaFichero("índices/índice.pdf");
		// The unvalidated write still keeps the identifier and both signatures. A file-reference
		// visualization reads back with no binary value.
		ExpedienteEni leido = releer(expediente(visualizacion), false);
		assertEquals("ES_E00003901_2020_EXP_" + ID, leido.getIdentificador());
		assertEquals("índices/índice.pdf", leido.getVisualizacionIndice().getReferenciaFichero());
		assertNull(leido.getVisualizacionIndice().getValorBinario());
		assertEquals(2, leido.getIndiceExpediente().getFirmas().size());
	}

	@Test
	public void asignacionUnicaIdsGeneradosYCongelado() throws Exception {
		ExpedienteEni exp = new ExpedienteEni();
		// A specific identifier shorter than the 30 characters of ID is refused, and so is an
		// organ code one character short of nine.
		assertThrows(ConversorException.class, () -> exp.establecerIdentificador("corto"));
		assertThrows(ConversorException.class, () -> exp.setOrganos(Arrays.asList("E0000390")));
		exp.setClasificacion("1234");
		// Clasificacion accepts only one value, even when the first one is a short code.
		assertThrows(ConversorException.class, () -> exp.setClasificacion("5678"));
		VisualizacionIndiceEni visualizacion = new VisualizacionIndiceEni();
		visualizacion.setId("VISUALIZACION");
		exp.setVisualizacionIndice(visualizacion);
		IndiceExpedienteEni indice = new IndiceExpedienteEni();
		exp.setIndiceExpediente(indice);
		// A visualization that already has an Id keeps it. The index, which has none, gets ID_003
		// when it is attached.
		assertEquals("VISUALIZACION", visualizacion.getId());
		assertEquals("ID_003", indice.getId());
		assertThrows(ConversorException.class, () -> exp.setIndiceExpediente(new IndiceExpedienteEni()));
		exp.establecerIdentificador(ID);
		// The identifier stays null until an opening date exists. Since no valid organ was ever
		// set, the organ part is then filled with XXXXXXXXX.
		assertNull(exp.getIdentificador());
		exp.setFechaApertura(APERTURA);
		assertEquals("ES_XXXXXXXXX_2020_EXP_" + ID, exp.getIdentificador());

		VisualizacionIndiceEni porReferencia = new VisualizacionIndiceEni();
		porReferencia.setReferenciaFichero("indice.pdf");
		ExpedienteEni leido = releer(expediente(porReferencia), true);
		// An expediente obtained by parsing XML rejects changes: the state, opening date, index
		// and visualization setters all throw ConversorException.
		assertThrows(ConversorException.class, () -> leido.setEstado(new Estado("E01")));
		assertThrows(ConversorException.class, () -> leido.setFechaApertura(new Date()));
		assertThrows(ConversorException.class, () -> leido.setIndiceExpediente(new IndiceExpedienteEni()));
		assertThrows(ConversorException.class, () -> leido.setVisualizacionIndice(new VisualizacionIndiceEni()));
	}
}
