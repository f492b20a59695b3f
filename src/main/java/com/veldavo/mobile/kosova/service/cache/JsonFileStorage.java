/*
 * Reads and writes JSON text by name in the app's private files directory. saveFile serializes an
 * object with the shared Gson instance and streams the text into the file, and readFile joins the
 * file's lines back into one string. Failures are swallowed: they are printed, or turned into
 * false or an empty string.
 */
package com.veldavo.mobile.kosova.service.cache;

import android.content.Context;

import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.IOUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.StringReader;

public class JsonFileStorage {

	private final static int BUFFER_SIZE = 1024;
	
	public static boolean isFileExists(Context context, String name){
		 File fileObj = context.getFileStreamPath(name);
		 return fileObj != null && fileObj.exists();
	}
	
	public static String readFile(Context context, String name){
		BufferedReader bufferedReader = null;
		// A missing file yields the empty string, the same result as a read error caught below.
		if( !isFileExists(context,name)){
			return "";
		}		
		String ret = "";		
		try {
			 
			FileInputStream inputStream = context.openFileInput(name);
 
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			bufferedReader = new BufferedReader(inputStreamReader);
			String receiveString = "";
			StringBuilder stringBuilder = new StringBuilder();

			// readLine drops line terminators, so any line breaks in the file are lost in the
			// returned string.
			while ( (receiveString = bufferedReader.readLine()) != null ) {
				stringBuilder.append(receiveString);
			}

			ret = stringBuilder.toString();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			IOUtils.close(bufferedReader);
		}
 
		return ret;
	}
	
	/**
	 * Returns false when serializing, creating or writing fails, and true when the whole text was
	 * written.
	 */
	public static boolean saveFile(Context context, String name, Object obj){
		try {						
			String json = GsonUtil.getInstance().toJson(obj);		
			File file = context.getFileStreamPath(name);			
			if( !file.exists()){
				file.createNewFile();
			}		
			return writeStringToFile(json, file);
		} catch (Exception  e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static void deleteFile(Context context, String name){
		try {
			context.deleteFile(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static final boolean writeStringToFile(String data, File file) {
		if (file == null) {
			return false;
		}
		boolean result = true;
		BufferedReader reader = null;
		BufferedWriter writer = null;

		try {
			reader = new BufferedReader(new StringReader(data));
			// FileWriter truncates existing content, so each save replaces the whole file. The
			// text is then copied in chunks of 1024 characters.
			writer = new BufferedWriter(new FileWriter(file));
			char[] charBuffer = new char[BUFFER_SIZE];
			int nRead;

			while ((nRead = reader.read(charBuffer, 0, charBuffer.length)) != -1) {
				writer.write(charBuffer, 0, nRead);
			}
		} catch (Exception e) {
			// Any failure turns into false, including a null data string, which already throws in
			// the StringReader constructor.
			result = false;
		} finally {
			IOUtils.close(reader);
			// Closing the writer flushes the last buffered characters, so the file is only
			// complete after this step.
			IOUtils.close(writer);
		}

		return result;
	}
}
