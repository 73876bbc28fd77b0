/*
 * Gson deserializer that turns a JSON object into a KeyframeTransform: deserialize hands off to
 * deserializeTransform, which reads the scale, translate and rotate arrays through parseVector and
 * an optional ignoreSwapCamera flag that defaults to false.
 */
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

class TransformDeserializer implements JsonDeserializer<KeyframeTransform> {
  final TransformGson owner;

  TransformDeserializer(TransformGson owner) {
    this.owner = owner;
  }

  public KeyframeTransform deserializeTransform(JsonElement json, Type type, JsonDeserializationContext context) {
    JsonObject obj = json.getAsJsonObject();
    return new KeyframeTransform(parseVector(obj.get("scale")), parseVector(obj.get("translate")),
        parseVector(obj.get("rotate")),
        obj.has("ignoreSwapCamera") ? obj.get("ignoreSwapCamera").getAsBoolean() : false);
  }

  /**
   * Reads the first three elements as floats; extra elements are ignored, while a shorter array
   * throws, as does a missing key, since the element is then null.
   */
  public Vector3 parseVector(JsonElement json) {
    JsonArray array = json.getAsJsonArray();
    return new Vector3(array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat());
  }

  @Override
  public KeyframeTransform deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    return deserializeTransform(json, type, context);
  }
}
