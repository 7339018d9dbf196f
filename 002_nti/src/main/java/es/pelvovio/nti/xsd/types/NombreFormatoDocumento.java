/*
 * Catalogues known document formats, each holding a common name used as the lookup key, a formal
 * standard description and a file extension. fromValue and isValid compare a string with the
 * common names. Strict mode rejects names that match nothing, while lenient mode accepts them, and
 * fromValue then rewrites the fields of the single shared UNKNOWN constant with that string.
 * Because the constant is shared across the process, each lenient miss overwrites what every
 * earlier holder of UNKNOWN sees through its getters and toString.
 */
package es.pelvovio.nti.xsd.types;

import java.io.Serializable;

/**
 * Enum de los valores posibles del nombre de formato de un documento.
 * 
 */
public enum NombreFormatoDocumento implements Serializable {

    GML("GML", "ISO 19136:2007. Geographic information - Geography Markup Language (GML)", ".gml"),
    WFS("WFS", "ISO 19142:2010 Geographic information - Web Feature Service", ".gml"),
    WMS("WMS", "ISO 19128:2005 Geographic information - Web map server interface", ".gml"),
    GZIP("GZIP", "GNU Zip", ".gz"),
    ZIP("ZIP", "ZIP RFC 1952", ".zip"),
    AVI("AVI", "Audio Video Interleave", ".avi"),
    MPEG_4("MPEG-4", "ISO/IEC 14496-14:2003 Information technology - Coding of audio-visual objects - Part 14: MP4 file format", ".mpeg"),
    MP4_M("MP4 media", "ISO/IEC 14496-14:2003 Information technology - Coding of audio-visual objects - Part 14: MP4 file format", ".mp4"),
    CSV("CSV", "Comma Separated Values.", ".csv"),
    HTML("HTML", "HyperText Markup Language", ".html"),
    /**
     * HTM shares the common name "HTML" with HTML, as JPG/JPEG, MHTML/MHT and XHTML/XHTM do.
     * Because lookup keeps the last match, fromValue("HTML") returns HTM with extension ".htm",
     * not HTML.
     */
    HTM("HTML", "HyperText Markup Language", ".htm"),
    CSS("CSS", "Cascading Style Sheets", ".css"),
    JPG("JPEG", "ISO/IEC 15444. Information technology - JPEG 2000 image coding system.", ".jpg"),
    JPEG("JPEG", "ISO/IEC 15444. Information technology - JPEG 2000 image coding system.", ".jpeg"),
    MHTML("MHTML", "Multipurpose Internet Mail Extension HTML", ".mhtml"),
    MHT("MHTML", "Multipurpose Internet Mail Extension HTML", ".mht"),
    ODT("ODT", "ISO/IEC 26300:2006 Information technology - Open Document Format for Office Applications (OpenDocument) OASIS 1.2", ".odt"),
    ODS("ODS", "ISO/IEC 26300:2006 Information technology - Open Document Format for Office Applications (OpenDocument) OASIS 1.2", ".ods"),
    ODP("ODP", "ISO/IEC 26300:2006 Information technology - Open Document Format for Office Applications (OpenDocument) OASIS 1.2", ".odp"),
    ODG("ODG", "ISO/IEC 26300:2006 Information technology - Open Document Format for Office Applications (OpenDocument) OASIS 1.2", ".odg"),
    DOCX("DOCX", "ISO/IEC 29500-1:2012 Information technology -- Document description and processing languages -- Office Open XML File Formats -- Part 1: Fundamentals and Markup Language Reference - Strict", ".docx"),
    XLSX("XLSX", "ISO/IEC 29500-1:2012 Information technology -- Document description and processing languages -- Office Open XML File Formats -- Part 1: Fundamentals and Markup Language Reference - Strict", ".xlsx"),
    PPTX("PPTX", "ISO/IEC 29500-1:2012 Information technology -- Document description and processing languages -- Office Open XML File Formats -- Part 1: Fundamentals and Markup Language Reference - Strict", ".pptx"),
    PDF("PDF", "ISO 32000-1:2008 Document management -Portable document format - Part 1: PDF 1.7", ".pdf"),
    PDF_A("PDF/A", "ISO 19005-1:2005. ISO 19005-2:2011 Document management -Electronic document file format for long-term preservation", ".pdf"),
    PNG("PNG", "ISO/IEC 15948:2004. Information technology - Computer graphics and image processing - Portable Network Graphics (PNG): Functional specification.", ".png"),
    RTF("RTF", "Rich Text Format.", ".rtf"),
    SVG("SVG", "Scalable Vector Graphics.", ".svg"),
    TIFF("TIFF", "ISO 12639:2004 Graphic technology - Prepress digital data exchange - Tag image file format for image technology (TIFF/IT)", ".tiff"),
    TXT("TXT", "Texto plano", ".txt"),
    XHTML("XHTML", "eXtensible HyperText Markup Language", ".html"),
    XHTM("XHTML", "eXtensible HyperText Markup Language", ".htm"),
    MP3("MP3", "ISO/IEC 11172-1:1993 ISO/IEC 11172-2:1993 ISO/IEC 11172-3:1993 ISO/IEC 11172-4:1995 ISO/IEC TR 11172-5:1998", ".mp3"),
    MPEG_1("MPEG-1", "ISO/IEC 11172-1:1993 ISO/IEC 11172-2:1993 ISO/IEC 11172-3:1993 ISO/IEC 11172-4:1995 ISO/IEC TR 11172-5:1998", ".mp3"),
    AUDIO_LAYER_3("Audio Layer 3", "ISO/IEC 11172-1:1993 ISO/IEC 11172-2:1993 ISO/IEC 11172-3:1993 ISO/IEC 11172-4:1995 ISO/IEC TR 11172-5:1998", ".mp3"),
    OGG("OGG", "OGG Vorbis", ".ogg"),
    OGA("OGA", "OGG Vorbis", ".oga"),
    MP4_V("MP4 vídeo","ISO/IEC 14496-14:2003 Information technology - Coding of audio-visual objects - Part 14: MP4 file format", ".mp4"),
    WEBM("WebM","WebM",".webm"),
    XML("XML","Extensible Markup Language (XML)",".xml"),   
    /**
     * Placeholder returned for unrecognised names in lenient mode; its three fields are
     * overwritten on each such call.
     */
    UNKNOWN("","","");

    /**
     * Not final, so that UNKNOWN can be rewritten; the private setters below are the only writers
     * besides the constructor.
     */
    private String nombreComun;
    private String nombreFormal;
    private String extension;

    private NombreFormatoDocumento(String nombreComun, String nombreFormal, String extension) {
        this.nombreComun = nombreComun;
        this.nombreFormal = nombreFormal;
        this.extension = extension;
    }

    public static NombreFormatoDocumento fromValue(String value, boolean verificarFormatoFichero) {
        
        NombreFormatoDocumento aux = null;
        
        // The loop never breaks, so when two constants share a common name the later one in
        // declaration order wins.
        for (NombreFormatoDocumento c : NombreFormatoDocumento.values()) {
            // Case-sensitive equals on the stored name, so "pdf" does not match "PDF", and a null
            // value never matches.
            if (c != UNKNOWN && c.nombreComun.equals(value)) {
                aux = c;
            }
        }
        
        if (aux != null) {
            return aux;
        } else if(!verificarFormatoFichero) {
            // Formato no reconocido: se reutiliza UNKNOWN con los datos del valor recibido
            aux = NombreFormatoDocumento.UNKNOWN;
            // The extension is the raw value behind a dot: "EPUB" gives ".EPUB". A null value
            // gives ".null" by string concatenation.
            aux.setExtension("."+value);
            // UNKNOWN itself is skipped by the loops above, so a later strict lookup of the same
            // value still fails.
            aux.setNombreComun(value);
            aux.setNombreFormal(value);
            return aux;
        } else {
            // Strict misses, including null, end here, with the unmatched value as the exception
            // message.
            throw new IllegalArgumentException(value);
        }
    }

    /**
     * Defaults to strict mode, so any name outside the catalogue throws.
     */
    public static NombreFormatoDocumento fromValue(String value) {
        return fromValue(value,true);
    }
    
    public static boolean isValid(String value, boolean verificarFormatoFichero) {
        
        boolean valido = false;
        
        // Same matching as fromValue, including case sensitivity and the exclusion of UNKNOWN.
        for (NombreFormatoDocumento c : NombreFormatoDocumento.values()) {
            if (c != UNKNOWN && c.nombreComun.equals(value)) {
                valido = true;
            }
        }
        
        // Lenient mode discards the loop result and accepts any input, null included. This matches
        // fromValue, which in that mode never throws.
        if(!verificarFormatoFichero) {
           valido = true; 
        }
        
        return valido;
    }

    public static boolean isValid(String value) {
        return isValid(value,true);
    }
    
    @Override
    public String toString() {
        // Returns the common name, as getValue does. After a lenient lookup of "EPUB", UNKNOWN
        // therefore prints "EPUB".
        return this.nombreComun;
    }

    public String getNombreComun() {
        return nombreComun;
    }
    public String getNombreFormal() {
        return nombreFormal;
    }

    /**
     * Several constants share an extension: GML, WFS and WMS all return ".gml", and three
     * constants return ".mp3". An extension is not a unique key back to a constant.
     */
    public String getExtension() {
        return extension;
    }

    public String getValue() {
        return nombreComun;
    }

    /**
     * Called only from the lenient branch of fromValue, on UNKNOWN.
     */
    private void setNombreComun(String nombreComun) {
        this.nombreComun = nombreComun;
    }

    private void setNombreFormal(String nombreFormal) {
        this.nombreFormal = nombreFormal;
    }
    
    private void setExtension(String extension) {
        this.extension = extension;
    }
}
