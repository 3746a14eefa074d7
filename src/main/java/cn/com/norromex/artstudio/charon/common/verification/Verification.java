package cn.com.norromex.artstudio.charon.common.verification;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 验证模型。
 * 可扩展验证的实现。
 *
 * @param <T> 验证模型的类型参数，确保验证实现逻辑和验证上下文模型的一致性。
 */
@FunctionalInterface
public interface Verification<T> {

    /**
     * 验证方法。
     *
     * @param verificationContext 验证上下文。
     * @return 验证结果。true 认为验证通过；false 认为验证未通过。
     */
    Boolean verify(@NotNull VerificationContext<? extends T> verificationContext);

    /**
     * 与操作。
     *
     * @param verification 合取验证的预设项。
     * @return 验证模型
     * @throws NullPointerException 当给定另一个操作数为空指针时，抛出空指针异常。
     */
    default Verification<T> and(Verification<T> verification) {
        // 留空指针
        Objects.requireNonNull(verification, "verification must not be null");
        // 递向与运算
        if (this instanceof And<T>) {
            // A new And takes the receiver's children, so the receiver and its other holders stay
            // unchanged; the new child is checked after the existing ones.
            final And<T> thisAnd = new And<>();
            thisAnd.children.addAll(((And<T>) this).children);
            thisAnd.addVerification(verification);
            return thisAnd;
        }
        // A new And takes the argument's children, so that And stays unchanged; this verification
        // is appended and runs after those children.
        if (verification instanceof And<T>) {
            final And<T> originalAnd = new And<>();
            originalAnd.children.addAll(((And<T>) verification).children);
            originalAnd.addVerification(this);
            return originalAnd;
        }
        // 正常与运算
        final And<T> and = new And<>();
        // The argument is added before this, so at verify time it is checked first and can end the
        // check before this runs.
        and.addVerification(verification);
        and.addVerification(this);
        return and;
    }

    /**
     * 或运算。
     *
     * @param verification 析取验证的预设项。
     * @return 或运算
     * @throws NullPointerException 当给定另一个操作数为空指针时，抛出空指针异常。
     */
    default Verification<T> or(Verification<T> verification) {
        // 留空指针
        Objects.requireNonNull(verification, "verification must not be null");
        // 递向或运算
        if (this instanceof Or<T>) {
            // As in and(), a new Or takes the receiver's children, so the receiver stays unchanged.
            Or<T> thisOr = new Or<>();
            thisOr.children.addAll(((Or<T>) this).children);
            thisOr.addVerification(verification);
            return thisOr;
        }
        if (verification instanceof Or<T>) {
            Or<T> originalOr = new Or<>();
            originalOr.children.addAll(((Or<T>) verification).children);
            originalOr.addVerification(this);
            return originalOr;
        }
        // 正常或运算
        Or<T> or = new Or<>();
        or.addVerification(verification);
        or.addVerification(this);
        return or;
    }

    /**
     * 非运算。
     *
     * @return 非运算
     */
    default Verification<T> not() {
        return new Not<>(this);
    }

    /**
     * 与运算。
     * 是{@link Verification}的一个基础实现。
     * 提供{@link Verification}与运算的原子实现。
     * 本质为逻辑与运算符的行为抽象。
     *
     * @param <T> 验证模型的类型参数，确保验证实现逻辑和验证上下文模型的一致性。
     */
    final class And<T> implements Verification<T> {

        /**
         * 预设子验证项。
         * 其中的子验证项与验证上下文模型的类型一致。
         */
        private final List<Verification<T>> children = new ArrayList<>();

        /**
         * 追加预设子验证项。
         *
         * @param verification 预设子验证项。与验证上下文模型的类型一致。
         */
        public void addVerification(Verification<T> verification) {
            children.add(verification);
        }

        /**
         * 验证方法的实现。
         * 是与运算的逻辑实现。
         *
         * @param verificationContext 验证上下文。与预设子验证项的模型类型一致。
         * @return 验证结果。true 认为验证通过；false 认为验证未通过。
         */
        @Override
        public Boolean verify(@NotNull VerificationContext<? extends T> verificationContext) {
            // 遍历与运算检验
            for (Verification<T> child : children) {
                // Stops at the first failing child, so later children are not run. An And with no
                // children returns true. A child returning null fails on unboxing with
                // NullPointerException.
                if (!child.verify(verificationContext)) {
                    return false;
                }
            }
            // pass
            return true;
        }
    }

    /**
     * 或运算。
     * 是{@link Verification}的一个基础实现。
     * 提供{@link Verification}或运算的原子实现。
     * 本质为逻辑或运算符的行为抽象。
     *
     * @param <T> 验证模型的类型参数，确保验证实现逻辑和验证上下文模型的一致性。
     */
    final class Or<T> implements Verification<T> {

        /**
         * 预设子验证项。
         * 其中的子验证项与验证上下文模型的类型一致。
         */
        private final List<Verification<T>> children = new ArrayList<>();

        /**
         * 追加预设子验证项。
         *
         * @param verification 预设子验证项。与验证上下文模型的类型一致。
         */
        public void addVerification(Verification<T> verification) {
            children.add(verification);
        }

        /**
         * 验证方法的实现。
         * 是或运算的逻辑实现。
         *
         * @param verificationContext 验证上下文。与预设子验证项的模型类型一致。
         * @return 验证结果。true 认为验证通过；false 认为验证未通过。
         */
        @Override
        public Boolean verify(@NotNull VerificationContext<? extends T> verificationContext) {
            // 遍历或运算检验
            for (Verification<T> child : children) {
                // Stops at the first passing child, so later children are not run.
                if (child.verify(verificationContext)) {
                    return true;
                }
            }
            // An Or with no children returns false.
            return false;
        }
    }

    /**
     * 非运算。
     * 是{@link Verification}的一个基础实现。
     * 提供{@link Verification}非运算的原子实现。
     * 本质为逻辑非运算符的行为抽象。
     *
     * @param <T> 验证模型的类型参数，确保验证实现逻辑和验证上下文模型的一致性。
     */
    final class Not<T> implements Verification<T> {

        /**
         * 预设子验证。
         * 是{@link Verification}在本类实现中的非运算目标。
         */
        private final Verification<T> notVerification;

        /**
         * ctor.
         *
         * @param notVerification 非运算目标。与验证上下文的模型类型一致。
         */
        public Not(Verification<T> notVerification) {
            // Null is not rejected here; it only fails when verify is called.
            this.notVerification = notVerification;
        }

        /**
         * 验证方法的实现。
         * 是非运算的逻辑实现。
         *
         * @param verificationContext 验证上下文。与非运算目标的模型类型一致。
         * @return 验证结果。true 认为验证通过；false 认为验证未通过。
         */
        @Override
        public Boolean verify(@NotNull VerificationContext<? extends T> verificationContext) {
            // A target returning null fails on unboxing with NullPointerException.
            return !notVerification.verify(verificationContext);
        }
    }
}
