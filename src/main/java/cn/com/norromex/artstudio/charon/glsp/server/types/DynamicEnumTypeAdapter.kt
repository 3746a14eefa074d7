/*
 * Converts TypeHintDynamicEnum to and from a JSON boolean for Gson. The nested Factory returns
 * this adapter only when the requested type is exactly that enum. On write, MUST_VALID_TYPE_HINT
 * becomes true and every other constant becomes false. On read, true and false become the first
 * two constants and a JSON null becomes NOT_DYNAMIC.
 */
package cn.com.norromex.artstudio.charon.glsp.server.types

import cn.com.norromex.artstudio.charon.glsp.graph.gson.EnumTypeAdapter
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DynamicEnumTypeAdapter(classOfT: Class<TypeHintDynamicEnum>) :
    EnumTypeAdapter<TypeHintDynamicEnum>(classOfT) {

    /**
     * NOT_DYNAMIC falls to the else branch, so it is written as false, the same as
     * IGNORE_VALID_TYPE_HINT.
     */
    override fun write(out: JsonWriter, value: TypeHintDynamicEnum) {
        when (value) {
            TypeHintDynamicEnum.MUST_VALID_TYPE_HINT -> out.value(true)
            TypeHintDynamicEnum.IGNORE_VALID_TYPE_HINT -> out.value(false)
            else -> out.value(false)
        }
    }

    override fun read(`in`: JsonReader): TypeHintDynamicEnum {

        val nextToken = `in`.peek()
        // 处理null值
        if (nextToken == JsonToken.NULL) {
            // The null token must be consumed before returning, or the reader stays positioned on
            // it.
            `in`.nextNull()
            return TypeHintDynamicEnum.NOT_DYNAMIC
        }

        // Any token other than null or a boolean makes nextBoolean throw, so a string such as
        // "true" is rejected.
        val booleanResult = `in`.nextBoolean()

        return if (booleanResult) {
            TypeHintDynamicEnum.MUST_VALID_TYPE_HINT
        } else {
            TypeHintDynamicEnum.IGNORE_VALID_TYPE_HINT
        }
    }

    companion object {
        class Factory: TypeAdapterFactory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
                val rawType = typeToken.rawType
                // Matches TypeHintDynamicEnum only; any other type gets null so Gson
                // tries the next factory.
                return if (rawType == TypeHintDynamicEnum::class.java) {
                    try {
                        DynamicEnumTypeAdapter(rawType as Class<TypeHintDynamicEnum>) as TypeAdapter<T>
                    } catch (e: IllegalAccessException) {
                        throw RuntimeException(e)
                    }
                } else {
                    null
                }
            }
        }
    }
}
