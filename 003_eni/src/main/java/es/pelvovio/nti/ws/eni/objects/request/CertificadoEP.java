/*
 * Holds the certificate variant that a Peticion nests as its certEP element. JAXB writes the five
 * string properties as XML attributes through their annotated getters. The DatosSirhus property
 * becomes a nested child element that carries that object's own attributes. The class only stores
 * values set through the constructor or setters and has no logic or checks.
 */
package es.pelvovio.nti.ws.eni.objects.request;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class CertificadoEP {

	private String cifEntidad;
	private String nif;
	private DatosSirhus datosSirhus;
	private String nombreApellidosResponsable;
	private String tipoCertificado;
	private String entidadEmisora;
	
	
	
	/**
	 * JAXB needs this no-argument constructor to create instances when unmarshalling.
	 */
	public CertificadoEP() {}
	
	public CertificadoEP(String cifEntidad, String nif, DatosSirhus datosSirhus, String nombreApellidosResponsable, String tipoCertificado, String entidadEmisora) {
		this.cifEntidad = cifEntidad;		
		this.nif = nif;
		this.datosSirhus = datosSirhus;
		this.nombreApellidosResponsable = nombreApellidosResponsable	;
		this.tipoCertificado  = tipoCertificado;
		this.entidadEmisora  = entidadEmisora;
	}
	
	/**
	 * A null cifEntidad leaves this attribute out of the marshalled XML, and the same holds for
	 * every other attribute here.
	 */
	@XmlAttribute		
	public String getCifEntidad() {
		return cifEntidad;
	}

	public void setCifEntidad(String cifEntidad) {
		this.cifEntidad = cifEntidad;
	}

	@XmlAttribute
	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	/**
	 * A complex type cannot be an XML attribute, so it is mapped as a child element, and a null
	 * value omits that element.
	 */
	@XmlElement		
	public DatosSirhus getDatosSirhus() {
		return datosSirhus;
	}

	public void setDatosSirhus(DatosSirhus datosSirhus) {
		this.datosSirhus = datosSirhus;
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

	
}
