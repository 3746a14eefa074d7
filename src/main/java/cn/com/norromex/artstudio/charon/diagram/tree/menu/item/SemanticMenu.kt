/*
 * Defines a menu entry that creates an element of a given EClass. Each instance resolves the
 * class's element type from its own registry. toMenuItem turns that type into a
 * CreateNodeOperation and adds the type's semantic type id to its args when one is present.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.menu.item

import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.diagram.tree.menu.genSemanticMenuId
import cn.com.norromex.artstudio.charon.diagram.tree.menu.genSemanticMenuLabel
import cn.com.norromex.artstudio.charon.diagram.tree.types.TypeCombine
import cn.com.norromex.artstudio.charon.diagram.v2.V2TypeRegistry
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.ecore.EClass

/**
 * A context menu entry that creates an element of [eClass] through its [ElementType]
 */
open class SemanticMenu(val eClass: EClass, id: String, label: String, icon: String?, isEnable: Boolean) :
        Menu(id, label, icon, isEnable) {

    /**
     * Declared before elementType, which reads it during initialization; reversing the order would
     * leave it null at lookup.
     */
    val typeRegistry = TypeCombine(V2TypeRegistry())

    /**
     * Null when the registry has no type for eClass; the entry is then shown disabled.
     */
    val elementType: ElementType<*>? = typeRegistry[eClass].getOrNull()

    constructor(eClass: EClass) : this(eClass, genSemanticMenuId(eClass), genSemanticMenuLabel(eClass), null, true)

    /**
     * The id is the label with a prefix, so label Part gives id menu:sysml_Part.
     */
    constructor(eClass: EClass, label: String) : this(eClass, "menu:sysml_$label", label, null, true)

    constructor(eClass: EClass, label: String, icon: String?) : this(eClass, "menu:sysml_$label", label, icon, true)

    @Suppress("UNCHECKED_CAST")
    override fun toMenuItem(snappedPosition: GPoint, selectedElementId: String): MenuItem {
        val op =
                CreateNodeOperation(elementType?.elementTypeId, snappedPosition, selectedElementId).also {
                    // args is created or touched only when a semantic type id exists.
                    if (elementType?.define?.semanticTypeId != null) {
                        (it.args ?: mutableMapOf<String, Any>().also { map -> it.args = map })
                                .let { it as MutableMap<String, Any?> }["semanticTypeId"] =
                                elementType.define!!.semanticTypeId
                    }
                }
        // Enablement here depends only on whether an element type was found, not on isEnable.
        return MenuItem(id, label, listOf(op), elementType != null, icon, sortString)
    }

    override fun toString(): String {
        // Produces id:className,[elementTypeId],label:isEnable, with [null] when no type was
        // found.
        return with(StringBuffer()) {
                    append(id)
                            .append(":")
                            .append(eClass.name)
                            .append(",")
                            .also { it.append("[${elementType?.elementTypeId}]").append(",") }
                            .append(label)
                            .append(":")
                            .append(isEnable)
                }
                .toString()
    }
}
