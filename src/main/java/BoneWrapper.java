/**
 * Holds a bone in its node field. Every BoneData is its own wrapper, so a bone's children can be
 * used both as copy targets and as copy sources.
 */
public class BoneWrapper {
    /**
     * Transient, so Java serialization does not write it.
     */
    public transient BoneData node;
}
