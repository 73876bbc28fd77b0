// Host stand-in: the game client singleton (session, world, local player, renderers, game directory).
import com.mojang.authlib.GameProfile;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GameClient {
    public static final Logger logger = LogManager.getLogger("GameClient");
    public static final UUID PLAYER_ID = UUID.fromString("00000000-0000-0000-0000-000000000001");
    private static GameClient instance;

    public final File gameDirectory;
    public final ClientSession k = new ClientSession();
    public final TextRenderer p = new TextRenderer();
    public final TextRenderer font = p;
    public final TextRenderer fontRenderer = p;
    public final LightmapControl s = new LightmapControl();
    public final ParticleManager particles = new ParticleManager();
    public final Tessellator tessellator = new Tessellator();
    public final EntityRenderer entityRenderer = new EntityRenderer();
    public final RenderOffsets renderOffsets = new RenderOffsets();
    public final ClientWorld world = new ClientWorld();
    public PartyPlayer player;
    public CrashReport crashReport;
    public Consumer<String> packetListener;
    public float tickLength = 1f;
    public boolean paused;
    // What mods hook into the client's tick and into key presses outside screens.
    public final List<Runnable> tickHooks = new ArrayList<>();
    public final List<IntConsumer> keyHooks = new ArrayList<>();

    private GameClient(File gameDirectory) {
        this.gameDirectory = gameDirectory;
    }

    // Creates (or replaces) the client with a local player named "Player" standing at 0,64,0;
    // the host's static records start empty.
    public static GameClient start(File gameDirectory) {
        gameDirectory.mkdirs();
        GlMatrix.log.clear();
        GlTextures.uploaded.clear();
        LightmapControl.nameTags.clear();
        EntityRenderer.rendered.clear();
        EntityRenderer.hooks.clear();
        GameServer.instance.received.clear();
        RenderTimer.timerSpeed = 1f;
        RenderTimer.perspective = 0;
        instance = new GameClient(gameDirectory);
        instance.player = new PartyPlayer(instance, new BlockPos(0, 64, 0), new GameProfile(PLAYER_ID, "Player"));
        return instance;
    }

    public static GameClient getInstance() { return instance; }

    public static GameClient get() { return instance; }

    public static GameClient getGame() { return instance; }

    public static ClientSession getSession() { return instance.k; }

    public PartyPlayer getCurrent() { return player; }

    public TextRenderer getFontRenderer() { return p; }

    public TextRenderer getRenderer() { return p; }

    public TessellatorHolder getTessellator() { return tessellator; }

    public EntityRenderer getRenderContext() { return entityRenderer; }

    public RenderOffsets getRenderOffsets() { return renderOffsets; }

    public float getTickLength() { return tickLength; }

    public boolean isGamePaused() { return paused; }

    // The game keeps the report to show it; the caller goes on.
    public void throwCrash(CrashReport report) { crashReport = report; }

    // One game tick: the hooks run, then the open screen ticks.
    public void tick() {
        for (Runnable hook : tickHooks) hook.run();
        if (k.getScreen() != null) k.getScreen().tick();
    }

    // A key pressed in the world goes to the hooks; with a screen open it goes to the screen.
    public void pressKey(char character, int keyCode) {
        if (k.getScreen() != null) k.getScreen().keyTyped(character, keyCode);
        else for (IntConsumer hook : keyHooks) hook.accept(keyCode);
    }

    public void sendPacket(Object packet) { GameServer.instance.receive(packet); }
}
