import java.util.List;
import java.util.function.IntConsumer;

/**
 * The steps of a tutorial, the phase (step index) to start at and what to do with the stage reached
 * when the tutorial ends.
 */
public class GuideSteps {
    private final List<GuideStep> steps;
    private final int phase;
    private final IntConsumer onFinish;

    public GuideSteps(List<GuideStep> steps, int phase, IntConsumer onFinish) {
        this.steps = steps;
        this.phase = phase;
        this.onFinish = onFinish;
    }

    public List<GuideStep> getSteps() {
        return steps;
    }

    public int getPhase() {
        return phase;
    }

    public void finish(int stage) {
        // Hands the stage reached to the callback given at construction.
        onFinish.accept(stage);
    }
}
