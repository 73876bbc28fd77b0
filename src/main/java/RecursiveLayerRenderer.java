/*
 * Keeps nested layer renders on a last-in-first-out stack of frames, so each wrapped render sees
 * the innermost entity, its id and its context. renderLayer pushes a frame, runs the caller's
 * action with a quad consumer that forwards to the head renderer, then pops the frame. A failure
 * becomes a crash report about the frame on top.
 */
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Objects;
import java.util.Queue;
import java.util.function.Consumer;

public class RecursiveLayerRenderer {
    private final Queue<LayerFrame> layerStack;
    private final HeadRenderer renderer;

    public LayerFrame getCurrentLayer() { return layerStack.peek(); }
    /**
     * asLifoQueue makes add, peek and remove all work on the newest frame, giving stack order.
     */
    public RecursiveLayerRenderer(HeadRenderer renderer) { layerStack = Collections.asLifoQueue(new ArrayDeque<>()); this.renderer = renderer; }
    public int getDepth() { return layerStack.size(); }

    public void renderLayer(Entity entity, LayerContext context, Consumer<QuadConsumer> renderAction, float partialTicks) {
        // A null entity takes the enclosing frame's entity, so nested calls still know whom they
        // draw; at depth 0 it stays null.
        LayerFrame frame; if (((frame = getCurrentLayer()) != null) && (entity == null)) entity = frame.entity;
        LayerFrame newFrame = new LayerFrame(entity, entity == null ? null : entity.getUniqueID(), context);
        layerStack.add(newFrame);
        // The lambda captures newFrame, so each quad from this action renders with this level's
        // frame and partialTicks.
        try { renderAction.accept((matrices, buffers, light, overlay) -> renderer.renderWrapped(matrices, newFrame, buffers, light, overlay, partialTicks)); }
        catch (Throwable thrown) {
            CrashReport report = CrashReport.create(thrown, "Rendering wrapped layers");
            CrashReportCategory category = report.addCategory("Wrapped layer being rendered");
            // These details are suppliers that read the top frame and depth whenever the report
            // asks for them.
            category.addDetail("Recursion length",       () -> String.valueOf(getDepth()));
            category.addDetail("Current entity class",   () -> getCurrentLayer().entity == null ? "null" : getCurrentLayer().entity.getClass().getName());
            category.addDetail("Render spot",            () -> getCurrentLayer().spot.name());
            category.addDetail("Entity UUID",            () -> Objects.toString(getCurrentLayer().uuid));
            GameClient.getInstance().throwCrash(report);
        }
        layerStack.remove();
    }

}
