/*
 * Semantic visitor that adds no members beyond those inherited from AbstractSemanticVisitor.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.effect

import cn.com.norromex.artstudio.nyx.engine.semantic.AbstractSemanticVisitor

class ActionActivation : AbstractSemanticVisitor() {

}
