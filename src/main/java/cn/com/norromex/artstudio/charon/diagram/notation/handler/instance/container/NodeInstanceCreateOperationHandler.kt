/*
 * Handles node instance creation by passing the node instance type's label and element type id to
 * InstanceSpecificationCreateOperationHandler.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container

import cn.com.norromex.artstudio.charon.diagram.notation.types.nodeInstanceType

class NodeInstanceCreateOperationHandler :
    InstanceSpecificationCreateOperationHandler(nodeInstanceType.label, nodeInstanceType.elementTypeId) {}
