/*
 * Streams a file into an HTTP request body in 4096-byte chunks and reports progress to an optional
 * RequestCallBackHandler after each chunk. If the handler returns false, the upload stops with an
 * InterruptedIOException. After the last chunk is flushed, the handler gets one more call with the
 * finished flag set to true.
 */
package com.garvimex.mobile.lib.http.client.entity;

import com.garvimex.mobile.lib.http.callback.RequestCallBackHandler;
import com.garvimex.mobile.lib.util.IOUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;

import org.apache.http.entity.FileEntity;

public class FileUploadEntity extends FileEntity implements UploadEntity {
	/**
	 * Read once in the constructor, so progress reports the length the file had when the entity
	 * was built.
	 */
	private long fileSize;
	private long uploadedSize = 0;

	private RequestCallBackHandler callBackHandler = null;

	public FileUploadEntity(File file, String contentType) {
		super(file, contentType);
		this.fileSize = file.length();
	}

	@Override
	public void writeTo(OutputStream outStream) throws IOException {
		if (outStream == null) {
			throw new IllegalArgumentException("Output stream may not be null");
		}
		// Reset on every call so a repeated writeTo, such as a retry, counts from zero again.
		uploadedSize = 0;
		BufferedInputStream inStream = null;
		try {
			inStream = new BufferedInputStream(new FileInputStream(this.file));
			byte[] tmp = new byte[4096];
			for (;;) {
				int len = inStream.read(tmp);
				if (len == -1) {
					break;
				}
				outStream.write(tmp, 0, len);
				// Counts only bytes already handed to the stream, so a 10000-byte file reports
				// 4096, 8192 and then 10000.
				uploadedSize += len;
				if (callBackHandler != null) {
					// the handler returns false to cancel the upload
					boolean isContinue = callBackHandler.updateProgress(fileSize, uploadedSize, false);
					if (!isContinue) {
						throw new InterruptedIOException("cancel");
					}
				}
			}
			// The final report comes only after the flush, so true is sent once all bytes have
			// left this method's buffer.
			outStream.flush();
			if (callBackHandler != null) {
				callBackHandler.updateProgress(fileSize, uploadedSize, true);
			}
		} finally {
			// Runs on normal end, on cancel and on any write error, so the file stream is always
			// released.
			IOUtils.closeQuietly(inStream);
		}
	}

	@Override
	public void setCallBackHandler(RequestCallBackHandler callBackHandler) {
		this.callBackHandler = callBackHandler;
	}
}
