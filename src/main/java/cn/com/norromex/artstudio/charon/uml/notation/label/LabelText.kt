package cn.com.norromex.artstudio.charon.uml.notation.label

/** Separator between label parts. */
fun singleSpace(): String = " "

/** Marker before a type name. */
fun colon(): String = ":"

/** SysML v2 textual markers of subsetting, redefinition, reference subsetting and cross subsetting. */
fun subsets(): String = ":>"

fun redefines(): String = ":>>"

fun referenceSubsets(): String = "::>"

fun crossSubsets(): String = "=>"

/** Appends the parts in order, skipping null ones. */
fun StringBuffer.append(vararg parts: String?): StringBuffer = apply {
    parts.forEach { if (it != null) append(it) }
}

@JvmName("appendTo")
fun append(buffer: StringBuffer, vararg parts: String?): StringBuffer = buffer.append(*parts)
