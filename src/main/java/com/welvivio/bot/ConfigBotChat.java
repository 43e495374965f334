package com.welvivio.bot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ConfigBotChat{
	
	private JsonObject Config = new JsonObject();
	
	public List<String> arrEmo = new ArrayList<String>();

	/**
	 * Reads conf/chattext.json through the class loader and keeps only the object named "Text_"
	 * plus the SourceUser value. For example, SourceUser "vn" selects "Text_vn".
	 */
	public JsonObject loadConfig() {
		try {
			String file = "conf/chattext.json";
			InputStream inputStream = getClass().getClassLoader().getResourceAsStream(file);
			String inputStr = convertStreamToString(inputStream);
			inputStream.close();
			JsonObject element = (JsonObject) new JsonParser().parse(inputStr);
			// Without SourceUser, or on any error such as a missing resource, Config keeps its
			// previous value, which is an empty object on the first call.
			if (element.has("SourceUser")) {
				String source = element.get("SourceUser").getAsString();

				Config = element.getAsJsonObject("Text_" + source);

			} else {
				System.out.println("Has not key");
			}
			System.out.println("Load Config Done!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return Config;
	}

	/**
	 * Lines are joined with no separator, so line breaks vanish. A read error returns whatever was
	 * read up to that point.
	 */
	public static String convertStreamToString(java.io.InputStream is) {
		String line = "";
		StringBuilder total = new StringBuilder();

		// Wrap a BufferedReader around the InputStream
		try {
			BufferedReader rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			// Now read the stream line by line
			while ((line = rd.readLine()) != null) {
				total.append(line);
			}
			rd.close();

		} catch (Exception e) {

		}
		return total.toString();
	}
	
}
