/*
 * Calls RequestDelegate.getDocumentFromCustody with a Peticion holding only a CSV, against the
 * rows that DatosCustodia loads. Each test parses the returned ENI bytes and checks the
 * identifier, content, format and the single signature with its type. Together with the seed data,
 * the tests fix how each stored signature format reaches its ENI type: CAdES-BES as TF04,
 * PAdES-BES as TF06, XAdES-T as TF02.
 */
package es.pelvovio.afirma.enidocws;

import static es.pelvovio.afirma.enidocws.DatosCustodia.bytes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.pelvovio.nti.DocumentoEni;
import es.pelvovio.nti.util.FirmaEni;
import es.pelvovio.nti.ws.eni.objects.request.Peticion;
import es.pelvovio.nti.ws.eni.objects.response.EniDoc;
import es.pelvovio.nti.xsd.types.EstadoElaboracionDocumento;
import es.pelvovio.nti.xsd.types.NombreFormatoDocumento;
import es.pelvovio.nti.xsd.types.TipoDocumentalDocumento;
import es.pelvovio.nti.xsd.types.TipoFirma;

import java.io.ByteArrayInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * RequestDelegate.getDocumentFromCustody, como lo invoca EnidocWS, contra la BBDD de Custodia.
 */
public class RequestDelegateTest {

	@BeforeClass
	public static void cargarCustodia() throws Exception {
		DatosCustodia.cargar();
	}

	@Test
	public void csvEnClaroDevuelveElDocumentoEniDeLaTransaccion() throws Exception {
		// A plain CSV is the CUSTO prefix followed by the zero-padded transaction number, here
		// 9001.
		EniDoc eniDoc = pedir("CUSTO0000000000000000000009001");
		DocumentoEni documento = leer(eniDoc);
		assertEquals("ES_E00003901_2024_CUSTO0000000000000000000009001", documento.getIdentificador());
		assertArrayEquals(bytes("%PDF-1.4 informe"), documento.getContenido());
		assertEquals(NombreFormatoDocumento.PDF, documento.getNombreFormato());
		assertEquals(TipoDocumentalDocumento.TD05, documento.getTipoDocumental());
		assertEquals(EstadoElaboracionDocumento.EE01, documento.getEstadoElaboracion());
		comprobarFirma(documento, TipoFirma.TF04, "firma 9001");
		assertEquals("APLIC", eniDoc.getCampoAdicional());
		assertTrue(eniDoc.isDescargarFirmaydocumentoENI());
		// On success the delegate leaves the response code null; only failures set it.
		assertNull(eniDoc.getCodigoRespuesta());
	}

	/**
	 * An encrypted CSV must resolve to the same transaction as the plain one, with the same
	 * identifier and signature.
	 */
	@Test
	public void csvCifradoDevuelveElDocumentoDeLaTransaccionDescifrada() throws Exception {
		// "9001" cifrado con la claveDES de enidocWS.properties
		DocumentoEni documento = leer(pedir("CUSTOpA6dCdr2ark"));
		assertEquals("ES_E00003901_2024_CUSTO0000000000000000000009001", documento.getIdentificador());
		comprobarFirma(documento, TipoFirma.TF04, "firma 9001");
	}

	@Test
	public void multifirmaDevuelveElDocumentoOriginalConLaFirmaPedida() throws Exception {
		// Transaction 9003 has no document of its own; the content comes from 9001 through the
		// multifirma chain, while the identifier and the signature, TF06 from PAdES-BES, stay
		// those of 9003.
		DocumentoEni documento = leer(pedir("CUSTO0000000000000000000009003"));
		assertEquals("ES_E00003901_2024_CUSTO0000000000000000000009003", documento.getIdentificador());
		assertArrayEquals(bytes("%PDF-1.4 informe"), documento.getContenido());
		comprobarFirma(documento, TipoFirma.TF06, "firma 9003");
	}

	@Test
	public void firmaEnBloqueLlevaLaFirmaDelBloqueSinDescargaConjunta() throws Exception {
		// Transaction 9004 belongs to block 9005, so its own CAdES signature is replaced by the
		// block's XAdES-T signature, which maps to TF02.
		EniDoc eniDoc = pedir("CUSTO0000000000000000000009004");
		DocumentoEni documento = leer(eniDoc);
		assertEquals(NombreFormatoDocumento.XML, documento.getNombreFormato());
		comprobarFirma(documento, TipoFirma.TF02, "firma bloque");
		// Block transactions add BLOQUE to the application code and turn off the joint download of
		// signature and document.
		assertEquals("APLIC;BLOQUE", eniDoc.getCampoAdicional());
		assertFalse(eniDoc.isDescargarFirmaydocumentoENI());
	}

	@Test
	public void transaccionDesconocidaOCsvSinTransaccionNoSeEncuentran() throws Exception {
		// Los dos últimos no llevan el código de aplicación
		for (String csv : new String[] {"CUSTO0000000000000000000009999", "CUSTOno-es-una-transaccion",
				"OTRA00000000000000000000009001", "ABC"}) {
			EniDoc eniDoc = pedir(csv);
			// The CSV is the assertion message, so a failure shows which case broke.
			assertEquals(csv, "NOT_FOUND_RESOURCE", eniDoc.getCodigoRespuesta());
			assertNull(csv, eniDoc.getDocumentoENI());
		}
	}

	private static EniDoc pedir(String csv) throws Exception {
		Peticion peticion = new Peticion();
		peticion.setIdConsultado(csv);
		return RequestDelegate.getDocumentFromCustody(peticion);
	}

	private static DocumentoEni leer(EniDoc eniDoc) throws Exception {
		return new DocumentoEni(new ByteArrayInputStream(eniDoc.getDocumentoENI()));
	}

	private static void comprobarFirma(DocumentoEni documento, TipoFirma tipo, String firma) {
		// Exactly one signature is expected; its bytes are compared with the raw test string.
		assertEquals(1, documento.getFirmas().size());
		FirmaEni firmaEni = documento.getFirmas().get(0);
		assertEquals(tipo, firmaEni.getTipoFirma());
		assertArrayEquals(bytes(firma), firmaEni.getFirmaBase64());
	}
}
