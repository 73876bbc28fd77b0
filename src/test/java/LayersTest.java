/*
 * Exercises layered cosmetic rendering: a pet selection is handed out through GameServer,
 * EntityRenderer.render is driven, and each pet's replaced PetSource logs the stage, direction and
 * body part it was called with. Each test first calls start(), which boots TestGame and caches the
 * current player and HeadRenderer's layer renderer in shared fields. Later tests call renderLayer
 * directly to check depth, entity inheritance into nested frames, crash-report details, when the
 * GUI renderer submits the player, and how EntityUpdater gates per-actor callbacks on world, owner
 * and selected name.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import org.junit.jupiter.api.Test;

class LayersTest {
    GameClient client;
    PartyPlayer player;
    RecursiveLayerRenderer body;

    /**
     * Not a JUnit setup hook, so each test must call it first; the fields stay null until then.
     */
    void start() throws Exception {
        client = TestGame.start();
        player = client.getCurrent();
        body = HeadRenderer.instance.body;
    }

    @Test
    void wornCosmeticsAreDrawnPerStageAndBodyPart() throws Exception {
        start();
        List<String> passes = new ArrayList<>();
        // Logged part numbers are positions in playerParts; a part outside that array logs -1, as
        // the INDEPENDENT and FULL expectations show.
        List<ModelRenderer2> parts = Arrays.asList(client.getRenderContext().playerParts);
        // Every registered pet gets a recording source in place of its lazy values, so rendering
        // logs "name stage direction partIndex" instead of drawing.
        for (PetData pet : PetRegistry.getPets().values()) {
            pet.lazyValues = new LazyValues(() -> new PetSource() {
                public void render(float pt, RenderPass p) {
                    passes.add(pet.name + " " + p.stage + " " + p.direction + " " + parts.indexOf(p.part));
                }
            });
        }
        GameServer.instance.handOut("{\"players\":{\"" + player.getUniqueID() + "\":{\"selected\":["
                + "\"00000000-0000-0000-0001-000000000020\",\"00000000-0000-0000-0001-000000000010\","
                + "\"00000000-0000-0000-0001-000000000012\",\"00000000-0000-0000-0001-000000000001\"]}}}");
        assertEquals(Set.of(player.getUniqueID()), OnlinePlayers.INSTANCE.getUuids());

        EntityRenderer.render(null, player, 1f);
        // Expected order: the INDEPENDENT pass first, then every PRE_RENDER pass before any RENDER
        // pass, each group going head, body, full.
        assertEquals(List.of("arm_spark RENDER INDEPENDENT -1",
                "crown PRE_RENDER HEAD 0", "cat PRE_RENDER BODY 2", "ghost PRE_RENDER FULL -1",
                "crown RENDER HEAD 0", "cat RENDER BODY 2", "ghost RENDER FULL -1"), passes);
        assertFalse(GlMatrix.log.contains("translate 0.0 0.2 0.0"));

        player.sneaking = true;
        EntityRenderer.render(null, player, 1f);
        // The first render logged no 0.2 y-translate, so both occurrences come from the sneaking
        // render; every push must also be matched by a pop.
        assertEquals(2, Collections.frequency(GlMatrix.log, "translate 0.0 0.2 0.0"));
        assertEquals(Collections.frequency(GlMatrix.log, "push"), Collections.frequency(GlMatrix.log, "pop"));

        passes.clear();
        // SettingsTest shows one cycleMode reaches NEVER and a second returns to ALWAYS, so the
        // render between them and the later invisible render must both log no passes.
        SettingsManager.instance.cycleMode();
        EntityRenderer.render(null, player, 1f);
        SettingsManager.instance.cycleMode();
        player.invisible = true;
        EntityRenderer.render(null, player, 1f);
        assertEquals(List.of(), passes);
    }

    @Test
    void nestedFramesInheritEntityAndFailuresBecomeCrashReports() throws Exception {
        start();
        RuntimeException boom = new RuntimeException("boom");
        String[] details = new String[3];
        // The inner frame is opened with a null entity; the lambda throws only if that frame
        // inherited the player and its UUID at depth 2.
        body.renderLayer(player, LayerContext.NORMAL, outer -> {
            body.renderLayer(null, LayerContext.GUI, inner -> {
                LayerFrame frame = body.getCurrentLayer();
                if (frame.entity == player && frame.uuid.equals(player.getUniqueID()) && body.getDepth() == 2) throw boom;
            }, 1f);
            // Read after the inner failure was caught; the expected values are recursion length 1,
            // spot NORMAL and the player's UUID, not the inner GUI frame's.
            CrashReportCategory category = client.crashReport.categories.get(0);
            details[0] = category.details.get("Recursion length").get();
            details[1] = category.details.get("Render spot").get();
            details[2] = category.details.get("Entity UUID").get();
        }, 1f);
        // The exception must land in the crash report as its cause instead of escaping, and depth
        // must unwind to 0.
        assertSame(boom, client.crashReport.cause);
        assertArrayEquals(new String[] {"1", "NORMAL", player.getUniqueID().toString()}, details);
        assertEquals(0, body.getDepth());
    }

    @Test
    void guiRendererSubmitsPlayerOnlyForShallowNormalFrames() throws Exception {
        start();
        EntityRenderer renderer = client.getRenderContext();
        List<Boolean> shadows = new ArrayList<>();
        // Records whether shadows are on at the moment each entity is rendered.
        EntityRenderer.hooks.add((e, pt) -> shadows.add(renderer.isShadowEnabled()));
        // With no frame open, the player is submitted once with shadows off during its render and
        // on again afterwards.
        ColorUtil.drawPets(1f, 50f, Set.of(), Map.of(), player);
        assertEquals(List.of(player), EntityRenderer.rendered);
        assertEquals(List.of(false), shadows);
        assertTrue(renderer.isShadowEnabled());

        EntityRenderer.rendered.clear();
        // Neither a GUI frame nor a NORMAL frame three levels deep makes the GUI renderer submit
        // the player.
        body.renderLayer(player, LayerContext.GUI, p -> RenderState.guiRenderer.render(1f, null), 1f);
        body.renderLayer(player, LayerContext.NORMAL, a -> body.renderLayer(null, LayerContext.NORMAL,
                b -> body.renderLayer(null, LayerContext.NORMAL, c -> RenderState.guiRenderer.render(1f, null), 1f), 1f), 1f);
        assertEquals(List.of(), EntityRenderer.rendered);
        // Shadows already off before drawPets stay off afterwards rather than being switched on.
        renderer.setRenderShadow(false);
        ColorUtil.drawPets(1f, 50f, Set.of(), Map.of(), player);
        assertFalse(renderer.isShadowEnabled());
    }

    @Test
    void entityUpdaterHidesUnselectedActorsAndProcessesTheRest() throws Exception {
        start();
        List<String> log = new ArrayList<>();
        class Probe implements PetSource, WorldAware, UuidHandler {
            final String n;
            Probe(String n) { this.n = n; }
            public void update(float pt, RenderPass p) { log.add("update " + n); }
            public void clear() { log.add("clear " + n); }
            public void setWorld(World w) { log.add("world " + n); }
            public void handle(UUID u) { log.add("uuid " + n); }
        }
        EntityCollection actors = new EntityCollection();
        actors.add(new Actor("a", new Probe("a")));
        actors.add(new Actor("b", new Probe("b")));
        EntityUpdater updater = new EntityUpdater(actors);
        // With no current world, update makes no call on any actor.
        RenderState.currentWorld = null;
        updater.update(1f, null);
        assertEquals(List.of(), log);

        RenderState.currentWorld = client.world;
        RenderState.ownerUuid = GameClient.PLAYER_ID;
        RenderState.selectedName = "b";
        // Each actor gets world then uuid, but only b, the selected name, is updated.
        updater.update(1f, null);
        assertEquals(List.of("world a", "uuid a", "world b", "uuid b", "update b"), log);
        RenderState.selectedName = null;
        updater.update(1f, null);
        updater.clear();
        // Indices 5 to 8 hold the third pass's world and uuid calls, so this slice starts at its
        // updates: a null selection updates every actor, then clear clears each in insertion order
        // and empties the collection.
        assertEquals(List.of("update a", "update b", "clear a", "clear b"), log.subList(9, 13));
        assertEquals(List.of(), actors.getActors());
    }
}
