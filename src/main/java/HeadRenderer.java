/*
 * Keeps the client's copy of the server catalog and ownership, what each player wears, and the
 * locally saved profiles, and draws worn pets on body parts. handleServerData fills the catalog
 * maps, ownedIds, stock, sale, gifts and the PlayerRegistry from one JSON object. renderWrapped
 * reads a player's selection from the registry, or from RenderState's preview sets while
 * previewing, and draws each pet whose slot matches the body part. ProfileManager keeps the
 * profiles in a file, publishes the active one into the registry under the local player's id and
 * sends it to the server; store and applyProfile do nothing until it is unlocked.
 */
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The catalog and the selection logic: what the server sent, which cosmetics each player wears,
 * the five saved profiles, and drawing the worn cosmetics on a player's body parts.
 */
public class HeadRenderer {
    /**
     * The Instant adapter lets catalog dates be read; this same instance also reads and writes the
     * profile file and each player's loadouts.
     */
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(Instant.class, new InstantTypeAdapter()).create();
    /**
     * Used only for a pet's "state" keyframe transform.
     */
    private static final TransformGson transforms = new TransformGson();
    public static final PetRegistry petRegistry = PetRegistry.instance;
    public static final PlayerRegistry registry = new PlayerRegistry();
    public static final ProfileManager profileManager = new ProfileManager();
    /**
     * Static fields are set in the order written, so petRegistry exists before this constructor
     * copies it into catalog; declared earlier, catalog would be null.
     */
    public static final HeadRenderer instance = new HeadRenderer();


    public final PetRegistry catalog = petRegistry;
    public final RecursiveLayerRenderer body = new RecursiveLayerRenderer(this);
    // True only while the customization screen draws its page.
    public boolean inMenu;
    /**
     * Replaced as a whole whenever a message carries "owned".
     */
    public final Set<UUID> ownedIds = new HashSet<>();
    /**
     * Entry id to remaining stock, replaced as a whole by a "stock" key.
     */
    public final Object2IntMap<UUID> remainingStock = new Object2IntOpenHashMap<>();
    // Entries on sale, with the factor their price is multiplied by.
    public final Map<UUID, Float> entries = new LinkedHashMap<>();
    // Gifts waiting for the player: entry id -> id of the player who sent it.
    public final Map<UUID, UUID> gifts = new LinkedHashMap<>();

    /**
     * Reading the stage may load the profile file first.
     */
    public int getTutorialStage() {
        return profileManager.state().tutorialStage;
    }

    /**
     * Every change rewrites the whole profile file at once.
     */
    public void setTutorialStage(int stage) {
        profileManager.state().tutorialStage = stage;
        profileManager.save();
    }

    // Drops what the preview panel last showed, so nothing hovered stays on the preview player.
    public void clearPreview() {
        RenderState.previewIds = Collections.emptySet();
        RenderState.previewLoadouts = Collections.emptyMap();
    }

    /**
     * Removes id itself and every id that cannot be worn together with it from selected.
     */
    public void resolveConflicts(Set<UUID> selected, Map<UUID, PetLoadout> loadouts, UUID id) {
        // Removing through the iterator lets the set shrink while it is walked. id itself goes
        // too, so selecting HEAD pet B over HEAD pet A leaves neither until the caller adds B.
        Iterator<UUID> it = selected.iterator();
        while (it.hasNext()) {
            UUID other = it.next();
            if (other.equals(id) || conflicts(id, other, loadouts)) it.remove();
        }
    }

    /**
     * Rules are tried in order: bundles by their members, then traits by ability, then pets by
     * block lists and body slot. Ids found in none of the catalog maps never conflict.
     */
    private boolean conflicts(UUID a, UUID b, Map<UUID, PetLoadout> loadouts) {
        PetBundle bundle = catalog.getBundles().get(a);
        if (bundle != null) {
            // A bundle clashes when any one of its members clashes with b.
            for (UUID pet : bundle.getPetIds()) if (conflicts(pet, b, loadouts)) return true;
            return false;
        }
        bundle = catalog.getBundles().get(b);
        // Swapping puts the bundle first so the branch above handles it; a bundle on both sides
        // was already taken by that branch.
        if (bundle != null) return conflicts(b, a, loadouts);

        PetTrait traitA = catalog.getTraits().get(a), traitB = catalog.getTraits().get(b);
        if (traitA != null || traitB != null) {
            // A trait never clashes with a non-trait; two traits clash only when they share the
            // same non-null ability.
            return traitA != null && traitB != null && traitA.getAbility() != null && traitA.getAbility() == traitB.getAbility();
        }

        PetData petA = PetRegistry.getPets().get(a), petB = PetRegistry.getPets().get(b);
        // A pet missing from the catalog clashes with nothing.
        if (petA == null || petB == null) return false;
        // A block list on either side is enough, so blocking need not be listed both ways.
        if (petA.blockedIds != null && petA.blockedIds.contains(b)) return true;
        if (petB.blockedIds != null && petB.blockedIds.contains(a)) return true;
        // Pets that follow the player on their own never take a body slot from each other.
        Direction slot = slotOf(petA, loadouts.get(a));
        // Each pet's slot uses its own loadout, so a swappable arm piece moved to the left does
        // not clash with one on the right.
        return slot != Direction.INDEPENDENT && slot == slotOf(petB, loadouts.get(b));
    }

    /**
     * The body part a pet is drawn on. A family (or a missing part) means it follows the player
     * independently; a swappable arm or leg piece goes to the side its loadout chose.
     */
    public Direction slotOf(PetData pet, PetLoadout loadout) {
        // Example: a RIGHT_ARM pet with SWAP_X and a loadout whose side is 0 goes to LEFT_ARM; any
        // other side gives RIGHT_ARM. HEAD or BODY stays put even with SWAP_X, and no loadout
        // means the family as stored.
        Direction slot = pet.getFamily();
        if (slot == null || slot.isFamily()) return Direction.INDEPENDENT;
        if (loadout != null && pet.hasExtraProperties(OptionType.SWAP_X)) {
            boolean left = loadout.getSide() == 0;
            if (slot == Direction.LEFT_ARM || slot == Direction.RIGHT_ARM) return left ? Direction.LEFT_ARM : Direction.RIGHT_ARM;
            if (slot == Direction.LEFT_LEG || slot == Direction.RIGHT_LEG) return left ? Direction.LEFT_LEG : Direction.RIGHT_LEG;
        }
        return slot;
    }

    /**
     * Stores the owned selection in the active profile and tells the server what is worn now.
     */
    public void saveSelection(Set<UUID> selected, Map<UUID, PetLoadout> loadouts) {
        // store refuses while profiles are locked, so nothing is sent then; otherwise it has
        // already saved and published the profile before it goes to the server.
        if (!profileManager.store(selected, loadouts)) return;
        profileManager.send();
    }

    public Set<UUID> getSelectionFor(UUID player) {
        // While previewing, every player asked about gets the preview selection, not just the
        // preview player.
        if (RenderState.active) return RenderState.previewIds;
        Set<UUID> ids = registry.asMap().get(player);
        // An unknown player wears nothing.
        return ids == null ? Collections.emptySet() : ids;
    }

    public Map<UUID, PetLoadout> getLoadoutsFor(UUID player) {
        if (RenderState.active) return RenderState.previewLoadouts;
        return registry.getLoadouts(player);
    }

    /**
     * Draws, for the frame's player, every worn pet whose slot is this body part.
     */
    public void renderWrapped(RenderStage stage, LayerFrame frame, ModelRenderer2 part, ModelRenderer2 layer, Direction dir, float partialTicks) {
        // Frames without a player id draw nothing.
        if (frame == null || frame.uuid == null) return;
        Map<UUID, PetLoadout> loadouts = getLoadoutsFor(frame.uuid);
        // Walks a copy, so a selection changed while drawing does not break the loop.
        for (UUID id : new ArrayList<>(getSelectionFor(frame.uuid))) {
            PetData pet = PetRegistry.getPets().get(id);
            // Worn ids the catalog no longer knows are skipped.
            if (pet == null) continue;
            PetLoadout loadout = loadouts.get(id);
            if (slotOf(pet, loadout) != dir) continue;

            RenderPass pass = new RenderPass(stage, part, dir);
            // The behavior is moved on only in the RENDER stage; other stages draw with the state
            // it left.
            if (stage == RenderStage.RENDER && pet.behavior != null) pet.applyUpdate(frame.spot, partialTicks);
            GlMatrix.pushMatrix();
            // The pet is shifted on Y by its bob plus its loadout slider: bob 0.1 and slider 0.25
            // give 0.35, and with both 0 no translate is issued.
            float bob = pet.behavior == null ? 0 : pet.behavior.getBob();
            float offset = loadout == null ? 0 : loadout.getSliderValue();
            if (bob != 0 || offset != 0) GlMatrix.translate(0.0F, bob + offset, 0.0F);
            pet.lazyValues.render(partialTicks, pass);
            // Popping keeps this pet's shift from moving the next one.
            GlMatrix.popMatrix();
        }
    }

    /**
     * Loads what the server sent; every top-level key is optional and replaces only its own part.
     * stubs/example-data.json shows each key.
     */
    public void handleServerData(String json) {
        // The text must be a JSON object; Gson throws on anything else before any part is changed.
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        if (root.has("supportLevel")) petRegistry.supportLevel = root.get("supportLevel").getAsInt();
        if (root.has("balance")) petRegistry.balance = root.get("balance").getAsLong();
        if (root.has("secondaryBalance")) petRegistry.secondaryBalance = root.get("secondaryBalance").getAsLong();
        // Categories, bundles and traits are each cleared and refilled only when their key is
        // present.
        readList(root, "categories", catalog.getDefinitions(), PetDefinition.class, PetDefinition::getId);
        if (root.has("pets")) {
            // The pet map is emptied first, so pets left out of a "pets" list disappear.
            PetRegistry.getPets().clear();
            for (JsonElement e : root.getAsJsonArray("pets")) {
                PetData pet = parsePet(e.getAsJsonObject());
                PetRegistry.getPets().put(pet.getId(), pet);
            }
        }
        readList(root, "bundles", catalog.getBundles(), PetBundle.class, PetBundle::getId);
        readList(root, "traits", catalog.getTraits(), PetTrait.class, PetTrait::getId);
        if (root.has("owned")) {
            ownedIds.clear();
            // An "owned" value that is not an array empties the set.
            ownedIds.addAll(readIds(root.get("owned")));
        }
        readMap(root, "stock", remainingStock, JsonElement::getAsInt);
        readMap(root, "sale", entries, JsonElement::getAsFloat);
        // A JSON null sender is stored as a null value, so the gift stays listed with an unknown
        // sender.
        readMap(root, "gifts", gifts, v -> v.isJsonNull() ? null : UUID.fromString(v.getAsString()));
        readMap(root, "counts", registry.petCounts, JsonElement::getAsInt);
        if (root.has("ignored")) {
            registry.ignoredIds.clear();
            registry.ignoredIds.addAll(readIds(root.get("ignored")));
        }
        if (root.has("profiles")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("profiles").entrySet()) {
                // Profile names are added to and never cleared, so names from earlier messages
                // stay.
                petRegistry.profileNames.put(UUID.fromString(e.getKey()), e.getValue().getAsString());
            }
        }
        if (root.has("metadata")) {
            // Metadata is always filed under the local player's id, and only that player's map is
            // replaced.
            UUID self = GameClient.getSession().getPlayer().getUniqueID();
            Map<UUID, ModelMetadata> mine = petRegistry.metadata.computeIfAbsent(self, p -> new HashMap<>());
            mine.clear();
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("metadata").entrySet()) {
                mine.put(UUID.fromString(e.getKey()), gson.fromJson(e.getValue(), ModelMetadata.class));
            }
        }
        if (root.has("players")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("players").entrySet()) {
                UUID player = UUID.fromString(e.getKey());
                // A null entry means the player wears nothing and is dropped from the registry.
                if (e.getValue().isJsonNull()) {
                    registry.remove(player);
                    continue;
                }
                Map<UUID, PetLoadout> loadouts = new HashMap<>();
                JsonObject worn = e.getValue().getAsJsonObject();
                if (worn.has("loadouts")) {
                    for (Map.Entry<String, JsonElement> l : worn.getAsJsonObject("loadouts").entrySet()) {
                        loadouts.put(UUID.fromString(l.getKey()), gson.fromJson(l.getValue(), PetLoadout.class));
                    }
                }
                // A missing "selected" gives an empty selection, while the loadouts are kept.
                registry.put(player, new LinkedHashSet<>(readIds(worn.get("selected"))), loadouts);
            }
        }
    }

    // A list under key replaces the map's entries, each keyed by its id.
    private static <K, V> void readList(JsonObject root, String key, Map<K, V> map, Class<V> type, Function<V, K> id) {
        // An absent key leaves the map untouched; a present key, even an empty array, clears it.
        // Two values with the same id keep the later one.
        if (!root.has(key)) return;
        map.clear();
        for (JsonElement e : root.getAsJsonArray(key)) {
            V value = gson.fromJson(e, type);
            map.put(id.apply(value), value);
        }
    }

    // An object under key replaces the map's entries; its keys are ids.
    private static <V> void readMap(JsonObject root, String key, Map<UUID, V> map, Function<JsonElement, V> value) {
        // Same rule as readList: only a present key replaces the map.
        if (!root.has(key)) return;
        map.clear();
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject(key).entrySet()) map.put(UUID.fromString(e.getKey()), value.apply(e.getValue()));
    }

    private static List<UUID> readIds(JsonElement element) {
        List<UUID> ids = new ArrayList<>();
        // Null or non-array input gives an empty list, so optional id lists need no check.
        if (element == null || !element.isJsonArray()) return ids;
        for (JsonElement e : element.getAsJsonArray()) ids.add(UUID.fromString(e.getAsString()));
        return ids;
    }

    private static String str(JsonObject o, String key) {
        // A missing key and a JSON null both read as null.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static <T> T read(JsonObject o, String key, Type type) {
        // A missing key and a JSON null both read as null instead of a value Gson built.
        return o.has(key) && !o.get(key).isJsonNull() ? gson.fromJson(o.get(key), type) : null;
    }

    private PetData parsePet(JsonObject o) {
        String id = str(o, "id");
        // The source is built only when the supplier is called; a descriptor without its own
        // "source" passes "none".
        JsonObject src = o.has("source") ? o.getAsJsonObject("source") : null;
        Supplier<PetSource> supplier = src == null ? null : () -> RendererFactory.fromDescriptor(
                src.has("source") ? str(src, "source") : "none", str(src, "kind"), str(src, "data"), str(src, "signature"));

        Map<OptionType, Map<String, String>> attributes = new HashMap<>();
        Map<String, Map<String, String>> rawAttributes = read(o, "attributes", new TypeToken<Map<String, Map<String, String>>>() {}.getType());
        if (rawAttributes != null) {
            for (Map.Entry<String, Map<String, String>> e : rawAttributes.entrySet()) {
                try {
                    // valueOf throws for option names this client lacks, and those entries are
                    // skipped.
                    attributes.put(OptionType.valueOf(e.getKey()), e.getValue());
                } catch (IllegalArgumentException ignored) {
                    // options this client does not know are left out
                }
            }
        }
        Set<PetAbility> abilities = new HashSet<>();
        List<String> abilityNames = read(o, "abilities", new TypeToken<List<String>>() {}.getType());
        if (abilityNames != null) {
            for (String name : abilityNames) {
                // Names fromName cannot map are skipped.
                PetAbility ability = PetAbility.fromName(name);
                if (ability != null) abilities.add(ability);
            }
        }
        // Keyframe transforms go through the separate transform Gson, not the shared one.
        KeyframeTransform state = o.has("state") ? transforms.gson.fromJson(o.get("state"), KeyframeTransform.class) : null;
        Set<UUID> blocked = new HashSet<>(readIds(o.get("blockedIds")));
        List<List<UUID>> teams = read(o, "teams", new TypeToken<List<List<UUID>>>() {}.getType());
        Set<String> tags = read(o, "tags", new TypeToken<Set<String>>() {}.getType());
        Set<String> families = read(o, "families", new TypeToken<Set<String>>() {}.getType());
        List<String> aliases = read(o, "aliases", new TypeToken<List<String>>() {}.getType());
        List<String> lore = read(o, "lore", new TypeToken<List<String>>() {}.getType());
        Map<String, Map<String, String>> metadata = read(o, "metadata", new TypeToken<Map<String, Map<String, String>>>() {}.getType());

        // Absent fields default to level 0, maxLevel 0, no stars, scale 1.0 and false flags; an
        // absent or unknown family becomes INDEPENDENT.
        PetData pet = new PetData(str(o, "type"), id == null ? null : UUID.fromString(id), str(o, "namespace"), str(o, "name"),
                o.has("summoned") && o.get("summoned").getAsBoolean(), o.has("level") ? o.get("level").getAsInt() : 0,
                o.has("maxLevel") ? o.get("maxLevel").getAsInt() : 0, o.has("stars") ? o.get("stars").getAsInt() : null,
                supplier, o.has("family") ? Direction.fromName(str(o, "family")) : Direction.INDEPENDENT, tags,
                null, aliases, o.has("locked") && o.get("locked").getAsBoolean(), o.has("scale") ? o.get("scale").getAsDouble() : 1.0,
                o.has("selected") && o.get("selected").getAsBoolean(), o.has("tradeable") && o.get("tradeable").getAsBoolean(),
                attributes, abilities, blocked, families, read(o, "createdAt", Instant.class), lore,
                read(o, "updatedAt", Instant.class), read(o, "lastSeenAt", Instant.class), teams, state, metadata);
        // A behavior is made for every pet, even when the message has no "behavior" map.
        pet.behavior = new PetBehavior(pet.getId(), read(o, "behavior", new TypeToken<Map<String, String>>() {}.getType()));
        pet.price = o.has("price") ? o.get("price").getAsInt() : 0;
        pet.stockLimit = o.has("stockLimit") ? o.get("stockLimit").getAsInt() : 0;
        pet.expiresAt = read(o, "expiresAt", Instant.class);
        pet.description = str(o, "description");
        pet.hidden = o.has("hidden") && o.get("hidden").getAsBoolean();
        // Unlike the other flags, availability is true unless the message says false.
        pet.available = !o.has("available") || o.get("available").getAsBoolean();
        pet.banned = o.has("banned") && o.get("banned").getAsBoolean();
        pet.retired = o.has("retired") && o.get("retired").getAsBoolean();
        pet.unlockable = o.has("unlockable") && o.get("unlockable").getAsBoolean();
        return pet;
    }

    /**
     * What other players (and the local player) wear, for drawing them in the world.
     */
    public static class PlayerRegistry {
        /**
         * Filled from "counts", keyed by id.
         */
        public final Object2IntMap<UUID> petCounts = new Object2IntOpenHashMap<>();
        public final Set<UUID> ignoredIds = new HashSet<>();
        /**
         * Kept in the order players were first put in.
         */
        private final Map<UUID, Set<UUID>> selections = new LinkedHashMap<>();
        private final Map<UUID, Map<UUID, PetLoadout>> loadouts = new HashMap<>();

        public Map<UUID, Set<UUID>> asMap() {
            return selections;
        }

        /**
         * Stores the given set and map themselves; publish and handleServerData pass freshly built
         * ones.
         */
        public void put(UUID player, Set<UUID> ids, Map<UUID, PetLoadout> playerLoadouts) {
            selections.put(player, ids);
            loadouts.put(player, playerLoadouts);
        }

        public void remove(UUID player) {
            selections.remove(player);
            loadouts.remove(player);
        }

        /**
         * An unknown player gets an empty map, never null.
         */
        public Map<UUID, PetLoadout> getLoadouts(UUID player) {
            Map<UUID, PetLoadout> found = loadouts.get(player);
            return found == null ? Collections.emptyMap() : found;
        }
    }

    /**
     * The five saved selections. They and the tutorial stage live in <gameDir>/p13nProfiles.json;
     * the active index is settings.activeProfile. Only the customization screen unlocks them.
     */
    public static class ProfileManager {
        public static final int PROFILES = 5;

        /**
         * Field initializers give new profiles an empty selection and no loadouts.
         */
        static class Profile {
            Set<UUID> selected = new LinkedHashSet<>();
            Map<UUID, PetLoadout> loadouts = new HashMap<>();
        }

        static class State {
            int tutorialStage;
            List<Profile> profiles = new ArrayList<>();
        }

        private State state;
        private File loadedFrom;
        /**
         * Starts locked, so no profile can be stored or switched until setLocked(false).
         */
        private boolean locked = true;
        /**
         * Set when the active profile must be sent again; send clears it.
         */
        private boolean dirty;

        private File file() {
            return new File(GameClient.getInstance().gameDirectory, "p13nProfiles.json");
        }

        // Loaded again when the game directory changed since the last load.
        State state() {
            if (state == null || !file().equals(loadedFrom)) load();
            return state;
        }

        /**
         * A missing or unreadable file gives a fresh state, and read errors are logged, not
         * thrown. The list is padded up to PROFILES, so indexes 0 to 4 always exist.
         */
        private void load() {
            State loaded = null;
            File file = file();
            if (file.isFile()) {
                try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    loaded = gson.fromJson(r, State.class);
                } catch (Exception e) {
                    GameClient.logger.error("Could not read {}", file, e);
                }
            }
            if (loaded == null) loaded = new State();
            if (loaded.profiles == null) loaded.profiles = new ArrayList<>();
            while (loaded.profiles.size() < PROFILES) loaded.profiles.add(new Profile());
            for (Profile p : loaded.profiles) {
                // Values that come out null from the file are replaced so callers never see null.
                if (p.selected == null) p.selected = new LinkedHashSet<>();
                if (p.loadouts == null) p.loadouts = new HashMap<>();
            }
            state = loaded;
            loadedFrom = file;
        }

        /**
         * state() may load before writing; write errors are logged and the in-memory state is
         * kept.
         */
        void save() {
            File file = file();
            try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                gson.toJson(state(), w);
            } catch (Exception e) {
                GameClient.logger.error("Could not write {}", file, e);
            }
        }

        /**
         * An out-of-range setting falls back to profile 0: 7 and -1 both give 0.
         */
        public int getActive() {
            int index = petRegistry.settings.activeProfile;
            return index < 0 || index >= PROFILES ? 0 : index;
        }

        /**
         * Returns the profile's own set, so edits change the in-memory state but reach the file
         * only on save.
         */
        public Set<UUID> getSelection(int index) {
            return state().profiles.get(index).selected;
        }

        public Map<UUID, PetLoadout> getLoadouts(int index) {
            return state().profiles.get(index).loadouts;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }


        public void markDirty() {
            dirty = true;
        }

        // Reads the profiles again and shows the active one on the local player.
        public void refresh() {
            // Reloads even when the file is unchanged, then copies the active profile to the local
            // player.
            load();
            publish();
        }

        // Sends the active profile when it changed since it was last sent.
        public void sync() {
            if (dirty) send();
        }

        /**
         * Makes profile index the active one and loads its saved selection into selected.
         */
        public void applyProfile(Set<UUID> selected, int index) {
            // Only the selection is copied into the caller's set; the loadouts stay in the
            // profile. markDirty leaves sending to the next sync.
            if (locked || index < 0 || index >= PROFILES) return;
            petRegistry.settings.activeProfile = index;
            SettingsManager.instance.save();
            selected.clear();
            selected.addAll(getSelection(index));
            publish();
            markDirty();
        }

        /**
         * Returns whether anything was stored. It copies both collections, so later edits by the
         * caller do not touch the profile.
         */
        boolean store(Set<UUID> selected, Map<UUID, PetLoadout> loadouts) {
            if (locked) return false;
            Profile profile = state().profiles.get(getActive());
            profile.selected = new LinkedHashSet<>(selected);
            profile.loadouts = new HashMap<>(loadouts);
            save();
            publish();
            return true;
        }

        void send() {
            int index = getActive();
            GameClient.getInstance().sendPacket(new SelectionPacket(index, getSelection(index), getLoadouts(index)));
            // Cleared after the packet is handed over, so a pending sync does not send it twice.
            dirty = false;
        }

        private void publish() {
            int index = getActive();
            // Copies are published, so the local player's worn set does not change with later
            // edits to the profile.
            registry.put(GameClient.getSession().getPlayer().getUniqueID(), new LinkedHashSet<>(getSelection(index)), new HashMap<>(getLoadouts(index)));
        }
    }

    /**
     * Tells the server which profile is active and what it wears.
     */
    public static class SelectionPacket {
        public final int profile;
        public final Set<UUID> selected;
        public final Map<UUID, PetLoadout> loadouts;

        public SelectionPacket(int profile, Set<UUID> selected, Map<UUID, PetLoadout> loadouts) {
            this.profile = profile;
            // The packet copies the collections, so later profile edits do not change what was
            // queued.
            this.selected = new LinkedHashSet<>(selected);
            this.loadouts = new HashMap<>(loadouts);
        }
    }
}
