/*
 * Provides extension functions on dom4j elements for reading XMI data: the id, name and type
 * attributes, type comparisons, and named children such as redefinedProperty, subsettedProperty,
 * type, defaultValue and association. Getters marked with !! throw when the attribute is absent,
 * while xmiTypeOrNull and the single-child getters return null instead.
 */
package cn.com.norromex.artstudio.charon.meta.spec

// --- 基础属性 ---
fun org.dom4j.Element.getXmiId(): String = attributeValue("id")

fun org.dom4j.Element.id(): String = attributeValue("id")!!

fun org.dom4j.Element.name(): String = attributeValue("name")!!
/**
 * The "uml:" prefix is removed, so "uml:Class" becomes "Class", and a value without the prefix is
 * returned unchanged.
 */
fun org.dom4j.Element.xmiType(): String = attributeValue("type")!!.removePrefix("uml:")

fun org.dom4j.Element.xmiTypeOrNull(): String? = attributeValue("type")?.removePrefix("uml:")

/**
 * This goes through xmiType, so an element without a type attribute throws instead of returning
 * false.
 */
fun org.dom4j.Element.equalsXmiType(type: String): Boolean = xmiType() == type

// --- 元素判断 ---
fun org.dom4j.Element.typeIsPackage(): Boolean = equalsXmiType("Package")

/**
 * 判断当前元素是否为 XMI Package
 */
fun org.dom4j.Element.tagIsPackage(): Boolean = this.name == "Package"

fun org.dom4j.Element.typeIsInstanceValue(): Boolean = equalsXmiType("InstanceValue")

// --- 字面量判断 ---
fun org.dom4j.Element.typeIsLiteralBoolean(): Boolean = equalsXmiType("LiteralBoolean")

fun org.dom4j.Element.typeIsLiteralString(): Boolean = equalsXmiType("LiteralString")

// --- 子节点快捷访问 ---

/**
 * 获取所有重定义属性 (Redefined Properties)
 */
fun org.dom4j.Element.redefinedProperties(): List<org.dom4j.Element> {
    // The cast narrows dom4j's list of child nodes to elements.
    @Suppress("UNCHECKED_CAST")
    return elements("redefinedProperty") as List<org.dom4j.Element>
}

/**
 * 获取所有子集属性 (Subsetted Properties)
 */
fun org.dom4j.Element.subsettedProperties(): List<org.dom4j.Element> {
    @Suppress("UNCHECKED_CAST")
    return elements("subsettedProperty") as List<org.dom4j.Element>
}

/**
 * dom4j returns the first child with this name, or null if there is none.
 */
fun org.dom4j.Element.type(): org.dom4j.Element? = element("type")

fun org.dom4j.Element.defaultValue(): org.dom4j.Element? = element("defaultValue")

fun org.dom4j.Element.association(): org.dom4j.Element? = this.element("association")
