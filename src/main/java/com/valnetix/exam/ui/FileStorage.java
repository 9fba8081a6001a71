package com.valnetix.exam.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Writes files to storage, such as the bundled database copied out on first run.
 */
public class FileStorage {

	public boolean fileExists(String path) {
		return new File(path).exists();
	}

	/**
	 * Copies the stream into dir/name, creating dir, and closes the stream. Returns the file, or
	 * null when it could not be written.
	 */
	public File saveFile(String dir, String name, InputStream in) {
		File folder = new File(dir);
		folder.mkdirs();
		File file = new File(folder, name);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
