/**
 * The source of a cosmetic without a model: draws nothing.
 */
public final class NullRenderer implements PetSource {
    /**
     * One shared instance; the private constructor keeps it the only one.
     */
    public static final NullRenderer INSTANCE = new NullRenderer();

    private NullRenderer() {
    }
}
