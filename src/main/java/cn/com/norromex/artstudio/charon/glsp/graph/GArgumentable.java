package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

/**
 * An element that carries free-form arguments for the client.
 */
public interface GArgumentable extends EObject {
    @SuppressWarnings("unchecked")
    default EMap<String, Object> getArgs() {
        return (EMap<String, Object>) eGet(GraphPackage.Literals.GARGUMENTABLE__ARGS);
    }
}
