/*
 * Checks the strict and permissive lookups of NombreFormatoDocumento. Strict fromValue matches
 * exact values and throws an IllegalArgumentException whose message is the value itself. The
 * permissive lookup maps unknown names to UNKNOWN and fills its common name and extension from
 * that value.
 */
package es.pelvovio.nti.xsd.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class NombreFormatoDocumentoTest {

	@Test
	public void busquedasEstrictaYPermisiva() {
		assertSame(NombreFormatoDocumento.PDF_A, NombreFormatoDocumento.fromValue("PDF/A"));
		assertSame(NombreFormatoDocumento.MP4_V, NombreFormatoDocumento.fromValue("MP4 vídeo", true));
		NombreFormatoDocumento raro = NombreFormatoDocumento.fromValue("RARO", false);
		// UNKNOWN is one shared constant, so this lookup leaves its common name set to RARO and
		// its extension to .RARO.
		assertSame(NombreFormatoDocumento.UNKNOWN, raro);
		assertEquals("RARO", raro.getNombreComun());
		assertEquals(".RARO", raro.getExtension());
		assertTrue(NombreFormatoDocumento.isValid("RARO", false));
		// La búsqueda permisiva no vuelve válido el formato para la estricta
		assertFalse(NombreFormatoDocumento.isValid("RARO"));
		assertFalse(NombreFormatoDocumento.isValid("", true));
		// Lower-case pdf is rejected as well, so strict matching is case-sensitive.
		for (String valor : new String[] { "RARO", "", "pdf" }) {
			try {
				NombreFormatoDocumento.fromValue(valor);
				fail("Formato aceptado: " + valor);
			} catch (IllegalArgumentException e) {
				assertEquals(valor, e.getMessage());
			}
		}
		// A null value with the permissive lookup must not throw.
		NombreFormatoDocumento.fromValue(null, false);
		assertSame(NombreFormatoDocumento.PDF, NombreFormatoDocumento.fromValue("PDF"));
	}
}
