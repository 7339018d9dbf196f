/*
 * Maps MIME types to ENI document format names through one fixed table, filled once when the class
 * loads and only read afterwards. Lookup normalises the input first, so callers can pass a MIME
 * type as it was stored, and an unknown type gives null rather than an error. Several MIME types
 * can share one format, but each type maps to exactly one format.
 */
package es.pelvovio.afirma.enidocws.util;

import es.pelvovio.nti.xsd.types.NombreFormatoDocumento;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Utilidades de la aplicaci&oacute;n.
 */
public final class Utils {

	/**
	 * Formato ENI de cada tipo MIME.
	 */
	private static final Map<String, NombreFormatoDocumento> FORMATOS = new HashMap<String, NombreFormatoDocumento>();

	static {
		// Every key is lower case with no spaces because lookup lower-cases and trims its input
		// first; a key added with capitals or spaces would never match.
		FORMATOS.put("application/gml+xml", NombreFormatoDocumento.GML);
		FORMATOS.put("application/gzip", NombreFormatoDocumento.GZIP);
		// Both gzip spellings give GZIP, so either stored form resolves to the same format.
		FORMATOS.put("application/x-gzip", NombreFormatoDocumento.GZIP);
		FORMATOS.put("application/zip", NombreFormatoDocumento.ZIP);
		FORMATOS.put("video/x-msvideo", NombreFormatoDocumento.AVI);
		// The MP4 container is split by its top-level type: video/mp4 gives MP4_V and audio/mp4
		// gives MP4_M.
		FORMATOS.put("video/mp4", NombreFormatoDocumento.MP4_V);
		FORMATOS.put("audio/mp4", NombreFormatoDocumento.MP4_M);
		FORMATOS.put("text/csv", NombreFormatoDocumento.CSV);
		FORMATOS.put("text/html", NombreFormatoDocumento.HTML);
		FORMATOS.put("text/css", NombreFormatoDocumento.CSS);
		FORMATOS.put("image/jpeg", NombreFormatoDocumento.JPG);
		FORMATOS.put("message/rfc822", NombreFormatoDocumento.MHTML);
		// Two MIME types give MHTML: message/rfc822 and multipart/related.
		FORMATOS.put("multipart/related", NombreFormatoDocumento.MHTML);
		FORMATOS.put("application/vnd.oasis.opendocument.text", NombreFormatoDocumento.ODT);
		FORMATOS.put("application/vnd.oasis.opendocument.spreadsheet", NombreFormatoDocumento.ODS);
		FORMATOS.put("application/vnd.oasis.opendocument.presentation", NombreFormatoDocumento.ODP);
		FORMATOS.put("application/vnd.oasis.opendocument.graphics", NombreFormatoDocumento.ODG);
		FORMATOS.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", NombreFormatoDocumento.DOCX);
		FORMATOS.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", NombreFormatoDocumento.XLSX);
		FORMATOS.put("application/vnd.openxmlformats-officedocument.presentationml.presentation", NombreFormatoDocumento.PPTX);
		FORMATOS.put("application/pdf", NombreFormatoDocumento.PDF);
		FORMATOS.put("image/png", NombreFormatoDocumento.PNG);
		FORMATOS.put("application/rtf", NombreFormatoDocumento.RTF);
		// Both the application and the text form of RTF give RTF.
		FORMATOS.put("text/rtf", NombreFormatoDocumento.RTF);
		FORMATOS.put("image/svg+xml", NombreFormatoDocumento.SVG);
		FORMATOS.put("image/tiff", NombreFormatoDocumento.TIFF);
		FORMATOS.put("text/plain", NombreFormatoDocumento.TXT);
		FORMATOS.put("application/xhtml+xml", NombreFormatoDocumento.XHTML);
		FORMATOS.put("audio/mpeg", NombreFormatoDocumento.MP3);
		FORMATOS.put("video/mpeg", NombreFormatoDocumento.MPEG_1);
		// Ogg is split: audio/ogg gives OGA, while application/ogg and video/ogg both give OGG.
		FORMATOS.put("audio/ogg", NombreFormatoDocumento.OGA);
		FORMATOS.put("application/ogg", NombreFormatoDocumento.OGG);
		FORMATOS.put("video/ogg", NombreFormatoDocumento.OGG);
		FORMATOS.put("video/webm", NombreFormatoDocumento.WEBM);
		FORMATOS.put("audio/webm", NombreFormatoDocumento.WEBM);
		FORMATOS.put("application/xml", NombreFormatoDocumento.XML);
		FORMATOS.put("text/xml", NombreFormatoDocumento.XML);
	}

	/** Constructor privado de la clase. */
	private Utils() {
	}

	/**
	 * Obtiene el nombre de formato ENI de un tipo MIME.
	 * @param mimeType Tipo MIME del documento.
	 * @return El formato ENI, o null si el tipo MIME no corresponde a ninguno.
	 */
	public static NombreFormatoDocumento fromMimeTypeToNombreFormatoDocumento(String mimeType) {
		// Trim and lower-case run before lookup, so " Application/PDF " gives PDF. Null stays null
		// through both steps and the map has no null key, so the result is null. A value with
		// parameters, such as "text/plain; charset=UTF-8", is not a key and also gives null.
		return FORMATOS.get(StringUtils.lowerCase(StringUtils.trim(mimeType)));
	}
}
