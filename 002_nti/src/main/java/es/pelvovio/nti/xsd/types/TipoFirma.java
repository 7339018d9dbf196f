/*
 * Maps each signature-type code to a description naming its signature format, with a throwing
 * fromValue lookup, a boolean isValid check and toString returning just the code.
 */
package es.pelvovio.nti.xsd.types;

import java.io.Serializable;

public enum TipoFirma implements Serializable {

    TF01("TF01", "CSV"),
    TF02("TF02", "XAdES internally detached signature"),
    TF03("TF03", "XAdES enveloped signature"),
    TF04("TF04", "CAdES detached/explicit signature"),
    TF05("TF05", "CAdES attached/implicit signature"),
    TF06("TF06", "PAdES");

    private final String value;

    private String descripcion;

    private TipoFirma(String v, String descripcion) {
        this.value = v;
        this.descripcion = descripcion;
    }

    /**
     * Compares each constant's code exactly, so "tf01" or null throws IllegalArgumentException
     * with that input as the message; TF06 is found last, after five misses.
     */
    public static TipoFirma fromValue(String v) {
        for (TipoFirma c : TipoFirma.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    public static boolean isValid(String v) {
        for (TipoFirma c : TipoFirma.values()) {
            if (c.value.equals(v)) {
                return true;
            }
        }
        return false;
    }

    public String getDescripcion() {
        return this.descripcion;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
