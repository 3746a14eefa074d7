package cn.com.norromex.artstudio.charon.diagram.notation;

/**
 * A representation of the model object '<em><b>UType Element</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement#getGModelType <em>GModel Type</em>}</li>
 *   <li>{@link cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement#getSemantic <em>Semantic</em>}</li>
 *   <li>{@link cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement#getNotationType <em>Notation Type</em>}</li>
 * </ul>
 * </p>
 */
public interface UTypeElement extends UArgumentable {
    /**
	 * Returns the value of the '<em><b>GModel Type</b></em>' attribute.
	 * @return the value of the '<em>GModel Type</em>' attribute.
	 * @see #setGModelType(String)
	 */
    String getGModelType();

    /**
	 * Sets the value of the '{@link cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement#getGModelType <em>GModel Type</em>}' attribute.
	 * @param value the new value of the '<em>GModel Type</em>' attribute.
	 * @see #getGModelType()
	 */
    void setGModelType(String value);

    /**
	 * Returns the value of the '<em><b>Semantic</b></em>' reference.
	 * @return the value of the '<em>Semantic</em>' reference.
	 * @see #setSemantic(SemanticReference)
	 */
    SemanticReference getSemantic();

    /**
	 * Sets the value of the '{@link cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement#getSemantic <em>Semantic</em>}' reference.
	 * @param value the new value of the '<em>Semantic</em>' reference.
	 * @see #getSemantic()
	 */
    void setSemantic(SemanticReference value);

    /**
	 * Returns the value of the '<em><b>Notation Type</b></em>' attribute.
	 * @return the value of the '<em>Notation Type</em>' attribute.
	 * @see #setNotationType(String)
	 */
    String getNotationType();

    /**
	 * Sets the value of the '{@link cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement#getNotationType <em>Notation Type</em>}' attribute.
	 * @param value the new value of the '<em>Notation Type</em>' attribute.
	 * @see #getNotationType()
	 */
    void setNotationType(String value);

}
