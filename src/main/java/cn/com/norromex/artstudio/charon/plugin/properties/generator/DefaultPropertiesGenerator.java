/*
 * Uses the inherited generation unchanged; PropertiesGeneratorFactory registers it under "default"
 * as the fallback.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator;

public class DefaultPropertiesGenerator extends AbstractPropertiesGenerator {

}
