/*
 * The three states a stage entry can hold: running, finished or paused.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage;

public enum Stage {
    Executing,
    Executed,
    Suspend
}
