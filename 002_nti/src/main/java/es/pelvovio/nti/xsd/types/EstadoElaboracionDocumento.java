/*
 * Maps each document elaboration-state code to its Spanish description, with a throwing lookup
 * from a code string via fromValue and a non-throwing membership check via isValid. toString
 * yields only the code, so string concatenation emits the code rather than the description.
 */
package es.pelvovio.nti.xsd.types;

import java.io.Serializable;

public enum EstadoElaboracionDocumento implements Serializable {
    EE01("EE01","Original"),
    EE02("EE02","Copia electrónica auténtica con cambio de formato"),
    EE03("EE03","Copia electrónica auténtica de documento papel"),
    EE04("EE04","Copia electrónica parcial auténtica"),
    EE99("EE99","Otros");
    
    private String value;
    private String descripcion;
    
    private EstadoElaboracionDocumento(String v, String descripcion) {
        this.value = v;
        this.descripcion = descripcion;
    }
    

    /**
     * Scans all constants and compares codes exactly and case-sensitively; a null or unknown code
     * such as "ee01" ends in an IllegalArgumentException carrying that input as its message.
     */
    public static EstadoElaboracionDocumento fromValue(String v)
    {
        for (EstadoElaboracionDocumento c: EstadoElaboracionDocumento.values())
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
        for (EstadoElaboracionDocumento c: EstadoElaboracionDocumento.values())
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
    
    public @Override String toString() {
        return this.value;
    }
}
