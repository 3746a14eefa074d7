package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * Class 类型符号创建时传入的回调方法 [IdentificationFiller.simpleFill]
 */
internal class ClassSimpleFillFunction : (Element, AstIdentification) -> Unit by IdentificationFiller::simpleFill
