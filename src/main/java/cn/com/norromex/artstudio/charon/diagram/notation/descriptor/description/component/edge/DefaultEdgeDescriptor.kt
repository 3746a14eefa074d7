/*
 * Concrete edge descriptor adding nothing to the inherited edge behaviour.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge

class DefaultEdgeDescriptor : AbstractEdgeDescriptor() {

}
