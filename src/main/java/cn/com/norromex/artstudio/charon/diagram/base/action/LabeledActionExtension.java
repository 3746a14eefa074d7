/*
 * Adds two flags to a labeled action, an enabled state and a skip-translate marker, alongside the
 * label, action list and optional icon passed to the parent. The two constructors differ only in
 * whether an icon is forwarded. Both set the flags from their arguments, and the setters can
 * change them afterwards.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction;

import java.util.List;

public class LabeledActionExtension extends LabeledAction {
    private boolean isEnabled;
    private boolean skipTranslate;
    public LabeledActionExtension(String label, boolean isEnabled,boolean skipTranslate, List<Action> actions, String icon) {
        super(label, actions, icon);
        this.isEnabled=isEnabled;
        this.skipTranslate=skipTranslate;
    }
    
    /**
     * Used when no icon is given; it calls the parent's two-argument constructor instead.
     */
    public LabeledActionExtension(String label, boolean isEnabled,boolean skipTranslate, List<Action> actions) {
        super(label, actions);
        this.isEnabled=isEnabled;
        this.skipTranslate=skipTranslate;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public boolean isSkipTranslate() {
        return skipTranslate;
    }

    public void setSkipTranslate(boolean skipTranslate) {
        this.skipTranslate = skipTranslate;
    }
}
