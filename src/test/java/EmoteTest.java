/*
 * Checks emotes end to end. play binds a key to an emote id and presses it, and step ticks the
 * client and renders the player once. The tests count sounds, particles and name tags, and finally
 * drive two effects tick by tick.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class EmoteTest {
    GameClient client;
    PartyPlayer player;

    EmoteController play(String id) throws Exception {
        client = TestGame.start();
        player = client.getCurrent();
        client.tick();
        SettingsManager.instance.bindKey(UUID.fromString(id), Keyboard.KEY_G);
        client.pressKey('g', Keyboard.KEY_G);
        // The session's emote holder is cast to EmoteController to read its current emote and
        // animation.
        return (EmoteController) GameClient.getSession().getEmoteHolder();
    }

    void step() {
        client.tick();
        EntityRenderer.render(null, player, 1f);
    }

    @Test
    void armSparkPlaysToItsLength() throws Exception {
        EmoteController emotes = play("00000000-0000-0000-0001-000000000001");
        assertSame(P13nClient.emotes.get("arm_spark"), emotes.getEmote());
        assertEquals("emote_arm_spark", emotes.animation.name);
        for (int i = 0; i < 80; i++) step();
        assertEquals(1, client.world.sounds.size());
        assertSame(emotes.getEmote().category, client.world.sounds.get(0).sound());
        // 29 single sparks on the even ticks 20 to 76, plus a burst of 12 at tick 78, as the
        // effect test below shows.
        assertEquals(29 + 12, client.particles.added.size());
        // One name tag is drawn per rendered step.
        assertEquals(80, LightmapControl.nameTags.size());
        assertEquals("Player", LightmapControl.nameTags.get(0).text());
        assertNotNull(emotes.getEmote());
        step();
        // The 81st step ends the emote and draws no further tag.
        assertNull(emotes.getEmote());
        assertEquals(80, LightmapControl.nameTags.size());
    }

    @Test
    void movementStopsEmoteAndNameTagFollowsLayer() throws Exception {
        EmoteController emotes = play("00000000-0000-0000-0001-000000000002");
        for (int i = 0; i < 10; i++) step();
        player.invisible = true;
        step();
        // Once the player is invisible no tag is drawn, so the count stays at the 10 earlier
        // steps.
        assertEquals(10, LightmapControl.nameTags.size());
        player.setPosition(0.01, 64, 0);
        step();
        // A move of 0.01 leaves the emote running, while the next move of about a block stops it
        // within one tick.
        assertNotNull(emotes.getEmote());
        player.setPosition(1.01, 64, -1);
        client.tick();
        assertNull(emotes.getEmote());
        assertNull(emotes.animation);
        assertFalse(emotes.render(player, 0, 0, 0, 1f));
        assertEquals(1, client.world.sounds.size());
    }

    @Test
    void effectsSpawnOnlyInTheirTickWindows() throws Exception {
        client = TestGame.start();
        player = client.getCurrent();
        Model model = new Model();
        Pose pose = model.animator.parts.get(0).pose;
        Effect spark = new ArmSparkEffect("s", 80, false, null), crack = new HeadCrackEffect("c", 120, false, null);
        for (int tick = 0; tick < 130; tick++) {
            int added = client.particles.added.size(), spawned = client.world.particles.size();
            spark.applyEffect(player, pose, model, tick, 0);
            crack.applyEffect(player, pose, model, tick, 0);
            // Expected sparks: one on each even tick from 20 to 77, twelve at tick 78, and none
            // otherwise.
            int sparks = tick == 78 ? 12 : tick >= 20 && tick < 78 && tick % 2 == 0 ? 1 : 0;
            assertEquals(sparks, client.particles.added.size() - added, "spark tick " + tick);
            // Head crack spawns 10 world particles on each tick from 98 through 116.
            assertEquals(tick >= 98 && tick <= 116 ? 10 : 0, client.world.particles.size() - spawned, "crack tick " + tick);
        }
        ClientWorld.Particle p = client.world.particles.get(0);
        assertEquals(ParticleType.ITEM_CRACK, p.type());
        assertEquals(-0.125, p.dy());
        assertTrue(p.y() > 65.5 && p.y() < 66);
    }
}
