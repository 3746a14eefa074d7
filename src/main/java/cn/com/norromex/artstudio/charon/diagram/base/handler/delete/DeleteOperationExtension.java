/*
 * A delete operation that also carries string arguments, reached through the ArgsAction methods
 * getArgs and putArgs. Each instance keeps its own map.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.delete;

import cn.com.norromex.artstudio.charon.diagram.base.action.ArgsAction;
import cn.com.norromex.artstudio.charon.glsp.server.operations.DeleteOperation;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Delete operation with an argument map; "REMOVE_FROM_DIAGRAM" = "true" removes only the notations.
 */
public class DeleteOperationExtension extends DeleteOperation implements ArgsAction {

    /**
     * getArgs hands out this map itself, so callers' changes show through. putArgs replaces the
     * value of an existing key and accepts null values.
     */
    private final Map<String, String> args = new HashMap<>();

    @NotNull
    @Override
    public Map<String, String> getArgs() {
        return this.args;
    }

    @Override
    public void putArgs(@NotNull String key, @Nullable String value) {
        this.args.put(key, value);
    }
}
