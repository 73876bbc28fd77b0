/**
 * Stage of the layer pipeline that a RenderPass belongs to.
 */
public enum RenderStage {
    PRE_RENDER,
    PRE_PLAYER_RENDER,
    RENDER
}
