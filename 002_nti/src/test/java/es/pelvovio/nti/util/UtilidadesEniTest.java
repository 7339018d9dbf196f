/*
 * Checks the static helpers of UtilidadesEni: the XML preview of an expediente index, validation
 * and construction of organ codes, classifications and ENI identifiers, CSV generation, and main.
 * entre cuts one element out of the preview so that content checks are tied to the element that
 * should hold it.
 */
package es.pelvovio.nti.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import es.pelvovio.nti.impl.ConversorException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class UtilidadesEniTest {

	static final String ID = "123456789012345678901234567890";
	static final String CSV = "[A-HJ-NP-Z2-9]{25}";

	static String entre(String xml, String etiqueta) {
		// Returns the text from the opening tag up to, but not including, the closing tag. If the
		// tag is absent, indexOf gives -1 and substring throws, which fails the test.
		return xml.substring(xml.indexOf("<eniconexpind:" + etiqueta), xml.indexOf("</eniconexpind:" + etiqueta + ">"));
	}

	@Test
	public void previsualizaIndiceSinFirmas() throws Exception {
		String xml = UtilidadesEni.generarPrevisualizacionIndiceExpediente(IndiceExpedienteEniTest.indiceCompleto());
		assertTrue(xml, xml.contains("<eniexpind:indice"));
		// 172800000 ms after the epoch is exactly two days, rendered in UTC with milliseconds as
		// 1970-01-03T00:00:00.000Z.
		assertTrue(xml, xml.contains("<eniconexpind:FechaIndiceElectronico>1970-01-03T00:00:00.000Z<"));
		assertTrue(xml, xml.contains("<eniconexpind:DocumentoIndizado Id=\"DOC_PROPIO\">"));
		assertTrue(xml, xml.contains("<eniconexpind:IdentificadorDocumento>docPrimero<"));
		assertTrue(xml, entre(xml, "ExpedienteIndizado").contains(">docAnidado<"));
		assertTrue(xml, entre(xml, "CarpetaIndizada").contains(">docCarpeta<"));
		assertTrue(xml, entre(xml, "CarpetaIndizada").contains("<eniconexpind:IdentificadorCarpeta>carpetaUno<"));
		// The index holds two signatures, yet the preview has no firmas element. Passing true to
		// the overload produces the same text.
		assertFalse(xml, xml.contains("firmas"));
		assertEquals(xml, UtilidadesEni.generarPrevisualizacionIndiceExpediente(IndiceExpedienteEniTest.indiceCompleto(), true));
	}

	@Test
	public void validaYGeneraIdentificadoresYCodigos() {
		assertTrue(UtilidadesEni.validarOrganismo("E00003901"));
		// Nine characters with a leading E pass, and so does an all-X code; a leading B or a tenth
		// character fails.
		assertTrue(UtilidadesEni.validarOrganismo("XXXXXXXXX"));
		assertFalse(UtilidadesEni.validarOrganismo("B00003901"));
		assertFalse(UtilidadesEni.validarOrganismo("E000039012"));
		assertTrue(UtilidadesEni.validarClasificacion("E00003901_PRO_" + ID));
		assertTrue(UtilidadesEni.validarClasificacion("XXXXXXXXX_PRO_" + ID));
		// A bare five-character code passes but a three-character one fails, and a PRO
		// classification must carry a full 30-character identifier.
		assertTrue(UtilidadesEni.validarClasificacion("12345"));
		assertFalse(UtilidadesEni.validarClasificacion("123"));
		assertFalse(UtilidadesEni.validarClasificacion("E00003901_PRO_123"));
		// GregorianCalendar months start at zero, so 5 is June; only the year 2020 ends up in the
		// identifier.
		Date fecha = new GregorianCalendar(2020, 5, 15).getTime();
		String documento = UtilidadesEni.generaIdentificadorEni("E00003901", ID, fecha);
		assertEquals("ES_E00003901_2020_" + ID, documento);
		assertTrue(UtilidadesEni.validarIdentificadorDocumento(documento));
		// Document and expediente identifiers differ only by EXP_, and each validator rejects the
		// other's form.
		assertFalse(UtilidadesEni.validarIdentificadorExpediente(documento));
		assertTrue(UtilidadesEni.validarIdentificadorDocumento("ES_XXXXXXXXX_2020_" + ID));
		String expediente = UtilidadesEni.generaIdentificadorExpedienteEni("E00003901", ID, fecha);
		assertEquals("ES_E00003901_2020_EXP_" + ID, expediente);
		assertTrue(UtilidadesEni.validarIdentificadorExpediente(expediente));
		assertFalse(UtilidadesEni.validarIdentificadorDocumento(expediente));
		// Generation returns null rather than throwing for a short specific id, an invalid organ
		// or a null organ.
		assertNull(UtilidadesEni.generaIdentificadorEni("E00003901", "corto", fecha));
		assertNull(UtilidadesEni.generaIdentificadorExpedienteEni("B00003901", ID, fecha));
		assertNull(UtilidadesEni.generaIdentificadorEni(null, ID, fecha));
	}

	@SuppressWarnings("deprecation")
	@Test
	public void generaCsv() throws Exception {
		CsvEni csv = UtilidadesEni.generarCSV("ABCDE", "libre");
		assertTrue(csv.getValor(), csv.getValor().matches("ABCDE" + CSV));
		// The regulation argument is not echoed back: the CSV returns with an empty regulation.
		assertEquals("", csv.getRegulacion());
		String antiguo = UtilidadesEni.generarCSV("ABCDEF").getValor();
		// The deprecated one-argument form takes a six-character prefix and appends 16 characters
		// from the URL-safe Base64 alphabet.
		assertTrue(antiguo, antiguo.matches("ABCDEF[A-Za-z0-9_-]{16}"));
	}

	@SuppressWarnings("deprecation")
	@Test
	public void csvConCodigoDeLongitudErronea() {
		// The two-argument form needs exactly five characters, so four, six and null all throw.
		// The one-argument form instead rejects five.
		for (String codigo : new String[] { "ABCD", "ABCDEF", null }) {
			assertThrows(ConversorException.class, () -> UtilidadesEni.generarCSV(codigo, ""));
		}
		assertThrows(ConversorException.class, () -> UtilidadesEni.generarCSV("ABCDE"));
	}

	@Test
	public void mainImprimeDiezCsv() {
		PrintStream salidaOriginal = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		// main writes to System.out, so its output is captured here. The original stream is
		// restored in finally even if main throws.
		System.setOut(new PrintStream(salida));
		try {
			UtilidadesEni.main(new String[0]);
		} finally {
			System.setOut(salidaOriginal);
		}
		// \R matches any line break, so the count of ten holds whatever line separator the
		// platform uses.
		String[] lineas = salida.toString().trim().split("\\R");
		assertEquals(10, lineas.length);
		for (String linea : lineas) {
			assertTrue(linea, linea.matches("TREWA" + CSV));
		}
	}
}
