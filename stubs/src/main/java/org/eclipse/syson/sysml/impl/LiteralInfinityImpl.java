/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

public class LiteralInfinityImpl extends ElementImpl implements org.eclipse.syson.sysml.LiteralInfinity {
    public LiteralInfinityImpl() {
        super(org.eclipse.syson.sysml.SysmlPackage.Literals.LITERAL_INFINITY);
    }
}
