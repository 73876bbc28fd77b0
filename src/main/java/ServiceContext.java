/**
 * Entry point to the program's shared services.
 */
public class ServiceContext {
    private static ServiceContext instance;

    public final HeadRenderer headRenderer = HeadRenderer.instance;

    /**
     * Creates the context on the first call and returns that same one afterwards.
     */
    public static ServiceContext getInstance() {
        if (instance == null) instance = new ServiceContext();
        return instance;
    }
}
