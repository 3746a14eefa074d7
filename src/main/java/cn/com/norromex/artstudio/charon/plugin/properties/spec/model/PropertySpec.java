/*
 * Holds the root of the property spec XML and, after initialize, a lookup from manager name to
 * that manager's elements keyed by propertyID. initialize runs in a fixed order: it drops elements
 * without a propertyID, lets mdkernel managers replace plain managers of the same base name, and
 * then builds the lookup. Because of that order, the lookup is keyed by the consolidated names,
 * and indexes count only kept elements.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.spec.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

@XmlRootElement(name = "PropertyVisitorAcceptor")
@XmlAccessorType(XmlAccessType.FIELD)
public class PropertySpec {

    private transient Map<String, Map<String, PropertyElement>> propSpecMap;

    @XmlElement(name = "mdElement")
    private RootElement rootElement;

    // ================================================================
    //  数据清洗与初始化
    // ================================================================

    public void initialize() {
        removeNullPropertyIdElements();
        consolidateMdkernelManagers();
        buildPropSpecMap();
    }

    /**
     * 移除所有 propertyID 为 null 的 PropertyElement。
     */
    private void removeNullPropertyIdElements() {
        for (PropertyManager manager : getPropertyManagers()) {
            // The replacement list comes from Stream.toList and is unmodifiable.
            if (manager.getPropertyElements() != null) {
                // 使用 stream().filter() 过滤出 propertyID 不为空的元素
                manager.setPropertyElements(manager.getPropertyElements().stream()
                        .filter(e -> e.getPropertyID() != null)
                        .toList());
            }
        }
    }

    /**
     * 以 mdkernel 管理器取代同名的基础管理器。
     * 名称包含 ":classes_mdkernel_" 的管理器按 ":" 分割取第一个部分作为基础名称，
     * 移除名称等于该基础名称的普通管理器，并将 mdkernel 管理器重命名为基础名称。
     */
    private void consolidateMdkernelManagers() {
        Map<String, PropertyManager> mdkernelManagers = new HashMap<>();
        List<PropertyManager> managersToRemove = new ArrayList<>();

        // 收集所有 name 包含 :classes_mdkernel_ 的管理器
        for (PropertyManager manager : getPropertyManagers()) {
            String name = manager.getName();
            // For example, "Class:classes_mdkernel_X" gives the base "Class"; a plain manager
            // named "Class" is then removed and this one is renamed "Class". When two mdkernel
            // managers share a base, the later one wins the map entry and the earlier one keeps
            // its long name.
            if (name != null && name.contains(":classes_mdkernel_")) {
                String[] parts = name.split(":");
                if (parts.length >= 2) {
                    String baseName = parts[0];
                    mdkernelManagers.put(baseName, manager);
                }
            }
        }

        // 移除基础名已经存在 mdkernel 版本的普通管理器
        for (PropertyManager manager : getPropertyManagers()) {
            String name = manager.getName();
            if (name != null && !name.contains(":classes_mdkernel_")) {
                // Matches on the exact name, so every plain manager with that base name is
                // removed.
                if (mdkernelManagers.containsKey(name)) {
                    managersToRemove.add(manager);
                }
            }
        }
        // Works on RootElement's live list, so the removal persists; without a root element it
        // hits a throwaway list and changes nothing.
        getPropertyManagers().removeAll(managersToRemove);

        // 将 mdkernel 管理器重命名为基础名称
        for (Map.Entry<String, PropertyManager> entry : mdkernelManagers.entrySet()) {
            String baseName = entry.getKey();
            PropertyManager manager = entry.getValue();

            manager.setName(baseName);
        }
    }

    private void buildPropSpecMap() {
        propSpecMap = new HashMap<>();
        getPropertyManagers().forEach(manager -> {
            Map<String, PropertyElement> specMap = new LinkedHashMap<>();
            Optional.ofNullable(manager.getPropertyElements()).ifPresent(elements -> {
                // A repeated propertyID replaces the earlier element but keeps its first
                // LinkedHashMap position, so iteration order can disagree with the stored
                // element's index.
                for (int i = 0; i < elements.size(); i++) {
                    PropertyElement element = elements.get(i);
                    element.setIndex(i);
                    specMap.put(element.getPropertyID(), element);
                }
            });
            // Managers sharing a final name overwrite each other, and the later one wins.
            propSpecMap.put(manager.getName(), specMap);
        });
    }

    // ================================================================
    //  Getter
    // ================================================================

    public List<PropertyManager> getPropertyManagers() {
        if (rootElement != null) {
            return rootElement.getPropertyManagers();
        }
        return new ArrayList<>();
    }

    /**
     * 获取指定 PropertyManager 名称的属性元素映射 (propertyID -> PropertyElement)
     */
    public Map<String, PropertyElement> getPropertyElementMapForManager(String managerName) {
        // Returns the live LinkedHashMap in list order, so changes made by callers alter the
        // shared spec.
        return propSpecMap != null
                ? propSpecMap.getOrDefault(managerName, Collections.emptyMap())
                : Collections.emptyMap();
    }

    // ================================================================
    //  RootElement getter/setter
    // ================================================================

    public RootElement getRootElement() {
        return rootElement;
    }

    public void setRootElement(RootElement rootElement) {
        this.rootElement = rootElement;
    }
}
