/*
 * Gson adapter that writes an Instant as an ISO-8601 instant string in UTC with a trailing "Z",
 * and reads such strings back. The overridden serialize and deserialize methods only delegate to
 * the public helper methods.
 */
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.time.Instant;
import java.time.format.DateTimeFormatter;

public class InstantTypeAdapter implements JsonDeserializer<Instant>, JsonSerializer<Instant> {
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_INSTANT;

    public JsonElement serializeInstant(Instant instant, Type type, JsonSerializationContext jsonSerializationContext)
    {
        return new JsonPrimitive(FORMATTER.format(instant));
    }

    public Instant deserializeInstant(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Text that is not a valid ISO instant makes the parse throw a DateTimeParseException.
        return FORMATTER.parse(jsonElement.getAsString(), Instant::from);
    }

    @Override
    public JsonElement serialize(Instant src, Type typeOfSrc, JsonSerializationContext context) {
        return serializeInstant(src, typeOfSrc, context);
    }

    @Override
    public Instant deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return deserializeInstant(jsonElement, type, jsonDeserializationContext);
    }

}
