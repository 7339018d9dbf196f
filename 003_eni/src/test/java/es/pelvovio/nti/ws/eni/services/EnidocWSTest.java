/*
 * Runs EnidocWS in an embedded Jetty server and exercises it over real HTTP with a JAX-RS client.
 * The servlet context names this class and obtenerPropiedades as the configuration source. The
 * properties set in configurar point claseWS and claseWSInsertar back to consultar and insertar
 * here. So the service's backend calls land in static methods that record the Peticion and the
 * uploaded bytes, then answer with the prepared respuesta or datos. configurar resets that shared
 * state before each test, and each test checks the HTTP status and response code.
 */
package es.pelvovio.nti.ws.eni.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.pelvovio.nti.DocumentoEni;
import es.pelvovio.nti.ws.eni.objects.request.Peticion;
import es.pelvovio.nti.ws.eni.objects.response.DatosEni;
import es.pelvovio.nti.ws.eni.objects.response.EniDoc;
import es.pelvovio.nti.ws.eni.objects.response.ErrorResponse;
import es.pelvovio.nti.xsd.types.EstadoElaboracionDocumento;
import es.pelvovio.nti.xsd.types.NombreFormatoDocumento;
import es.pelvovio.nti.xsd.types.TipoDocumentalDocumento;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Properties;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.media.multipart.FormDataMultiPart;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.server.ServerProperties;
import org.glassfish.jersey.servlet.ServletContainer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pruebas de EnidocWS por HTTP en un Jetty embebido. Esta misma clase es la clase de configuración
 * (parámetro de contexto claseConfiguracionEnidocWS) y el backend de consulta e inserción.
 */
public class EnidocWSTest {

	/**
	 * Thirty characters, the five-character prefix ABCDE followed by 25 digits, used both as a CSV
	 * and as the specific part of ENI identifiers.
	 */
	private static final String CSV = "ABCDE1234567890123456789012345";
	private static Server servidor;
	private static Client cliente;
	private static WebTarget servicio;

	/**
	 * These fields are shared between the test thread and the server's request threads. Tests
	 * write them, and the service reads or fills them through the static methods below.
	 */
	private static Properties propiedades;
	private static EniDoc respuesta;
	private static DatosEni datos;
	private static Peticion recibida;
	private static byte[] insertado;

	/**
	 * The service calls this for its settings. Returning null makes it fall back to its
	 * EnidocWS.properties file, as sinPropiedadesDeContextoUsaEnidocWSProperties shows.
	 */
	public static Properties obtenerPropiedades() {
		return propiedades;
	}

	/**
	 * recibida stays null in the tests that expect a rejection before the backend is reached.
	 */
	public static EniDoc consultar(Peticion peticion) {
		recibida = peticion;
		return respuesta;
	}

	/**
	 * Reads the whole uploaded part into memory so insertaDocumentoPorMultipart can compare it
	 * with the bytes sent.
	 */
	public static DatosEni insertar(InputStream insercion, Peticion peticion) throws IOException {
		insertado = insercion.readAllBytes();
		recibida = peticion;
		return datos;
	}

	@BeforeClass
	public static void arrancarServidor() throws Exception {
		servidor = new Server();
		ServerConnector conector = new ServerConnector(servidor);
		conector.setHost("127.0.0.1");
		// Port 0 lets the operating system pick a free port, and getLocalPort after start gives
		// the real one for the client URL.
		conector.setPort(0);
		servidor.addConnector(conector);
		ServletContextHandler contexto = new ServletContextHandler(ServletContextHandler.SESSIONS);
		contexto.setInitParameter("claseConfiguracionEnidocWS", EnidocWSTest.class.getName());
		contexto.setInitParameter("metodoObtencionPropiedadesEnidocWS", "obtenerPropiedades");
		ServletHolder jersey = contexto.addServlet(ServletContainer.class, "/*");
		jersey.setInitParameter(ServerProperties.PROVIDER_CLASSNAMES,
				EnidocWS.class.getName() + "," + MultiPartFeature.class.getName());
		servidor.setHandler(contexto);
		servidor.start();
		// The client also needs MultiPartFeature to write the FormDataMultiPart body of
		// insertarDocumentoEni.
		cliente = ClientBuilder.newClient().register(MultiPartFeature.class);
		servicio = cliente.target("http://127.0.0.1:" + conector.getLocalPort());
	}

	@AfterClass
	public static void pararServidor() throws Exception {
		cliente.close();
		servidor.stop();
	}

	@Before
	public void configurar() {
		propiedades = new Properties();
		// Users and passwords are paired by position in comma-separated lists, so sistema1 goes
		// with clave1 and sistema2 with clave2; the space after each comma is tolerated.
		propiedades.setProperty("usuarioWS", "sistema1, sistema2");
		propiedades.setProperty("passwordWS", "clave1, clave2");
		propiedades.setProperty("claseWS", EnidocWSTest.class.getName());
		propiedades.setProperty("metodoWS", "consultar");
		propiedades.setProperty("claseWSInsertar", EnidocWSTest.class.getName());
		propiedades.setProperty("metodoWSInsertar", "insertar");
		respuesta = null;
		datos = null;
		recibida = null;
		insertado = null;
	}

	@Test
	public void rechazaPeticionesSinCredencialesValidas() {
		// A missing header, a non-Basic scheme and a user with another system's password each give
		// a different 401 code.
		comprobarError(verificarFirma(null, CSV), 401, "UNAUTHORIZED_NOT_PROT");
		comprobarError(consultar("Bearer clave1", "<peticion idConsultado=\"" + CSV + "\"/>"), 401, "UNAUTHORIZED_INVALID_PROT");
		comprobarError(verificarFirma("sistema1:clave2", CSV), 401, "UNAUTHORIZED_INVALID_CRED");
		assertNull(recibida);
	}

	@Test
	public void devuelveElDocumentoAUnoDeVariosSistemas() throws Exception {
		DocumentoEni documento = documento(CSV);
		respuesta = new EniDoc();
		respuesta.setDocumentoENI(serializar(documento));
		// The second user in the list is accepted, and its name reaches the backend inside the
		// Peticion.
		EniDoc eniDoc = comprobarEniDoc(verificarFirma("sistema2:clave2", documento.getIdentificador()), "OK");
		assertArrayEquals(respuesta.getDocumentoENI(), eniDoc.getDocumentoENI());
		assertEquals(documento.getIdentificador(), recibida.getIdConsultado());
		assertEquals("sistema2", recibida.getUsuarioWS());
	}

	@Test
	public void rechazaIdentificadoresNoValidos() throws Exception {
		// A malformed identifier is refused before the backend is called, and a request with no
		// idConsultado gives BAD_REQUEST_NOT_ID.
		comprobarError(verificarFirma("sistema1:clave1", "ES_E00003901_2026_CORTO"), 400, "BAD_REQUEST_INVALID_ID");
		assertNull(recibida);
		comprobarError(consultar(basica("sistema1:clave1"), "<peticion/>"), 400, "BAD_REQUEST_NOT_ID");
		respuesta = new EniDoc();
		respuesta.setDocumentoENI(serializar(documento(CSV)));
		// The backend returns a document built with its own identifier, which differs from the one
		// asked for, so the service answers BAD_REQUEST_NO_MATCHING instead of handing it over.
		comprobarError(verificarFirma("sistema1:clave1", "ES_E00003901_2020_" + CSV), 400, "BAD_REQUEST_NO_MATCHING");
	}

	@Test
	public void aceptaCsvYCualquierIdentificadorConObviarCaracteresCSV() throws Exception {
		respuesta = new EniDoc();
		respuesta.setDocumentoENI(serializar(documento("XYZWV1234567890123456789012345")));
		// A bare CSV request is answered OK even though the returned document was built with a
		// different specific id.
		comprobarEniDoc(verificarFirma("sistema1:clave1", CSV), "OK");
		// After this, 12345, which is neither a CSV nor an identifier, is accepted and reaches the
		// backend unchanged. This works because the service consults the properties again on the
		// next request.
		propiedades.setProperty("obviarCaracteresCSV", "true");
		comprobarEniDoc(verificarFirma("sistema1:clave1", "12345"), "OK");
		assertEquals("12345", recibida.getIdConsultado());
	}

	@Test
	public void explicaPorQueNoEntregaElDocumento() {
		respuesta = new EniDoc();
		respuesta.setIdentificadorDocumentoSustituto("ES_E00003901_2026_" + CSV);
		respuesta.setTextoLibre("no debe llegar");
		assertEquals(respuesta.getIdentificadorDocumentoSustituto(),
				comprobarEniDoc(verificarFirma("sistema1:clave1", CSV), "FOUND_SUBSTITUTE_RESOURCE").getIdentificadorDocumentoSustituto());
		respuesta = new EniDoc();
		respuesta.setTextoLibre("Acceso restringido");
		assertEquals("Acceso restringido", comprobarEniDoc(verificarFirma("sistema1:clave1", CSV), "FOUND_RESTRICTED_RESOURCE").getTextoLibre());
		// The same free-text field gives BAD_IDUSER_REQUEST here, where it reads Identificador
		// invalido, instead of FOUND_RESTRICTED_RESOURCE.
		respuesta.setTextoLibre("Identificador invalido");
		comprobarEniDoc(verificarFirma("sistema1:clave1", CSV), "BAD_IDUSER_REQUEST");
		respuesta = new EniDoc();
		respuesta.setArchivado(true);
		assertTrue(comprobarEniDoc(verificarFirma("sistema1:clave1", CSV), "FOUND_ARCHIVED_RESOURCE").isArchivado());
		respuesta = new EniDoc();
		// An EniDoc with none of the fields set becomes a 404 error body, not an EniDoc.
		comprobarError(verificarFirma("sistema1:clave1", CSV), 404, "NOT_FOUND_RESOURCE");
	}

	@Test
	public void backendDesconocidoEsErrorInterno() {
		// A backend class that cannot be loaded surfaces as a 500 INTERNAL_ERROR.
		propiedades.setProperty("claseWS", "es.pelvovio.nti.ws.eni.services.NoExiste");
		comprobarError(verificarFirma("sistema1:clave1", CSV), 500, "INTERNAL_ERROR");
	}

	@Test
	public void sinPropiedadesDeContextoUsaEnidocWSProperties() {
		// With null properties the users from the context no longer work, and the credentials from
		// the properties file do.
		propiedades = null;
		respuesta = new EniDoc();
		respuesta.setArchivado(true);
		comprobarError(verificarFirma("sistema1:clave1", CSV), 401, "UNAUTHORIZED_INVALID_CRED");
		comprobarEniDoc(verificarFirma("fichero:claveFichero", CSV), "FOUND_ARCHIVED_RESOURCE");
	}

	@Test
	public void insertaDocumentoPorMultipart() {
		// The answer is OK with a message and the CSV from datos. The backend gets the raw bytes
		// of the insercion part and the Peticion from the peticion part.
		datos = new DatosEni(null, null, CSV, "ES_E00003901_2026_" + CSV);
		Response r = insertarDocumentoEni();
		assertEquals(200, r.getStatus());
		DatosEni devuelto = r.readEntity(DatosEni.class);
		assertEquals("OK", devuelto.getCodigoRespuesta());
		assertNotNull(devuelto.getMensajeRespuesta());
		assertEquals(CSV, devuelto.getCsv());
		assertArrayEquals("documento".getBytes(StandardCharsets.UTF_8), insertado);
		assertEquals(CSV, recibida.getIdConsultado());
	}

	@Test
	public void insercionRechazadaOFallida() {
		// A refusal keeps status 200 and its own code, but the response carries no CSV even though
		// datos has one. NOT_FOUND_RESOURCE instead turns into a 404 error body.
		datos = new DatosEni("REFUSE_REQUEST", null, CSV, null);
		Response r = insertarDocumentoEni();
		assertEquals(200, r.getStatus());
		DatosEni devuelto = r.readEntity(DatosEni.class);
		assertEquals("REFUSE_REQUEST", devuelto.getCodigoRespuesta());
		assertNotNull(devuelto.getMensajeRespuesta());
		assertNull(devuelto.getCsv());
		datos = new DatosEni("NOT_FOUND_RESOURCE", null, null, null);
		comprobarError(insertarDocumentoEni(), 404, "NOT_FOUND_RESOURCE");
	}

	private static String basica(String credenciales) {
		// Basic scheme over the Base64 of the UTF-8 bytes of user:password.
		return "Basic " + Base64.getEncoder().encodeToString(credenciales.getBytes(StandardCharsets.UTF_8));
	}

	private static Response consultar(String autorizacion, String xml) {
		// The peticion XML travels as a query parameter of a GET. A null autorizacion sends no
		// Authorization header at all.
		Invocation.Builder peticion = servicio.path("verificarFirma").queryParam("peticion", xml).request(MediaType.APPLICATION_XML);
		return autorizacion == null ? peticion.get() : peticion.header("Authorization", autorizacion).get();
	}

	private static Response verificarFirma(String credenciales, String id) {
		return consultar(credenciales == null ? null : basica(credenciales),
				"<peticion idConsultado=\"" + id + "\" perfil=\"pruebas\"/>");
	}

	private static Response insertarDocumentoEni() {
		FormDataMultiPart multiparte = new FormDataMultiPart();
		// Two named parts: the Peticion as XML and the document bytes as an octet stream. The
		// request authenticates as sistema1.
		multiparte.field("peticion", "<peticion idConsultado=\"" + CSV + "\"/>", MediaType.APPLICATION_XML_TYPE);
		multiparte.field("insercion", new ByteArrayInputStream("documento".getBytes(StandardCharsets.UTF_8)),
				MediaType.APPLICATION_OCTET_STREAM_TYPE);
		return servicio.path("insertarDocumentoEni").request(MediaType.APPLICATION_XML)
				.header("Authorization", basica("sistema1:clave1"))
				.post(Entity.entity(multiparte, multiparte.getMediaType()));
	}

	/**
	 * Both checkers also require a non-null message, so every answer the service gives must fill
	 * mensajeRespuesta.
	 */
	private static EniDoc comprobarEniDoc(Response r, String codigo) {
		assertEquals(200, r.getStatus());
		EniDoc eniDoc = r.readEntity(EniDoc.class);
		assertEquals(codigo, eniDoc.getCodigoRespuesta());
		assertNotNull(eniDoc.getMensajeRespuesta());
		return eniDoc;
	}

	private static void comprobarError(Response r, int estado, String codigo) {
		assertEquals(estado, r.getStatus());
		ErrorResponse error = r.readEntity(ErrorResponse.class);
		assertEquals(codigo, error.getCodigoRespuesta());
		assertNotNull(error.getMensajeRespuesta());
	}

	/**
	 * Builds a DocumentoEni whose identifier uses idEspecifico and whose CSV is generated from the
	 * prefix ABCDE. The capture date is the current time.
	 */
	private static DocumentoEni documento(String idEspecifico) throws Exception {
		DocumentoEni documento = new DocumentoEni();
		documento.establecerIdentificador(idEspecifico);
		documento.setFechaCaptura(new Date());
		documento.setOrganos(Arrays.asList("E00003901"));
		documento.setEstadoElaboracion(EstadoElaboracionDocumento.EE01);
		documento.setTipoDocumental(TipoDocumentalDocumento.TD01);
		documento.setNombreFormato(NombreFormatoDocumento.PDF);
		documento.setContenido(new ByteArrayInputStream("contenido".getBytes(StandardCharsets.UTF_8)));
		documento.establecerCSV("ABCDE");
		return documento;
	}

	private static byte[] serializar(DocumentoEni documento) throws Exception {
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		// Uses the validating write, so the bytes the backend serves are a document that passed
		// that validation.
		documento.storeToXML(salida);
		return salida.toByteArray();
	}
}
