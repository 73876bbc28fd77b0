/**
 * A triangle of a ModelPart.
 */
public class Face {
}
