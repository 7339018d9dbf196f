package es.pelvovio.nti.ws.eni.objects.response;

/**
 * Tipo de una firma no normalizada en la NTI (fuera de TF01-TF06).
 */
public enum TipoFirmaNoNormalizada {

	/** Firma CMS. */
	TF97,
	/** Firma XMLDSig. */
	TF98,
	/** Otro formato de firma. */
	TF99
}
