/*
 * Stores a value and hands out a function that reads it later.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.component.lazy

interface ILazyGet<T> {

    fun set(value: T)

    fun get(): () -> T
}
