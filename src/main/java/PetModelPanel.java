/*
 * Draws one pet model in a panel cell using a saved view pose. When the model has attributes, it
 * also adds a gear button that switches the cell between the model view and an options page. The
 * constructor builds one widget per option type found in the model's attributes: swap buttons,
 * skin buttons, sliders, and color and texture lists. Each widget starts from the player's stored
 * loadout and writes changes back through petManager.editLoadout. While options are open, tick,
 * hover delay and model rendering are skipped, and this class passes clicks and drags to the
 * option widgets itself, because only the gear button is added as a child. Tooltips may hold a
 * {giftBy} placeholder, which is filled once the metadata names a giver.
 */
import com.mojang.authlib.GameProfile;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.lwjgl.input.Keyboard;

public class PetModelPanel extends ContentContainer {
    /**
     * Sprite sheet for the gear button: the normal sprite sits at (0,0) and the hover sprite at
     * (0,20), each 20 by 20.
     */
    private static final TextureLocation settingsIcon = new TextureLocation("p13n", "textures/gui/settings.png");
    private final PetData modelData;
    protected KeyframeTransform viewPose;
    /**
     * Comes from hasAttributes. When false, the constructor returns early, so modelButton and
     * every option widget stay null and optionTypes stays empty; every containsKey check then
     * fails and renderBackground draws nothing.
     */
    private final boolean modelSupported;
    /**
     * Flipped by the gear button and cleared when a drag leaves the panel; most input and render
     * paths branch on it.
     */
    private boolean optionsOpen;
    /**
     * Maps each option type to its key/value settings. A type's widget exists exactly when its key
     * is present here, which is why the drag, release and draw code check containsKey before
     * touching a widget.
     */
    private Map<OptionType, Map<String, String>> optionTypes = Collections.emptyMap();
    private TextWidget leftSwapButton;
    private TextWidget rightSwapButton;
    private SliderWidget offsetSlider;
    private SliderWidget descriptionSlider;
    private HsbSliderWidget hsbSlider;
    private ListWidget colorList;
    private ListWidget textureList;
    private final List<TextWidget> skinButtons = new ArrayList<>();
    private ToggleSpriteWidget modelButton;
    /**
     * Read once at construction; the gear button only works at level 1 or higher.
     */
    private final int supportLevel = HeadRenderer.petRegistry.getSupportLevel();
    /**
     * Set by getDebugLines when the model has a giftBy extra, and cleared once getTooltipLines has
     * put a giver name into the tooltip.
     */
    private boolean giftByPending;

    public PetModelPanel(PetData modelData, KeyframeTransform viewPose, ClientConfig config, RenderContext renderContext) {
        super(config, renderContext);
        this.modelData = modelData;
        this.modelSupported = modelData.hasAttributes();
        this.viewPose = viewPose;
        if (!this.modelSupported) {
            return;
        }
        this.modelButton = new ToggleSpriteWidget(settingsIcon, 20, 80);
        this.modelButton.setEnabled(true);
        this.modelButton.setHoverSprite(new Rectangle(0, 20, 20, 20));
        this.modelButton.setNormalSprite(new Rectangle(0, 0, 20, 20));
        // Below support level 1 the tooltip shows the red "not supported" text, and clicking does
        // nothing.
        this.modelButton.setTooltipLines(Collections.singletonList(supportLevel >= 1 ? LocalizationService.translate("p13n.gui.model_options") : ChatColors.RED + LocalizationService.translate("p13n.gui.model_options_not_support")));
        // refreshOptions runs before the flip, and the pet is refreshed after each flip.
        this.modelButton.setAction(() -> {
            if (supportLevel >= 1) {
                this.refreshOptions();
                this.optionsOpen = !this.optionsOpen;
                this.petManager.refreshPet(this.getId());
            }
        });
        this.addChild(this.modelButton);
        this.optionTypes = modelData.attributes;
        // Falls back to PetLoadout.DEFAULT when the player has no stored loadout, so every widget
        // still gets a starting value.
        PetLoadout loadout = getLoadoutManager().getLoadouts().getOrDefault(getProfileId(), PetLoadout.DEFAULT);
        // Side 0 is left and side 1 is right; each button starts enabled only when it matches the
        // loadout's side.
        if (this.optionTypes.containsKey(OptionType.SWAP_X)) {
            this.leftSwapButton = createSwapButton(loadout, LocalizationService.translate("p13n.gui.options.left"), LocalizationService.translate("p13n.gui.options.to_left"), 0);
            this.rightSwapButton = createSwapButton(loadout, LocalizationService.translate("p13n.gui.options.right"), LocalizationService.translate("p13n.gui.options.to_right"), 1);
        }
        // One skin button per META_SKIN_TEXTURE value, in the map's iteration order; only the
        // values are used, as the skin keys sent on click.
        if (this.optionTypes.containsKey(OptionType.META_SKIN_TEXTURE)) {
            for (Map.Entry<String, String> entry : this.optionTypes.get(OptionType.META_SKIN_TEXTURE).entrySet()) {
                this.skinButtons.add(this.createSkinButton(entry.getValue()));
            }
        }
        if (this.optionTypes.containsKey(OptionType.OFFSET_Y)) {
            Map<String, String> options = this.optionTypes.get(OptionType.OFFSET_Y);
            // Bounds and step come from the option map; a missing or unparsable entry falls back
            // to -0.1, 0.1 and 0.05.
            float min = getFloatOption(options, "min", -0.1f);
            float max = getFloatOption(options, "max", 0.1f);
            float increment = getFloatOption(options, "step", 0.05f);
            this.offsetSlider = new SliderWidget(min, max, increment);
            // getSliderValue returns the stored offset that setOffsetY writes, so it starts there.
            this.offsetSlider.setValue(loadout.getSliderValue());
            this.offsetSlider.setOnChange(() -> {
                this.petManager.editLoadout(this.getProfileId(), l -> {
                    l.setOffsetY(this.offsetSlider.getValue());
                });
            });
        }
        if (this.optionTypes.containsKey(OptionType.DESCRIPTION_SLIDER)) {
            int size = this.optionTypes.get(OptionType.DESCRIPTION_SLIDER).size();
            // Covers 0 to size-1 in steps of 1, so three descriptions give values 0, 1 and 2; the
            // value is cast to int on change.
            this.descriptionSlider = new SliderWidget(0, size - 1, 1);
            // It starts at the stored description index, and changes go to setDescriptionIndex.
            this.descriptionSlider.setValue(loadout.getDescriptionIndex());
            this.descriptionSlider.setOnChange(() -> {
                this.petManager.editLoadout(this.getProfileId(), l -> {
                    l.setDescriptionIndex((int) this.descriptionSlider.getValue());
                });
            });
        }
        if (this.optionTypes.containsKey(OptionType.COLOR_HSB)) {
            this.hsbSlider = new HsbSliderWidget();
            this.hsbSlider.setValue(loadout.getHsb());
            this.hsbSlider.setOnChange(() -> {
                this.petManager.editLoadout(this.getProfileId(), l -> {
                    l.setHsb(this.hsbSlider.getValue());
                });
            });
        }
        if (this.optionTypes.containsKey(OptionType.COLOR)) {
            // The supplier reads the selected color index from the stored loadout, or 0 when there
            // is none; the consumer writes the chosen index back.
            this.colorList = new ListWidget(() -> {
                PetLoadout pl = this.getLoadoutManager().getLoadouts().get(this.getProfileId());
                return pl == null ? 0 : pl.getColor();
            }, c -> this.petManager.editLoadout(this.getProfileId(), l -> {
                l.setColor(c);
            }));
            // Keys are sorted by their number, so "2" comes before "10". Each
            // value has the form "color;name;base64:image", and only the color is required.
            modelData.getExtraProperties(OptionType.COLOR).entrySet().stream().sorted(Map.Entry.comparingByKey(Comparator.comparingInt(Integer::parseInt))).forEach(entry -> {
                int index = Integer.parseInt(entry.getKey());
                String[] split = entry.getValue().split(";");
                // An empty value has no color and is left out of the list.
                if (split[0].isEmpty()) {
                    return;
                }
                // Parsed as a long and then cast to int, so an unsigned value above
                // Integer.MAX_VALUE wraps instead of failing: "4294967295" becomes -1
                // (0xFFFFFFFF).
                int color = (int) Long.parseLong(split[0]);
                String name = null;
                BufferedImage image = null;
                if (split.length > 1) {
                    name = split[1];
                }
                if (split.length > 2) {
                    String arg = split[2];
                    // Only images with the "base64:" prefix are decoded. A read failure is printed
                    // and leaves image null, so the entry is still added, without a picture.
                    if (arg.startsWith("base64:")) {
                        byte[] bytes = Base64.getDecoder().decode(arg.substring(7));
                        try {
                            image = ImageIO.read(new ByteArrayInputStream(bytes));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                this.colorList.addEntry(new ColorEntry(index, color, name, image));
            });
        }
        if (this.optionTypes.containsKey(OptionType.TEXTURE)) {
            // Same supplier and consumer pattern as the color list, but it reads and writes the
            // loadout's texture index.
            this.textureList = new ListWidget(() -> {
                PetLoadout pl = this.getLoadoutManager().getLoadouts().get(this.getProfileId());
                return pl == null ? 0 : pl.getTexture();
            }, c -> this.petManager.editLoadout(this.getProfileId(), l -> {
                l.setTexture(c);
            }));
            // Keys are sorted numerically as for colors. Texture values put the name in the third
            // field and the image in the fourth; the second field is not read here.
            modelData.getExtraProperties(OptionType.TEXTURE).entrySet().stream().sorted(Map.Entry.comparingByKey(Comparator.comparingInt(Integer::parseInt))).forEach(entry -> {
                int index = Integer.parseInt(entry.getKey());
                String[] split = entry.getValue().split(";");
                int color = (int) Long.parseLong(split[0]);
                String name = split[2];
                BufferedImage image = null;
                if (split.length > 3) {
                    String arg = split[3];
                    if (arg.startsWith("base64:")) {
                        byte[] bytes = Base64.getDecoder().decode(arg.substring(7));
                        try {
                            image = ImageIO.read(new ByteArrayInputStream(bytes));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                this.textureList.addEntry(new ColorEntry(index, color, name, image));
            });
        }
    }

    public ModelMetadata getMetadata() {
        // Looked up by the local player's UUID together with this pet's id.
        return HeadRenderer.petRegistry.getMetadata(GameClient.getSession().getPlayer().getUniqueID(), this.getProfileId());
    }

    @Override
    protected List<String> getTooltipLines() {
        // While pending, the placeholder is filled from the metadata's giver if gifting is
        // enabled. That result is stored in cachedTooltipLines and the flag is cleared. Otherwise
        // "???" is shown and the flag stays set, so the next call tries again.
        if (this.giftByPending) {
            List<String> list = new ArrayList<>(super.getTooltipLines());
            if (isGiftEnabled()) {
                ModelMetadata metadata = getMetadata();
                if (metadata.getGiftBy() != null) {
                    list.replaceAll(s -> s.replace("{giftBy}", metadata.getGiftBy()));
                    this.giftByPending = false;
                    this.cachedTooltipLines = list;
                    return this.cachedTooltipLines;
                }
            }
            list.replaceAll(s -> s.replace("{giftBy}", "???"));
            return list;
        }
        return super.getTooltipLines();
    }

    @Override
    public void onMouseClicked(int mouseX, int mouseY, int button) {
        super.onMouseClicked(mouseX, mouseY, button);
        if (DevMode.isEnabled()) {
            if (Keyboard.isKeyDown(Keyboard.KEY_D)) {
                KeyframeTransform view = this.viewPose.copy();
                new ModelSaver(view.getScale(), view.getTranslate(), view.getRotate()).save();
                setViewPose(view);
                this.modelData.state = view;
                return;
            }
            if (Keyboard.isKeyDown(Keyboard.KEY_F)) {
                this.modelData.behavior.save();
                return;
            }
            if (Keyboard.isKeyDown(Keyboard.KEY_G)) {
                ClipboardUtil.copy(getProfileId().toString());
                return;
            }
            if (Keyboard.isKeyDown(Keyboard.KEY_I)) {
                GameClient.getSession().setScreen(new ModelEditorScreen(this.modelData));
                return;
            }
        }
        // With options closed a click selects this pet; with them open the click goes only to the
        // option widgets.
        if (!this.optionsOpen) {
            this.petManager.selectPet(this.getId());
        } else {
            // The option widgets are not children, so clicks reach them only from here while open.
            List<Component> widgets = new ArrayList<>(this.skinButtons);
            // The list includes null for each option type this model lacks; the nonNull filter
            // drops those before forwarding.
            widgets.addAll(Arrays.asList(leftSwapButton, rightSwapButton, offsetSlider, descriptionSlider, hsbSlider, colorList, textureList));
            widgets.stream().filter(Objects::nonNull).forEach(w -> w.mouseClicked(mouseX, mouseY, button));
        }
    }

    /**
     * Returns the default when the key is missing or the text does not parse, so {"min":"abc"}
     * gives defaultValue.
     */
    private float getFloatOption(Map<String, String> options, String option, float defaultValue) {
        if (!options.containsKey(option)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(options.get(option));
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    @Override
    protected List<String> getDebugLines() {
        // Arms the {giftBy} placeholder each time debug lines are built, as long as the model
        // carries a giftBy extra.
        if (this.modelData.hasExtra("giftBy")) {
            this.giftByPending = true;
        }
        List<String> debugLines = super.getDebugLines();
        if (DevMode.isEnabled()) {
            debugLines.add(" ");
            debugLines.add("id " + getProfileId());
            debugLines.add("D - Open Camera Settings");
            debugLines.add("F - Model Settings");
            debugLines.add("G - Copy id");
        }
        return debugLines;
    }

    private TextWidget createSkinButton(String skinKey) {
        // Clicking sends a SelectSkinPacket with this model's id and the skin key captured for
        // this button.
        TextWidget button = new TextWidget("\ue0ee", () -> {
            this.petManager.sendPacket(new SelectSkinPacket(this.petManager, this.modelData.getId(), skinKey));
        });
        button.setBackgroundColor(ColorUtil.BACKGROUND_COLOR);
        button.setHoverBackgroundColor(ColorUtil.HOVER_BACKGROUND_COLOR);
        button.setHoverTextColor(ColorUtil.BACKGROUND_COLOR);
        // Built on each request. If the metadata maps this skin key to a profile that resolves,
        // the tooltip shows "change skin" with that name; otherwise it shows "set skin".
        button.setTooltipSupplier(() -> {
            ModelMetadata metadata = HeadRenderer.petRegistry.getOrCreateMetadata(GameClient.getSession().getPlayer().getUniqueID(), this.modelData.getId());
            UUID profile = metadata.getProfile(skinKey);
            if (profile != null) {
                GameProfile gameProfile = HeadRenderer.petRegistry.lookupProfile(profile);
                if (gameProfile != null) {
                    return LocalizationService.translate("p13n.gui.options.change_skin", gameProfile.getName());
                }
            }
            return LocalizationService.translate("p13n.gui.options.set_skin");
        });
        return button;
    }

    private TextWidget createSwapButton(PetLoadout loadout, String name, String tooltip, int side) {
        // Clicking records the side on the loadout, then notifies listeners and refreshes the pet,
        // all inside editLoadout.
        TextWidget button = new TextWidget(name, () -> this.petManager.editLoadout(this.getProfileId(), l -> {
            l.setSide(side);
            this.petManager.notifyChanged(this.getId());
            this.petManager.refreshPet(this.getId());
        }));
        button.setBackgroundColor(ColorUtil.BACKGROUND_COLOR);
        button.setHoverBackgroundColor(ColorUtil.HOVER_BACKGROUND_COLOR);
        button.setHoverTextColor(ColorUtil.BACKGROUND_COLOR);
        // Only the starting state; renderBackground sets both buttons from the current loadout
        // side every frame.
        button.setEnabled(loadout.getSide() == side);
        button.setTooltipLines(Collections.singletonList(tooltip));
        return button;
    }

    @Override
    public void tick() {
        // Ticking is skipped while options are open or the render context is hidden.
        if (this.optionsOpen) {
            return;
        }
        if (this.renderContext.isHidden()) {
            return;
        }
        super.tick();
    }

    @Override
    public PlayerStatus getCategory() {
        return PetCategories.MODELS;
    }

    @Override
    public boolean isModelEnabled() {
        // The model counts as enabled only when the parent allows it and the data is trainable.
        return super.isModelEnabled() && modelData.isTrainable();
    }

    @Override
    public UUID getId() {
        return modelData.petId;
    }

    @Override
    ItemEntry getEntry() {
        return modelData;
    }

    @Override
    public boolean isPlayerPresent() {
        // False when petManager is not set, or when this pet's id is not among the owned ids.
        return petManager != null && petManager.getOwnedIds().contains(getProfileId());
    }

    @Override
    public boolean isInteractable() {
        return !this.optionsOpen;
    }

    @Override
    public void onMouseDragged(int x, int y, int button) {
        super.onMouseDragged(x, y, button);
        if (this.optionsOpen) {
            // Dragging outside the panel closes the options; otherwise the drag goes to each
            // option widget this model has.
            if (!isHovered()) {
                this.optionsOpen = false;
            } else {
                if (this.optionTypes.containsKey(OptionType.SWAP_X)) {
                    this.leftSwapButton.onMouseDragged(x, y, button);
                    this.rightSwapButton.onMouseDragged(x, y, button);
                }
                if (this.optionTypes.containsKey(OptionType.META_SKIN_TEXTURE)) {
                    for (TextWidget widget : this.skinButtons) {
                        widget.onMouseDragged(x, y, button);
                    }
                }
                if (this.optionTypes.containsKey(OptionType.OFFSET_Y)) {
                    this.offsetSlider.onMouseDragged(x, y, button);
                }
                if (this.optionTypes.containsKey(OptionType.COLOR_HSB)) {
                    this.hsbSlider.onMouseDragged(x, y, button);
                }
                if (this.optionTypes.containsKey(OptionType.DESCRIPTION_SLIDER)) {
                    this.descriptionSlider.onMouseDragged(x, y, button);
                }
                if (this.optionTypes.containsKey(OptionType.COLOR)) {
                    this.colorList.onMouseDragged(x, y, button);
                }
                if (this.optionTypes.containsKey(OptionType.TEXTURE)) {
                    this.textureList.onMouseDragged(x, y, button);
                }
            }
        }
    }

    @Override
    public void onMouseReleased(int x, int y, int button) {
        super.onMouseReleased(x, y, button);
        // Releases go only to the three sliders, and whether or not options are open, so a drag on
        // a slider ends even after the page closes.
        if (this.optionTypes.containsKey(OptionType.OFFSET_Y)) {
            this.offsetSlider.mouseReleased(x, y, button);
        }
        if (this.optionTypes.containsKey(OptionType.COLOR_HSB)) {
            this.hsbSlider.mouseReleased(x, y, button);
        }
        if (this.optionTypes.containsKey(OptionType.DESCRIPTION_SLIDER)) {
            this.descriptionSlider.mouseReleased(x, y, button);
        }
    }

    @Override
    public int getHoverDelay(long time) {
        // Hover delay is 0 while options are open or the context is hidden.
        if (this.optionsOpen) {
            return 0;
        }
        if (this.renderContext.isHidden()) {
            return 0;
        }
        return super.getHoverDelay(time);
    }

    @Override
    void renderModel() {
        if (this.optionsOpen) {
            return;
        }

        // With no pose, the model is drawn untransformed; the pose's translation is applied, then
        // its z, y and x rotations.
        if (this.viewPose != null) {
            GlMatrix.translate(viewPose.getTranslate().x, viewPose.getTranslate().y, viewPose.getTranslate().z);
            GlMatrix.rotate(viewPose.getRotate().z, 0, 0, 1);
            GlMatrix.rotate(viewPose.getRotate().y, 0, 1, 0);
            GlMatrix.rotate(viewPose.getRotate().x, 1, 0, 0);
        }
        // Base scale 17 plus the pose's x scale: a pose scale of 3 gives 20, and no pose gives 17.
        float scale = 17 + (this.viewPose == null ? 0 : viewPose.getScale().x);
        // RenderState.active is set only around the drawPets call and reset right after it.
        RenderState.active = true;
        ColorUtil.drawPets(GameClient.getSession().getTickLength(), scale, Collections.singleton(getProfileId()), petManager.getLoadouts(), petManager.getRenderState().getSettings());
        RenderState.active = false;
    }

    @Override
    protected void renderBackground() {
        if (this.modelSupported) {
            // Lifted by 100 on z inside a push/pop pair, so the translation does not reach later
            // drawing.
            GlMatrix.pushMatrix();
            GlMatrix.translate(0, 0, 100);
            if (this.optionsOpen) {
                ColorUtil.drawRect(this.x, this.y, this.width, this.height, ColorUtil.PANEL_COLOR, 3);
                ColorUtil.drawCenteredString(LocalizationService.translate("p13n.gui.model_options"), this.x, this.y, this.width - 20, 20, -1);
                PetLoadout loadout = this.getLoadoutManager().getLoadouts().getOrDefault(this.getProfileId(), PetLoadout.DEFAULT);
                // Sections stack downward from 17 below the top, and each section adds its own
                // height to the offset.
                int heightOffset = 17;
                if (this.optionTypes.containsKey(OptionType.META_SKIN_TEXTURE)) {
                    int skinButtonIndex = 0;
                    for (TextWidget button : this.skinButtons) {
                        // Skin buttons sit two per row, 30 px apart across and 15 px apart down.
                        button.draw(this.x + 4 + (skinButtonIndex % 2) * 30, this.y + heightOffset + (skinButtonIndex / 2) * 15, 28, 13, this.renderContext);
                        skinButtonIndex += 1;
                    }
                    // Row count is (n+1)/2 rounded down, so 3 buttons make 2 rows and add 30.
                    heightOffset += ((skinButtonIndex + 1) / 2) * 15;
                }
                if (this.optionTypes.containsKey(OptionType.COLOR)) {
                    this.colorList.draw(this.x + 4, this.y + heightOffset, this.width - 8, 42, this.renderContext);
                    heightOffset += this.colorList.getHeight() + 5;
                }
                if (this.optionTypes.containsKey(OptionType.TEXTURE)) {
                    this.textureList.draw(this.x + 4, this.y + heightOffset, this.width - 8, 42, this.renderContext);
                    heightOffset += this.textureList.getHeight() + 5;
                }
                if (this.optionTypes.containsKey(OptionType.OFFSET_Y)) {
                    this.offsetSlider.draw(this.x + 3, this.y + heightOffset, 60, 6, this.renderContext);
                    heightOffset += this.offsetSlider.getHeight() + 5;
                }
                if (this.optionTypes.containsKey(OptionType.SWAP_X)) {
                    // Refreshed every frame, so a side chosen by a click shows as enabled on the
                    // next draw.
                    int side = loadout.getSide();
                    this.leftSwapButton.setEnabled(side == 0);
                    this.rightSwapButton.setEnabled(side == 1);
                    this.leftSwapButton.draw(this.x + 4, this.y + heightOffset, 28, 13, this.renderContext);
                    this.rightSwapButton.draw(this.x + this.width - 32, this.y + heightOffset, 28, 13, this.renderContext);
                    heightOffset += this.leftSwapButton.getHeight();
                }
                if (this.optionTypes.containsKey(OptionType.COLOR_HSB)) {
                    this.hsbSlider.draw(this.x + 3, this.y + heightOffset, 60, 6, this.renderContext);
                    heightOffset += 6;
                }
                if (this.optionTypes.containsKey(OptionType.DESCRIPTION_SLIDER)) {
                    this.descriptionSlider.draw(this.x + 3, this.y + heightOffset, 60, 6, this.renderContext);
                }
            }
            // The gear button is drawn at the top right in both states, so the options can always
            // be toggled.
            this.modelButton.draw(this.x + this.width - 20, this.y, 20, 20, this.renderContext);
            GlMatrix.popMatrix();
        }
    }

    public UUID getProfileId() {
        // Returns the same petId as getId.
        return modelData.petId;
    }

    public void setViewPose(KeyframeTransform viewPose) {
        this.viewPose = viewPose;
    }

    public ToggleSpriteWidget getOptionsButton() {
        return this.modelButton;
    }
}
