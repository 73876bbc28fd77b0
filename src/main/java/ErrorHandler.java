import java.util.function.Consumer;

/**
 * Receives every throwable that the program's guarded methods catch before they rethrow it.
 */
public class ErrorHandler {
    /**
     * Null until something assigns it.
     */
    public static Consumer<Throwable> handler;
}
