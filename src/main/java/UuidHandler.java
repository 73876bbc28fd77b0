import java.util.UUID;

/**
 * Callback that receives a {@link UUID}.
 */
public interface UuidHandler {
    /**
     * @param uuid the UUID to handle
     */
    void handle(UUID uuid);
}
