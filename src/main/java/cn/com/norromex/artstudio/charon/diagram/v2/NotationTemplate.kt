/*
 * Holds styling data as mutable properties, and every field except id and fillStyle may be null,
 * with fillStyle defaulting to NONE.
 */
package cn.com.norromex.artstudio.charon.diagram.v2

open class NotationTemplate {
    var id: String = ""
    var fillColor1: String? = null
    var fillColor2: String? = null
    var fillStyle: FillStyle = FillStyle.NONE
    var penColor: String? = null
    var penStyle: String? = null
    var fontColor: String? = null
    var cssClasses: MutableList<String>? = null
}
