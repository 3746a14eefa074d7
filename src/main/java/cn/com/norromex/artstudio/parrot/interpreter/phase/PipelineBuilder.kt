/*
 * Builds the phase list for a stage range by slicing InterpretStage's execution order and creating
 * each phase through the factory. With no arguments it covers everything from after NotBegin
 * through SemanticValidation.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

class PipelineBuilder(private val phaseFactory: PhaseFactory = PhaseFactory()) {
  fun build(
    from: InterpretStage? = null,
    to: InterpretStage? = null,
  ): List<InterpretPhase> {
    val start = from ?: InterpretStage.NotBegin
    val end = InterpretStage.normalizeEnd(to ?: InterpretStage.SemanticValidation)

    require(end != InterpretStage.NotBegin) const@{
      "end stage cannot be NotBegin"
    }
    require(start != InterpretStage.Done) const@{
      "Done cannot be used as an executable start stage"
    }

    val startIndex = InterpretStage.executionIndex(start)
    val endIndex = InterpretStage.executionIndex(end)
    require(startIndex <= endIndex) const@{
      "invalid stage range: from=$from to=$to"
    }

    // The start is exclusive and the end inclusive. For example, with startIndex 0 and endIndex 3,
    // the first item is dropped and the next three are taken, giving indices 1 to 3. Equal indices
    // give an empty list.
    return InterpretStage.getExecutionOrder()
      .drop(startIndex + 1)
      .take(endIndex - startIndex)
      .map(phaseFactory::create)
  }
}
