/*
 * Starts the web application in an embedded Jetty and sends one authenticated GET to
 * /verificarFirma. The ENI document in the response must hold the seeded transaction's identifier
 * and content. The seed data is loaded before the server starts, so the application reads the
 * fresh rows.
 */
package es.pelvovio.afirma.enidocws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import es.pelvovio.nti.DocumentoEni;
import es.pelvovio.nti.ws.eni.objects.response.EniDoc;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.bind.JAXB;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * La aplicación web (src/main/webapp) en Jetty: GET /verificarFirma con credenciales y un CSV.
 */
public class AplicacionWebTest {

	private static Server servidor;

	@BeforeClass
	public static void arrancar() throws Exception {
		DatosCustodia.cargar();
		// Port 0 lets the operating system pick a free port; the test reads the real port back
		// from the connector when it builds the URL.
		servidor = new Server();
		ServerConnector conector = new ServerConnector(servidor);
		conector.setHost("127.0.0.1");
		conector.setPort(0);
		servidor.addConnector(conector);
		WebAppContext aplicacion = new WebAppContext("src/main/webapp", "/");
		// With parent loader priority the web application loads classes from the test classpath
		// before its own.
		aplicacion.setParentLoaderPriority(true);
		servidor.setHandler(aplicacion);
		servidor.start();
	}

	@AfterClass
	public static void parar() throws Exception {
		servidor.stop();
	}

	@Test
	public void verificarFirmaDevuelveElDocumentoEniDeCustodia() throws Exception {
		// The request travels as XML in the peticion query parameter, URL-encoded because it holds
		// quotes, spaces and angle brackets.
		String peticion = "<peticion idConsultado=\"CUSTO0000000000000000000009001\"/>";
		URL url = new URL("http://127.0.0.1:" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort()
				+ "/verificarFirma?peticion=" + URLEncoder.encode(peticion, "UTF-8"));
		HttpURLConnection conexion = (HttpURLConnection) url.openConnection();
		conexion.setRequestProperty("Authorization", "Basic "
				+ Base64.getEncoder().encodeToString("enidoc:enidoc".getBytes(StandardCharsets.UTF_8)));
		assertEquals(200, conexion.getResponseCode());
		EniDoc eniDoc;
		try (InputStream respuesta = conexion.getInputStream()) {
			// The response body is an EniDoc; its documentoENI field holds the ENI document XML as
			// bytes, which is parsed again below.
			eniDoc = JAXB.unmarshal(respuesta, EniDoc.class);
		}
		assertEquals("OK", eniDoc.getCodigoRespuesta());
		DocumentoEni documento = new DocumentoEni(new ByteArrayInputStream(eniDoc.getDocumentoENI()));
		assertEquals("ES_E00003901_2024_CUSTO0000000000000000000009001", documento.getIdentificador());
		assertArrayEquals(DatosCustodia.bytes("%PDF-1.4 informe"), documento.getContenido());
	}
}
