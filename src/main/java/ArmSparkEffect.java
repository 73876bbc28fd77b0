/*
 * Spawns spark particles at a point offset 0.15 from the lower right arm's end: one per qualifying
 * tick, and twelve on the last one.
 */
import javax.vecmath.Vector4f;

public class ArmSparkEffect extends Effect {
    public ArmSparkEffect(String id, int value, boolean enabled, AbilityCategory category) {
        super(id, value, enabled, category);
    }

    @Override
    public void applyEffect(ClientPlayer client, Pose currentPose, Model model, int tick, float partialTicks) {
        // Only even ticks from 20 to 78 get past this check, thirty calls in all; tick 19 and tick
        // 80 both return early.
        if (tick <= 18 || tick > 78 || tick%2 != 0) return;
        Vector4f tip = model.getPartPosition(client, currentPose.parts.get("low_right_arm.end"), 0, 0.15f, 0, partialTicks);
        // a final burst on the last tick
        int particles = tick == 78 ? 12 : 1;
        for (int i=0; i<particles; i++) {
            GameClient.get().particles.add(new ParticleSpawn((ClientWorld) client.world, tip.x, tip.y, tip.z, 0D));
        }
    }
}
