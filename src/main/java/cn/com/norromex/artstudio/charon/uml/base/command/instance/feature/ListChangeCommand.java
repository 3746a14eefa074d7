/*
 * Adds, removes or moves one value in a many-valued feature of a container object by building and
 * applying an EMF ListChange. Instances come only from the Builder, which requires a container and
 * a feature. doExecute gets the value from its supplier, builds the change, resolves the index,
 * applies the change to the list the container holds for the feature, and then passes the
 * container to the optional callback.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance.feature;

import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.change.ChangeFactory;
import org.eclipse.emf.ecore.change.ChangeKind;
import org.eclipse.emf.ecore.change.impl.ListChangeImpl;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListChangeCommand extends AbstractRecordingCommand {

    private static final Logger logger = LoggerFactory.getLogger(ListChangeCommand.class);

    // 执行参数
    private final Supplier<Object> semanticSupplier;    // 提供变更的值，未指定索引时用于查找索引
    private final EStructuralFeature feature;           // 属性
    private final EObject container;                    // 容器
    private final ChangeKind changeKind;                // 变更类型：ADD, REMOVE, MOVE
    /**
     * Fixed index, used only when no indexSupplier is set; -1 means none.
     */
    private final int index;
    private final Supplier<Integer> indexSupplier;      // 若指定了索引，则使用索引，
    /**
     * Target position, set on the change only for MOVE.
     */
    private final int moveToIndex;
    private final Consumer<EObject> afterExecute;       // 执行后操作，参数为 this.container

    /**
     * 有索引优先使用匹配索引，
     * 删除情况下，不存在非法索引时，根据待删除元素匹配索引
     * 添加指定非法索引，则追加到末尾
     */
    private ListChangeCommand(Builder builder) {
        this.semanticSupplier = builder.semanticSupplier;
        this.feature = builder.feature;
        this.container = builder.container;
        this.changeKind = builder.changeKind;
        this.index = builder.index;
        this.indexSupplier = builder.indexSupplier;
        this.moveToIndex = builder.moveToIndex;
        this.afterExecute = builder.afterExecute;
    }

    /**
     * Receives the container, not the value that was added, removed or moved.
     */
    protected void doExecuteAfter(EObject container) {
        if (afterExecute != null) {
            afterExecute.accept(container);
        }
    }

    @Override
    public @NotNull EObject getRootObject() {
        return container;
    }

    @Override
    public void doExecute() {
        Object value = semanticSupplier.get();
        // The cast assumes the feature is many-valued, so that eGet returns its list.
        @SuppressWarnings("unchecked")
        EList<Object> targetList = (EList<Object>) container.eGet(feature);

        // 构建 ListChange
        ListChangeImpl listChange = createListChange(value);

        // 解析索引
        int actualIndex = resolveIndex(value, targetList);
        // For REMOVE or MOVE an unresolved index ends the command with a warning, no change and no
        // callback; for ADD the index -1 goes on to the change. Example: list [a, b, c], REMOVE
        // with value d and no index gives indexOf -1 and stops here.
        if (actualIndex < 0 && changeKind != ChangeKind.ADD_LITERAL) {
            logger.warn("Cannot resolve index for value: {}", value);
            return;
        }

        // 设置索引
        listChange.setIndex(actualIndex);
        if (changeKind == ChangeKind.MOVE_LITERAL) {
            listChange.setMoveToIndex(moveToIndex);
        }

        // 应用变更
        applyListChange(listChange, targetList);

        // 执行后操作
        doExecuteAfter(container);
    }

    private ListChangeImpl createListChange(Object value) {

        // 创建 ListChange 相关
        ListChangeImpl listChange = (ListChangeImpl) ChangeFactory.eINSTANCE.createListChange();
        // Kind and feature come straight from the builder; the index is set later in doExecute,
        // once resolved.
        listChange.setKind(changeKind);
        listChange.setFeature(feature);
        if (value instanceof EObject) {
            // Both branches build a one-element list. A null value, given when only an index is
            // set, leaves the values empty, so the index alone picks the element to remove or move.
            listChange.setValues(new BasicEList<>(List.of((EObject) value)));
        } else if (value != null) {
            listChange.setValues(new BasicEList<>(List.of(value)));
        }

        return listChange;
    }

    /**
     * The supplier's index is used if a supplier is set, else the fixed index, and a non-negative
     * result wins. Otherwise ADD gives -1 and other kinds look the value up. Example: list [a, b,
     * c], REMOVE of b with index -1 gives indexOf(b) = 1. A supplier returning -1 does not fall
     * back to the fixed index.
     */
    private int resolveIndex(Object value, EList<Object> targetList) {

        // 方法参数优先
        int resolvedIndex = indexSupplier != null ? indexSupplier.get() : index;
        if (resolvedIndex >= 0) {
            return resolvedIndex;
        }

        // 添加情况下，既不存在，根据容器构建情况可以直接置为 -1 添加到末尾
        if (changeKind == ChangeKind.ADD_LITERAL) {
            return -1;
        }

        // 非添加情况下，且非法索引，则默认查找
        if (value != null) {
            return targetList.indexOf(value);
        }

        return -1;
    }

    private void applyListChange(ListChangeImpl listChange, EList<Object> targetList) {
        // Exceptions are logged and rethrown, so doExecute does not go on to afterExecute when
        // the change failed.
        try {
            listChange.apply(targetList);
        } catch (Exception ex) {
            // The value supplier is called again here for the log message.
            logger.error("ListChange apply failed, value: {}, container: {}", semanticSupplier.get(), container, ex);
            throw ex;
        }
    }

    /**
     * ListChangeCommand 使用 Builder 模式，以便快速使用
     */
    public static class Builder {

        /**
         * Defaults: a supplier yielding null, kind ADD, index and moveToIndex -1, no callback.
         */
        private Supplier<Object> semanticSupplier = () -> null;
        private EStructuralFeature feature;
        private EObject container;
        private ChangeKind changeKind = ChangeKind.ADD_LITERAL;
        private int index = -1;
        private Supplier<Integer> indexSupplier;
        private int moveToIndex = -1;
        private Consumer<EObject> afterExecute;

        public Builder semanticSupplier(Supplier<Object> semanticSupplier) {
            this.semanticSupplier = semanticSupplier;
            return this;
        }

        public Builder feature(EStructuralFeature feature) {
            this.feature = feature;
            return this;
        }

        public Builder container(EObject container) {
            this.container = container;
            return this;
        }

        public Builder changeKind(ChangeKind changeKind) {
            this.changeKind = changeKind;
            return this;
        }

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        public Builder indexSupplier(Supplier<Integer> indexSupplier) {
            this.indexSupplier = indexSupplier;
            return this;
        }

        public Builder moveToIndex(int moveToIndex) {
            this.moveToIndex = moveToIndex;
            return this;
        }

        public Builder afterExecute(Consumer<EObject> afterExecute) {
            this.afterExecute = afterExecute;
            return this;
        }

        public ListChangeCommand build() {
            // The constructor is private, so this check means no command exists without a
            // container and a feature for doExecute to read.
            if (container == null || feature == null) {
                throw new IllegalStateException("container and feature are required");
            }
            return new ListChangeCommand(this);
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
