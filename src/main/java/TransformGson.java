/*
 * Builds one Gson and passes this holder to its KeyframeTransform adapter, so the adapter can
 * reach the same gson later.
 */
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson that reads KeyframeTransform through TransformDeserializer.
 */
public class TransformGson {
    public final Gson gson = new GsonBuilder()
            .registerTypeAdapter(KeyframeTransform.class, new TransformDeserializer(this))
            .create();
}
