/*
 * Broad categories of entity a binding can name.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

enum class BindingKind { Classifier, Feature, Function, Variable, Package, Membership, Unknown }
