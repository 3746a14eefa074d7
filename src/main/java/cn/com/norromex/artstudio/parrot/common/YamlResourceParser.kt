/*
 * Reads the file at the given path as YAML and maps it onto the requested class through the
 * injected Jackson mapper, closing the reader afterwards.
 */
package cn.com.norromex.artstudio.parrot.common

import com.fasterxml.jackson.dataformat.yaml.YAMLMapper
import java.nio.file.Files
import java.nio.file.Path

class YamlResourceParser(private val mapper: YAMLMapper) : ResourceParser {
    override fun <T> parse(path: Path, type: Class<T>): T =
        Files.newBufferedReader(path).use { reader ->
            mapper.readValue(reader, type)
        }
}
