package es.pelvovio.afirma.enidocws.util;

import es.pelvovio.nti.ws.eni.utils.ConfigEni;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * Descifra el identificador de transacci&oacute;n incluido cifrado en el CSV.
 * <p>El texto cifrado (DES) viaja en Base64 con el alfabeto seguro para URL; la clave es la
 * propiedad <code>claveDES</code> de <code>enidocWS.properties</code>.</p>
 */
public final class StaticDesEncrypter {

	/**
	 * Instancia &uacute;nica.
	 */
	private static StaticDesEncrypter instance;

	/**
	 * Clave DES.
	 */
	private final SecretKey clave;

	/**
	 * Constructor privado: construye la clave desde la configuraci&oacute;n.
	 * @throws GeneralSecurityException Si la clave configurada no es v&aacute;lida.
	 */
	private StaticDesEncrypter() throws GeneralSecurityException {
		// The configured key is read as UTF-8 bytes; DESKeySpec uses the first 8 and throws
		// InvalidKeyException if there are fewer.
		byte[] claveDES = ConfigEni.get("claveDES").getBytes(StandardCharsets.UTF_8);
		clave = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(claveDES));
	}

	/**
	 * Obtiene la instancia &uacute;nica.
	 * @return El descifrador.
	 * @throws GeneralSecurityException Si la clave configurada no es v&aacute;lida.
	 */
	public static synchronized StaticDesEncrypter getInstance() throws GeneralSecurityException {
		// Synchronized so concurrent first calls build one key; if construction throws, instance
		// stays null and the next call tries again.
		if (instance == null) {
			instance = new StaticDesEncrypter();
		}
		return instance;
	}

	/**
	 * Descifra un texto.
	 * @param texto Texto cifrado en Base64.
	 * @return El texto en claro.
	 * @throws GeneralSecurityException Si el texto no puede descifrarse con la clave.
	 */
	public String decode(String texto) throws GeneralSecurityException {
		// A new Cipher per call keeps the shared instance usable from several threads.
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, clave);
		// decodeBase64 accepts both the standard and the URL-safe alphabet; text that does not
		// decrypt to valid padding fails in doFinal.
		return new String(cipher.doFinal(Base64.decodeBase64(texto)), StandardCharsets.UTF_8);
	}
}
