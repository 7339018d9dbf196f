/*
 * Models the root request element and turns itself into XML in toString. Four scalar values become
 * attributes of the root, while the EP, PF and PJ certificates are nested as child elements, each
 * omitted when null. toString returns the formatted XML, or the exception message if JAXB fails.
 */
package es.pelvovio.nti.ws.eni.objects.request;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Default JAXB naming makes the root element name the class name with a lower-case first letter,
 * giving peticion.
 */
@XmlRootElement
public class Peticion {

	private String idConsultado;
	private String ip;
	private String perfil;
	private String motivo;
	
	private CertificadoEP certEP;
	private CertificadoPF certPF;
	private CertificadoPJ certPJ;
	
	private String usuarioWS;
	
	public Peticion() {}
	
	public Peticion(String idConsultado, String ip, String perfil, String motivo, CertificadoEP certEP, CertificadoPF certPF, CertificadoPJ certPJ, String usuarioWS) {
		
		this.idConsultado = idConsultado;		
		this.ip = ip	;
		this.perfil  = perfil;
		this.motivo  = motivo;
		this.certEP  = certEP;
		this.certPF  = certPF;
		this.certPJ  = certPJ;		
		this.usuarioWS = usuarioWS;
	}

	@XmlAttribute
	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
	
	@XmlAttribute
	public String getPerfil() {
		return perfil;
	}

	public void setPerfil(String perfil) {
		this.perfil = perfil;
	}

	@XmlAttribute
	public String getMotivo() {
		return motivo;
	}


	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	@XmlElement	
	public CertificadoEP getCertEP() {
		return certEP;
	}

	public void setCertEP(CertificadoEP certEP) {
		this.certEP = certEP;
	}

	@XmlElement
	public CertificadoPF getCertPF() {
		return certPF;
	}

	public void setCertPF(CertificadoPF certPF) {
		this.certPF = certPF;
	}

	@XmlElement
	public CertificadoPJ getCertPJ() {
		return certPJ;
	}

	public void setCertPJ(CertificadoPJ certPJ) {
		this.certPJ = certPJ;
	}

	@XmlAttribute
	public String getIdConsultado() {
		return idConsultado;
	}

	public void setIdConsultado(String idConsultado) {
		this.idConsultado = idConsultado;
	}

	/**
	 * Unlike the other properties, this pair has no mapping annotation. Whether it appears in the
	 * XML depends on the default access type in force for the package.
	 */
	public String getUsuarioWS() {
		return usuarioWS;
	}

	public void setUsuarioWS(String usuarioWS) {
		this.usuarioWS = usuarioWS;
	}

	@Override
	public String toString() {
		String xml = null;
		JAXBContext contextObj = null;
		Marshaller marshallerObj  = null;
		
		try {
			contextObj = JAXBContext.newInstance(Peticion.class);  

			marshallerObj = contextObj.createMarshaller();  
			// Formatted output adds line breaks and indentation, and the encoding setting names
			// UTF-8 in the XML declaration. The result itself stays a Java String.
			marshallerObj.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			marshallerObj.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			
			final StringWriter stringWriter = new StringWriter();

			marshallerObj.marshal(this, stringWriter);			
								
			xml = stringWriter.toString();			

		} catch (JAXBException e) {
			e.printStackTrace();
			// On failure the exception message is returned in place of XML, so the result may not
			// be an XML document.
			return e.getMessage(); 
		} finally {
			if(contextObj!=null) contextObj =null;
			if(marshallerObj!=null) marshallerObj = null;
		}
		
		return xml;		
	}
}
