/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

public class WhileLoopActionUsageImpl extends ElementImpl implements org.eclipse.syson.sysml.WhileLoopActionUsage {
    public WhileLoopActionUsageImpl() {
        super(org.eclipse.syson.sysml.SysmlPackage.Literals.WHILE_LOOP_ACTION_USAGE);
    }
}
