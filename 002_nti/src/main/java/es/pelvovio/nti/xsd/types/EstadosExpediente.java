/*
 * Maps each file-state code to its description, offering the same throwing lookup and boolean
 * check as the other code enums here.
 */
package es.pelvovio.nti.xsd.types;

import java.io.Serializable;

public enum EstadosExpediente implements Serializable {

    E01("E01", "Abierto"),
    E02("E02", "Cerrado"),
    E03("E03", "Índice para remisión cerrado");

    private String value;
    private String descripcion;

    private EstadosExpediente(String v, String descripcion) {
        this.value = v;
        this.descripcion = descripcion;
    }

    public static EstadosExpediente fromValue(String v) {
        for (EstadosExpediente c : EstadosExpediente.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    /**
     * Null yields false, since the stored code's equals never matches null.
     */
    public static boolean isValid(String v) {
        for (EstadosExpediente c : EstadosExpediente.values()) {
            if (c.value.equals(v)) {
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

    /**
     * Unlike the sibling enums, this joins code and description, so E02 prints as "E02 - Cerrado";
     * callers needing the bare code must use getValue.
     */
    @Override
    public String toString() {
        return this.value + " - " + this.descripcion;
    }
}
