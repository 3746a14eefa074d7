/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

public class ForkNodeImpl extends ElementImpl implements org.eclipse.syson.sysml.ForkNode {
    public ForkNodeImpl() {
        super(org.eclipse.syson.sysml.SysmlPackage.Literals.FORK_NODE);
    }
}
