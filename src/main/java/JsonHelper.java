import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonHelper {
    public static final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    private JsonHelper() {
    }
}
