package cn.com.norromex.artstudio.charon.diagram.notation;

/**
 * A representation of the model object '<em><b>UPort</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link cn.com.norromex.artstudio.charon.diagram.notation.UPort#getSide <em>Side</em>}</li>
 *   <li>{@link cn.com.norromex.artstudio.charon.diagram.notation.UPort#getDirection <em>Direction</em>}</li>
 *   <li>{@link cn.com.norromex.artstudio.charon.diagram.notation.UPort#getOutPercent <em>Out Percent</em>}</li>
 * </ul>
 * </p>
 */
public interface UPort extends UNode {
    /**
	 * Returns the value of the '<em><b>Side</b></em>' attribute.
	 * @return the value of the '<em>Side</em>' attribute.
	 * @see #setSide(String)
	 */
    String getSide();

    /**
	 * Sets the value of the '{@link cn.com.norromex.artstudio.charon.diagram.notation.UPort#getSide <em>Side</em>}' attribute.
	 * @param value the new value of the '<em>Side</em>' attribute.
	 * @see #getSide()
	 */
    void setSide(String value);

    /**
	 * Returns the value of the '<em><b>Direction</b></em>' attribute.
	 * @return the value of the '<em>Direction</em>' attribute.
	 * @see #setDirection(String)
	 */
    String getDirection();

    /**
	 * Sets the value of the '{@link cn.com.norromex.artstudio.charon.diagram.notation.UPort#getDirection <em>Direction</em>}' attribute.
	 * @param value the new value of the '<em>Direction</em>' attribute.
	 * @see #getDirection()
	 */
    void setDirection(String value);

    /**
	 * Returns the value of the '<em><b>Out Percent</b></em>' attribute.
	 * @return the value of the '<em>Out Percent</em>' attribute.
	 * @see #setOutPercent(double)
	 */
    double getOutPercent();

    /**
	 * Sets the value of the '{@link cn.com.norromex.artstudio.charon.diagram.notation.UPort#getOutPercent <em>Out Percent</em>}' attribute.
	 * @param value the new value of the '<em>Out Percent</em>' attribute.
	 * @see #getOutPercent()
	 */
    void setOutPercent(double value);

}
