// Host stand-in: the game's language table; none is shipped, so every key translates to itself.
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class LocalizationService {
    private LocalizationService() {}

    // The key, followed by the arguments (space separated) when there are any.
    public static String translate(String key, Object... args) {
        if (args == null || args.length == 0) return key;
        return key + " " + Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(" "));
    }

    public static String getString(String key, Object... args) {
        return translate(key, args);
    }

    public static List<String> getStringList(String key, Object... args) {
        return Collections.singletonList(translate(key, args));
    }
}
