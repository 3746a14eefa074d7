/*
 * Turns a file on disk into an instance of the requested class.
 */
package cn.com.norromex.artstudio.parrot.common

import java.nio.file.Path

interface ResourceParser {
    fun <T> parse(
        path: Path,
        type: Class<T>
    ): T
}
