/*
 * Empty subclass of ChangeContainerOperation, used as the operation type that
 * ChangeContainerOperationHandler is bound to.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.change;

import cn.com.norromex.artstudio.charon.glsp.server.operations.ChangeContainerOperation;

public class ChangeContainerOperationExtension extends ChangeContainerOperation {
}
