/*
 * Declares a keyed lookup whose result may be null.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce

interface Getter<K, V> {
  fun get(k: K): V?
}
