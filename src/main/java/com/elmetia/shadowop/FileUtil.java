package com.elmetia.shadowop;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {
	
	public static void writeFile(String _path, String _text) {
		File file = new File(_path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (FileWriter writer = new FileWriter(file, false)) {
			writer.write(_text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
