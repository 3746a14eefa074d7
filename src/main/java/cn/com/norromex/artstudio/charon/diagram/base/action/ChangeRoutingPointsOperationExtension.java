/*
 * Attaches the ArgsAction argument map to the routing-points operation; getArgs returns the single
 * map created with the instance, which starts out empty.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action;

import cn.com.norromex.artstudio.charon.glsp.server.operations.ChangeRoutingPointsOperation;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChangeRoutingPointsOperationExtension extends ChangeRoutingPointsOperation implements ArgsAction {

    /**
     * Final, so every getArgs call sees the same map.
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
