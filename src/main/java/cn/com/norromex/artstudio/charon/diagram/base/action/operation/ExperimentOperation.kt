package cn.com.norromex.artstudio.charon.diagram.base.action.operation

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

/**
 * Synchronises the parsed text into the model.
 */
class ExperimentOperation : Operation(kind = "experiment")
