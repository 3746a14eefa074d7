/*
 * Scans three package prefixes by reflection for concrete Kotlin subclasses of Define and keeps
 * one instance of each. A Kotlin object's singleton is used as is; any other class is built
 * through its no-argument constructor. defines is filled only by initialize(), and each call
 * replaces the whole set.
 */
package cn.com.norromex.artstudio.charon.uml.api

import cn.com.norromex.artstudio.charon.uml.base.define.Define
import com.fasterxml.jackson.module.kotlin.isKotlinClass
import org.reflections.Reflections

object DefineScanner {

    /**
     * Reading this before initialize() throws UninitializedPropertyAccessException.
     */
    lateinit var defines: Set<Define<*>>

    fun initialize() {

        val basePkg = "cn.com.norromex.artstudio.charon.uml"

        val ref = Reflections(basePkg,"cn.com.norromex.artstudio.charon.diagram.v2.define", "cn.com.norromex.artstudio.charon.v2")

        defines = ref.getSubTypesOf(Define::class.java)
            //过滤抽象类和接口
            .filterNot(Class<*>::isInterface)
            .filterNot { it.kotlin.isAbstract }
            .filter { it.isKotlinClass() }
            .mapNotNull { clazz ->
                clazz.kotlin.objectInstance as Define<*>?
                    ?: try {
                        // Any exception here, such as a missing no-argument constructor, silently
                        // drops that class from the set.
                        clazz.getDeclaredConstructor().newInstance() as Define<*>
                    } catch (e: Exception) {
                        null
                    }
            }
            .toSet()
    }
}
