package es.pelvovio.afirma.enidocws.exception;

/**
 * Excepci&oacute;n lanzada en el acceso a BBDD de Custodia cuando no puede recuperarse el documento
 * asociado a una transacci&oacute;n.
 */
public class AfirmaEnidocException extends Exception {

	/**
	 * Fixed at 1 because the class adds no fields; change it if serialized state is ever added.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor con el mensaje de error.
	 * @param mensaje Descripci&oacute;n del error producido.
	 */
	public AfirmaEnidocException(String mensaje) {
		super(mensaje);
	}
}
