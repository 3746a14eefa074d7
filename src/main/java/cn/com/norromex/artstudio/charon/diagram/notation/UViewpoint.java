package cn.com.norromex.artstudio.charon.diagram.notation;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>UViewpoint</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint#getView <em>View</em>}</li>
 * </ul>
 * </p>
 */
public interface UViewpoint extends UContainable {
    /**
	 * Returns the value of the '<em><b>View</b></em>' reference list.
	 * @return the value of the '<em>View</em>' reference list.
	 */
    EList<UView> getView();

}
