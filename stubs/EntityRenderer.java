// Host stand-in: the game's entity render manager; entities asked to be rendered are recorded.
import java.util.ArrayList;
import java.util.List;

public class EntityRenderer {
    public static final List<Entity> rendered = new ArrayList<>();
    private boolean renderShadow = true;

    public static void render(Object matrices, Entity entity, float partialTicks) {
        rendered.add(entity);
    }

    public boolean isShadowEnabled() { return renderShadow; }

    public void setRenderShadow(boolean renderShadow) { this.renderShadow = renderShadow; }
}
