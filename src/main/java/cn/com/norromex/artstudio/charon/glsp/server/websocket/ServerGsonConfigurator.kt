/*
 * Adds three Gson type adapter factories that shape how protocol messages are written and read.
 * For a declared type that is an abstract Action subtype, the action factory finds the concrete
 * class by the JSON kind in the project action registry and hands decoding to the next adapter for
 * that class. For EMF objects, the EObject factory writes contained features recursively and reads
 * single-valued attributes and single containments into a new instance of the matching EClass. The
 * registry is queried on each read, not when the adapter is made.
 */
package cn.com.norromex.artstudio.charon.glsp.server.websocket

import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextPackage
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ProjectActionRegistry
import cn.com.norromex.artstudio.charon.glsp.server.types.DynamicEnumTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.inject.Inject
import java.lang.reflect.Modifier
import org.eclipse.emf.common.util.EMap
import org.eclipse.emf.ecore.EAttribute
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EDataType
import org.eclipse.emf.ecore.EEnum
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.emf.ecore.util.EcoreUtil

/**
 * The JSON mapping of the GLSP protocol:
 * - an action whose declared type is abstract (Action, Operation, …) is decoded into the class
 *   registered for its `kind` in the project action registry, which every new diagram session
 *   fills with its server actions;
 * - graph model objects (EMF) are written as JSON objects of their set features (containment as
 *   nested objects, maps as objects) and read into the EClass of the declared type;
 * - TypeHintDynamicEnum is written as a boolean.
 */
open class ServerGsonConfigurator @Inject constructor(
    protected val projectActionRegistry: ProjectActionRegistry,
) {
    /**
     * Returns the same builder for chaining; the JSON-RPC launcher and the endpoint's outgoing
     * serializer both pass their builders through here, so both use this mapping.
     */
    open fun configureGsonBuilder(builder: GsonBuilder): GsonBuilder = builder
        .registerTypeAdapterFactory(DynamicEnumTypeAdapter.Companion.Factory())
        .registerTypeAdapterFactory(ActionTypeAdapterFactory())
        .registerTypeAdapterFactory(EObjectTypeAdapterFactory())

    /**
     * Reads abstract action types by their kind; everything else is left to Gson.
     */
    inner class ActionTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val raw = type.rawType
            // Claims only abstract Action subtypes; concrete action classes keep Gson's usual
            // adapter, and returning null lets Gson try the next factory.
            if (!Action::class.java.isAssignableFrom(raw) || !Modifier.isAbstract(raw.modifiers)) return null
            // getDelegateAdapter needs this factory to skip past; it then returns the adapter the
            // later factories give for the concrete class.
            val factory = this
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T?) {
                    if (value == null) {
                        out.nullValue()
                    } else {
                        (gson.getDelegateAdapter(factory, TypeToken.get(value.javaClass)) as TypeAdapter<Any>)
                            .write(out, value)
                    }
                }

                override fun read(reader: JsonReader): T? {
                    // Parsed into a tree first because the kind must be known before the target
                    // class; the same tree is then decoded with fromJsonTree.
                    val json = JsonParser.parseReader(reader)
                    if (json.isJsonNull) return null
                    // An object without kind fails with JsonSyntaxException; a non-object value
                    // already fails in asJsonObject.
                    val kind = json.asJsonObject.get("kind")?.asString
                        ?: throw JsonSyntaxException("Action without kind: $json")
                    val actionType = projectActionRegistry.actions()[kind]
                        ?: throw JsonSyntaxException("Unknown action kind: $kind")
                    // Rejects a kind whose class does not fit the declared type, e.g. a kind
                    // naming a plain action where an Operation is declared.
                    if (!raw.isAssignableFrom(actionType)) {
                        throw JsonSyntaxException("Action kind $kind is not a ${raw.simpleName}")
                    }
                    return gson.getDelegateAdapter(factory, TypeToken.get(actionType)).fromJsonTree(json) as T
                }
            }
        }
    }

    /**
     * Writes and reads EMF objects (the graph model) by their structural features.
     */
    class EObjectTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val raw = type.rawType
            // Claims every EObject type; reading only yields a value for types that match a
            // concrete EClass.
            if (!EObject::class.java.isAssignableFrom(raw)) return null
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T?) {
                    // A non-null value is first built into a JsonObject tree, then written by
                    // Gson.
                    gson.toJson(if (value == null) JsonNull.INSTANCE else toJson(gson, value as EObject), out)
                }

                override fun read(reader: JsonReader): T? {
                    val json = JsonParser.parseReader(reader)
                    // Any non-object JSON, null included, reads as null instead of failing.
                    if (!json.isJsonObject) return null
                    // Also null when no non-abstract EClass in the two packages has exactly this
                    // class as its instance class.
                    val eClass = eClassOf(raw) ?: return null
                    return fromJson(gson, eClass, json.asJsonObject) as T
                }
            }
        }

        private fun toJson(gson: Gson, eObject: EObject): JsonObject {
            val json = JsonObject()
            for (feature in eObject.eClass().eAllStructuralFeatures) {
                // Only stored, non-derived features that are set are written, so default values
                // are left out.
                if (feature.isTransient || feature.isDerived || !eObject.eIsSet(feature)) continue
                // Non-containment references are skipped, so recursion follows only the
                // containment tree.
                if (feature is EReference && !feature.isContainment) continue
                json.add(feature.name, valueToJson(gson, feature, eObject.eGet(feature)))
            }
            return json
        }

        private fun valueToJson(gson: Gson, feature: EStructuralFeature, value: Any?): JsonElement = when {
            value == null -> JsonNull.INSTANCE
            // Checked before isMany because a map feature is also many-valued; keys become member
            // names via toString, e.g. key 5 gives "5".
            value is EMap<*, *> -> JsonObject().also { map ->
                value.forEach { entry -> map.add(entry.key.toString(), gson.toJsonTree(entry.value)) }
            }
            feature.isMany -> JsonArray().also { array ->
                (value as List<*>).forEach { array.add(singleToJson(gson, it)) }
            }
            else -> singleToJson(gson, value)
        }

        private fun singleToJson(gson: Gson, value: Any?): JsonElement = when (value) {
            null -> JsonNull.INSTANCE
            is EObject -> toJson(gson, value)
            is org.eclipse.emf.common.util.Enumerator -> JsonPrimitive(value.literal)
            else -> gson.toJsonTree(value)
        }

        /**
         * Searches the graph and graph extension packages in that order and takes the first match.
         */
        private fun eClassOf(type: Class<*>): EClass? =
            listOf(GraphPackage.eINSTANCE, GraphextPackage.eINSTANCE).asSequence()
                .flatMap { it.eClassifiers.asSequence() }
                .filterIsInstance<EClass>()
                .firstOrNull { it.instanceClass == type && !it.isAbstract && !it.isInterface }

        private fun fromJson(gson: Gson, eClass: EClass, json: JsonObject): EObject {
            // Starts from a fresh instance, so features missing from the JSON keep their EMF
            // defaults.
            val eObject = EcoreUtil.create(eClass)
            for ((name, value) in json.entrySet()) {
                // Unknown member names are ignored, so extra JSON fields do not fail the read.
                val feature = eClass.getEStructuralFeature(name) ?: continue
                if (feature.isTransient || feature.isDerived || !feature.isChangeable || value.isJsonNull) continue
                // Only single-valued attributes and single containments are read here; many-valued
                // features, lists and maps included, are not set.
                if (feature is EAttribute && !feature.isMany) {
                    eObject.eSet(feature, attributeValue(gson, feature.eAttributeType, value))
                } else if (feature is EReference && feature.isContainment && !feature.isMany && value.isJsonObject) {
                    val target = feature.eReferenceType
                    // An abstract or interface target cannot be instantiated, so that member is
                    // skipped.
                    if (!target.isAbstract && !target.isInterface) {
                        eObject.eSet(feature, fromJson(gson, target, value.asJsonObject))
                    }
                }
            }
            return eObject
        }

        private fun attributeValue(gson: Gson, type: EDataType, value: JsonElement): Any? = when (type) {
            is EEnum -> type.getEEnumLiteral(value.asString)?.instance
            else -> gson.fromJson(value, type.instanceClass?.let { boxed(it) } ?: Any::class.java)
        }

        /**
         * Primitive EMF types map to their wrapper classes, e.g. EDouble's double becomes Double,
         * so Gson returns a boxed value; short, byte and char are returned unchanged.
         */
        private fun boxed(type: Class<*>): Class<*> = if (!type.isPrimitive) type else when (type) {
            java.lang.Double.TYPE -> java.lang.Double::class.java
            java.lang.Integer.TYPE -> java.lang.Integer::class.java
            java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
            java.lang.Long.TYPE -> java.lang.Long::class.java
            java.lang.Float.TYPE -> java.lang.Float::class.java
            else -> type
        }
    }
}
