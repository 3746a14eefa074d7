/*
 * Orders UML types by name, treating a null name as empty, so unnamed types sort first and compare
 * as equal.
 */
package cn.com.norromex.artstudio.charon.uml.base

import org.eclipse.uml2.uml.Type

internal class TypeNameComparator : Comparator<Type> {
    override fun compare(o1: Type, o2: Type): Int {
        val o1Name = if (o1.name != null) o1.name else ""
        val o2Name = if (o2.name != null) o2.name else ""
        return o1Name.compareTo(o2Name)
    }
}
