/*
 * Carries an execution request of kind "execution", keeping element and operation types as raw
 * strings and parsing them into enums only when the getters are called.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action.operation

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

data class ASExecutionOperation(
    val traceId: String = "",
    private val opType: String = "",
    private val elementType: String = "",
    val elementId: String? = null,
    val parameter: ExecutionParameter = ExecutionParameter(),
) : Operation(kind = "execution") {

    fun getElementType(): ElementType = ElementType.of(elementType)

    fun getOpType(): OperationType = OperationType.of(opType)

}
