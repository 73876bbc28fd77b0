import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A node of a model description: named children and string properties.
 */
public class ModelNode {
    /**
     * Children keep the order they were first added in; re-adding a name replaces that child in
     * place.
     */
    public final Map<String, ModelNode> children = new LinkedHashMap<>();
    /**
     * Properties are unordered; setting a key again replaces its value.
     */
    public final Map<String, String> properties = new HashMap<>();

    public void addChild(String name, ModelNode child) {
        children.put(name, child);
    }

    public void setProperty(String key, String value) {
        properties.put(key, value);
    }
}
