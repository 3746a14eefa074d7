/*
 * Common contract for loaders that resolve a path and deserialize by extension.
 */
package cn.com.norromex.artstudio.parrot.common

interface ResourceLoader {

    fun register(extension: String, parser: ResourceParser)

    fun <T> load(relativePath: String, type: Class<T>): T

    fun <T> loadOrNull(relativePath: String, type: Class<T>): T?

}
