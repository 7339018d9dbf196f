package es.pelvovio.nti.ws.eni.utils;

/**
 * Usuario y contraseña de un sistema autorizado a usar el servicio. Dos credenciales son iguales
 * cuando lo son el usuario y la contraseña.
 */
public class CredencialesEni {

	private String usuario;
	private String password;

	public CredencialesEni(String usuario, String password) {
		this.usuario = usuario;
		this.password = password;
	}

	/**
	 * Objects.equals compares fields null-safely, so credentials with null parts can still match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CredencialesEni)) {
			return false;
		}
		CredencialesEni otra = (CredencialesEni) obj;
		return java.util.Objects.equals(usuario, otra.usuario) && java.util.Objects.equals(password, otra.password);
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, as HashMap and HashSet require.
		return java.util.Objects.hash(usuario, password);
	}
}
