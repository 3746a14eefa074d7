/*
 * Builds the property-panel payload for one selected EMF object. A YAML spec is loaded once, when
 * the class is initialised. For each property item listed under the object's EClass name, the
 * matching structural feature is handed to a builder chosen by PropertyBuilderFactory. Each
 * builder returns a schema object and a data value; the spec's filters, read-only flag and a
 * running index are applied to the schema object. The collected schema and data maps are then
 * serialised into three string entries. A property whose build throws a RuntimeException is logged
 * and left out, so one bad feature does not fail the whole panel.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator;

import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.meta.JacksonKt;
import cn.com.norromex.artstudio.charon.meta.property.obj.ElementItem;
import cn.com.norromex.artstudio.charon.meta.property.obj.PropertySpec;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.PropertyBuilderFactory;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.group.GroupVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute.PropertyVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.JacksonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class AbstractPropertiesGenerator implements IPropertiesGenerator {

    /**
     * Shared by every generator instance. If the resource is missing or cannot be parsed, the
     * static initializer throws, and the class fails to initialise instead of running with no
     * spec.
     */
    private static final PropertySpec propertySpec;

    static {
        try {
            InputStream is = AbstractPropertiesGenerator.class.getClassLoader()
                    .getResourceAsStream("element-properties.yaml");
            // getResourceAsStream returns null rather than throwing when the resource is absent,
            // so absence has to be checked here.
            if (is == null) {
                throw new RuntimeException("Resource not found: element-properties.yaml");
            }
            propertySpec = JacksonKt.getYamlMapper().readValue(is, PropertySpec.class);
        } catch (IOException e) {
            throw new RuntimeException("Failed to load element-properties.yaml", e);
        }
    }

    @Override
    public Map<String, String> buildProperties(ModelState state, TypeRegistry typeRegistry, EObject selectedObject, String selectedId) {
        // With no selection the result is an immutable empty map, not the three-entry shape built
        // below.
        if (selectedObject == null) {
            return Collections.emptyMap();
        }

        Map<String, Object> data = new HashMap<>();
        Map<String, PropertyVO> propertiesSchema = new HashMap<>();

        String typeName = selectedObject.eClass().getName();
        // The list includes inherited features, so spec items can name features declared on
        // supertypes.
        List<EStructuralFeature> eStructuralFeatures = new ArrayList<>(selectedObject.eClass().getEAllStructuralFeatures());

        ElementItem elementItem = propertySpec.getElementItemByName(selectedObject.eClass().getName());

        // When the spec has no entry for this type name, buildFinalResult still runs, giving the
        // type with empty data and an empty property group.
        if (elementItem != null) {
            AtomicInteger dynamicIndex = new AtomicInteger(0);

            // Indices follow the spec's item order and count only items that matched and built.
            // For example, with items a, b and c where b has no feature, a gets 0 and c gets 1.
            elementItem.getPropertyItems().forEach((propertyItem) -> {
                // If several features share the item's name, the first in EClass order is used.
                Optional<EStructuralFeature> matchingFeature = eStructuralFeatures.stream()
                        .filter((feature) -> propertyItem.getName().equals(feature.getName()))
                        .findFirst();

                matchingFeature.ifPresent((feature) -> {
                    try {
                        Map.Entry<Object, Object> result = PropertyBuilderFactory
                                .getPropertyBuilder(propertyItem, selectedId, typeRegistry)
                                .build(feature, selectedObject);
                        PropertyVO propertyVO = (PropertyVO) result.getKey();

                        propertyVO.setFilter(propertyItem.getFilters());
                        // The spec's read-only value replaces whatever the builder put on the
                        // property.
                        propertyVO.setReadOnly(propertyItem.isReadOnly());
                        // The index is taken only after build and the cast succeed, so a failing
                        // property consumes no number.
                        propertyVO.setIndex(dynamicIndex.getAndIncrement());

                        propertiesSchema.put(propertyItem.getName(), propertyVO);
                        data.put(propertyItem.getName(), result.getValue());
                    } catch (RuntimeException ex) {
                        System.err.println("[WARN] skip property '"
                                + propertyItem.getName() + "' for " + typeName + ": " + ex);
                    }
                });
            });
        }

        return buildFinalResult(typeName, propertiesSchema, data);
    }

    /**
     * Renumbers from 0 in the map's own iteration order, which for a HashMap is not the spec
     * order.
     */
    protected void assignIndices(EObject selectedObject, Map<String, PropertyVO> propertiesSchema) {
        AtomicInteger dynamicIndex = new AtomicInteger(0);
        propertiesSchema.forEach((name, propertyVO) -> {
            propertyVO.setIndex(dynamicIndex.getAndIncrement());
        });
    }

    /**
     * Adds the eAnnotations feature itself to the set; for any other feature it adds the names of
     * the references that feature redefines.
     */
    protected void recordSkippedFeatures(EStructuralFeature feature, Set<String> skippedSet) {
        if ("eAnnotations".equals(feature.getName())) {
            skippedSet.add(feature.getName());
            return;
        }
        handleRedefinesAnnotations(feature, skippedSet);
    }

    /**
     * Only annotations whose source is "redefines" count. Each referenced EReference with a name
     * different from the feature's own is added, so a feature never lists itself. For example,
     * feature ownedEnd referencing ownedMember adds "ownedMember".
     */
    private void handleRedefinesAnnotations(EStructuralFeature eStructuralFeature, Set<String> skippedSet) {
        String featureName = eStructuralFeature.getName();
        for (EAnnotation eAnnotation : eStructuralFeature.getEAnnotations()) {
            if (!"redefines".equals(eAnnotation.getSource())) {
                continue;
            }
            for (EObject ref : eAnnotation.getReferences()) {
                if (ref instanceof EReference eRef && !Objects.equals(eRef.getName(), featureName)) {
                    skippedSet.add(eRef.getName());
                }
            }
        }
    }

    /**
     * The returned map has keys "type", "data" and "schema"; the last two hold JSON text. The
     * schema wraps a single group keyed by the type name, as in
     * {"type":"object","properties":{"Class": group}} for type Class.
     */
    protected Map<String, String> buildFinalResult(String typeName, Map<String, PropertyVO> propertiesSchema, Map<String, Object> data) {
        Map<String, String> result = new HashMap<>();
        Map<String, Object> schema = new HashMap<>();
        Map<String, GroupVO> groupMap = new HashMap<>();

        GroupVO group = new GroupVO(typeName, propertiesSchema);
        groupMap.put(typeName, group);

        schema.put("type", "object");
        schema.put("properties", groupMap);

        result.put("type", typeName);
        result.put("data", JacksonUtil.convertToJsonStr(data));
        result.put("schema", JacksonUtil.convertToJsonStr(schema));

        return result;
    }

}
