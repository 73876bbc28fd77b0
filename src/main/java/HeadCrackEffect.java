/*
 * Runs the base effect, then showers item-crack particles at the head, ten per call, while the
 * tick lies inside a window converted by Timings.ticks.
 */
import javax.vecmath.Vector4f;

public class HeadCrackEffect extends Effect {
    public HeadCrackEffect(String id, int value, boolean enabled, AbilityCategory category) {
        super(id, value, enabled, category);
    }

    @Override
    public void applyEffect(ClientPlayer client, Pose currentPose, Model model, int tick, float partialTicks) {
        super.applyEffect(client, currentPose, model, tick, partialTicks);
        // item crack particles around the head, only inside this time window
        if (tick < Timings.ticks(117) || tick >= Timings.ticks(140)) return;
        for (int i=0; i<10; i++) {
            // Each particle jitters x and z around the head point and falls with y velocity
            // -0.125; the position is fetched for each particle using partialTicks.
            Vector4f pos = model.getPartPosition(client, currentPose.parts.get("head"), 0, 0.125f, 0.25f, partialTicks);
            ((ClientWorld) client.world).spawnParticle(ParticleType.ITEM_CRACK, pos.x+randomOffset(0.1f), pos.y,
                    pos.z + randomOffset(0.1f), randomOffset(0.05f), -0.125D, randomOffset(0.05f), new int[]{351, 2});
        }
    }
}
