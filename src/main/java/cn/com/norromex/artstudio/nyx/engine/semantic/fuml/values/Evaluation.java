package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values;

import cn.com.norromex.artstudio.nyx.engine.semantic.AbstractSemanticVisitor;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Locus;

import org.eclipse.uml2.uml.ValueSpecification;

/**
 * Evaluates one value specification at a locus. The factory sets both fields.
 */
public abstract class Evaluation extends AbstractSemanticVisitor {

    public ValueSpecification specification;

    public Locus locus;

    public abstract Value evaluate();
}
