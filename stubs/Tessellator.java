// Host stand-in: the client's tessellator instance (GameClient.tessellator).
public class Tessellator extends TessellatorHolder {
}
