// Example host: plays the game client for a run from the command line.
import com.google.gson.Gson;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.lwjgl.input.Keyboard;

/**
 * Starts the host stand-in and the program, hands out stubs/example-data.json, then reads one event per
 * line from standard input and prints what changed after each.
 */
public class Example {
    private static final Gson gson = new Gson();
    private static GameClient client;
    private static int packets, sounds, particles, added;
    private static String lastSelected = "", lastScreen = "";
    private static final Map<String, String> saved = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // The host's logger goes to the console (no logging provider is on the class path).
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        client = GameClient.start(new File("run"));
        P13nClient.start();
        GameServer.instance.handOut(Files.readString(Path.of("stubs/example-data.json")));
        // The game has ticked before the player can press anything.
        client.tick();
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            if (line.equals("quit")) break;
            try {
                handle(line.split("\\s+", 2)[0], line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "");
            } catch (RuntimeException e) {
                System.out.println("  error: " + e);
            }
            report();
        }
    }

    private static void handle(String cmd, String rest) {
        String[] a = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        BaseScreen screen = GameClient.getSession().getScreen();
        switch (cmd) {
            case "open":
                if (rest.equals("pets")) P13nClient.openCustomization();
                else if (rest.equals("party")) P13nClient.openParty();
                else System.out.println("  open pets | open party");
                break;
            case "draw":
                if (screen == null) { System.out.println("  no screen"); break; }
                screen.drawScreen(arg(a, 0, 0), arg(a, 1, 0), 1f);
                // Screens draw scaled: the mouse position of a string's middle is its drawn middle times the scale.
                double scale = screen.renderContext.getScale();
                for (FontRenderer.Drawn d : client.p.drawn) {
                    int mx = (int) ((d.x() + client.p.getStringWidth(d.text()) / 2f) * scale), my = (int) ((d.y() + 4) * scale);
                    System.out.println("  \"" + d.text() + "\" " + (int) d.x() + "," + (int) d.y() + " (click " + mx + " " + my + ")");
                }
                client.p.drawn.clear();
                break;
            case "click":
            case "drag":
            case "release":
                if (screen == null) { System.out.println("  no screen"); break; }
                int x = arg(a, 0, 0), y = arg(a, 1, 0), button = arg(a, 2, 0);
                // As in the game, a frame is drawn with the mouse there before the event arrives.
                screen.drawScreen(x, y, 1f);
                client.p.drawn.clear();
                if (cmd.equals("click")) screen.mouseClicked(x, y, button);
                else if (cmd.equals("drag")) screen.mouseDragged(x, y, button);
                else screen.mouseReleased(x, y, button);
                break;
            case "scroll":
                if (screen != null) screen.mouseScrolled(arg(a, 0, 0));
                break;
            case "type":
                for (char c : rest.toCharArray()) {
                    int key = Keyboard.getKeyIndex(String.valueOf(c).toUpperCase());
                    if (screen != null) screen.keyTyped(c, key);
                    else client.pressKey(c, key);
                }
                break;
            case "key":
                client.pressKey('\0', Keyboard.getKeyIndex(rest.toUpperCase()));
                break;
            case "bind":
                UUID id = idOf(a[0]);
                if (id == null) System.out.println("  no entry " + a[0]);
                else SettingsManager.instance.bindKey(id, Keyboard.getKeyIndex(a[1].toUpperCase()));
                break;
            case "tick":
                for (int i = arg(a, 0, 1); i > 0; i--) {
                    client.tick();
                    EntityRenderer.render(null, client.player, 1f);
                }
                break;
            case "move":
                client.player.setPosition(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                break;
            case "close":
                GameClient.getSession().setScreen(null);
                break;
            default:
                System.out.println("  unknown: " + cmd);
        }
    }

    private static void report() {
        BaseScreen screen = GameClient.getSession().getScreen();
        String name = screen == null ? "none" : screen.getClass().getSimpleName();
        if (!name.equals(lastScreen)) {
            System.out.println("  screen: " + (lastScreen = name));
            lastSelected = "";
        }
        if (screen instanceof PetCustomizationScreen) {
            List<String> names = new ArrayList<>();
            for (UUID id : ((PetCustomizationScreen) screen).getSelectedIds()) {
                PetData entry = PetRegistry.getPets().get(id);
                names.add(entry == null ? id.toString() : entry.name);
            }
            if (!names.toString().equals(lastSelected)) System.out.println("  selected: " + (lastSelected = names.toString()));
        }
        List<Object> received = GameServer.instance.received;
        for (; packets < received.size(); packets++) {
            Object p = received.get(packets);
            System.out.println("  packet: " + p.getClass().getSimpleName() + " " + gson.toJson(p));
        }
        ClientWorld world = client.world;
        for (; sounds < world.sounds.size(); sounds++) {
            ClientWorld.Sound s = world.sounds.get(sounds);
            System.out.printf("  sound: %s at %.1f,%.1f,%.1f%n", s.sound(), s.x(), s.y(), s.z());
        }
        // Particles are counted by kind and place (to a tenth of a block).
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (; particles < world.particles.size(); particles++) {
            ClientWorld.Particle p = world.particles.get(particles);
            counts.merge("particle: " + p.type() + " at " + near(p.x(), p.y(), p.z()), 1, Integer::sum);
        }
        for (; added < client.particles.added.size(); added++) {
            ParticleSpawn p = client.particles.added.get(added);
            counts.merge("particle added: at " + near(p.x, p.y, p.z), 1, Integer::sum);
        }
        counts.forEach((line, n) -> System.out.println("  " + line + " x" + n));
        for (String file : new String[] {"p13nSettings.json", "p13nProfiles.json"}) {
            try {
                String text = Files.readString(client.gameDirectory.toPath().resolve(file)).replaceAll("\\s*\n\\s*", " ");
                if (!text.equals(saved.put(file, text))) System.out.println("  " + file + ": " + text);
            } catch (IOException e) {
                // Not written yet.
            }
        }
    }

    private static String near(double x, double y, double z) {
        return Math.round(x * 10) / 10.0 + 0.0 + "," + (Math.round(y * 10) / 10.0 + 0.0) + "," + (Math.round(z * 10) / 10.0 + 0.0);
    }

    private static UUID idOf(String name) {
        for (PetData entry : PetRegistry.getPets().values()) {
            if (name.equals(entry.name)) return entry.getId();
        }
        return null;
    }

    private static int arg(String[] a, int i, int def) {
        return i < a.length ? Integer.parseInt(a[i]) : def;
    }
}
