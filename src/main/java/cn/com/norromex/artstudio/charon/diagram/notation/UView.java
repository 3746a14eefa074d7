package cn.com.norromex.artstudio.charon.diagram.notation;

/**
 * A representation of the model object '<em><b>UView</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link cn.com.norromex.artstudio.charon.diagram.notation.UView#getLabel <em>Label</em>}</li>
 *   <li>{@link cn.com.norromex.artstudio.charon.diagram.notation.UView#getRevision <em>Revision</em>}</li>
 * </ul>
 * </p>
 */
public interface UView extends UContainable, ULayoutable {
    /**
	 * Returns the value of the '<em><b>Label</b></em>' attribute.
	 * @return the value of the '<em>Label</em>' attribute.
	 * @see #setLabel(String)
	 */
    String getLabel();

    /**
	 * Sets the value of the '{@link cn.com.norromex.artstudio.charon.diagram.notation.UView#getLabel <em>Label</em>}' attribute.
	 * @param value the new value of the '<em>Label</em>' attribute.
	 * @see #getLabel()
	 */
    void setLabel(String value);

    /**
	 * Returns the value of the '<em><b>Revision</b></em>' attribute.
	 * @return the value of the '<em>Revision</em>' attribute.
	 * @see #setRevision(int)
	 */
    int getRevision();

    /**
	 * Sets the value of the '{@link cn.com.norromex.artstudio.charon.diagram.notation.UView#getRevision <em>Revision</em>}' attribute.
	 * @param value the new value of the '<em>Revision</em>' attribute.
	 * @see #getRevision()
	 */
    void setRevision(int value);

}
