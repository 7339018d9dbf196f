/*
 * Seeds the custody database with fixed rows for transactions 9001 to 9005, used by the request
 * tests. It deletes every row in the test id range and inserts the same set again, so repeated
 * runs start from the same state. Connection settings come from the system properties
 * custodia.url, custodia.usuario and custodia.clave, each with a built-in default.
 */
package es.pelvovio.afirma.enidocws;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Base64;

/**
 * Filas de prueba (transacciones 9001 a 9005) en el esquema custowner de la BBDD de Custodia,
 * con la conexión de custodia.properties o de las propiedades de sistema custodia.*.
 */
final class DatosCustodia {

	private DatosCustodia() {
	}

	/** Borra y vuelve a insertar las filas de prueba. */
	static void cargar() throws Exception {
		try (Connection con = DriverManager.getConnection(
				System.getProperty("custodia.url", "jdbc:postgresql://localhost:5432/custodia"),
				System.getProperty("custodia.usuario", "custodia"), System.getProperty("custodia.clave", "custodia"))) {
			// The tables keyed by idfirma are cleared with firma last, and documentos after all of
			// them, because ffases and the multi-signature and block tables point at firma and
			// documentos rows.
			for (String tabla : new String[] {"ffases", "multifirma", "transorigenbloque", "multifirmabloques", "firma"}) {
				ejecutar(con, "DELETE FROM custowner." + tabla + " WHERE idfirma BETWEEN ? AND ?", 9000, 9999);
			}
			ejecutar(con, "DELETE FROM custowner.documentos WHERE iddocumentos BETWEEN ? AND ?", 9000, 9999);
			Timestamp alta = Timestamp.valueOf("2024-03-01 10:00:00");
			// This insert has no column list, so its five values must follow the table's column
			// order: id, name, registration date, MIME type and content.
			String documentos = "INSERT INTO custowner.documentos VALUES (?, ?, ?, ?, ?)";
			// Only 9001 and 9004 get a document; 9002, 9003 and 9005 exist only as signatures.
			ejecutar(con, documentos, 9001, "informe.pdf", alta, "application/pdf", bytes("%PDF-1.4 informe"));
			ejecutar(con, documentos, 9004, "bloque.xml", alta, "text/xml", bytes("<bloque/>"));
			String firma = "INSERT INTO custowner.firma (idfirma, idtransaccion, firma, formatofirma) VALUES (?, ?, ?, ?)";
			ejecutar(con, firma, 9001, "9001", firmaBase64("firma 9001"), "CAdES-BES");
			ejecutar(con, firma, 9002, "9002", firmaBase64("firma 9002"), "XAdES-BES");
			ejecutar(con, firma, 9003, "9003", firmaBase64("firma 9003"), "PAdES-BES");
			ejecutar(con, firma, 9004, "9004", firmaBase64("firma 9004"), "CAdES-BES");
			ejecutar(con, firma, 9005, "9005", firmaBase64("firma bloque"), "XAdES-T");
			String ffases = "INSERT INTO custowner.ffases (iddocumentos, idfirma, idaplicacion) VALUES (?, ?, ?)";
			// The ffases rows tie document and signature together under the same id and give
			// application code APLIC.
			ejecutar(con, ffases, 9001, 9001, "APLIC");
			ejecutar(con, ffases, 9004, 9004, "APLIC");
			// Multifirma 9003 sobre 9002, y 9002 sobre 9001
			String multifirma = "INSERT INTO custowner.multifirma (idfirma, transorigen) VALUES (?, ?)";
			// Each multifirma row names the transaction it signs on top of, giving the chain 9003
			// to 9002 to 9001.
			ejecutar(con, multifirma, 9002, "9001");
			ejecutar(con, multifirma, 9003, "9002");
			// 9004 forma parte del bloque 9005, firmado con la firma 9005
			ejecutar(con, "INSERT INTO custowner.multifirmabloques (idmultifirmabloques, idfirma) VALUES (?, ?)", 9005, 9005);
			ejecutar(con, "INSERT INTO custowner.transorigenbloque (idfirma, idmultifirmabloques) VALUES (?, ?)", 9004, 9005);
		}
	}

	static byte[] bytes(String texto) {
		return texto.getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] firmaBase64(String firma) {
		// The stored signature is the UTF-8 bytes of the Base64 text of the string, not the raw
		// string bytes.
		return bytes(Base64.getEncoder().encodeToString(bytes(firma)));
	}

	private static void ejecutar(Connection con, String sql, Object... valores) throws Exception {
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				// JDBC parameter indexes start at 1, hence the offset; setObject leaves the SQL
				// type to the driver.
				ps.setObject(i + 1, valores[i]);
			}
			ps.executeUpdate();
		}
	}
}
