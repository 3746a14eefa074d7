package cn.com.norromex.artstudio.charon.glsp.graph.util;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Keeps a generated id on a model object for as long as the object lives, so the object gets the
 * same id every time it is asked for.
 */
public class IdKeeperAdapter extends AdapterImpl {
    private final String id = EcoreUtil.generateUUID();

    public String getId() {
        return id;
    }

    @Override
    public boolean isAdapterForType(Object type) {
        return type == IdKeeperAdapter.class;
    }

    /**
     * The object's adapter, attached with a new id on first use.
     */
    public static IdKeeperAdapter getOrCreate(Notifier notifier) {
        for (Adapter adapter : notifier.eAdapters()) {
            if (adapter instanceof IdKeeperAdapter) {
                return (IdKeeperAdapter) adapter;
            }
        }
        IdKeeperAdapter adapter = new IdKeeperAdapter();
        notifier.eAdapters().add(adapter);
        // An object whose ID attribute is unset (a SysML element copied for a paste) takes the new id.
        if (notifier instanceof EObject object && object.eClass().getEIDAttribute() != null && EcoreUtil.getID(object) == null) {
            EcoreUtil.setID(object, adapter.getId());
        }
        return adapter;
    }
}
