/*
 * Holds one pet's record as a mutable bean that also serves as an ItemEntry and can order itself
 * among other pets. The constructor normalises its inputs (deriving an id when none is given,
 * defaulting stars, attributes and tags, and filtering family names), after which callers read
 * fields directly or through getters. Display text comes from localization keyed by the pet id
 * rather than the stored name, and ownership is looked up in HeadRenderer's shared owned-id set.
 * applyUpdate drives the behavior and lazy values, and sorting puts locked pets first, then ranks
 * by stars or max level, then by localized name.
 */
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

public class PetData implements Comparable<PetData>, ItemEntry {

    public UUID petId;
    public int level, maxLevel, stars;
    public String name, type, namespace;
    public Direction family;
    public Set<String> tags;
    public double scale;
    public PetBehavior behavior;
    public List<String> aliases, cachedLore;
    public boolean summoned, selected, locked, tradeable;
    public Map<OptionType, Map<String, String>> attributes;
    public Set<PetAbility> abilities;
    public LazyValues lazyValues;
    public KeyframeTransform state;
    public Set<UUID> blockedIds;
    public Set<Direction> families;
    public Instant createdAt, updatedAt, lastSeenAt;
    public List<List<UUID>> teams;
    /**
     * price, stockLimit, expiresAt, description and the flags on the lines below are never set by
     * the constructor, so they keep Java defaults (0, null, false) until assigned directly;
     * available alone starts as true.
     */
    public int price, stockLimit;
    public Instant expiresAt;
    public String description;
    public boolean hidden, banned, retired, unlockable, available = true;

    /**
     * Can be null when the constructor receives null, which is why hasExtra and hasMetadata check
     * it before use.
     */
    private Map<String, Map<String, String>> metadata;

    public PetData(String type, UUID petId, String namespace, String name, boolean summoned, int level,
        int maxLevel, Integer stars, Supplier<PetSource> sourceSupplier, Direction family, Set<String> tags,
        PetBehavior behavior, List<String> aliases, boolean locked, double scale, boolean selected,
        boolean tradeable, Map<OptionType, Map<String, String>> attributes, Set<PetAbility> abilities,
        Set<UUID> blockedIds, Set<String> families, Instant createdAt, List<String> cachedLore, Instant updatedAt,
        Instant lastSeenAt, List<List<UUID>> teams, KeyframeTransform state, Map<String, Map<String, String>> metadata) {
        // A missing id is derived as a name-based (MD5, version 3) UUID from namespace and name
        // joined by "|||", so the same pair always yields the same id; Java string concatenation
        // turns a null namespace or name into the text "null".
        if (petId == null)
            petId = UUID.nameUUIDFromBytes((namespace + "|||" + name).getBytes(StandardCharsets.UTF_8));
        this.teams = teams;
        this.state = state;
        this.createdAt = createdAt;
        this.type = type;
        this.scale = scale;
        this.petId = petId;
        this.level = level;
        this.summoned = summoned;
        this.maxLevel = maxLevel;
        // A null stars value becomes 0, which compareRank treats as unrated and replaces with
        // maxLevel.
        this.stars = (stars == null ? 0 : stars);
        this.namespace = namespace;
        this.name = name;
        this.lazyValues = new LazyValues(sourceSupplier);
        this.family = family;
        this.attributes = attributes;
        // Swapping null for an immutable empty map lets getExtraProperties, hasExtraProperties and
        // hasAttributes skip null checks, but a put on that map throws
        // UnsupportedOperationException unless the field is reassigned first.
        if (this.attributes == null)
            this.attributes = Collections.emptyMap();
        this.selected = selected;
        this.tradeable = tradeable;
        // Null tags become an immutable empty set, so getTags does not return null because of a
        // null argument.
        if (tags == null)
            tags = Collections.emptySet();
        this.tags = tags;
        this.behavior = behavior;
        this.aliases = aliases;
        this.locked = locked;
        this.abilities = abilities;
        this.blockedIds = blockedIds;
        // Always a fresh HashSet filled only from the parsed names below, separate from the single
        // family field.
        this.families = new HashSet<>();
        this.metadata = metadata;
        if (families != null) {
            for (String familyTag : families) {
                Direction parsedFamily = Direction.fromName(familyTag);
                // Only the twelve listed Direction values are kept and any other parsed value is
                // silently dropped; because the target is a set, a name given twice is stored
                // once.
                switch (parsedFamily) {
                    case FLYING:
                    case ANIMAL:
                    case AMPHIBIOUS:
                    case BOSS:
                    case DRAGON:
                    case HUMANOID:
                    case INSECT:
                    case MECH:
                    case UNDEAD:
                    case SPECIAL:
                    case ELEMENTAL:
                    case COSMIC: {
                        this.families.add(parsedFamily);
                        break;
                    }
                }
            }
        }
        this.cachedLore = cachedLore;
        this.updatedAt = updatedAt;
        this.lastSeenAt = lastSeenAt;
    }
    
    public boolean hasExtra(String name) {
        return this.metadata != null && this.metadata.containsKey(name);
    }
    
    public boolean hasMetadata() {
        return this.metadata != null && !this.metadata.isEmpty();
    }

    @Override
    public String getName() {
        // The shown name comes from the key "p13n.model.<id>.name", not from the name field, so it
        // follows the id and the current localization.
        return LocalizationService.getString("p13n.model." + getId() + ".name");
    }

    @Override
    public List<String> getLore() {
        // Uses the same key scheme as getName, with a ".lore" suffix.
        return LocalizationService.getStringList("p13n.model." + getId() + ".lore");
    }

    @Override
    public boolean isLocked() {
        return this.locked;
    }

    public boolean hasCachedLore() {
        return this.cachedLore != null && !this.cachedLore.isEmpty();
    }

    @Override
    public UUID getId() {
        return this.petId;
    }

    @Override
    public PlayerStatus getCategory() {
        return PetCategories.DEFAULT;
    }

    public boolean hasState() {
        return this.state != null;
    }

    public Map<String, String> getExtraProperties(OptionType category) {
        // A category with no entry yields an empty map instead of null.
        return this.attributes.getOrDefault(category, Collections.emptyMap());
    }

    public boolean hasExtraProperties(OptionType category) {
        return this.attributes.containsKey(category);
    }

    public boolean hasAttributes() {
        return !this.attributes.isEmpty();
    }

    public boolean isTrainable() {
        // Returns true only when all three hold: a positive max level, a summoned pet, and an
        // unlocked one.
        return this.maxLevel > 0 && this.summoned && !this.locked;
    }

    public void applyUpdate(LayerContext context, float partialTick) {
        // Behavior is updated before the lazy values, and behavior must be non-null or this call
        // throws.
        this.behavior.update(context);
        this.lazyValues.update(partialTick, null);
    }

    public int compareRank(PetData other) {
        // Locked pets sort ahead of unlocked ones: with this locked and other unlocked,
        // Boolean.compare(false, true) returns -1.
        if (this.locked != other.locked) {
            return Boolean.compare(other.locked, this.locked);
        }
        // Rank is stars when set, otherwise maxLevel; a pet with 0 stars and maxLevel 5 ranks 5,
        // so a 3-star pet sorts before it because Integer.compare(5, 3) is positive.
        int first = (this.stars == 0 ? this.maxLevel : this.stars);
        int second = (other.stars == 0 ? other.maxLevel : other.stars);
        if (first == second)
            return this.getName().compareTo(other.getName());
        return Integer.compare(first, second);
    }

    @Override
    public boolean isSummoned() {
        return this.summoned;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    @Override
    public int getMaxLevel() {
        return this.maxLevel;
    }

    @Override
    public int getStars() {
        return this.stars;
    }

    @Override
    public String getNamespace() {
        return this.namespace;
    }

    public Direction getFamily() {
        return this.family;
    }

    public boolean isTradeable() {
        return this.tradeable;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public Set<PetAbility> getAbilities() {
        return this.abilities;
    }

    public Set<UUID> getBlockedIds() {
        return this.blockedIds;
    }

    public List<List<UUID>> getTeams() {
        return this.teams;
    }

    public Set<Direction> getFamilies() {
        return this.families;
    }

    @Override
    public Instant getCreatedAt() {
        return this.createdAt;
    }

    public List<String> getCachedLore() {
        return this.cachedLore;
    }

    @Override
    public Instant getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public Instant getLastSeenAt() {
        return this.lastSeenAt;
    }

    public Map<String, Map<String, String>> getMetadata() {
        return this.metadata;
    }
    
    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public Collection<String> getTags() {
        return this.tags;
    }

    @Override
    public int getPrice() {
        return this.price;
    }

    @Override
    public int getStockLimit() {
        return this.stockLimit;
    }

    @Override
    public Instant getExpiresAt() {
        return this.expiresAt;
    }

    @Override
    public boolean isAvailable() {
        return this.available;
    }

    @Override
    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isBanned() {
        return this.banned;
    }

    public boolean isRetired() {
        return this.retired;
    }

    public boolean isUnlockable() {
        return this.unlockable;
    }

    public boolean isOwned() {
        // Reads the shared HeadRenderer owned-id set on each call, so the result tracks that set
        // and is never stored on the pet.
        return HeadRenderer.instance.ownedIds.contains(this.petId);
    }

    @Override
    public int compareTo(PetData other) {
        // Natural ordering is exactly compareRank, so sorted collections of PetData follow the
        // locked, rank, then name order.
        return this.compareRank(other);
    }
}
