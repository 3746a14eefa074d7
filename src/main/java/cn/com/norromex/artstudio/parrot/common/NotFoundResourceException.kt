/*
 * Signals that a named resource could not be located.
 */
package cn.com.norromex.artstudio.parrot.common

class NotFoundResourceException(name: String) : Exception("Not found resource $name")
