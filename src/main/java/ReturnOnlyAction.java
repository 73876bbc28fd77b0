public class ReturnOnlyAction extends Action {
    /**
     * Does nothing.
     * @param worldContext ignored
     */
    @Override
    public void execute(WorldContext worldContext) {}

    /**
     * Resetting is a no-op because this action keeps no state between executions.
     */
    @Override
    public void reset() {}
}
