package es.pelvovio.nti.impl;

import java.io.Serializable;

/**
 * Excepci&oacute;n producida durante la conversi&oacute;n a ENI.
 *
 */
public class ConversorException extends Exception implements Serializable {

	/**
	 * errorCode defaults to 0 when a constructor without an error argument is used.
	 */
	private static final long serialVersionUID = -1794699021399514563L;

	/** Codigo de error asociado a la excepi&oacute;n. */
	private int errorCode;

	/**
	 * Constructor.
	 *
	 * @param error
	 *            Error
	 * @param message
	 *            Mensaje
	 */
	public ConversorException(final int error, final String message) {
		// Only the constructors that take an int set errorCode; the others leave it at 0.
		super(message);
		this.errorCode = error;
	}

	/**
	 * Constructor.
	 *
	 * @param message
	 *            Mensaje
	 */
	public ConversorException(final String message) {
		super(message);
	}

	/**
	 * Constructor.
	 *
	 * @param message
	 *            Mensaje
	 * @param e
	 *            Excepci&oacute;n asociada al error
	 */
	public ConversorException(final String message, final Exception e) {
		super(message, e);
	}

	/**
	 * Constructor.
	 *
	 * @param error
	 *            Error
	 * @param message
	 *            Mensaje
	 * @param e
	 *            Excepci&oacute;n asociada al error
	 */
	public ConversorException(final int error, final String message, final Exception e) {
		super(message, e);
		this.errorCode = error;
	}

	/**
	 * Constructor.
	 *
	 * @param e
	 *            Excepci&oacute;n asociada al error
	 */
	public ConversorException(final Exception e) {
		super(e);
	}

	/**
	 * Obtiene el c&oacute;digo de error asociado a la excepi&oacute;n.
	 *
	 * @return C&oacute;digo de error.
	 */
	public int getErrorCode() {
		return this.errorCode;
	}

	/**
	 * Coloca el c&oacute;digo de error asociado a la excepi&oacute;n.
	 *
	 * @param errorCode
	 *            C&oacute;digo de error.
	 */
	public void setErrorCode(final int errorCode) {
		// Lets the code be set after construction, for example on an exception built without one.
		this.errorCode = errorCode;
	}
}
