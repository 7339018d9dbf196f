/*
 * Builds a request object with fixed values, including a person certificate, and checks that its
 * toString output is an XML document carrying those values as attributes and elements.
 */
package es.pelvovio.nti.ws.eni.exp.objects.request;

import static org.junit.Assert.assertTrue;

import es.pelvovio.nti.ws.eni.objects.request.CertificadoPF;

import org.junit.Test;

public class PeticionExpedienteTest {

	@Test
	public void toStringDaLaPeticionEnXml() {
		CertificadoPF certPF = new CertificadoPF("12345678Z", "Nombre Apellidos", "PF", "FNMT", null);
		PeticionExpediente peticion = new PeticionExpediente("ES_E00003901_2026_EXP1", "127.0.0.1", "perfil", "motivo",
				null, certPF, null, "sistema", "REPO", "E00003901", true, "origen", "cliente");

		String xml = peticion.toString();

		// Each assert uses the whole XML as its failure message, and the contains checks leave
		// attribute order free.
		assertTrue(xml, xml.startsWith("<?xml"));
		assertTrue(xml, xml.contains("<peticionExpediente "));
		assertTrue(xml, xml.contains("idConsultado=\"ES_E00003901_2026_EXP1\""));
		assertTrue(xml, xml.contains("codRepositorio=\"REPO\""));
		assertTrue(xml, xml.contains("dir3Vigente=\"true\""));
		assertTrue(xml, xml.contains("<certPF "));
		assertTrue(xml, xml.contains("nif=\"12345678Z\""));
		assertTrue(xml, xml.contains("<usuarioWS>sistema</usuarioWS>"));
	}
}
