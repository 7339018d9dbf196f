/*
 * Checks that each public ErroresExpEni constant yields a message and that an unknown or null code
 * yields null.
 */
package es.pelvovio.nti.ws.eni.exp.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ErroresExpEniTest {

	@Test
	public void cadaCodigoTieneMensajeYUnoDesconocidoNinguno() throws Exception {
		for (java.lang.reflect.Field campo : ErroresExpEni.class.getFields()) {
			// Reading with null needs static fields, and a non-String field fails the cast.
			String codigo = (String) campo.get(null);
			assertNotNull(codigo, ErroresExpEni.getString(codigo));
		}
		assertNull(ErroresExpEni.getString("CODIGO_DESCONOCIDO"));
		assertNull(ErroresExpEni.getString(null));
	}
}
