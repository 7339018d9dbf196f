/*
 * Lists document-type codes, each with a description and a flag telling whether the document
 * originates from the administration or from a citizen. Lookup by code works as in the other code
 * enums, by exact case-sensitive comparison. The two origin getters read the same flag, so every
 * constant answers true to exactly one of them.
 */
package es.pelvovio.nti.xsd.types;

import java.io.Serializable;

public enum TipoDocumentalDocumento implements Serializable {
   TD01("TD01", "Resolución", true), //Origen Administración
   TD02("TD02", "Acuerdo", true), //Origen Administración
   TD03("TD03", "Contrato", true), //Origen Administración
   TD04("TD04", "Convenio", true), //Origen Administración
   TD05("TD05", "Declaración", true), //Origen Administración
   TD06("TD06", "Comunicación", true), //Origen Administración
   TD07("TD07", "Notificación", true), //Origen Administración
   TD08("TD08", "Publicación", true), //Origen Administración
   TD09("TD09", "Acuse de recibo", true), //Origen Administración
   TD10("TD10", "Acta", true), //Origen Administración
   /**
    * TD11 to TD13 carry no origin comment but are flagged true, so they count as
    * administration-originated.
    */
   TD11("TD11", "Certificado", true), 
   TD12("TD12", "Diligencia", true), 
   TD13("TD13", "Informe", true), 
   /**
    * TD14 to TD20 are the only constants flagged false; for example TD19 returns true from
    * isOrigenCiudadano.
    */
   TD14("TD14", "Solicitud", false),
   TD15("TD15", "Denuncia", false),
   TD16("TD16", "Alegación", false),
   TD17("TD17", "Recurso", false),
   TD18("TD18", "Comunicación ciudadano", false),
   TD19("TD19", "Factura", false),
   TD20("TD20", "Otros incautados", false),
   /**
    * The catch-all TD99 is flagged true, so it reports administration origin.
    */
   TD99("TD99", "Otros", true);
        
    private String value;
    
    private String descripcion;
    
    private boolean isOrigenAdministracion;
   
    private TipoDocumentalDocumento(String v, String descripcion, boolean origenAdministracion) {
        this.value = v;
        this.descripcion = descripcion;
        this.isOrigenAdministracion = origenAdministracion;
    }

    public static TipoDocumentalDocumento fromValue(String v)
    {
        for (TipoDocumentalDocumento c: TipoDocumentalDocumento.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
    
    public static boolean isValid(String v)
    {
        for (TipoDocumentalDocumento c: TipoDocumentalDocumento.values())
        {
            if (c.value.equals(v))
            {
                return true;
            }
        }
        return false;
    }
    
    public String getValue() {
        return this.value;
    }
    
    public String getDescripcion() {
        return this.descripcion;
    }
        
    public boolean isOrigenAdministracion() {
        return this.isOrigenAdministracion;
    }
    
    /**
     * Derived by negation rather than stored, so it cannot disagree with isOrigenAdministracion.
     */
    public boolean isOrigenCiudadano() {
        return !this.isOrigenAdministracion;
    }
    
    public @Override String toString() {
        return this.value;
    }       
}
