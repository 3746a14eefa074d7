/*
 * Keeps one GVisitor per visit type, filled from the injected set at construction. A second base
 * visitor for a key is rejected, while an extension visitor replaces what is there; lookups by
 * notation element throw when nothing matches.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.registry

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapRegistry
import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.GVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.extension.ExtensionGVisitor
import com.google.inject.Inject
import kotlin.jvm.optionals.getOrNull

class DefaultVisitorRegistry @Inject constructor(handlers: Set<GVisitor>) : MapRegistry<String, GVisitor>(),
    VisitorRegistry {

    init {
        // extension visitors are registered last so they may replace a base visitor of the same type
        handlers.sortedWith { o1, o2 ->
            if (o1 is ExtensionGVisitor && o2 !is ExtensionGVisitor) {
                1;
            } else if (o2 is ExtensionGVisitor && o1 !is ExtensionGVisitor) {
                -1;
            } else {
                0;
            }
        }.forEach {
            // The sort is stable, so each group keeps the set's iteration order.
            register(it.visitType, it)
        }
    }

    override fun register(key: String, instance: GVisitor): Boolean {
        if (hasKey(key) && instance !is ExtensionGVisitor) {
            throw IllegalArgumentException("Found the duplicate visitType with Visitor")
        }
        // Returns true only when an existing entry was replaced, as when an extension visitor
        // overrides a base one.
        return elements.put(key, instance) != null
    }

    override fun get(uTypeElement: UTypeElement): GVisitor {
        return super.get(uTypeElement.notationType).getOrNull() ?: throw GLSPServerException("not found visitor for ${uTypeElement.notationType}")
    }

    /**
     * Null when no visitor is registered under "TDiagram".
     */
    override val diagramVisitor: GVisitor?
        get() = get("TDiagram").getOrNull()
}
