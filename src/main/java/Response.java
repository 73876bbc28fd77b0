import com.google.gson.JsonElement;

import java.util.UUID;

/**
 * A reply from the service: the request id, an error message (null on success) and the payload.
 */
public interface Response {
    UUID getId();

    /**
     * Null means success, and only then should the payload be read.
     */
    String getError();

    JsonElement getPayload();
}
