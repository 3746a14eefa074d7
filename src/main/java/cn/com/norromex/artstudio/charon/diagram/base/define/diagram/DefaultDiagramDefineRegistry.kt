/*
 * Collects every injected diagram define into a map keyed by diagram type id. Built-in and
 * extension defines go in first, through a path that rejects any repeated id. Extend defines then
 * go through register, which may replace an existing entry.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.extension.ExtendDiagramDefine
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.extension.ExtensionDiagramDefine
import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapRegistry

import com.google.inject.Inject

class DefaultDiagramDefineRegistry @Inject constructor(
    defines: Set<DiagramDefine>,
    extendDefines: Set<ExtendDiagramDefine>,
) : MapRegistry<String, DiagramDefine>(), DiagramDefineRegistry {

    /**
     * The sort is stable, so each group keeps its input order. Extend defines are handled last so
     * they can overwrite keys that are already taken.
     */
    init {
        // Extension defines are registered after the built-in ones
        defines.sortedWith { o1, o2 ->
            if (o1 is ExtensionDiagramDefine && o2 !is ExtensionDiagramDefine) 1
            else if (o2 is ExtensionDiagramDefine && o1 !is ExtensionDiagramDefine) -1
            else 0
        }.forEach {
            registerExtensionDiagramDefine(it.diagramTypeId, it)
        }
        extendDefines.forEach {
            register(it.diagramTypeId, it)
        }
    }

    /**
     * Throws on any key already present, whatever the instance type, so two injected defines
     * sharing a diagramTypeId make construction fail.
     */
    fun registerExtensionDiagramDefine(key: String, instance: DiagramDefine): Boolean {
        if (hasKey(key)) {
            throw IllegalArgumentException("Found the duplicate $key with DiagramDefine")
        }
        return super.register(key, instance)
    }

    /**
     * Writes to elements directly rather than through the superclass. An ExtendDiagramDefine may
     * replace a taken key, while any other type throws. Returns true only when a previous entry
     * was replaced, for example an extend define reusing "class-diagram".
     */
    override fun register(key: String, instance: DiagramDefine): Boolean {
        if (hasKey(key) && instance !is ExtendDiagramDefine) {
            throw IllegalArgumentException("Found the duplicate $key with DiagramDefine")
        }
        return elements.put(key, instance) != null
    }

    /**
     * Builds a new set from the current values on each read, so later registrations do not change
     * a set already returned.
     */
    override val diagramDefines: Set<DiagramDefine>
        get() = elements.values.toSet()
}
