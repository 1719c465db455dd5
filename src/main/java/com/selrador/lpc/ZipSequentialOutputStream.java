/*
 * Adapts an OutputStream to the 7-Zip-JBinding sequential output callback, so extracted data goes
 * straight to that stream and any write failure comes back as a SevenZipException.
 */
package com.selrador.lpc;

import java.io.IOException;
import java.io.OutputStream;

import net.sf.sevenzipjbinding.ISequentialOutStream;
import net.sf.sevenzipjbinding.SevenZipException;

/**
 * Writes every block that 7-Zip extracts to the wrapped stream.
 */
public class ZipSequentialOutputStream implements ISequentialOutStream {

	private OutputStream out;

	public ZipSequentialOutputStream(OutputStream out) {
		this.out = out;
	}

	@Override
	public int write(byte[] data) throws SevenZipException {
		try {
			out.write(data);
		} catch (IOException e) {
			throw new SevenZipException("Unable to write extracted data", e);
		}
		// Returning the full length reports that every byte of the block was taken.
		return data.length;
	}
}
