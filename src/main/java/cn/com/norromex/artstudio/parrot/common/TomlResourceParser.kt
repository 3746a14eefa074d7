/*
 * Reads a TOML file through a buffered reader and binds it to the requested class using the
 * configured TOML mapper.
 */
package cn.com.norromex.artstudio.parrot.common

import com.fasterxml.jackson.dataformat.toml.TomlMapper
import java.nio.file.Files
import java.nio.file.Path

class TomlResourceParser(
    private val mapper: TomlMapper
) : ResourceParser {
    override fun <T> parse(path: Path, type: Class<T>): T {
        return Files.newBufferedReader(path).use { reader ->
            mapper.readValue(reader, type)
        }
    }
}
