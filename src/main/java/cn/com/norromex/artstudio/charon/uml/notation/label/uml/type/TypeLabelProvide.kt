/*
 * Declares the contract for producing a typed element's type label text.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml.type

interface TypeLabelProvide {
    /**
     * 类型，取决于表现形式，可能形如 `: Type`（其中以冒号作前缀）或 `Type`（无前缀）
     */
    fun type(): String?
}
