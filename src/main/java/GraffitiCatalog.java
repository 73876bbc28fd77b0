/*
 * Gson-mapped catalog of graffiti entries, categories, emotions, a graffiti table and a signature
 * string. Its fields are public and are also returned by plain getters.
 */
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GraffitiCatalog {
    @SerializedName("list") public List<Graffiti> list;
    @SerializedName("categories") public List<GraffitiCategory> categories;
    @SerializedName("emotions") public List<Emotion> emotions;
    /**
     * The JSON key is spelled graffities and must match exactly.
     */
    @SerializedName("graffities") public GraffitiTable graffities;
    @SerializedName("signature")
    public String signature;

    public List<Graffiti> getList() { return list; }
    public List<GraffitiCategory> getCategories() { return categories; }
    public List<Emotion> getEmotions() { return emotions; }
    public GraffitiTable getGraffities() { return graffities; }
    public String getSignature() { return signature; }
}
