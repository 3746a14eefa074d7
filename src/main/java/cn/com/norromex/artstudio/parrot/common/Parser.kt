/*
 * Shared parser instances wired to the mappers configured in Serializer.kt.
 */
package cn.com.norromex.artstudio.parrot.common

val jsonParser = JsonResourceParser(objectMapper)

val tomlParser = TomlResourceParser(tomlMapper)

val yamlParser = YamlResourceParser(yamlMapper)
