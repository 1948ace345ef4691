/*
 * Standalone program that writes a short fixed string to a file at a hard-coded path and prints
 * the stack trace of any failure.
 */
package com.cynezo.beans;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class Test {
	public static void main(String[] args) {
		try {
			File file = new File("E:/JSOn.txt");
			// if file does not exists, then create it
			if (!file.exists()) {
						file.createNewFile();
					}
			// FileWriter without an append flag replaces any existing content of the file.
			FileWriter fw = new FileWriter(file.getAbsoluteFile());
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write("thfgh");
			bw.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
