/*
 * Holds the certificate variant that a Peticion nests as its certPJ element. Unlike the EP and PF
 * variants it has no DatosSirhus child. All six properties are strings that JAXB marshals as XML
 * attributes through the annotated getters, and it stores values without checking them.
 */
package es.pelvovio.nti.ws.eni.objects.request;

import javax.xml.bind.annotation.XmlAttribute;

public class CertificadoPJ {

	private String nif;
	private String cifEntidad;
	private String nombreEntidad;
	private String nombreApellidosResponsable;
	private String tipoCertificado;
	private String entidadEmisora;
	
	
	/**
	 * Needed by JAXB to create the object when unmarshalling.
	 */
	public CertificadoPJ() {}
	
	/**
	 * Arguments are assigned in order with no validation. Here nif comes before cifEntidad, the
	 * reverse of CertificadoEP, so positional calls must follow this signature.
	 */
	public CertificadoPJ(String nif, String cifEntidad, String nombreEntidad, String nombreApellidosResponsable, String tipoCertificado, String entidadEmisora) {
		this.nif = nif;
		this.cifEntidad = cifEntidad;
		this.nombreEntidad  = nombreEntidad;
		this.nombreApellidosResponsable = nombreApellidosResponsable;
		this.tipoCertificado  = tipoCertificado;
		this.entidadEmisora  = entidadEmisora;
	}
	
	@XmlAttribute
	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	@XmlAttribute		
	public String getCifEntidad() {
		return cifEntidad;
	}

	public void setCifEntidad(String cifEntidad) {
		this.cifEntidad = cifEntidad;
	}

	@XmlAttribute
	public String getNombreApellidosResponsable() {
		return nombreApellidosResponsable;
	}

	public void setNombreApellidosResponsable(String nombreApellidosResponsable) {
		this.nombreApellidosResponsable = nombreApellidosResponsable;
	}

	@XmlAttribute	
	public String getTipoCertificado() {
		return tipoCertificado;
	}

	public void setTipoCertificado(String tipoCertificado) {
		this.tipoCertificado = tipoCertificado;
	}
	
	@XmlAttribute	
	public String getEntidadEmisora() {
		return entidadEmisora;
	}

	public void setEntidadEmisora(String entidadEmisora) {
		this.entidadEmisora = entidadEmisora;
	}

	@XmlAttribute
	public String getNombreEntidad() {
		return nombreEntidad;
	}

	public void setNombreEntidad(String nombreEntidad) {
		this.nombreEntidad = nombreEntidad;
	}
	
}
