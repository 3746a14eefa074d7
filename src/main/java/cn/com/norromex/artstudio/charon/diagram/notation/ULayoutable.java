package cn.com.norromex.artstudio.charon.diagram.notation;

/**
 * A representation of the model object '<em><b>ULayoutable</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link cn.com.norromex.artstudio.charon.diagram.notation.ULayoutable#getLayout <em>Layout</em>}</li>
 * </ul>
 * </p>
 */
public interface ULayoutable extends UGraphElement {
    /**
	 * Returns the value of the '<em><b>Layout</b></em>' attribute.
	 * @return the value of the '<em>Layout</em>' attribute.
	 * @see #setLayout(String)
	 */
    String getLayout();

    /**
	 * Sets the value of the '{@link cn.com.norromex.artstudio.charon.diagram.notation.ULayoutable#getLayout <em>Layout</em>}' attribute.
	 * @param value the new value of the '<em>Layout</em>' attribute.
	 * @see #getLayout()
	 */
    void setLayout(String value);

}
