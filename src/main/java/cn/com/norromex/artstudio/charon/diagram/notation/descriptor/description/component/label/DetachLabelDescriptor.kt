/*
 * Inherits the named-label text and visitor dispatch, changing only the notation type and model
 * type strings.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label

class DetachLabelDescriptor : NamedLabelDescriptor() {
    override fun notationType() = "t-detach-label"
    override fun gModelType() = "label:as_heading_detach"
}
