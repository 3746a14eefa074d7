/*
 * Implements the clipboard by resolving ids through the model index, deep-copying what it finds
 * and keeping the result in one ClipboardData that each copy replaces. copyElement tries each id
 * first as notation and then as model, swaps a notation hit for its semantic element when it can,
 * and clones it, resetting ids throughout the copied tree. cutElement reuses copyElement and only
 * changes the type, and the query methods read the shared clipboardData field and treat null as
 * empty. modelState must be set by injection or by setModelState before any copy.
 */
package cn.com.norromex.artstudio.charon.glsp.server.clipboard;

import cn.com.norromex.artstudio.charon.glsp.graph.util.IdKeeperAdapter;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.syson.sysml.Element;

/**
 * 默认剪贴板服务实现
 *
 */
public class DefaultClipService implements ClipService {

    /**
     * Null until the first copy, and null again after clearClipboard.
     */
    protected ClipboardData clipboardData;

    @Inject
    protected ModelState modelState;

    @Override
    public void copyElement(List<String> elementIds) {
        // Null or empty input returns early and leaves the existing clipboard unchanged.
        if (elementIds == null || elementIds.isEmpty()) {
            return;
        }

        List<EObject> clonedElements = new ArrayList<>();
        String sourceParentId = null;
        List<String> clonedSourceIds = new ArrayList<>();

        final ModelIndex index = modelState.getModelIndex();

        for (String elementId : elementIds) {
            // First try notation model
            EObject element = index.getNotation(elementId).orElse(null);
            // If no notation, try semantic model
            if (element == null) {
                element = index.getModel(elementId).orElse(null);
            }
            // If only notation, try to get semantic element
            if (element != null && isNotationElement(element)) {
                EObject semanticElement = getSemanticElement(index, element);
                if (semanticElement != null) {
                    element = semanticElement;
                }
            }
            if (element != null) {
                // 记录第一个元素的父容器
                if (sourceParentId == null) {
                    // Only the first resolved element sets the parent id: for ids [a, b] where a
                    // does not resolve, the parent of b is recorded.
                    sourceParentId = getParentId(element);
                }
                final EObject cloned = deepClone(element);
                clonedElements.add(cloned);
                // Ids that do not resolve are skipped, so this list can be shorter than the input,
                // but it stays index-aligned with clonedElements.
                clonedSourceIds.add(elementId);
            }
        }

        // A new clipboard replaces the old one even when no id resolved, and canPaste then returns
        // false.
        clipboardData = new ClipboardData();
        clipboardData.setElements(clonedElements);
        clipboardData.setSourceParentId(sourceParentId);
        clipboardData.setSourceElementIds(clonedSourceIds);
        clipboardData.setType(ClipOperationType.COPY);
    }

    /**
     * 判断元素是否是 notation 元素
     */
    private boolean isNotationElement(EObject element) {
        return element.eClass().getEPackage().getNsURI() != null
                && element.eClass().getEPackage().getNsURI().contains("notation");
    }

    /**
     * 获取 notation 元素对应的 semantic 元素
     */
    private EObject getSemanticElement(ModelIndex index, EObject notationElement) {
        try {
            // Any exception while reading a feature named semantic, or a value that is not an
            // EObject, yields null, and the caller then keeps the notation element.
            Object semantic = notationElement.eGet(
                    notationElement.eClass().getEStructuralFeature("semantic"));
            if (semantic instanceof EObject) {
                return (EObject) semantic;
            }
        } catch (Exception e) {
            // 忽略
        }
        return null;
    }

    @Override
    public void cutElement(List<String> elementIds) {
        copyElement(elementIds);
        if (clipboardData != null) {
            // Marks the current clipboard, if there is one, as CUT; the copies are the same as
            // those a copy makes.
            clipboardData.setType(ClipOperationType.CUT);
        }
    }

    /**
     * 深拷贝 Ecore 元素，确保 elementId 被清空并重新生成
     *
     * @param element 要拷贝的元素
     * @return 拷贝后的元素
     */
    protected EObject deepClone(EObject element) {
        // EcoreUtil.copy duplicates the whole containment tree. The root's id is reset here and
        // every descendant's in recursiveProcessChildren, so no copy keeps its source's elementId.
        if (element == null) {
            return null;
        }

        // 1. 使用 EcoreUtil.copy 进行深拷贝
        final EObject clonedElement = EcoreUtil.copy(element);

        // 2. 清除 elementId（如果有）
        clearElementId(clonedElement);

        // 3. 为拷贝后的元素生成新的 ID
        generateUniqueId(clonedElement);

        // 4. 递归设置所有子元素的 ID
        recursiveProcessChildren(clonedElement);

        return clonedElement;
    }

    /**
     * 递归处理所有子元素的 ID 设置
     */
    protected void recursiveProcessChildren(EObject element) {
        if (element == null) {
            return;
        }

        // 获取所有子元素
        final EList<EObject> children = element.eContents();

        // eContents gives only the direct containment children; recursing on each child reaches
        // every level.
        for (EObject child : children) {
            // 清除原始 elementId
            clearElementId(child);

            // 生成新的唯一 ID
            generateUniqueId(child);

            // 递归处理子元素的子元素
            recursiveProcessChildren(child);
        }
    }

    /**
     * 生成唯一 ID（使用 IdKeeperAdapter）
     *
     * @param element 要设置 ID 的元素
     */
    protected void generateUniqueId(EObject element) {
        if (element == null) {
            return;
        }
        // Only calls IdKeeperAdapter.getOrCreate, so the resulting id depends on that adapter.
        IdKeeperAdapter.getOrCreate(element);
    }

    /**
     * 清除元素的 elementId
     */
    protected void clearElementId(EObject element) {
        if (element instanceof Element) {
            ((Element) element).setElementId(null);
        }
    }

    /**
     * 获取父容器的标识（类名@哈希码）
     */
    protected String getParentId(EObject element) {
        final EObject container = element.eContainer();
        if (container != null) {
            // Builds the id from the container's class name and hash code, such as Package@1234,
            // which names a live object rather than a model id.
            return container.eClass().getName() + "@" + container.hashCode();
        }
        return null;
    }

    @Override
    public boolean canCopy(String elementId) {
        return true;
    }

    @Override
    public boolean canPaste(String targetId) {
        return !isEmpty();
    }

    @Override
    public ClipboardData getClipboard() {
        return clipboardData;
    }

    @Override
    public void clearClipboard() {
        if (clipboardData != null) {
            // Clears the list in place, so a list obtained earlier from getClipedElements is
            // emptied too.
            clipboardData.getElements().clear();
            clipboardData = null;
        }
    }

    @Override
    public ClipOperationType getOperationType() {
        return clipboardData != null ? clipboardData.getType() : null;
    }

    @Override
    public List<EObject> getClipedElements() {
        return clipboardData != null ? clipboardData.getElements() : Collections.emptyList();
    }

    @Override
    public boolean isEmpty() {
        return clipboardData == null || clipboardData.isEmpty();
    }

    @Override
    public int getElementCount() {
        return clipboardData != null ? clipboardData.getElementCount() : 0;
    }

    @Override
    public void setModelState(Object modelState) {
        // Anything that is not a ModelState, null included, is ignored.
        if (modelState instanceof ModelState) {
            this.modelState = (ModelState) modelState;
        }
    }
}
