/*
 * Declares the contract for exposing an element's simple and qualified names.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml.name

interface NameLabelProvide {
    /**
     * 程序元素的名称
     */
    fun name(): String?

    /**
     * uml中的 qualifiedName
     */
    fun qualifiedName(): String?
}
