/*
 * Small shared helpers that build concurrent collections from literal values, look up options,
 * resolve config and icon files through ResourceProvider, parse TOML config into a type, and
 * render an EMF object as XMI text.
 */
package cn.com.norromex.artstudio.charon.common

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.tomlMapper
import cn.com.norromex.artstudio.charon.glsp.server.utils.MapUtil
import java.io.ByteArrayOutputStream
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.Pair
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl

/**
 * Sized to the number of pairs; if a key repeats, the last pair's value wins.
 */
@Synchronized
fun <K, V> concurrentHashMapOf(vararg pairs: Pair<K, V>): ConcurrentHashMap<K, V> {
    val map = ConcurrentHashMap<K, V>(pairs.size)
    pairs.forEach { (key, value) -> map[key] = value }
    return map
}

@Synchronized
fun <T> copyOnWriteArrayListOf(vararg elements: T): CopyOnWriteArrayList<T> = if (elements.isEmpty()) {
    CopyOnWriteArrayList()
} else {
    CopyOnWriteArrayList(elements)
}

fun getValue(options: Map<String, String>, key: String): String? = MapUtil.getValue(options, key).orElse(null)

fun getConfig(relativePath: String): Path = ResourceProvider.getResource("config", relativePath)

fun getIcon(relativePath: String): Path = ResourceProvider.getResource("custom-icons", relativePath)

/**
 * The stream is closed by use even when parsing throws.
 */
fun <T> readTomlConfig(path: String, type: Class<T>): T = Files.newInputStream(getConfig(path)).use {
    tomlMapper.readValue(it, type)
}

@Suppress("TooGenericExceptionCaught")
fun serializeEMF(eObject: EObject?): String? = try {
    val copied = EcoreUtil.copy(eObject)
    val resource = XMIResourceImpl()
    resource.contents.add(copied)
    val outputStream = ByteArrayOutputStream()
    resource.save(outputStream, mutableMapOf<Any, Any>())
    outputStream.toString("UTF-8")
} catch (e: Exception) {
    "Error: ${e.message}"
}
