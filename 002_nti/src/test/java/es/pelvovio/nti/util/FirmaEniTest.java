/*
 * Builds a minimal XML-DSig Signature and checks how FirmaEni stores it and its other value forms.
 * IndiceExpedienteEniTest also uses firmaXml to put a ds:Signature into the shared test index.
 * signatureEnBase64 decodes the Base64 form of an attached Signature back to UTF-8 XML.
 * unaSolaFormaDeValor shows that Base64 bytes, file reference, Signature and CSV exclude one
 * another.
 */
package es.pelvovio.nti.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.pelvovio.nti.impl.ConversorException;
import es.pelvovio.nti.xsd.CanonicalizationMethod;
import es.pelvovio.nti.xsd.DigestMethod;
import es.pelvovio.nti.xsd.Reference;
import es.pelvovio.nti.xsd.Signature;
import es.pelvovio.nti.xsd.SignatureMethod;
import es.pelvovio.nti.xsd.SignatureValue;
import es.pelvovio.nti.xsd.SignedInfo;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

public class FirmaEniTest {

	/** Firma XML mínima válida según xmldsig. */
	public static Signature firmaXml() {
		SignedInfo info = new SignedInfo();
		CanonicalizationMethod canon = new CanonicalizationMethod();
		canon.setAlgorithm("http://www.w3.org/2001/10/xml-exc-c14n#");
		info.setCanonicalizationMethod(canon);
		SignatureMethod metodo = new SignatureMethod();
		metodo.setAlgorithm("http://www.w3.org/2000/09/xmldsig#rsa-sha1");
		info.setSignatureMethod(metodo);
		Reference ref = new Reference();
		DigestMethod resumen = new DigestMethod();
		resumen.setAlgorithm("http://www.w3.org/2000/09/xmldsig#sha1");
		ref.setDigestMethod(resumen);
		// The digest and signature values are fixed byte strings, not computed from any content,
		// so only the XML structure is exercised and no signature is ever verified.
		ref.setDigestValue("huella".getBytes());
		ref.setURI("#ID_001");
		info.addReference(ref);
		SignatureValue valor = new SignatureValue();
		valor.setContent("valorFirma".getBytes());
		Signature firma = new Signature();
		firma.setSignedInfo(info);
		firma.setSignatureValue(valor);
		return firma;
	}

	@Test
	public void signatureEnBase64() throws Exception {
		FirmaEni firma = new FirmaEni();
		// With no Signature attached there is nothing to serialize, so the Base64 form is null.
		assertNull(firma.getSignatureBytesBase64());
		Signature signature = firmaXml();
		// The ñ in the Id checks that the serialized XML is UTF-8, which is how the next line
		// decodes it.
		signature.setId("firma_año");
		firma.setSignature(signature);
		String xml = new String(Base64.decodeBase64(firma.getSignatureBytesBase64()), "UTF-8");
		assertTrue(xml, xml.contains("<Signature xmlns=\"http://www.w3.org/2000/09/xmldsig#\" Id=\"firma_año\">"));
		// The SignatureValue bytes appear Base64-encoded as the element text.
		assertTrue(xml, xml.contains("<SignatureValue>" + Base64.encodeBase64String("valorFirma".getBytes()) + "</SignatureValue>"));
		assertTrue(xml, xml.contains("<Reference URI=\"#ID_001\">"));
	}

	@Test
	public void unaSolaFormaDeValor() throws Exception {
		FirmaEni[] firmas = { new FirmaEni(), new FirmaEni(), new FirmaEni(), new FirmaEni() };
		firmas[0].setFirmaBase64("bytes".getBytes());
		firmas[1].setReferenciaFirma("firmas/f1.xsig");
		firmas[2].setSignature(firmaXml());
		firmas[3].setCSV(new CsvEni());
		int rechazos = 0;
		// Each signature tries all four forms. The one call that matches its own form is accepted
		// as a replacement, and the other three throw.
		for (FirmaEni firma : firmas) {
			try { firma.setFirmaBase64("otros".getBytes()); } catch (ConversorException e) { rechazos++; }
			try { firma.setReferenciaFirma("otra"); } catch (ConversorException e) { rechazos++; }
			try { firma.setSignature(firmaXml()); } catch (ConversorException e) { rechazos++; }
			try { firma.setCSV(new CsvEni()); } catch (ConversorException e) { rechazos++; }
		}
		// Cada firma admite sólo su propia forma: 3 rechazos por firma
		assertEquals(12, rechazos);
		// These values show that a signature's original form takes a new value rather than being
		// locked.
		assertEquals("otros", new String(firmas[0].getFirmaBase64()));
		assertEquals("otra", firmas[1].getReferenciaFirma());
	}
}
