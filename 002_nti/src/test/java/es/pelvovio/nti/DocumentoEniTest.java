package es.pelvovio.nti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import es.pelvovio.nti.xsd.types.EstadoElaboracionDocumento;
import es.pelvovio.nti.xsd.types.NombreFormatoDocumento;
import es.pelvovio.nti.xsd.types.TipoDocumentalDocumento;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class DocumentoEniTest {

	@Test
	public void escribeYLeeDocumentoConContenidoYCsv() throws Exception {
		DocumentoEni doc = new DocumentoEni();
		doc.establecerIdentificador("123456789012345678901234567890");
		doc.setFechaCaptura(new Date());
		doc.setOrganos(Arrays.asList("E00003901"));
		doc.setEstadoElaboracion(EstadoElaboracionDocumento.EE01);
		doc.setTipoDocumental(TipoDocumentalDocumento.TD01);
		doc.setNombreFormato(NombreFormatoDocumento.PDF);
		doc.setContenido(new ByteArrayInputStream("contenido".getBytes()));
		doc.establecerCSV("ABCDE");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		doc.storeToXML(out);

		DocumentoEni leido = new DocumentoEni(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(doc.getIdentificador(), leido.getIdentificador());
		assertArrayEquals("contenido".getBytes(), leido.getContenido());
		assertEquals(doc.getCSV().getValor(), leido.getCSV().getValor());
		assertEquals(Arrays.asList("E00003901"), leido.getOrganos());
		assertEquals(TipoDocumentalDocumento.TD01, leido.getTipoDocumental());
		assertEquals(NombreFormatoDocumento.PDF, leido.getNombreFormato());
	}
}
