/*
 * Empty base for engines; concrete subclasses must supply Runnable's run method.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic

public abstract class AbstractEngine: Runnable {

}
