/*
 * Holds the data of one request and turns it into XML through JAXB. Callers fill it either with
 * the full constructor or with the no-argument constructor plus setters. The getter annotations
 * decide the XML shape: scalar values become attributes of the root element and the three
 * certificate objects become nested child elements. toString marshals the field values as they
 * stand at each call.
 */
package es.pelvovio.nti.ws.eni.exp.objects.request;

import es.pelvovio.nti.ws.eni.objects.request.CertificadoEP;
import es.pelvovio.nti.ws.eni.objects.request.CertificadoPF;
import es.pelvovio.nti.ws.eni.objects.request.CertificadoPJ;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PeticionExpediente {
	private String idConsultado;
	private String ip;
	private String codRepositorio;
	private String perfil;
	private String motivo;
	private CertificadoEP certEP;
	private CertificadoPF certPF;
	private CertificadoPJ certPJ;
	private String usuarioWS;
	private String dir3;
	private boolean dir3Vigente;
	private String sistemaOrigen;
	private String nombreCliente;
	
	
	/**
	 * JAXB needs this no-argument constructor to create instances when reading XML; fields stay
	 * null and dir3Vigente false until set.
	 */
	public PeticionExpediente(){}
	
	
	/**
	 * Parameter order differs from the field order: codRepositorio comes ninth, after usuarioWS.
	 * Positional calls with many adjacent Strings must follow this list exactly, or values land in
	 * the wrong fields.
	 */
	public PeticionExpediente(String idConsultado, String ip,String perfil,String motivo,
								CertificadoEP certEP, CertificadoPF certPF, CertificadoPJ certPJ, 
								String usuarioWS,String codRepositorio,String dir3,boolean dir3Vigente,
								String sistemaOrigen, String nombreCliente) {
		
		this.idConsultado = idConsultado;		
		this.ip = ip;
		this.perfil = perfil;
		this.motivo = motivo;
		this.certEP = certEP;
		this.certPF = certPF;
		this.certPJ = certPJ;
		this.usuarioWS = usuarioWS;
		this.codRepositorio = codRepositorio;
		this.dir3 = dir3;		
		this.dir3Vigente = dir3Vigente;
		this.sistemaOrigen = sistemaOrigen;
		this.nombreCliente = nombreCliente;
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

    /**
     * The certificate getters are element-mapped, so each non-null certificate becomes a child
     * element and its class must itself be mappable by JAXB; a null certificate is left out.
     */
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
	 * Unlike its neighbours this getter has no JAXB annotation, so its mapping comes from the JAXB
	 * access defaults in effect.
	 */
	public String getUsuarioWS() {
		return usuarioWS;
	}


	public void setUsuarioWS(String usuarioWS) {
		this.usuarioWS = usuarioWS;
	}
	

	/**
	 * @return the codRepositorio
	 */
	@XmlAttribute
	public String getCodRepositorio() {
		return codRepositorio;
	}


	/**
	 * @param codRepositorio the codRepositorio to set
	 */
	public void setCodRepositorio(String codRepositorio) {
		this.codRepositorio = codRepositorio;
	}


	/**
	 * @return the dir3
	 */
	@XmlAttribute
	public String getDir3() {
		return dir3;
	}


	/**
	 * @param dir3 the dir3 to set
	 */
	public void setDir3(String dir3) {
		this.dir3 = dir3;
	}



	

	/**
	 * @return the dir3Vigente
	 */
	@XmlAttribute
	public boolean isDir3Vigente() {
		// As a primitive this is never null, so the attribute is always written, as false when
		// never set.
		return dir3Vigente;
	}


	/**
	 * @param dir3Vigente the dir3Vigente to set
	 */
	public void setDir3Vigente(boolean dir3Vigente) {
		this.dir3Vigente = dir3Vigente;
	}

	/**
	 * @return the sistemaOrigen
	 */
	@XmlAttribute
	public String getSistemaOrigen() {
		return sistemaOrigen;
	}


	/**
	 * @param sistemaOrigen the sistemaOrigen to set
	 */
	public void setSistemaOrigen(String sistemaOrigen) {
		this.sistemaOrigen = sistemaOrigen;
	}
	
	/**
	 * @return the nombreCliente
	 */
	@XmlAttribute
	public String getNombreCliente() {
		return nombreCliente;
	}

	/**
	 * @param nombreCliente the nombreCliente to set
	 */
	public void setNombreCliente(String nombreCliente) {
		this.nombreCliente = nombreCliente;
	}


	@Override
	public String toString(){
		String xml = null;
		JAXBContext contextObj = null;
		Marshaller marshallerObj = null;
		
		try {
			// A new JAXBContext is built on every call, so each call repeats the scan of this
			// class and the certificate classes it references.
			contextObj = JAXBContext.newInstance(PeticionExpediente.class);
			marshallerObj = contextObj.createMarshaller();
			marshallerObj.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			marshallerObj.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			StringWriter stringWriter = new StringWriter();
			marshallerObj.marshal(this, stringWriter);
			
			xml = stringWriter.toString();
			
		} catch (JAXBException e) {
			// On a marshalling failure the stack trace goes to standard error and the exception
			// message, which may be null, is returned in place of XML.
			e.printStackTrace();
			return e.getMessage();
		}
		finally {
			if(contextObj!=null){
				contextObj=null;
			}
			if(marshallerObj!=null){
				marshallerObj=null;
			}
		}
		
		return xml;
		
	}


}
