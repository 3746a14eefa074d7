/*
 * Builds DefaultConstraintEvaluationService instances by wiring a value resolver into a
 * ConstraintEvaluator and pairing it with a new ConstraintResultHandler. Each call creates its own
 * evaluator and handler. Because of that, services from separate calls never share handler state,
 * and the only difference between the two methods is which resolver is used.
 */
package cn.com.norromex.artstudio.nyx.constraint.api

import cn.com.norromex.artstudio.nyx.constraint.evaluator.ConstraintEvaluator
import cn.com.norromex.artstudio.nyx.constraint.handler.ConstraintResultHandler
import cn.com.norromex.artstudio.nyx.constraint.resolver.ConstraintValueResolver
import cn.com.norromex.artstudio.nyx.constraint.resolver.DefaultConstraintValueResolver

/**
 * 约束评估服务工厂
 * 
 * 提供便捷的服务实例创建方法
 */
object ConstraintEvaluationServiceFactory {
    
    /**
     * 创建默认实现的约束评估服务
     * 使用默认的值解析器
     * 
     * @return 约束评估服务实例
     */
    fun createDefault(): ConstraintEvaluationService {
        // The default resolver takes no arguments; callers who need different value lookup should
        // use createWithResolver instead.
        val valueResolver = DefaultConstraintValueResolver()
        val evaluator = ConstraintEvaluator(valueResolver)
        val resultHandler = ConstraintResultHandler()
        
        return DefaultConstraintEvaluationService(evaluator, resultHandler)
    }
    
    /**
     * 创建带自定义值解析器的评估服务
     * 
     * @param valueResolver 自定义值解析器
     * @return 约束评估服务实例
     */
    fun createWithResolver(valueResolver: ConstraintValueResolver): ConstraintEvaluationService {
        // The caller's resolver is used as given, and the handler is still new for each service.
        val evaluator = ConstraintEvaluator(valueResolver)
        val resultHandler = ConstraintResultHandler()
        
        return DefaultConstraintEvaluationService(evaluator, resultHandler)
    }
}
