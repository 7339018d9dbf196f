/*
 * Checks that ErroresEni returns a non-null message for every code in a hard-coded list.
 */
package es.pelvovio.nti.ws.eni.utils;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class ErroresEniTest {

	/** Códigos que produce el servicio EnidocWS (autenticación, identificador, backend y errores). */
	private static final String[] CODIGOS = { "OK", "UNAUTHORIZED_NOT_CRED", "UNAUTHORIZED_INVALID_CRED",
			"UNAUTHORIZED_INVALID_PROT", "UNAUTHORIZED_NOT_PROT", "BAD_REQUEST_NOT_ID", "BAD_REQUEST_INVALID_ID",
			"BAD_REQUEST_NO_MATCHING", "BAD_PROFILE_REQUEST", "BAD_IDUSER_REQUEST", "BAD_CERT_REQUEST",
			"REFUSE_REQUEST", "NOT_FOUND_RESOURCE", "NOT_FOUND_ENIDOC", "FOUND_SUBSTITUTE_RESOURCE",
			"FOUND_RESTRICTED_RESOURCE", "FOUND_ARCHIVED_RESOURCE", "INTERNAL_ERROR" };

	@Test
	public void cadaCodigoDelServicioTieneMensaje() {
		for (String codigo : CODIGOS) {
			// The code is the failure message, which names the one that lacks text.
			assertNotNull(codigo, ErroresEni.getString(codigo));
		}
	}
}
