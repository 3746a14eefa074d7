/*
 * Supplies a default value for a feature whose slot holds no values.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.policy

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.IntegerValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import jakarta.transaction.NotSupportedException
import org.eclipse.uml2.uml.TypedElement

fun create(typedElement: TypedElement): Value {
    return when {
        // The match ignores case, so type names "Integer" and "int" both yield an IntegerValue of
        // 0. Any name without "int" throws NotSupportedException.
        typedElement.type.name.lowercase().contains("int") -> {
            IntegerValue().apply { value = 0 }
        }
        else -> throw NotSupportedException()
    }
}
