import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Dev tool: writes a card's camera pose (scale, translate, rotate) to <gameDir>/p13n/camera.json so
 * it can be copied into the catalog.
 */
public class ModelSaver {
    private final Vector3 scale, translate, rotate;

    public ModelSaver(Vector3 scale, Vector3 translate, Vector3 rotate) {
        this.scale = scale;
        this.translate = translate;
        this.rotate = rotate;
    }

    public File save() {
        // LinkedHashMap keeps scale, translate, rotate in that order in the file.
        Map<String, float[]> pose = new LinkedHashMap<>();
        pose.put("scale", new float[]{scale.x, scale.y, scale.z});
        pose.put("translate", new float[]{translate.x, translate.y, translate.z});
        pose.put("rotate", new float[]{rotate.x, rotate.y, rotate.z});
        // The values are read at save time. Each save overwrites the same file.
        return JsonHelper.save(new File(GameClient.getInstance().gameDirectory, "p13n/camera.json"), pose);
    }
}
