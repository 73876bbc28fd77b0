// Host stand-in: a section of the game's crash report; details are read when asked for.
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class CrashReportCategory {
    public final Map<String, Supplier<String>> details = new LinkedHashMap<>();

    public void addDetail(String key, Supplier<String> value) { details.put(key, value); }
}
