/*
 * Contract for one pipeline step: the stage it reports under and an execute that works on the
 * shared request context.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

interface InterpretPhase {
  val stage: InterpretStage

  fun execute(context: InterpretRequestContext)
}
