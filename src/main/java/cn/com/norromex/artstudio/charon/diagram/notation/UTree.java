package cn.com.norromex.artstudio.charon.diagram.notation;

/**
 * A representation of the model object '<em><b>UTree</b></em>'.
 */
public interface UTree extends UView {
} // UTree
