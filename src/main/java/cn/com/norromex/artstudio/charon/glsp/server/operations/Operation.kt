package cn.com.norromex.artstudio.charon.glsp.server.operations

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action

/**
 * An action that changes the model; it is executed by an OperationHandler as an undoable command.
 */
abstract class Operation(kind: String) : Action(kind)
