// Host stand-in: the game's world.
public class World {
}
