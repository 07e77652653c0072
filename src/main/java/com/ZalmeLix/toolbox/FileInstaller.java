package com.ZalmeLix.toolbox;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.GZIPInputStream;

public class FileInstaller {
	
	/**
	 * Decompresses a gzipped asset into toDirPath/toFileName, replacing any existing file. mkdir
	 * creates only the last directory level.
	 */
	public static void unzipAsset(Context cxt, String fromAssetsPath, String toDirPath, String toFileName) throws Exception {
		
		// Make directory first to not crash if it doesn't exist
		File fd = new File(toDirPath);
		fd.mkdir();
		
		// Get input stream from asset file
		InputStream in_s = cxt.getAssets().open(fromAssetsPath);
		
		// Create new file to copy into
		GZIPInputStream zis = new GZIPInputStream(in_s); // Input stream is gzipped
		File dest_file = new File(toDirPath, toFileName);
		if (dest_file.exists()) {
			// RandomAccessFile does not truncate, so without this delete, stale bytes beyond the
			// new length would remain.
			dest_file.delete();
		}
		RandomAccessFile out = new RandomAccessFile(dest_file, "rw");
		out.seek(0);
		
		// Copy data from assets to local file.
		byte[] buf = new byte[2048];
		int len;
		try {
			while ((len = zis.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			//close the files, also when the copy fails
			zis.close();
			out.close();
		}
	}

}
