// Host stand-in: the game's entity render manager; entities asked to be rendered are recorded.
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class EntityRenderer {
    public static final List<Entity> rendered = new ArrayList<>();
    // What mods hook into entity rendering; each hook runs for every entity rendered.
    public static final List<BiConsumer<Entity, Float>> hooks = new ArrayList<>();
    // The player model's parts: head, headwear, body, jacket, right arm, right sleeve, left arm,
    // left sleeve, right leg, right pants, left leg, left pants, cape.
    public final ModelRenderer2[] playerParts = new ModelRenderer2[13];
    private boolean renderShadow = true;

    public EntityRenderer() {
        for (int i = 0; i < playerParts.length; i++) playerParts[i] = new ModelRenderer2();
    }

    public static void render(Object matrices, Entity entity, float partialTicks) {
        rendered.add(entity);
        for (BiConsumer<Entity, Float> hook : new ArrayList<>(hooks)) hook.accept(entity, partialTicks);
    }

    public boolean isShadowEnabled() { return renderShadow; }

    public void setRenderShadow(boolean renderShadow) { this.renderShadow = renderShadow; }
}
