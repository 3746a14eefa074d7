/*
 * Static lookup from profile name to properties generator, with the "default" generator as
 * fallback.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator;

import java.util.HashMap;
import java.util.Map;

public class PropertiesGeneratorFactory {

    /**
     * Throwing here also blocks creation through reflection.
     */
    private PropertiesGeneratorFactory() {
        throw new AssertionError("Utility class should not be instantiated!");
    }

    /**
     * Filled only by the static block, so lookups never add entries; any unknown name, including
     * null, resolves to the default generator.
     */
    private static final Map<String, IPropertiesGenerator> generators = new HashMap<>();

    static {
        generators.put("default", new DefaultPropertiesGenerator());
    }

    public static IPropertiesGenerator getGenerator(String profileName) {
        return generators.getOrDefault(profileName, generators.get("default"));
    }

}
