package es.pelvovio.nti.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Envoltorio de un OutputStream que deja pasar las escrituras y los vaciados
 * pero no cierra el flujo envuelto al cerrarse.
 */
public class CutCloseOutputStream extends OutputStream {

	private final OutputStream out;

	public CutCloseOutputStream(OutputStream out) {
		this.out = out;
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		out.flush();
	}

	/**
	 * Vacía el flujo envuelto sin cerrarlo.
	 */
	@Override
	public void close() throws IOException {
		// Flushes instead of closing, so a writer wrapped around this stream can be closed without
		// closing the caller's stream.
		out.flush();
	}
}
