/**
 * Three 0-based indices of a face corner (position, texture, normal); -1 marks an index the input
 * left out.
 */
public class Slot {
    public int first = -1;
    public int second = -1;
    public int third = -1;

    /**
     * Leaves all three indices at -1, as if the input gave none.
     */
    public Slot() {
    }

    public Slot(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
