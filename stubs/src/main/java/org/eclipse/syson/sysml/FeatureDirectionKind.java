/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum FeatureDirectionKind implements Enumerator {
    IN(0, "in", "in"),
    INOUT(1, "inout", "inout"),
    OUT(2, "out", "out");

    public static final List<FeatureDirectionKind> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

    private final int value;
    private final String name;
    private final String literal;

    FeatureDirectionKind(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * Also accepts the Java constant name, so "IN" gives IN here; an EMF-generated get(String)
     * matches only the literal and gives null for "IN".
     */
    public static FeatureDirectionKind get(String literal) {
        for (FeatureDirectionKind v : values()) {
            if (v.literal.equals(literal) || v.name().equals(literal)) {
                return v;
            }
        }
        return null;
    }

    public static FeatureDirectionKind getByName(String name) {
        return get(name);
    }

    public static FeatureDirectionKind get(int value) {
        for (FeatureDirectionKind v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLiteral() {
        return literal;
    }

    @Override
    public String toString() {
        return literal;
    }
}
