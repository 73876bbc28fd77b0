/*
 * Modal overlay that steps through a GuideSteps list. start picks the first index from the stored
 * phase, and each click either skips or moves to the next step; both paths report steps.size() to
 * GuideSteps.finish once. render dims the view, frames the step's target, places a text box near
 * it, and draws the wrapped text, a step counter and the skip button.
 */
import java.util.ArrayList;
import java.util.List;

/**
 * Walks the player through GuideSteps: the current step's text is shown next to its target and any
 * click moves on. When the last step passes, or the skip button is pressed, the steps are told the
 * stage steps.size(). A start phase at or beyond the last step shows nothing and reports nothing.
 */
public class TutorialOverlay extends Component {
    private static final int BOX_WIDTH = 160;

    private GuideSteps steps;
    private int index;
    private boolean active;
    private final TextWidget skipButton = new TextWidget(LocalizationService.translate("p13n.gui.guide.skip"), null);

    public TutorialOverlay() {
        this.zIndex = 1000;
    }

    public void start(GuideSteps steps) {
        this.steps = steps;
        // A negative phase starts at step 0; with 13 steps, a phase of 13 or 99 leaves the overlay
        // inactive.
        this.index = Math.max(0, steps.getPhase());
        this.active = index < steps.getSteps().size();
    }

    @Override
    public boolean isModal() {
        return active;
    }

    public void next() {
        if (!active) return;
        index++;
        if (index >= steps.getSteps().size()) finish(steps.getSteps().size());
    }

    public void skip() {
        if (active) finish(steps.getSteps().size());
    }

    private void finish(int stage) {
        active = false;
        steps.finish(stage);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        if (!active) return;
        // The hit test uses the bounds the skip button kept from its last render.
        if (ColorUtil.isInside(mouseX, mouseY, skipButton.x, skipButton.y, skipButton.width, skipButton.height, skipButton.scale)) {
            skip();
        } else {
            next();
        }
        // Every click handled while active ends by throwing InputConsumed.INSTANCE instead of
        // returning.
        throw InputConsumed.INSTANCE;
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        if (!active) return;
        GuideStep step = steps.getSteps().get(index);
        FontRenderer font = GameClient.getInstance().getFontRenderer();
        int lineHeight = font.fontHeight + 1;
        List<String> lines = new ArrayList<>();
        lines.add(step.getTitle());
        for (String paragraph : step.getDescription().split("\n")) lines.addAll(wrap(font, paragraph, BOX_WIDTH - 8));
        // Text rows, plus 8 of padding and 14 for the counter row. With a font height of 9 and
        // three lines this is 3*10+8+14 = 52.
        int boxHeight = lines.size() * lineHeight + 8 + 14;

        // Drawing coordinates are in scaled units, so the view size is divided by scale.
        int viewWidth = (int) (width / scale), viewHeight = (int) (height / scale);
        ColorUtil.fillRect(x, y, viewWidth, viewHeight, ColorUtil.argb(96, 0, 0, 0));
        Component target = step.getTarget();
        int boxX, boxY;
        if (target != null) {
            renderFrame(target.x - 1, target.y - 1, target.width + 2, target.height + 2);
            boxX = target.x;
            // Below the target when it fits, otherwise above it.
            boxY = target.y + target.height + 4;
            if (boxY + boxHeight > viewHeight) boxY = target.y - boxHeight - 4;
        } else {
            boxX = viewWidth / 2 - BOX_WIDTH / 2;
            boxY = viewHeight / 2 - boxHeight / 2;
        }
        // Math.max keeps the upper bound at 0 when the view is narrower or shorter than the box,
        // which pins the box to the top-left.
        boxX = MathUtil.clamp(boxX, 0, Math.max(0, viewWidth - BOX_WIDTH));
        boxY = MathUtil.clamp(boxY, 0, Math.max(0, viewHeight - boxHeight));

        ColorUtil.drawRoundedRect(boxX, boxY, BOX_WIDTH, boxHeight, ColorUtil.PANEL_COLOR, 3);
        int textY = boxY + 4;
        for (int i = 0; i < lines.size(); i++) {
            // The title is drawn in gold and the other lines in white (-1 sets every ARGB bit).
            font.drawStringWithShadow(lines.get(i), boxX + 4, textY, i == 0 ? ColorUtil.argb(255, 255, 220, 90) : -1);
            textY += lineHeight;
        }
        font.drawString((index + 1) + "/" + steps.getSteps().size(), boxX + 4, boxY + boxHeight - 12, ColorUtil.LINE_COLOR);
        // The skip button is drawn with hidden forced off, then the context's flag is restored.
        boolean hidden = context.isHidden();
        context.setHidden(false);
        skipButton.render(boxX + BOX_WIDTH - 44, boxY + boxHeight - 16, 40, 12, context);
        context.setHidden(hidden);
    }

    private static List<String> wrap(FontRenderer font, String text, int width) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            // A word moves to a new line only when the current line already has text, so a word
            // wider than width still gets a line of its own.
            if (line.length() > 0 && font.getStringWidth(candidate) > width) {
                lines.add(line.toString());
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(candidate);
            }
        }
        // Empty text yields no lines, since its only word is empty and never starts a line.
        if (line.length() > 0) lines.add(line.toString());
        return lines;
    }
}
