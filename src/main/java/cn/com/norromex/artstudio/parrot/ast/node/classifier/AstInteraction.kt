package cn.com.norromex.artstudio.parrot.ast.node.classifier

/**
 * An interaction is a type of association and behavior that specifies the message exchanges between
 * connector ends of other classifiers. An interaction classifies dispatches for other
 * classifiers..
 */
interface AstInteraction : AstAssociation, AstBehavior
