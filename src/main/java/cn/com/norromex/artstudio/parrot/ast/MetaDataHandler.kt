package cn.com.norromex.artstudio.parrot.ast

/**
 * Holds free-form metadata of an AST node under string keys (for example "isImplied" or
 * "isRootNamespace"), set by the builders and read by the passes.
 */
interface MetaDataHandler {
    fun getNodeMetaData(key: Any): Any?

    /**
     * Stores the value and returns the one held before under the key.
     */
    fun putNodeMetaData(key: Any, value: Any?): Any?

    /**
     * Removes the key and returns the value it held.
     */
    fun removeNodeMetaData(key: Any): Any?
}
