/*
 * Groups six string values that CertificadoEP and CertificadoPF embed as their datosSirhus child
 * element. JAXB marshals each property as an attribute of that element through its annotated
 * getter. The class only stores what it is given.
 */
package es.pelvovio.nti.ws.eni.objects.request;

import javax.xml.bind.annotation.XmlAttribute;

public class DatosSirhus {

	private String consejeria;
	private String organismoAutonomo;
	private String centroDirectivo;
	private String puestoTrabajo;
	private String provincia;
	private String situacion;	
	
	/**
	 * JAXB uses this constructor to create the object before filling it through the setters when
	 * unmarshalling.
	 */
	public DatosSirhus() {}
	
	/**
	 * Parameter order matters for callers: organismoAutonomo comes before centroDirectivo. No
	 * value is checked, so a null one simply drops the matching attribute.
	 */
	public DatosSirhus(String consejeria, String organismoAutonomo, String centroDirectivo, String puestoTrabajo, String provincia, String situacion) {
		this.consejeria = consejeria;		
		this.organismoAutonomo = organismoAutonomo;
		this.centroDirectivo = centroDirectivo	;
		this.puestoTrabajo  = puestoTrabajo;
		this.provincia  = provincia;
		this.situacion = situacion;		
	}
	
	@XmlAttribute
	public String getConsejeria() {
		return consejeria;
	}

	public void setConsejeria(String consejeria) {
		this.consejeria = consejeria;
	}
	
	@XmlAttribute
	public String getPuestoTrabajo() {
		return puestoTrabajo;
	}

	public void setPuestoTrabajo(String puestoTrabajo) {
		this.puestoTrabajo = puestoTrabajo;
	}

	@XmlAttribute
	public String getOrganismoAutonomo() {
		return organismoAutonomo;
	}

	public void setOrganismoAutonomo(String organismoAutonomo) {
		this.organismoAutonomo = organismoAutonomo;
	}

	@XmlAttribute
	public String getCentroDirectivo() {
		return centroDirectivo;
	}

	public void setCentroDirectivo(String centroDirectivo) {
		this.centroDirectivo = centroDirectivo;
	}
		
	@XmlAttribute
	public String getProvincia() {
		return provincia;
	}
	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}
	
	@XmlAttribute
	public String getSituacion() {
		return situacion;
	}

	public void setSituacion(String situacion) {
		this.situacion = situacion;
	}	
}
