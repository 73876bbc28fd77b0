/**
 * A step that builds a model on a WorldContext, read from a line of arguments (args[0] is the
 * step's keyword). apply and execute are one operation, initialize and reset are one operation:
 * a subclass overrides either name and a call to either name reaches the override.
 */
public abstract class Action {
    public String[] args = new String[0];

    private boolean running;
    private boolean preparing;

    /**
     * apply and execute call each other, and the running flag turns the inner call into a no-op.
     * With neither overridden, a call does nothing.
     */
    public void apply(WorldContext context) {
        if (running) return;
        running = true;
        try {
            execute(context);
        } finally {
            running = false;
        }
    }

    public void execute(WorldContext context) {
        if (running) return;
        running = true;
        try {
            apply(context);
        } finally {
            running = false;
        }
    }

    /** Builds the action's state from args. */
    public void initialize() {
        // initialize and reset guard each other the same way through the preparing flag.
        if (preparing) return;
        preparing = true;
        try {
            reset();
        } finally {
            preparing = false;
        }
    }

    public void reset() {
        if (preparing) return;
        preparing = true;
        try {
            initialize();
        } finally {
            preparing = false;
        }
    }
}
