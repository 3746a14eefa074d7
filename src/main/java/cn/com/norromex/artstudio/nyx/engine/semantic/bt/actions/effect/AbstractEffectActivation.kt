/*
 * Abstract semantic visitor whose doAction() has an empty body, so calling it has no effect.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.effect

import cn.com.norromex.artstudio.nyx.engine.semantic.AbstractSemanticVisitor

abstract class AbstractEffectActivation : AbstractSemanticVisitor() {

    fun doAction() {
    }
}
