/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

public class ForLoopActionUsageImpl extends ElementImpl implements org.eclipse.syson.sysml.ForLoopActionUsage {
    public ForLoopActionUsageImpl() {
        super(org.eclipse.syson.sysml.SysmlPackage.Literals.FOR_LOOP_ACTION_USAGE);
    }
}
