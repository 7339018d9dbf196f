/*
 * Serializable holder for one interested party's identifier, read and written through a plain
 * getter and setter with no validation.
 */
package es.pelvovio.nti.util;

import java.io.Serializable;

/**
 * Interesado de un expediente electrónico.
 */
public class InteresadoEni implements Serializable {

	private static final long serialVersionUID = 4273092571830256491L;

	private String identificador;

	public InteresadoEni() {
		super();
	}

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}
}
