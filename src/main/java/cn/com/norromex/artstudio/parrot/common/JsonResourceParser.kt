/*
 * Reads a file as UTF-8 text through the buffered reader and lets the given Jackson mapper bind it
 * to the requested class.
 */
package cn.com.norromex.artstudio.parrot.common

import com.fasterxml.jackson.databind.ObjectMapper
import java.nio.file.Files
import java.nio.file.Path

class JsonResourceParser(
    private val mapper: ObjectMapper
) : ResourceParser {
    override fun <T> parse(path: Path, type: Class<T>): T {
        return Files.newBufferedReader(path).use { reader ->
            mapper.readValue(reader, type)
        }
    }
}
