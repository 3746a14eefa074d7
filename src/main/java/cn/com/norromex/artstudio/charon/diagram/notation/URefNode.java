package cn.com.norromex.artstudio.charon.diagram.notation;

/**
 * A representation of the model object '<em><b>URef Node</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link cn.com.norromex.artstudio.charon.diagram.notation.URefNode#getTarget <em>Target</em>}</li>
 * </ul>
 * </p>
 */
public interface URefNode extends UNode {
    /**
	 * Returns the value of the '<em><b>Target</b></em>' reference.
	 * @return the value of the '<em>Target</em>' reference.
	 * @see #setTarget(UContainable)
	 */
    UContainable getTarget();

    /**
	 * Sets the value of the '{@link cn.com.norromex.artstudio.charon.diagram.notation.URefNode#getTarget <em>Target</em>}' reference.
	 * @param value the new value of the '<em>Target</em>' reference.
	 * @see #getTarget()
	 */
    void setTarget(UContainable value);

}
