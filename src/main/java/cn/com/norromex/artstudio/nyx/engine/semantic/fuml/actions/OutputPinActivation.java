package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions;

/**
 * An output pin: the action puts its results here and they are offered when the action is done.
 */
public class OutputPinActivation extends PinActivation {
}
