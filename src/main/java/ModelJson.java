/*
 * Gson-mapped model description whose field defaults stay in place for any key absent from the
 * JSON. Scale and texture size are kept as comma-separated strings.
 */
import com.google.gson.annotations.SerializedName;

import java.awt.image.BufferedImage;

public class ModelJson {

    @SerializedName("GlScale")
    public String glScale = "1,1,1";

    @SerializedName("Name")
    public String name = "";

    @SerializedName("TextureSize")
    public String textureSize = "64,32";

    @SerializedName("@texture")
    public String texture = "texture.png";

    @SerializedName("BaseClass")
    public String baseClass = "ModelBase";

    @SerializedName("Geometry")
    public ModelGeometry geometry = new ModelGeometry();

    /**
     * Transient, so Gson neither reads nor writes it.
     */
    public transient BufferedImage image;
}
