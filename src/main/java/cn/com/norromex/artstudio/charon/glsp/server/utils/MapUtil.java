/*
 * Reads a string map into an Optional: a null map, a missing key and a key mapped to null all give
 * empty.
 */
package cn.com.norromex.artstudio.charon.glsp.server.utils;

import java.util.Map;
import java.util.Optional;

/**
 * Lookups in string maps.
 */
public final class MapUtil {

	private MapUtil() {
	}

	public static Optional<String> getValue(final Map<String, String> map, final String key) {
		return map == null ? Optional.empty() : Optional.ofNullable(map.get(key));
	}
}
