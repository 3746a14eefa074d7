/*
 * Turns a literal value specification into the matching primitive run-time value by testing its
 * UML kind in turn: boolean, integer, real, string, unlimited natural. Each branch creates the
 * value, sets its type through getType and copies the literal's content. getType prefers a
 * primitive type declared on the specification and otherwise asks the locus's factory for the
 * built-in type of that name, so the result can carry a null type when neither is available.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.BooleanValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.IntegerValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.RealValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.StringValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.UnlimitedNaturalValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.UnlimitedNatural;

import org.eclipse.uml2.uml.LiteralBoolean;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.LiteralNull;
import org.eclipse.uml2.uml.LiteralReal;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.LiteralUnlimitedNatural;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Type;

/**
 * Evaluates the UML literal specifications to primitive values typed by the specification's type,
 * or by the factory's built-in type of the same kind. A LiteralNull gives null.
 */
public class LiteralEvaluation extends Evaluation {

    @Override
    public Value evaluate() {
        if (specification instanceof LiteralBoolean literal) {
            BooleanValue value = new BooleanValue();
            value.type = getType("Boolean");
            value.value = literal.isValue();
            return value;
        } else if (specification instanceof LiteralInteger literal) {
            IntegerValue value = new IntegerValue();
            value.type = getType("Integer");
            value.value = literal.getValue();
            return value;
        } else if (specification instanceof LiteralReal literal) {
            RealValue value = new RealValue();
            value.type = getType("Real");
            // The UML real is a double narrowed to float, so precision beyond float is lost; 0.1,
            // for example, is stored as the nearest float, 0.100000001.
            value.value = (float) literal.getValue();
            return value;
        } else if (specification instanceof LiteralString literal) {
            StringValue value = new StringValue();
            value.type = getType("String");
            // A literal string with no value becomes the empty string, so the StringValue never
            // holds null.
            value.value = literal.getValue() == null ? "" : literal.getValue();
            return value;
        } else if (specification instanceof LiteralUnlimitedNatural literal) {
            UnlimitedNaturalValue value = new UnlimitedNaturalValue();
            value.type = getType("UnlimitedNatural");
            value.value = new UnlimitedNatural(literal.getValue());
            return value;
        } else if (specification instanceof LiteralNull) {
            return null;
        }
        return null;
    }

    /**
     * Called only inside a branch whose kind is already known; the name chooses only the fallback
     * built-in type.
     */
    protected PrimitiveType getType(String builtInTypeName) {
        Type type = specification.getType();
        if (type instanceof PrimitiveType primitiveType) {
            return primitiveType;
        }
        // With no locus, no factory can be reached, and the value's type stays null.
        return locus == null ? null : locus.getFactory().getBuiltInType(builtInTypeName);
    }
}
