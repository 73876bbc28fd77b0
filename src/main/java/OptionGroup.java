/*
 * Lays out its OptionEntries as equal-width cells and keeps each entry's selected flag matching
 * the group's index. A click goes to the first enabled entry under the mouse, which becomes
 * selected before its action runs.
 */
import java.util.ArrayList;
import java.util.List;

/**
 * A row of labelled options of which one is selected. Clicking an option selects it and runs its
 * action; a disabled group, or a disabled option, ignores clicks.
 */
public class OptionGroup extends Component {
    private final List<OptionEntry> options = new ArrayList<>();
    private int selected;

    public void addOption(OptionEntry option) {
        // The new entry's index is the current size, so with the default index 0 the first entry
        // added starts selected.
        option.selected = options.size() == selected;
        options.add(option);
    }

    public void setSelected(int selected) {
        this.selected = selected;
        // An index outside the list leaves no entry marked.
        for (int i = 0; i < options.size(); i++) options.get(i).selected = i == selected;
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        if (options.isEmpty()) return;
        // Integer division: 100 pixels over 3 options gives 33 each, leaving 1 pixel unused at the
        // right.
        int optionWidth = width / options.size();
        for (int i = 0; i < options.size(); i++) {
            options.get(i).render(x + i * optionWidth, y, optionWidth, height, context);
        }
    }

    @Override
    public void onMouseClicked(int mouseX, int mouseY, int button) {
        if (!isEnabled() || !isHovered()) return;
        for (int i = 0; i < options.size(); i++) {
            OptionEntry option = options.get(i);
            if (!option.isEnabled() || !ColorUtil.isInside(mouseX, mouseY, option.x, option.y, option.width, option.height, option.scale)) continue;
            // Selection changes before the action runs, so the action already sees the new choice.
            setSelected(i);
            if (option.action != null) option.action.run();
            return;
        }
    }
}
