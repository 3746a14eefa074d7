/*
 * Offers the extension points of a target use case as selectable items under the key
 * "extensionPoints", for the context id "requiredAdds_extensionPoints".
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider;

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.uml2.uml.UseCase;

public class ExtensionPointsAddsProvider extends AbstractRequiredAddsContextProvider {

  private static final String CONTEXT_ID = "requiredAdds_extensionPoints";
  private static final String VO_KEY_NAME = "extensionPoints";

  @Override
  public String getContextId() {
    return CONTEXT_ID;
  }

  @Override
  public String getVoKeyName() {
    return VO_KEY_NAME;
  }

  @Override
  protected List<Map<String, String>> getSelectableItems(EditorContext editorContext) {
    ModelIndex modelIndex = state.getModelIndex();

    // param2 carries the target's notation id, which the model index must resolve to a UseCase.
    String targetId = editorContext.getArgs().get("param2");
    UseCase targetSemantic = modelIndex.getModelByNotation(targetId)
        .filter(UseCase.class::isInstance)
        .map(UseCase.class::cast)
        .orElse(null);
    // A missing, unresolved or non-use-case target yields no items, so the base class writes an
    // empty schema.
    if (targetSemantic == null) {
      return Collections.emptyList();
    }

    // Each extension point's label gets the owning use case's qualified name in brackets, and its
    // value is its model-index id.
    return createSelectableItems(new ArrayList<>(targetSemantic.getExtensionPoints()), modelIndex);
  }
}
