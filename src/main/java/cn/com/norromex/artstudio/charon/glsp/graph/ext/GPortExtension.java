/*
 * A port that is also a GLayouting and stores a side, a direction and an outPercent, all kept in
 * reflective features of GraphextPackage rather than in Java fields.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.ext;

import cn.com.norromex.artstudio.charon.glsp.graph.GLayouting;
import cn.com.norromex.artstudio.charon.glsp.graph.GPort;

/**
 * A port with side, direction and position along its side.
 */
public interface GPortExtension extends GPort, GLayouting {
    default String getPortSide() {
        return (String) eGet(GraphextPackage.Literals.GPORT_EXTENSION__PORT_SIDE);
    }

    default void setPortSide(String value) {
        eSet(GraphextPackage.Literals.GPORT_EXTENSION__PORT_SIDE, value);
    }

    default String getDirection() {
        return (String) eGet(GraphextPackage.Literals.GPORT_EXTENSION__DIRECTION);
    }

    default void setDirection(String value) {
        eSet(GraphextPackage.Literals.GPORT_EXTENSION__DIRECTION, value);
    }

    default double getOutPercent() {
        // Unboxed from EDouble, so an unset value reads 0.0, and nothing here limits its range.
        return (Double) eGet(GraphextPackage.Literals.GPORT_EXTENSION__OUT_PERCENT);
    }

    default void setOutPercent(double value) {
        eSet(GraphextPackage.Literals.GPORT_EXTENSION__OUT_PERCENT, value);
    }
}
