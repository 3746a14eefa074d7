/*
 * Handles tree copy and cut actions by passing their source element ids to the clip service. It
 * sends no response actions back.
 */
package cn.com.norromex.artstudio.charon.glsp.server.clipboard.actions;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.clipboard.ClipService;

import com.google.inject.Inject;

import java.util.List;

/**
 * Fills the clipboard from a tree copy or cut; a later pasteTree puts its elements under the
 * target.
 */
public class ClipTreeNodeActionHandler implements ActionHandler {

    @Inject
    protected ClipService clipService;

    @Override
    public List<Class<? extends Action>> getHandledActionTypes() {
        // Lists both classes, so the registry routes either kind of action to this one handler.
        return List.of(CopyTreeNodeAction.class, CutTreeNodeAction.class);
    }

    @Override
    public List<Action> execute(final Action action) {
        // Any other action skips both branches and gets only the empty list.
        if (action instanceof CopyTreeNodeAction copy) {
            clipService.copyElement(copy.getSourceElementIds());
        } else if (action instanceof CutTreeNodeAction cut) {
            clipService.cutElement(cut.getSourceElementIds());
        }
        return none();
    }
}
