/**
 * A triangle of a ModelPart: the index slots of its three corners.
 */
public class Face {
    public final SlotSet corners;

    public Face(SlotSet corners) {
        this.corners = corners;
    }
}
