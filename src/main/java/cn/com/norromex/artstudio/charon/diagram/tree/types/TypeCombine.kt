package cn.com.norromex.artstudio.charon.diagram.tree.types

import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry
import cn.com.norromex.artstudio.charon.diagram.v2.V2TypeRegistry
import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapRegistry
import java.util.Optional
import org.eclipse.emf.ecore.EClass

class TypeCombine(val v2TypeRegistry: V2TypeRegistry) : MapRegistry<EClass, ElementType<*>>(), TypeRegistry {
    override fun get(key: EClass): Optional<ElementType<*>> {
        // Lookups go to the v2 registry first; a key it lacks falls back to types registered here.
        return v2TypeRegistry[key].or { super.get(key) }
    }

}
