/*
 * Gson-mapped reply holding a UUID id, an error string and an untyped JSON payload. The Response
 * getters return the deserialized fields unchanged.
 */
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class ApiResponse implements Response {

    @SerializedName("id")
    private UUID id;

    @SerializedName("error")
    private String error;

    @SerializedName("payload")
    private JsonElement payload;

    @Override
    public UUID getId() {
        return id;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public JsonElement getPayload() {
        return payload;
    }
}
