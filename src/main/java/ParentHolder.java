/**
 * A {@link Holder} that is associated with a {@link Parent} instance.
 */
class ParentHolder extends Holder {
    /** The {@link Parent} instance associated with this holder. */
    final Parent parent;

    /**
     * Constructs a new {@code ParentHolder}.
     *
     * @param parent The {@link Parent} to associate with the holder.
     */
    ParentHolder(Parent parent) {
        // The parent reference is final and package-visible, so holders in this package read it
        // directly.
        this.parent = parent;
    }
}
