/*
 * Builds the shared full expediente index and checks id generation and set-once lists on it.
 * ExpedienteEniTest and UtilidadesEniTest reuse indiceCompleto, so changing its content breaks
 * their literal assertions. documento gives every indexed document the same hash, function,
 * incorporation date and order, and varies only the identifier.
 */
package es.pelvovio.nti.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import es.pelvovio.nti.impl.ConversorException;
import es.pelvovio.nti.xsd.types.TipoFirma;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class IndiceExpedienteEniTest {

	/**
	 * All fields are filled before the document is placed in a list, so the later set-once check
	 * runs against an already populated document.
	 */
	static DocumentoIndice documento(String identificador) throws ConversorException {
		DocumentoIndice doc = new DocumentoIndice();
		doc.setIdentificadorDocumento(identificador);
		doc.setValorHuella("aHVlbGxh");
		doc.setFuncionResumen("SHA-1");
		doc.setFechaIncorporacionExpediente(new Date(86400000L));
		doc.setOrdenDocumentoExpediente("2");
		return doc;
	}

	/**
	 * Índice con dos documentos (uno con id propio), un expediente anidado, una carpeta con su
	 * documento y dos firmas: CSV y ds:Signature.
	 */
	public static IndiceExpedienteEni indiceCompleto() throws ConversorException {
		IndiceExpedienteEni indice = new IndiceExpedienteEni();
		indice.setFechaIndice(new Date(172800000L));
		DocumentoIndice propio = documento("ES_E00003901_2020_DOC000000000000000000000000002");
		propio.setId("DOC_PROPIO");
		indice.setDocumentosIndice(Arrays.asList(documento("docPrimero"), propio));
		ExpedienteIndice anidado = new ExpedienteIndice();
		anidado.setFechaIndice(new Date(259200000L));
		anidado.setDocumentosIndice(Arrays.asList(documento("docAnidado")));
		indice.setExpedientesIndice(Arrays.asList(anidado));
		CarpetaIndice carpeta = new CarpetaIndice();
		carpeta.setIdentificadorCarpeta("carpetaUno");
		carpeta.setDocumentosIndice(Arrays.asList(documento("docCarpeta")));
		indice.setCarpetasIndice(Arrays.asList(carpeta));
		FirmaEni csv = new FirmaEni();
		csv.setTipoFirma(TipoFirma.TF01);
		// The prefix must be exactly five characters, as UtilidadesEniTest shows; the regulation
		// is left empty.
		csv.setCSV(UtilidadesEni.generarCSV("ABCDE", ""));
		FirmaEni xml = new FirmaEni();
		xml.setTipoFirma(TipoFirma.TF03);
		xml.setSignature(FirmaEniTest.firmaXml());
		indice.setFirmas(Arrays.asList(csv, xml));
		return indice;
	}

	@Test
	public void idsGeneradosYListasDeUnaVez() throws Exception {
		IndiceExpedienteEni indice = indiceCompleto();
		// Generated ids use the ID_I_ prefix. The nested expediente gets ID_I_002 right after the
		// first document's ID_I_001, so DOC_PROPIO, which keeps its explicit Id, took no number.
		assertEquals("ID_I_001", indice.getDocumentosIndice().get(0).getId());
		assertEquals("DOC_PROPIO", indice.getDocumentosIndice().get(1).getId());
		assertEquals("ID_I_002", indice.getExpedientesIndice().get(0).getId());
		assertEquals("ID_I_003", indice.getCarpetasIndice().get(0).getId());
		assertEquals("ID_I_005", indice.getFirmas().get(1).getId());
		// Lists and the index date are set only once and a second call throws. A second hash for a
		// document already held by the index also throws.
		assertThrows(ConversorException.class, () -> indice.setDocumentosIndice(Arrays.asList(documento("otro"))));
		assertThrows(ConversorException.class, () -> indice.setCarpetasIndice(Arrays.asList(new CarpetaIndice())));
		assertThrows(ConversorException.class, () -> indice.setFechaIndice(new Date()));
		assertThrows(ConversorException.class, () -> indice.getDocumentosIndice().get(0).setValorHuella("otra"));
	}
}
