package cn.com.norromex.artstudio.parrot.interpreter

/**
 * A state object of an interpreter session that can be copied for the next request. arg carries
 * what an implementation needs for the copy (for example the index the copy works against); null
 * when nothing is needed.
 */
interface Copyable<T> {
    fun copy(arg: Any? = null): T
}
