/*
 * Builds a map from action kind string to action class at construction, gathering classes from the
 * action handlers' handled types and the operation handlers' handled operation types. Each class's
 * kind comes from kindOf, which reads a static KIND field or, failing that, builds a throwaway
 * instance by reflection and reads its kind. Classes whose kind cannot be found are skipped, with
 * a warning unless they are abstract.
 */
package cn.com.norromex.artstudio.charon.glsp.server.internal.actions

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionRegistry
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramType
import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapRegistry
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler
import com.google.inject.Inject
import org.slf4j.LoggerFactory
import java.lang.reflect.Modifier

/**
 * The kinds of all actions the bound action handlers of a diagram session take, and of all
 * operations its operation handlers take, mapped to their classes.
 */
open class DefaultActionRegistry @Inject constructor(
    handlers: @JvmSuppressWildcards Set<ActionHandler>,
    operationHandlers: @JvmSuppressWildcards Set<OperationHandler<*>>,
    @DiagramType protected val diagramType: String,
) : MapRegistry<String, Class<out Action>>(), ActionRegistry {

    init {
        // Operation classes are registered alongside action classes, so both resolve by kind
        // through this one map.
        val types = handlers.flatMap { it.handledActionTypes } + operationHandlers.map { it.handledOperationType }
        // distinct drops a class listed by several handlers so each is looked up once; two
        // different classes sharing a kind both still reach register.
        types.distinct().forEach { type ->
            val kind = kindOf(type)
            if (kind == null) {
                if (!Modifier.isAbstract(type.modifiers)) LOGGER.warn("Cannot determine the kind of action class {}", type.name)
            } else {
                register(kind, type)
            }
        }
    }

    /**
     * All kinds are reported under the single diagram type of this session.
     */
    override fun getHandledActionKinds(): Map<String, List<String>> = mapOf(diagramType to elements.keys.toList())

    /**
     * A copy, so changes callers make to the returned map do not reach the registry.
     */
    override fun getAllAsMap(): Map<String, Class<out Action>> = HashMap(elements)

    companion object {
        private val LOGGER = LoggerFactory.getLogger(DefaultActionRegistry::class.java)

        /**
         * The kind of an action class: its static KIND constant, else the kind of an instance made
         * with its simplest constructor (nulls, zeros and empty values as arguments).
         */
        @JvmStatic
        fun kindOf(type: Class<out Action>): String? {
            // An abstract class cannot be instantiated, so it gets no kind.
            if (Modifier.isAbstract(type.modifiers)) return null
            // getDeclaredField sees only fields declared on this class, not inherited ones; a
            // missing field throws, and runCatching turns that into null.
            val constant = runCatching { type.getDeclaredField("KIND").also { it.isAccessible = true } }.getOrNull()
            // The field must be static and of type String; otherwise the constructor path is
            // tried.
            if (constant != null && Modifier.isStatic(constant.modifiers) && constant.type == String::class.java) {
                // A KIND field holding null returns null here without the constructors being
                // tried.
                return constant.get(null) as String?
            }
            // Constructors are tried from fewest parameters up, so a no-argument constructor comes
            // first, before one taking (GModelRoot) and then one taking (GModelRoot, boolean).
            for (ctor in type.declaredConstructors.sortedBy { it.parameterCount }) {
                val action = runCatching {
                    ctor.isAccessible = true
                    // A constructor that throws, for example on a null argument, is skipped and
                    // the next one tried.
                    ctor.newInstance(*ctor.parameterTypes.map { defaultValue(it) }.toTypedArray()) as Action
                }.getOrNull()
                if (action != null) return action.kind
            }
            return null
        }

        // Primitives get zero, false or a space because newInstance cannot pass null for them;
        // String gets an empty string and List, Collection, Set and Map get empty mutable
        // collections, while any other type gets null.
        private fun defaultValue(type: Class<*>): Any? = when (type) {
            java.lang.Boolean.TYPE -> false
            java.lang.Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            java.lang.Double.TYPE -> 0.0
            java.lang.Float.TYPE -> 0f
            java.lang.Short.TYPE -> 0.toShort()
            java.lang.Byte.TYPE -> 0.toByte()
            java.lang.Character.TYPE -> ' '
            String::class.java -> ""
            List::class.java, Collection::class.java -> ArrayList<Any?>()
            Set::class.java -> HashSet<Any?>()
            Map::class.java -> HashMap<Any?, Any?>()
            else -> null
        }
    }
}
