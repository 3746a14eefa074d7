/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

public class LiteralRationalImpl extends ElementImpl implements org.eclipse.syson.sysml.LiteralRational {
    public LiteralRationalImpl() {
        super(org.eclipse.syson.sysml.SysmlPackage.Literals.LITERAL_RATIONAL);
    }
}
