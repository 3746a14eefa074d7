package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GModelIndex;

import org.eclipse.emf.ecore.EObject;

/**
 * Base of model indexes: remembers the object the index was built for. Subclasses hold the maps
 * and empty them in clear().
 */
public class GModelIndexImpl implements GModelIndex {
    protected final EObject target;

    public GModelIndexImpl(EObject target) {
        this.target = target;
    }

    @Override
    public EObject getRoot() {
        return target;
    }

    @Override
    public void clear() {
    }
}
