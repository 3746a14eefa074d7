/*
 * Attaches the ArgsAction argument map to the bounds-change operation; getArgs returns the one map
 * created with the instance, which starts empty.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action;

import cn.com.norromex.artstudio.charon.glsp.server.operations.ChangeBoundsOperation;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChangeBoundsOperationExtension extends ChangeBoundsOperation implements ArgsAction {

    /**
     * Final, so each call to getArgs yields the same map.
     */
    private final Map<String, String> args = new HashMap<>();

    @NotNull
    @Override
    public Map<String, String> getArgs() {
        return this.args;
    }

    @Override
    public void putArgs(@NotNull String key, @Nullable String value) {

    }

}
