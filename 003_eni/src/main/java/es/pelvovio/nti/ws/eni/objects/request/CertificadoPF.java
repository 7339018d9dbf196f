/*
 * Holds the certificate variant that a Peticion nests as its certPF element. It uses the same
 * mapping as CertificadoEP but has no cifEntidad. The four string properties become XML attributes
 * and DatosSirhus becomes a child element, and the class does nothing beyond storing values.
 */
package es.pelvovio.nti.ws.eni.objects.request;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class CertificadoPF {

	private String nif;
	private String nombreApellidosResponsable;
	private String tipoCertificado;
	private String entidadEmisora;
	private DatosSirhus datosSirhus;	
	
	/**
	 * Required by JAXB to instantiate the class during unmarshalling.
	 */
	public CertificadoPF() {}
	
	/**
	 * The argument order differs from CertificadoEP's constructor, with datosSirhus last. Values
	 * are stored unchecked, and null ones are left out when marshalled.
	 */
	public CertificadoPF(String nif, String nombreApellidosResponsable, String tipoCertificado, String entidadEmisora, DatosSirhus datosSirhus) {
		this.nif = nif;
		this.nombreApellidosResponsable = nombreApellidosResponsable	;
		this.tipoCertificado  = tipoCertificado;
		this.entidadEmisora  = entidadEmisora;
		this.datosSirhus = datosSirhus;		
	}
	
	@XmlAttribute
	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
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
	
	@XmlElement
	public DatosSirhus getDatosSirhus() {
		return datosSirhus;
	}

	public void setDatosSirhus(DatosSirhus datosSirhus) {
		this.datosSirhus = datosSirhus;
	}	
}
