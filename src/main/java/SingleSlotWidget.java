/*
 * Component that holds at most one child, keeping the inherited children list in step with it. It
 * is visible only while a child is set. lastChild keeps the most recent non-null child, which is
 * drawn darkened after the child is cleared.
 */
import java.util.Collections;

public class SingleSlotWidget extends Component {
    private Component child, lastChild;

    public void setChild(Component component) {
        this.child = component;
        if (child == null) {
            children = Collections.emptyList();
        } else {
            children = Collections.singletonList(child);
            lastChild = child;
        }
    }

    @Override
    public boolean isVisible() {
        return child != null;
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        // The base rendering is drawn first, so the child appears on top of it.
        super.render(x, y, width, height, context);

        if (child == null) {
            // Without a current child, the previous one is drawn darkened.
            if (lastChild != null) {
                float[] tint = {0.25f, 0.25f, 0.25f};
                lastChild.setTint(tint);
                lastChild.render(x, y, width, height, context);
                // The tint is reset to white so that the child is not left dim if it is set again.
                lastChild.setTint(new float[]{1, 1, 1});
            }
        } else {
            child.render(x, y, width, height, context);
        }
    }
}
