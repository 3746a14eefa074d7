/*
 * Builds context menu items for a selected diagram element. Each display item wraps a single
 * CreateElementByRefOperation whose option map has one entry, keyed by DISPLAY_NOTATIONS_OPTION,
 * naming the display mode to run. The menu item id is that same constant, so the item id and the
 * option value match. The goto item instead wraps a context-action request of kind goto, built
 * from an editor context whose selection is the one element id.
 */
package cn.com.norromex.artstudio.charon.diagram.base.factory;

import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.CreateElementByRefOperation;
import cn.com.norromex.artstudio.charon.diagram.base.keyboard.GotoMenuItem;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.RequestContextActions;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.eclipse.jetty.util.StringUtil;

public class MenuStaticFactory {

    /**
     * Key under which every display item puts its mode constant in the operation's option map.
     */
    public static final String DISPLAY_NOTATIONS_OPTION = "displayNotationsOption";

    /**
     * 显示所有相关联的元素，包含内部元素
     */
    public static final String DISPLAY_RELATED_ELEMENTS = "displayRelatedElements";
    /**
     * 显示所有路径，以 目标0-目标1-目标2-..-目标n 的形式
     */
    public static final String DISPLAY_ALL_PATH = "displayAllPaths";
    /**
     * 只显示内部元素
     */
    public static final String DISPLAY_INNER_ELEMENTS = "displayInnerElements";
    public static final String DISPLAY_FEATURES_NESTED = "displayFeaturesNested";
    public static final String DISPLAY_PARTS_NESTED = "displayPartsNested";
    public static final String DISPLAY_ACTIONS_NESTED = "displayActionsNested";
    /**
     * 是否递归组合显示子元素
     */
    public static final String DISPLAY_RECURSIVE = "recursive";

    public static MenuItem buildGotoMenuItem(String selectedElementId) {
        EditorContext editorContext = new EditorContext();
        // List.of rejects null, so a null selectedElementId throws a NullPointerException here.
        editorContext.setSelectedElementIds(List.of(selectedElementId));
        RequestContextActions requestContextActions = new RequestContextActions("goto", editorContext);
        return new GotoMenuItem(requestContextActions);
    }

    /**
     * 显示相关联元素菜单
     * {@link #DISPLAY_RELATED_ELEMENTS}
     *
     * @param selectedElementID 选中的元素ID
     * @return 菜单
     */
    public static MenuItem buildDisplayRelatedElementsMenuItem(String selectedElementID) {
        // The first operation argument is an empty string here and in every other display item
        // except inner elements, which passes the selected id there as well.
        return new MenuItem(DISPLAY_RELATED_ELEMENTS, "Display Related Elements", List.of(new CreateElementByRefOperation("", selectedElementID, null, Map.of(DISPLAY_NOTATIONS_OPTION, DISPLAY_RELATED_ELEMENTS))), true);
    }

    /**
     * 显示路径菜单
     * {@link #DISPLAY_ALL_PATH}
     *
     * @param selectedElementID 选中的元素ID
     * @return 菜单
     */
    public static MenuItem buildDisplayAllPathMenuItem(String selectedElementID) {
        return new MenuItem(DISPLAY_ALL_PATH, "Display All Path", List.of(new CreateElementByRefOperation("", selectedElementID, null, Map.of(DISPLAY_NOTATIONS_OPTION, DISPLAY_ALL_PATH))), true);
    }

    /**
     * 显示内嵌元素
     *
     * @param label      定义label。如果没有传，会有默认值
     * @param selectedElementID 选中的元素ID
     * @return 菜单
     */
    public static MenuItem buildDisplayInnerElementsMenuItem(@Nullable String label, String selectedElementID) {
        // Both a null and an empty label fall back to the default text.
        if (StringUtil.isEmpty(label)) {
            label = "Display Inner Elements";
        }
        return new MenuItem(DISPLAY_INNER_ELEMENTS, label, List.of(new CreateElementByRefOperation(selectedElementID, selectedElementID, null, Map.of(DISPLAY_NOTATIONS_OPTION, DISPLAY_INNER_ELEMENTS))), true);
    }

    /**
     * 加载feature元素
     *
     * @param selectedElementID 选中的元素ID
     * @return 菜单
     */
    public static MenuItem buildDisplayFeaturesMenuItem(String selectedElementID) {
        // Features, parts and actions use the longer MenuItem constructor, passing null and the
        // strings 1_1, 1_2 and 1_3 respectively; the other display items do not set these two
        // arguments.
        return new MenuItem(DISPLAY_FEATURES_NESTED, "Display Features", List.of(new CreateElementByRefOperation("", selectedElementID, null, Map.of(DISPLAY_NOTATIONS_OPTION, DISPLAY_FEATURES_NESTED))), true, null, "1_1");
    }

    /**
     * 加载part元素
     *
     * @param selectedElementID 选中的元素ID
     * @return 菜单
     */
    public static MenuItem buildDisplayPartsMenuItem(String selectedElementID) {
        return new MenuItem(DISPLAY_PARTS_NESTED, "Display Parts", List.of(new CreateElementByRefOperation("", selectedElementID, null, Map.of(DISPLAY_NOTATIONS_OPTION, DISPLAY_PARTS_NESTED))), true, null, "1_2");
    }

    /**
     * 加载action元素
     *
     * @param selectedElementID 选中的元素ID
     * @return 菜单
     */
    public static MenuItem buildDisplayActionsMenuItem(String selectedElementID) {
        return new MenuItem(DISPLAY_ACTIONS_NESTED, "Display Actions", List.of(new CreateElementByRefOperation("", selectedElementID, null, Map.of(DISPLAY_NOTATIONS_OPTION, DISPLAY_ACTIONS_NESTED))), true, null, "1_3");
    }
}
