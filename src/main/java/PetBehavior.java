import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * How a pet moves around its owner: the animation it plays and how it bobs. The values come from
 * the server; save() writes them out for editing in dev mode.
 */
public class PetBehavior {
    private final UUID petId;
    public String animation = "idle";
    public float bobSpeed = 0.1F;
    public float bobHeight = 0.05F;
    private int frames;
    private float bob;

    public PetBehavior(UUID petId, Map<String, String> values) {
        this.petId = petId;
        // With no values, the defaults stay.
        if (values == null) return;
        if (values.containsKey("animation")) this.animation = values.get("animation");
        // A value that is not a number throws NumberFormatException from the constructor.
        if (values.containsKey("bobSpeed")) this.bobSpeed = Float.parseFloat(values.get("bobSpeed"));
        if (values.containsKey("bobHeight")) this.bobHeight = Float.parseFloat(values.get("bobHeight"));
    }

    // Called once per drawn frame; menu previews hold the pet still.
    public void update(LayerContext context) {
        // Menus show the pet at rest and do not advance frames, so the bob picks up where it left
        // off.
        if (context == LayerContext.GUI) {
            this.bob = 0;
            return;
        }
        this.frames++;
        // At bobSpeed 0.1 one full bob takes about 63 drawn frames (2π / 0.1), between -0.05 and
        // 0.05 blocks; faster frame rates bob faster.
        this.bob = (float) Math.sin(this.frames * this.bobSpeed) * this.bobHeight;
    }

    public float getBob() {
        return bob;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("animation", animation);
        // String.valueOf output reads back the same through Float.parseFloat in the constructor.
        map.put("bobSpeed", String.valueOf(bobSpeed));
        map.put("bobHeight", String.valueOf(bobHeight));
        return map;
    }

    // Writes <gameDir>/p13n/behavior/<id>.json.
    public File save() {
        return JsonHelper.save(new File(GameClient.getInstance().gameDirectory, "p13n/behavior/" + petId + ".json"), toMap());
    }
}
