package cn.com.norromex.artstudio.charon.diagram.notation;

import cn.com.norromex.artstudio.charon.glsp.graph.GDimension;
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;

/**
 * A representation of the model object '<em><b>UNode</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link cn.com.norromex.artstudio.charon.diagram.notation.UNode#getPosition <em>Position</em>}</li>
 *   <li>{@link cn.com.norromex.artstudio.charon.diagram.notation.UNode#getDimension <em>Dimension</em>}</li>
 * </ul>
 * </p>
 */
public interface UNode extends ULayoutable {
    /**
	 * Returns the value of the '<em><b>Position</b></em>' reference.
	 * @return the value of the '<em>Position</em>' reference.
	 * @see #setPosition(GPoint)
	 */
    GPoint getPosition();

    /**
	 * Sets the value of the '{@link cn.com.norromex.artstudio.charon.diagram.notation.UNode#getPosition <em>Position</em>}' reference.
	 * @param value the new value of the '<em>Position</em>' reference.
	 * @see #getPosition()
	 */
    void setPosition(GPoint value);

    /**
	 * Returns the value of the '<em><b>Dimension</b></em>' reference.
	 * @return the value of the '<em>Dimension</em>' reference.
	 * @see #setDimension(GDimension)
	 */
    GDimension getDimension();

    /**
	 * Sets the value of the '{@link cn.com.norromex.artstudio.charon.diagram.notation.UNode#getDimension <em>Dimension</em>}' reference.
	 * @param value the new value of the '<em>Dimension</em>' reference.
	 * @see #getDimension()
	 */
    void setDimension(GDimension value);

}
