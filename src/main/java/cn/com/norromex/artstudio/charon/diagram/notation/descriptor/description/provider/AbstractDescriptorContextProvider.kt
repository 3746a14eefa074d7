/*
 * Holds descriptor context arguments in one mutable map that is exposed read-only through Map
 * delegation. The constructor stores the semantic supplier under "semanticSupplier", putArg and
 * putAllArg add or overwrite entries, and args() returns a copied snapshot.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject

/**
 * 描述上下文的抽象类
 */

abstract class AbstractDescriptorContextProvider(
    semanticSupplier: Supplier<out EObject?>?,
    private val argsMap: MutableMap<String, Any?> = mutableMapOf()
) : DescriptorContextProvider, Map<String, Any?> by argsMap {

    init {
        argsMap["semanticSupplier"] = semanticSupplier
    }

    override fun args(): Map<String, Any?> = argsMap.toMap()

    /**
     * The safe cast yields null if the key was overwritten with something that is not a Supplier.
     */
    @Suppress("UNCHECKED_CAST")
    override val semanticSupplier get() = argsMap["semanticSupplier"] as? Supplier<EObject?>

    fun putArg(key: String, value: Any?) {
        argsMap[key] = value
    }

    fun putAllArg(map: Map<String, Any?>) {
        argsMap.putAll(map)
    }


}
