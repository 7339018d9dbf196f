/*
 * Holds a CSV value and its regulation text as a serializable bean that FirmaEni stores; unlike
 * the index classes, its setters overwrite values and never throw.
 */
package es.pelvovio.nti.util;

import java.io.Serializable;

public class CsvEni implements Serializable {
	
	private static final long serialVersionUID = -225935228733054307L;
	
	private String valor;
	private String regulacion;
	
	public CsvEni() {
		super();
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getRegulacion() {
		return regulacion;
	}

	public void setRegulacion(String regulacion) {
		this.regulacion = regulacion;
	}

}
