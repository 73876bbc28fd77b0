import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State that model-building actions work on: the parts made so far, by order and by name, and the
 * current part.
 */
public class WorldContext {
    private final List<ModelPart> parts = new ArrayList<>();
    private final Map<String, ModelPart> partsByName = new HashMap<>();
    private ModelPart currentPart;

    public ModelPart getCurrentPart() {
        return currentPart;
    }

    public void setCurrentPart(ModelPart currentPart) {
        this.currentPart = currentPart;
    }

    public List<ModelPart> getParts() {
        // Returns the live list, so parts callers add become part of the context.
        return parts;
    }

    public Map<String, ModelPart> getPartsByName() {
        // Live map, shared the same way as getParts.
        return partsByName;
    }
}
