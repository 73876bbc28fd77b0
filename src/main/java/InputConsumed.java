/**
 * Thrown by an input handler to stop the event from reaching any further component.
 */
public final class InputConsumed extends RuntimeException {
    public static final InputConsumed INSTANCE = new InputConsumed();

    private InputConsumed() {
        // No message, no cause, no suppression and no stack trace, so throwing the shared instance
        // costs little.
        super(null, null, false, false);
    }
}
