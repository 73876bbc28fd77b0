/**
 * A tracked cosmetic entity: its name, its handler (a PetSource, WorldAware or UuidHandler) and
 * whether it is hidden.
 */
public class Actor {
    private final String name;
    /**
     * Kept as Object because it holds one of three unrelated handler kinds.
     */
    private final Object handler;
    /**
     * Starts false, so a new actor is shown.
     */
    private boolean hidden;

    public Actor(String name, Object handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    public Object getHandler() {
        return handler;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
