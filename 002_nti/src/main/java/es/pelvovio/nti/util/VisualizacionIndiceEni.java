/*
 * Holds one visualisation of an index: an id, a format name, and its content given either as
 * binary bytes or as a file reference. Each setter stores its value only while the field is still
 * null and otherwise throws ConversorException, so a value cannot be replaced once set. The binary
 * value and the file reference exclude each other: whichever is set first blocks the other.
 */
package es.pelvovio.nti.util;

import es.pelvovio.nti.impl.ConversorException;

import java.io.Serializable;

public class VisualizacionIndiceEni implements Serializable{
    
    
    /**
     * Serial Version
     */
    private static final long serialVersionUID = 6576462459604371131L;

    /**
     * Set once. Passing null to setId leaves it null, so a later setId call is still accepted.
     */
    private String id = null;
    
    private String nombreFormato = null;
    
    /**
     * Shares one guard with referenciaFichero. setValorBinario(null) keeps both fields null, so
     * either one can still be set afterwards.
     */
    private byte[] valorBinario = null;
    
    private String referenciaFichero = null;

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) throws ConversorException {
        if(null == this.id) {
            this.id = id;
        } else {
            throw new ConversorException("El id de la visualización ya tiene valor asignado.");
        }
    }

    /**
     * @return the nombreFormato
     */
    public String getNombreFormato() {
        return nombreFormato;
    }

    /**
     * @param nombreFormato the nombreFormato to set
     */
    public void setNombreFormato(String nombreFormato) throws ConversorException {
        if(null == this.nombreFormato) {
            this.nombreFormato = nombreFormato;
        } else {
            throw new ConversorException("El nombre de formato de la visualización ya tiene valor asignado.");
        }
    }

    /**
     * @return the valorBinario
     */
    public byte[] getValorBinario() {
        // Returns the held array itself, so changes a caller makes to it show in this object.
        return valorBinario;
    }

    /**
     * @param valorBinario the valorBinario to set
     */
    public void setValorBinario(byte[] valorBinario) throws ConversorException {
        if(null == this.valorBinario && null == this.referenciaFichero) {
            this.valorBinario = valorBinario;
        } else {
            throw new ConversorException("No se puede alterar la visualización del expediente, el valor binario ya tiene valor o se ha establecido una referencia para el fichero.");
        }
    }

    /**
     * @return the referenciaFichero
     */
    public String getReferenciaFichero() {
        return referenciaFichero;
    }

    /**
     * @param referenciaFichero the referenciaFichero to set
     */
    public void setReferenciaFichero(String referenciaFichero) throws ConversorException {
        // A null argument is ignored without error, even when a binary value or a reference is
        // already set.
        if(null != referenciaFichero) { // si fuera a null, no se informa nada
            if(null == this.valorBinario && null == this.referenciaFichero) {
                this.referenciaFichero = referenciaFichero;
            } else {
                throw new ConversorException("No se puede alterar la visualización del expediente, el valor de la referencia ya tiene valor o se ha establecido un fichero binario para la visualización.");
            }
        }
    }
    
    
    
    
}
