public class FailSafeWrapper implements PetSource {

    private final PetSource delegate;
    private boolean failed = false;

    // After the first exception from the delegate, rendering is skipped for good.
    @Override
    public void render(float partialTicks, RenderPass pass) {
        if (failed) return;
        try {
            delegate.render(partialTicks, pass);
        } catch (Exception e) {
            // The failure is only logged; the flag set next is never cleared, so this wrapper
            // stays silent for the rest of its life.
            e.printStackTrace();
            failed = true;
        }
    }

    @Override
    public PetSource toRenderer() {
        // This returns the wrapper itself, not the delegate.
        return this;
    }

    public FailSafeWrapper(PetSource delegate) {
        this.delegate = delegate;
    }

}
