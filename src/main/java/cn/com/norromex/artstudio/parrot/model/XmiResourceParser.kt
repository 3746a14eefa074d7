/*
 * Extends ResourceParser with methods returning model objects of a requested type, parsed from one
 * or several directories.
 */
package cn.com.norromex.artstudio.parrot.model

import cn.com.norromex.artstudio.parrot.common.ResourceParser
import java.nio.file.Path

interface XmiResourceParser : ResourceParser {
    fun <T> parseDirectory(path: Path, type: Class<T>): List<T>
    fun <T> parseDirectories(paths: Collection<Path>, type: Class<T>): List<T>
}
