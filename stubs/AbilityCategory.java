// Host stand-in: the game's sound event, named by a ResourceLocation.
public class AbilityCategory {
    public final ResourceLocation name;

    public AbilityCategory(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public String toString() { return name.toString(); }
}
