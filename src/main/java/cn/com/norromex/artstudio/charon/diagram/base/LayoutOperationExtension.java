/*
 * Gives the layout operation a string key-value argument map so it can act as an ArgsAction.
 * getArgs hands out the live map and putArgs writes straight into it, so values put are seen by
 * any holder of the map.
 */
package cn.com.norromex.artstudio.charon.diagram.base;

import cn.com.norromex.artstudio.charon.diagram.base.action.ArgsAction;
import cn.com.norromex.artstudio.charon.glsp.server.operations.LayoutOperation;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LayoutOperationExtension extends LayoutOperation implements ArgsAction {
    /**
     * Final, so every getArgs call returns this same instance; it starts empty.
     */
    private final Map<String, String> args = new HashMap<>();

    @NotNull
    @Override
    public Map<String, String> getArgs() {
        return args;
    }

    @Override
    public void putArgs(@NotNull String key, @Nullable String value) {
        args.put(key, value);
    }
}
