/*
 * Lays out colour entries as fixed-size square slots in a grid whose column count comes from the
 * current width. The grid's height follows from the slot count. Clicks and drags select the slot
 * under the mouse and report its entry index.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

/**
 * Rows of 12x12 slots (colours or images) wrapped to the drawn width. Clicking or dragging over a
 * slot selects its index.
 */
public class ListWidget extends Component {
    private static final int SLOT_SIZE = 12, SLOT_GAP = 2;

    private final IntSupplier selected;
    private final IntConsumer onSelect;
    private final List<SlotWidget> slots = new ArrayList<>();

    public ListWidget(IntSupplier selected, IntConsumer onSelect) {
        this.selected = selected;
        this.onSelect = onSelect;
    }

    public void addEntry(ColorEntry entry) {
        slots.add(new SlotWidget(entry, selected, () -> onSelect.accept(entry.getIndex())));
    }

    /**
     * Each slot takes 14 px except the last one in a row, so a width of 40 gives (40+2)/14 = 3
     * columns. The result is never below 1, which also keeps the divisions below safe.
     */
    private int perRow() {
        return Math.max(1, (width + SLOT_GAP) / (SLOT_SIZE + SLOT_GAP));
    }

    @Override
    public int getHeight() {
        // This is ceiling division: 7 slots at 3 per row give 3 rows and 3*14-2 = 40 px. No slots
        // give a height of 0.
        int rows = (slots.size() + perRow() - 1) / perRow();
        return Math.max(0, rows * (SLOT_SIZE + SLOT_GAP) - SLOT_GAP);
    }

    @Override
    public void draw(int x, int y, int width, int height, RenderContext context) {
        super.draw(x, y, width, height, context);
        for (int i = 0; i < slots.size(); i++) {
            int slotX = x + (i % perRow()) * (SLOT_SIZE + SLOT_GAP);
            int slotY = y + (i / perRow()) * (SLOT_SIZE + SLOT_GAP);
            slots.get(i).render(slotX, slotY, SLOT_SIZE, SLOT_SIZE, context);
        }
    }

    @Override
    public void onMouseClicked(int mouseX, int mouseY, int button) {
        selectAt(mouseX, mouseY);
    }

    @Override
    public void onMouseDragged(int mouseX, int mouseY, int button) {
        super.onMouseDragged(mouseX, mouseY, button);
        selectAt(mouseX, mouseY);
    }

    private void selectAt(int mouseX, int mouseY) {
        for (SlotWidget slot : slots) {
            if (ColorUtil.isInside(mouseX, mouseY, slot.x, slot.y, slot.width, slot.height, slot.scale)) {
                // Only the first slot under the mouse counts. A slot that is already selected does
                // not fire again, so dragging inside it repeats nothing.
                if (!slot.isSelected()) slot.action.run();
                return;
            }
        }
    }
}
