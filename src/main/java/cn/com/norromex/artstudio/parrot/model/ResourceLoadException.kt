/*
 * Exception whose message combines the failing absolute path with the error text.
 */
package cn.com.norromex.artstudio.parrot.model

class ResourceLoadException(absolutePath: String, msg: String) :
    Exception("Failed to load: $absolutePath, Error: $msg")
