/**
 * The "Geometry" section of a ModelJson. The program reads none of its keys, so Gson skips them.
 */
public class ModelGeometry {
}
