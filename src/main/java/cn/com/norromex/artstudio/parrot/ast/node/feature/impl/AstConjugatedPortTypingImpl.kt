/*
 * A feature typing with no members beyond AstFeatureTypingImpl.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConjugatedPortTyping

class AstConjugatedPortTypingImpl : AstFeatureTypingImpl(), AstConjugatedPortTyping
