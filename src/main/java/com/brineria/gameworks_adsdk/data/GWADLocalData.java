/*
 * Reads gwadsdk.properties as UTF-8 once, when GetInstance is first called, and answers key
 * lookups from the loaded properties. If the file is missing or fails to read, the error is logged
 * and the properties stay empty, so every lookup returns its default.
 */
package com.brineria.gameworks_adsdk.data;

import com.brineria.gameworks_adsdk.utils.GLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The ad config that the game ships as gwadsdk.properties on its classpath.
 */
public class GWADLocalData
{
	private static GWADLocalData instance;
	private final Properties properties = new Properties();

	private GWADLocalData()
	{
		try (InputStream in = GWADLocalData.class.getClassLoader().getResourceAsStream("gwadsdk.properties")) {
			if (in == null) {
				GLog.LogError("[GWADLocalData]gwadsdk.properties not found");
			} else {
				properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			GLog.LogError("[GWADLocalData]gwadsdk.properties unreadable: " + e);
		}
	}

	/**
	 * Synchronized so that threads racing on the first call share one instance and the file is
	 * read once.
	 */
	public static synchronized GWADLocalData GetInstance()
	{
		if (instance == null) {
			instance = new GWADLocalData();
		}
		return instance;
	}

	public String readProperty(String key, String defaultValue)
	{
		return properties.getProperty(key, defaultValue);
	}
}
