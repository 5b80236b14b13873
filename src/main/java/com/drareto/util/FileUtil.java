/*
 * Reads, writes, lists and creates files under the external storage root. Each path is built as
 * root + dir + "/" + name, and getRootPath already ends with a slash, so dir "qr" with name "a.dd"
 * gives "<external storage path>/qr/a.dd". The methods share no state beyond that root.
 */
package com.drareto.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class FileUtil {
	
	public static byte[] openFile(String dir, String name) {
		
		String filePath = getRootPath() + dir + "/" + name;
		
		File file = new File(filePath);

		if (!file.exists()) {
			return null;
		}

		// The buffer is sized to the file's full length. Any I/O error returns null, just as a
		// missing file does.
		byte[] buf = new byte[(int) file.length()];
		
		try (FileInputStream in = new FileInputStream(file)) {
			in.read(buf);
			return buf;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static boolean saveFile(String dir, String name, String content) {
		
		String filePath = getRootPath() + dir + "/" + name;
		
		File file = new File(filePath);
		
		// An existing file is never overwritten; false is returned without writing.
		if (file.exists()) {
			return false;
		}
		
		try (FileOutputStream out = new FileOutputStream(file)) {
			// getBytes encodes with the platform default charset.
			out.write(content.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	public static String[] listFile(String dir) {
		
		String rootPath = getRootPath() + dir;
		
		File file = new File(rootPath);
		
		ArrayList<String> fileList = new ArrayList<String>();
		
		File[] files = file.listFiles();
		// listFiles returns null for a missing or unreadable directory, and that case becomes an
		// empty array.
		if (files == null) {
			return new String[0];
		}
		for (File f : files) {
			// Only names ending exactly in ".dd" or ".DD" are kept, so "x.Dd" is skipped.
			if (isImgFile(f.getName())) {
				fileList.add(f.getName());
			}
		}
		
		return fileList.toArray(new String[fileList.size()]);
	}
	
	public static void makeDir(String dir) {
		
		String rootPath = getRootPath() + dir;
		
		File file = new File(rootPath);
		
		try {
			// mkdir creates only the last path segment, and its false result (parent missing or
			// directory already present) is ignored.
			file.mkdir();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isExist(String dir, String name) {
		
		String filePath = getRootPath() + dir + "/" + name;
		
		File file = new File(filePath);
		
		return file.exists();
	}
	
	protected static boolean isImgFile(String fileName) {
		
		return fileName.endsWith(".dd") || fileName.endsWith(".DD");
	}
	
	protected static String getRootPath() {
		return Environment.getExternalStorageDirectory().getPath() + "/";
	}
}
