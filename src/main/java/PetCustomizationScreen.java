/*
 * Builds a screen for browsing catalog entries by category, selecting them, and storing the
 * selection for the active PlayerSession. setModel is the hub: it saves the outgoing model's
 * state, fills the cart and inventory slots from the new model, and builds a gift inbox whose
 * factory turns a UUID into a node through one of three entry filters. It then rebuilds the
 * category list, copies the model's selected ids and loadouts into working collections, and
 * refills the item list. Selection callbacks change those working collections, and saveState
 * writes back only the owned entries. Each frame, drawScreen derives a scale and column count,
 * then drawContents lays out every widget in unscaled units.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.lwjgl.input.Keyboard;

/**
 * Implements ConfigTarget and PetSelectionListener, so entries and overlays built with this screen
 * call back into it for hover info, selection and loadout edits.
 */
public class PetCustomizationScreen extends BaseScreen implements ConfigTarget, PetSelectionListener {
    /**
     * Set in the static block at the end of the class; both toggle buttons cut their 36x36 sprites
     * from this one 108x72 texture.
     */
    private static final TextureLocation buttonTexture;

    public static final String defaultCategory = "pets";

    /**
     * Layout sizes are in unscaled units; drawContents multiplies everything by the context scale.
     */
    public static final int ITEM_HEIGHT = 18, padding = 7, listGap = 5;
    public static final int searchWidth = 90, sortWidth = 74, profileWidth = 142, clearWidth = 64, toolbarHeight = ITEM_HEIGHT, previewSize = 66;

    private final HeadRenderer headRenderer;

    /**
     * Visible categories in display order; selectCategory falls back to the first one when a name
     * is unknown.
     */
    private final List<PetDefinition> definitions;
    /**
     * Maps a category id to its definition, cleared and refilled together with definitions in
     * rebuildCategoryList.
     */
    private final Map<String, PetDefinition> categoriesByName;
    private final ScrollPanel petList;
    private final SingleSlotWidget cartPanel, inventoryPanel;

    private final TextWidget clearButton;
    private final PlayerTiltHud previewPanel;

    /**
     * The four filters turn catalog entries into item nodes; providerFor picks one per category,
     * and the gift-inbox factory uses three of them.
     */
    private final AbstractEntryFilter<PetData> previewProvider;
    private final AbstractEntryFilter<PetData> ownedProvider;
    private final AbstractEntryFilter<PetBundle> foodProvider;
    private final AbstractEntryFilter<PetTrait> traitProvider;

    private final SearchTextField searchField;
    private final OptionGroup sortButton;

    private final ToggleSpriteWidget returnButton, giftButton;
    private final OptionGroup profileGroup;

    private final BalanceHud balanceHud;
    private final GiftOverlay modalOverlay;
    private final TutorialOverlay tutorial;

    /**
     * Replaced only through setModel so the previous model's state is saved first.
     */
    private PlayerSession model;
    private ContentPage page;
    /**
     * Rebuilt by each setModel call, because the factory it holds comes from the current model.
     */
    private GiftInbox giftInbox;

    private SortOrder sortOrder = SortOrder.NEW;

    /**
     * Working copies of the model's selection and loadouts; the same instances are handed out to
     * callers, so they are refilled in place rather than replaced.
     */
    private final Set<UUID> selectedIds = new HashSet<>();
    private final Map<UUID, PetLoadout> loadouts = new HashMap<>();

    /**
     * Holds the timer speed from before onOpen so onClose can put it back.
     */
    private float savedTimerSpeed;

    /**
     * Hovered entry id, cleared by drawContents once more than 1000 ms pass without a new
     * setUserInfo call.
     */
    private UUID userId;
    private long lastInteractionTime;

    public PetCustomizationScreen() {
        this(new DefaultPetModel());
    }

    /**
     * The order of calls matters: setModel runs while page is still null, so its refreshItems or
     * filterItems call returns at once, and selectDefaultCategory must create a page before
     * setupTutorial reads page.getItemList().
     */
    public PetCustomizationScreen(PlayerSession model) {
        this.headRenderer = ServiceContext.getInstance().headRenderer;
        this.categoriesByName = new HashMap<>();
        this.definitions = new ArrayList<>();
        this.mc = GameClient.getInstance();
        this.fontRenderer = this.mc.p;
        this.petList = new ScrollPanel();
        this.cartPanel = new SingleSlotWidget();
        // Clearing also saves straight away, so the empty selection is stored unless the model is
        // locked.
        this.clearButton = new TextWidget(LocalizationService.translate("p13n.gui.remove_everything"), () -> {
            selectedIds.clear();
            saveState();
        });
        this.inventoryPanel = new SingleSlotWidget();
        this.previewPanel = new PlayerTiltHud(new PreviewCallback(this));

        this.previewProvider = new PetDataFilter(this);
        this.ownedProvider = new PetListProvider(this);
        this.foodProvider = new BundleFilter(this);
        this.traitProvider = new TraitFilter(this);

        this.searchField = new SearchTextField(LocalizationService.translate("p13n.gui.search"), "\ue0cd");
        this.sortButton = new OptionGroup();
        this.returnButton = new ToggleSpriteWidget(buttonTexture, 108, 72);
        this.giftButton = new ToggleSpriteWidget(buttonTexture, 108, 72);
        this.profileGroup = new OptionGroup();

        this.balanceHud = new BalanceHud();
        this.modalOverlay = new GiftOverlay(this);
        this.tutorial = new TutorialOverlay();

        this.setModel(model);
        this.searchField.setOnChange(this::filterItems);

        this.elements.add(previewPanel);
        this.elements.add(sortButton);
        this.elements.add(profileGroup);
        this.elements.add(searchField);
        this.elements.add(petList);
        this.elements.add(cartPanel);
        this.elements.add(inventoryPanel);
        this.elements.add(clearButton);
        this.elements.add(tutorial);
        this.elements.add(returnButton);
        this.elements.add(giftButton);
        this.elements.add(modalOverlay);
        // Sorts the components by their natural ordering.
        this.elements.sort(null);

        this.addSortButtons();
        this.addProfileButtons();
        this.setupReturnButton();
        this.setupGiftButton();
        this.selectDefaultCategory();
        this.setupTutorial();

        HeadRenderer.profileManager.setLocked(false);
        HeadRenderer.profileManager.refresh();
        HeadRenderer.profileManager.sync();
    }

    @Override
    public void addElement(Component element){
        // Only TimedElement instances are accepted; anything else throws.
        if(!(element instanceof TimedElement)) throw new RuntimeException("Element not is Timed!");
        this.elements.add(element);
    }

    @Override
    public UUID getUserId() {
        // The hovered id is reported only while the pointer is over the current page's item list,
        // otherwise null.
        if(!page.getItemList().isMouseOver()){
            return null;
        }

        return userId;
    }

    /**
     * Keeps the current category if a CategoryPage is shown; in the constructor no page exists
     * yet, so this selects "pets", or the first visible category if that id is absent.
     */
    private void selectDefaultCategory() {
        PetDefinition current = this.getCurrentCategory();
        if(current == null){
            this.selectCategory(defaultCategory);
            return;
        }

        this.selectCategory(current.getId());
    }

    private void addProfileButtons() {
        // Five profile options, indexes 0 to 4, labelled 1 to 5.
        for(int i = 0; i < 5; i++){
            final int profileIndex = i;
            profileGroup.addOption(new OptionEntry(LocalizationService.translate("p13n.gui.profile_number", i + 1), () -> {
                // Profile clicks do nothing while the model is disabled; after applying, the
                // working selection is reloaded from the model, replacing whatever the set held.
                if(!model.isEnabled()) return;
                HeadRenderer.profileManager.applyProfile(selectedIds, profileIndex);
                loadSelectionState();
            }));
        }
        // The initially highlighted profile comes from the stored settings.
        profileGroup.setSelected(PetRegistry.instance.settings.activeProfile);
    }

    private void addSortButtons() {
        // One option per SortOrder constant; filterItems falls back to refreshItems on an empty
        // query, so the new order applies with or without a search.
        for(SortOrder s : SortOrder.values()) sortButton.addOption(new OptionEntry(s.getLabel(), () -> {
            sortOrder = s;
            filterItems();
        }));
    }

    /**
     * The button is visible only in SaleMenu; a click while visible returns to DefaultPetModel,
     * otherwise it clears the head preview and opens SaleMenu, so one button switches both ways.
     */
    private void setupReturnButton() {
        returnButton.setVisibleCondition(() -> model instanceof SaleMenu);
        returnButton.setOnClick(() -> {
            if(returnButton.isVisible()){
                setModel(new DefaultPetModel());
            } else {
                headRenderer.clearPreview();
                setModel(new SaleMenu());
            }
        });
        returnButton.setSprites(
                new Rectangle(0, 0, 36, 36),
                new Rectangle(0, 36, 36, 36),
                new Rectangle(72, 0, 36, 36),
                new Rectangle(72, 36, 36, 36)
        );
        returnButton.setTooltip(LocalizationService.translate("p13n.gui.return_p13n"));
    }

    private void setupGiftButton() {
        // The gift overlay starts hidden and is shown only by clicking the gift button outside
        // GiftPetModel.
        modalOverlay.setEnabled(false);
        giftButton.setVisibleCondition(() -> model instanceof GiftPetModel);
        giftButton.setOnClick(() -> {
            if(giftButton.isVisible()){
                setModel(new DefaultPetModel());
            } else {
                modalOverlay.setEnabled(true);
            }
        });
        giftButton.setSprites(
                new Rectangle(36, 0, 36, 36),
                new Rectangle(36, 36, 36, 36),
                new Rectangle(72, 0, 36, 36),
                new Rectangle(72, 36, 36, 36)
        );
        // The tooltip follows the same visibility test as the click, offering "return" inside
        // GiftPetModel and "gift" elsewhere.
        giftButton.setTooltipSupplier(() -> {
            if(giftButton.isVisible()){
                return Collections.singletonList(LocalizationService.translate("p13n.gui.return"));
            } else {
                return Collections.singletonList(LocalizationService.translate("p13n.gui.gift_p13n"));
            }
        });
    }

    /**
     * Both collections are cleared first so a category hidden under the new model does not linger
     * in lookups.
     */
    private void rebuildCategoryList() {
        this.definitions.clear();
        this.categoriesByName.clear();

        List<Component> verticalList = new ArrayList<>();
        // The local list shadows the field: it holds every catalog definition, while the field
        // receives only the kept ones.
        List<PetDefinition> definitions = new ArrayList<>(headRenderer.catalog.getDefinitions().values());
        definitions.sort(Comparator.comparing(PetDefinition::getOrder));

        for(PetDefinition res : definitions){
            // A definition is kept only when it is not dev-only with dev mode off and its
            // provider's isEnabledFor returns false; a dev-only category with dev mode off is
            // skipped whatever the provider says.
            if(!(res.isDevOnly() && !DevMode.isEnabled()) && !this.providerFor(res).isEnabledFor(res)){
                verticalList.add(new PetEntryElement(res, this));
                this.definitions.add(res);
                categoriesByName.put(res.getId(), res);
            }
        }

        petList.setElements(verticalList);
    }

    public void setModel(PlayerSession model){
        // No save on the first call, when there is no previous model.
        if(this.model != null) saveState();

        this.model = model;
        this.cartPanel.setChild(this.model.getWidget(this));
        this.inventoryPanel.setChild(this.model.getOverlay(this));
        // The factory checks pets, then bundles, then traits, and the first match wins; a UUID
        // found in none yields null.
        this.giftInbox = model.getFactory((uuid, parent) -> {
            PetData pet = headRenderer.catalog.getPets().get(uuid);
            PetBundle bundle = headRenderer.catalog.getBundles().get(uuid);
            PetTrait trait = headRenderer.catalog.getTraits().get(uuid);

            if(pet != null) {
                return previewProvider.createNode(pet, parent);
            } else if(bundle != null){
                return foodProvider.createNode(bundle, parent);
            } else if(trait != null){
                return traitProvider.createNode(trait, parent);
            }

            return null;
        });

        this.rebuildCategoryList();
        this.loadSelectionState();
        // Re-runs an active search under the new model instead of dropping back to the plain
        // category view.
        if(searchField.getText().isEmpty()){
            this.refreshItems();
        } else {
            this.filterItems();
        }

        // Button states are set last, from the new model's flags.
        this.profileGroup.setEnabled(model.isEnabled());
        this.returnButton.setEnabled(model.isVisible());
        this.giftButton.setEnabled(model.isReady());
    }

    /**
     * Checks run bundle, owned, trait in that order, so a definition with several flags gets the
     * first match; anything else uses the preview filter.
     */
    public AbstractEntryFilter<?> providerFor(PetDefinition def) {
        if(def.isBundleCategory()) return foodProvider;
        else if(def.isOwnedCategory()) return ownedProvider;
        else if(def.isTraitCategory()) return traitProvider;
        else return previewProvider;
    }

    private GuideStep guideStepFor(Component element, String key) {
        return buildGuideStep(() -> element, key);
    }

    /**
     * The key selects both the title and the description translation.
     */
    private GuideStep buildGuideStep(Supplier<Component> target, String key) {
        return new GuideStep(
                target,
                LocalizationService.translate("p13n.gui.guide." + key),
                LocalizationService.translate("p13n.gui.guide.description." + key)
        );
    }

    private void setupTutorial() {
        int phase = this.headRenderer.getTutorialStage();
        // On tutorial stage 0 with the default model, the screen switches to the tutorial model
        // and shows the "hats" category before the steps are built.
        if(this.model instanceof DefaultPetModel && phase == 0){
            this.setModel(new TutorialPetModel());
            this.selectCategory("hats");
        }

        // Steps built with guideStepFor capture their target when this list is built; for example,
        // the first category entry and the current page's item list are read once here, not when
        // the step is shown.
        List<GuideStep> steps = Arrays.asList(
                this.guideStepFor(this.balanceHud, "categories"),
                this.guideStepFor(this.petList.getElements().get(0), "emotion_category"),
                this.guideStepFor(this.previewPanel, "preview"),
                this.guideStepFor(this.page.getItemList(), "select_model"),
                this.guideStepFor(this.searchField, "search"),
                this.guideStepFor(this.sortButton, "sort"),
                this.guideStepFor(this.returnButton, "return_p13n"),
                this.guideStepFor(this.giftButton, "gift_p13n"),
                this.guideStepFor(this.profileGroup, "profile"),
                this.buildGuideStep(() -> {
                    // The target is looked up each time it is asked for, so it follows whichever
                    // drawn options button is on the current page.
                    for(Component e : this.page.getItemList().getElements()){
                        if (e instanceof ConfigurableEntry) {
                            Component optionsButton = ((ConfigurableEntry) e).getOptionsButton();
                            if(optionsButton != null && optionsButton.isEnabled()){
                                return optionsButton;
                            }
                        }
                    }

                    return null;
                }, "options"),
                this.buildGuideStep(() -> {
                    // Targets the first visible buy button among the page's buyable entries, or
                    // null if none is shown.
                    for(Component e : this.page.getItemList().getElements()){
                        if(e instanceof ContentContainer){
                            EntryContent content = ((ContentContainer) e).getContent();
                            if(!(content instanceof BuyableContent)) continue;

                            Component buyButton = ((BuyableContent) content).getBuyButton();
                            if(buyButton != null && buyButton.isVisible()){
                                return buyButton;
                            }
                        }
                    }

                    return null;
                }, "buy"),
                this.guideStepFor(this.cartPanel, "cart"),
                this.guideStepFor(this.inventoryPanel, "inventory")
        );

        // The guide resumes at the stored stage; the callback stores the reached stage, returns to
        // the default model and refills the items.
        this.tutorial.start(new GuideSteps(steps, phase, i -> {
            this.headRenderer.setTutorialStage(i);
            this.setModel(new DefaultPetModel());
            this.refreshItems();
        }));
    }

    public void loadSelectionState() {
        // Cleared and refilled in place, because getSelectedIds and getLoadouts return these same
        // instances.
        this.selectedIds.clear();
        this.selectedIds.addAll(model.getPlayerIds());
        this.loadouts.clear();
        this.loadouts.putAll(model.getLoadouts());
    }

    @Override
    public void onOpen() {
        super.onOpen();
        Keyboard.enableRepeatEvents(true);
        // The old speed is read before it is overwritten with 10, so onClose restores the value
        // from before opening.
        this.savedTimerSpeed = RenderTimer.timerSpeed;

        RenderTimer.timerSpeed = 10f;
    }

    public void onClose(){
        // State is saved on close only for an active model; reset then clears any playing emote.
        if(model.isActive()) saveState();
        reset();
        Keyboard.enableRepeatEvents(false);
        RenderTimer.timerSpeed = this.savedTimerSpeed;
    }

    public void saveState() {
        // A locked model saves nothing.
        if(model.isLocked()) return;

        // only entries the player actually owns are saved
        Set<UUID> ownedPets = new HashSet<>();
        Map<UUID, PetLoadout> ownedLoadout = new HashMap<>();
        // Both collections are filtered by ownership: with selected {A, B} and only A owned, only
        // {A} and A's loadout are passed on.
        for(Map.Entry<UUID, PetLoadout> p : this.loadouts.entrySet()){
            if(!this.headRenderer.catalog.isOwned(p.getKey())) continue;
            ownedLoadout.put(p.getKey(), p.getValue());
        }

        for(UUID id : this.selectedIds){
            if(!this.headRenderer.catalog.isOwned(id)) continue;
            ownedPets.add(id);
        }

        this.headRenderer.saveSelection(ownedPets, ownedLoadout);
    }

    public void reset(){
        // Any exception while reading or clearing the emote is swallowed, so closing or refreshing
        // goes on.
        try{
            EmoteHolder emoteHolder = GameClient.getInstance().k.getEmoteHolder();
            if(emoteHolder.getEmote() != null) emoteHolder.setEmote(null, GameClient.getInstance().k.getPlayer());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setUserInfo(UUID id, List<String> node){
        this.userId = id;
        this.lastInteractionTime = System.currentTimeMillis();

        // drawScreen draws this text once and then clears it, so it shows only while entries keep
        // setting it each frame.
        this.hoverText = node;
    }

    @Override
    public void toggleSelected(UUID id) {
        // remove returning true means the id was selected and is now dropped; otherwise it is
        // selected through selectPet. Dropping skips conflict resolution.
        if(!this.selectedIds.remove(id)){
            selectPet(id);
        }
    }

    @Override
    public void selectPet(UUID id) {
        // Conflicts with the new id are resolved against the working collections before the id is
        // added.
        this.headRenderer.resolveConflicts(this.selectedIds, this.loadouts, id);
        this.selectedIds.add(id);
    }

    @Override
    public void deselectPet(UUID id) {
        // Only conflict resolution runs here; the id itself is not removed from selectedIds in
        // this method.
        this.headRenderer.resolveConflicts(this.selectedIds, this.loadouts, id);
    }

    @Override
    public Set<UUID> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public Map<UUID, PetLoadout> getLoadouts() {
        return loadouts;
    }

    @Override
    public void editLoadout(UUID id, Consumer<PetLoadout> consumer) {
        // An empty loadout is created and stored on first edit, so the consumer always changes the
        // stored instance.
        consumer.accept(loadouts.computeIfAbsent(id, i -> new PetLoadout()));
    }

    public void refreshPage() {
        // A PremiumState page is left in place.
        if(page instanceof PremiumState) return;

        this.setPage(this.giftInbox.createPage());
        this.reset();
    }

    public void setPage(ContentPage page) {
        // The old page is removed from elements so only one page is registered at a time.
        if(this.page != null) this.elements.remove(this.page);

        this.page = page;
        this.elements.add(this.page);
    }

    @Override
    public PetDefinition getCurrentCategory() {
        // Null whenever the shown page is not a CategoryPage.
        if(!(page instanceof CategoryPage)) return null;
        return ((CategoryPage) page).getCategory();
    }

    @Override
    public void selectCategory(String category) {
        // Unknown names fall back to the first visible category; only with no visible category at
        // all is an empty page with a null category shown.
        PetDefinition resource = this.categoriesByName.get(category);
        if(resource == null && !definitions.isEmpty()) resource = definitions.get(0);
        if(resource == null){
            setPage(new CategoryPage(null, new ScrollPanel()));
            return;
        }

        // Reselecting the same definition, compared by identity, leaves the page and its items
        // untouched.
        if(this.getCurrentCategory() == resource) return;
        setPage(new CategoryPage(resource, new ScrollPanel()));
        this.refreshItems();
    }

    public void refreshItems() {
        ContentPage page = this.getPage();
        if(!(page instanceof CategoryPage)) return;

        PetDefinition resource = ((CategoryPage) page).getCategory();
        if(resource == null) return;

        AbstractEntryFilter<?> provider = this.providerFor(resource);
        // Lists only the current category, with an empty query.
        page.getItemList().setElements(provider.createChildren(this.giftInbox, resource, "", sortOrder));
        this.reset();
    }

    public void filterItems() {
        ContentPage page = this.getPage();
        if(!(page instanceof CategoryPage)) return;

        List<Component> elements = new ArrayList<>();
        // The query is lowercased with Locale.ROOT so matching does not depend on the user's
        // locale.
        final String query = searchField.getText().toLowerCase(Locale.ROOT);

        if(query.isEmpty()){
            this.refreshItems();
            return;
        }

        // A search spans every visible category except those excluded from search, appending
        // results in category order, though a CategoryPage must be shown for it to run.
        for(PetDefinition res : this.definitions){
            if(res.excludeFromSearch) continue;
            elements.addAll(this.providerFor(res).createChildren(this.giftInbox, res, query, sortOrder));
        }

        page.getItemList().setElements(elements);
        this.reset();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);

        RenderContext ctx = this.renderContext;
        GameClient.getInstance().s.disableLightmap();
        page.prepare(ctx);
        BackgroundRenderer.drawBackground(this.zDepth, 0, 0, this.width, this.height, ColorUtil.PANEL_COLOR);

        final int centerX = ctx.getWidth() / 2, centerY = ctx.getHeight() / 2;
        int paddedWidth = 410;
        int paddedHeight = 232;

        int columns = 3;
        // Screens taller than twice the base height, more than 464 units, get an extra row of 71.
        if ((ctx.getHeight() / (double) paddedHeight) > 2.0D) {
            paddedHeight += 71;
        }

        // wider screens get up to three extra columns
        double scaleFactor = ctx.getWidth() / (double) paddedWidth;
        if (scaleFactor > 1.5D) {
            // Example: width 820 gives factor 2.0, so offset is (int)(1.0 / 0.5) = 2, width
            // becomes 552 and columns 5.
            int offset = Math.min(3, (int)((scaleFactor - 1.0D) / 0.5D));
            paddedWidth += 71 * offset;
            columns += offset;
        }

        // scale snapped to steps of 0.25, between 1.0 and 1.75
        double scale = Math.max(1.0D, Math.min((ctx.getWidth() / (double) (paddedWidth + 20)), (ctx.getHeight() / (double) paddedHeight)));
        scale = Math.min((int)(scale / 0.25D) * 0.25D, 1.75D);

        this.petList.setColumns(1);
        this.petList.setSize(30, 28);
        this.petList.setSpacing(0);
        this.petList.setPadding(5);

        ScrollPanel itemList = page.getItemList();
        itemList.setColumns(columns);
        itemList.setSize(previewSize, previewSize);
        itemList.setSpacing(5);
        ctx.setScale(scale);

        // drawContents scales the matrix, so the start is divided back by scale to centre the
        // block in unscaled units.
        int contentStartX = (int) ((centerX - paddedWidth * scale / 2.0D) / scale);
        int contentStartY = (int) ((centerY - paddedHeight * scale / 2.0D) / scale);
        // Models are held in the idle animation only while the contents are drawn.
        ModelAnimator.forcedAnimation = "idle";
        this.drawContents(contentStartX, contentStartY, paddedWidth, paddedHeight, ctx);
        ModelAnimator.forcedAnimation = null;

        if(hoverText != null){
            drawHoveringText(hoverText, mouseX, mouseY);
        }

        hoverText = null;
    }

    public void drawContents(int x, int y, int width, int height, RenderContext ctx){
        GlMatrix.pushMatrix();
        GlMatrix.scale(ctx.getScale(), ctx.getScale(), 1.0);

        long now = System.currentTimeMillis();
        ctx.setTime(now);
        // Expires a stale hover id, so getUserId reports nothing once hovering stops.
        if((now - lastInteractionTime) > 1000L) userId = null;

        int slotHeight = 28;
        // The category column is shortened by two 28-unit slots to make room for the inventory and
        // cart at its bottom.
        this.petList.setHeightOffset(-slotHeight * 2);
        this.petList.render(x, y, 30, height, ctx);

        int cartX = x;
        int cartY = y + height - slotHeight * 2;
        ColorUtil.fillRect(cartX, cartY, 30, slotHeight * 2, ColorUtil.PANEL_COLOR, 0);
        ColorUtil.fillRect(cartX, cartY, 30, slotHeight, ColorUtil.rgba(255, 0, 0, 32), 2);

        // Inventory takes the upper slot, the tinted one, and the cart the lower slot.
        this.inventoryPanel.render(cartX, cartY, 30, slotHeight, ctx);
        this.cartPanel.render(cartX, cartY + slotHeight, 30, slotHeight, ctx);

        // gift count badge next to the cart
        if(!(giftInbox.isEmpty() || page instanceof PremiumState)) {
            GlMatrix.pushMatrix();
            GlMatrix.translate(cartX + 30, cartY + slotHeight, 0.0F);

            final int giftCount = giftInbox.getGifts().size();
            final String value = giftCount > 9 ? "9+" : String.valueOf(giftCount);

            GlMatrix.scale(0.8F, 0.8F, 1.0F);
            int w = fontRenderer.getStringWidth(value) + 4;
            // The rectangle runs leftward from the translated origin, so the badge ends at the
            // cart column's right edge.
            ColorUtil.fillRect(-w, 0.0F, w, 10.0F, ColorUtil.rgba(169, 25, 37, 255), 1);
            fontRenderer.drawStringWithShadow(value, -w + 2, 1.0F, -1);
            GlMatrix.popMatrix();
        }

        int offsetX = x + petList.getWidth() + padding;
        GlMatrix.pushMatrix();
        // Lifted in depth so search and sort draw above the page.
        GlMatrix.translate(0.0F, 0.0F, 200.0F);
        this.searchField.render(offsetX, y, searchWidth, ITEM_HEIGHT, ctx);
        this.sortButton.render(offsetX + searchWidth + listGap, y, sortWidth, ITEM_HEIGHT, ctx);
        GlMatrix.popMatrix();

        // The flag is true only while the page renders.
        headRenderer.inMenu = true;
        page.render(offsetX, y, width, height, ctx);
        headRenderer.inMenu = false;

        // Return and gift buttons sit inside the item list's right edge, 42 and 19 units left of
        // it; profiles start right of the list.
        int widgetOffsetX = offsetX + page.getItemList().getWidth();
        int shiftX = petList.getWidth() + page.getItemList().getWidth() + padding * 2;

        GlMatrix.pushMatrix();
        GlMatrix.translate(0.0F, 0.0F, 200.0F);
        this.returnButton.render(widgetOffsetX - 24 - 18, y, ITEM_HEIGHT, ITEM_HEIGHT, ctx);
        this.giftButton.render(widgetOffsetX - 18 - 1, y, ITEM_HEIGHT, ITEM_HEIGHT, ctx);
        this.profileGroup.render(x + shiftX, y, profileWidth, ITEM_HEIGHT, ctx);
        GlMatrix.popMatrix();

        int tiltX = x + shiftX;
        int tiltY = y + ITEM_HEIGHT + listGap;
        // The preview fills everything to the right of the lists below the toolbar row; the
        // balance bar overlays its top 20 units.
        int tiltWidth = width - shiftX;
        int tiltHeight = height - ITEM_HEIGHT - listGap;
        this.previewPanel.render(tiltX, tiltY, tiltWidth, tiltHeight, ctx);
        this.balanceHud.render(tiltX, tiltY, tiltWidth, 20, ctx);

        // Centred horizontally near the preview's bottom; the literal 64 matches clearWidth.
        this.clearButton.render(tiltX + tiltWidth / 2 - clearWidth / 2, tiltY + tiltHeight - ITEM_HEIGHT - padding, 64, ITEM_HEIGHT, ctx);
        this.page.renderOverlay(ctx);

        // This translate is not pushed on its own and is undone by the final popMatrix.
        GlMatrix.translate(0.0F, 0.0F, 200.0F);
        for(Runnable r : ctx.getDeferredRenders()){
            r.run();
        }
        // Cleared after running so each deferred render runs once per frame.
        ctx.getDeferredRenders().clear();

        // Drawn last over the full area so the gift overlay and the tutorial sit above everything
        // else.
        this.modalOverlay.render(0, 0, ctx.getWidth(), ctx.getHeight(), ctx);
        this.tutorial.render(0, 0, ctx.getWidth(), ctx.getHeight(), ctx);
        this.renderPopups();
        GlMatrix.popMatrix();
    }

    @Override
    public PlayerSession getModel(){
        return model;
    }

    public ContentPage getPage(){
        return this.page;
    }

    public GiftInbox getGiftInbox(){
        return this.giftInbox;
    }

    static {
        buttonTexture = new TextureLocation("p13n", "textures/gui/buttons.png");
    }
}
