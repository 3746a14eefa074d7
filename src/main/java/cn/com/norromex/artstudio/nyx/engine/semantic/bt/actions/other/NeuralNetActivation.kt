/*
 * Declares a visitor class whose only behavior is inherited from AbstractSemanticVisitor.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.other

import cn.com.norromex.artstudio.nyx.engine.semantic.AbstractSemanticVisitor

class NeuralNetActivation : AbstractSemanticVisitor() {

}
