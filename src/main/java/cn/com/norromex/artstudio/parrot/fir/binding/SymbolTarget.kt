/*
 * Wraps a model element so it can act as a binding target.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

import org.eclipse.syson.sysml.Element

class SymbolTarget(val symbol: Element) : BindingTarget {
}
