/*
 * Lets the keys adjust one pet's card pose live and writes it out on close. The pose object is
 * shared with the PetData, so keyTyped changes the same transform that drawScreen reads each frame
 * and onClose hands to ModelSaver.
 */
import java.util.Collections;

import org.lwjgl.input.Keyboard;

/**
 * Dev screen for one model's card pose: arrow keys turn it, +/- scale it, W/S move it up and down;
 * closing saves the pose with ModelSaver.
 */
public class ModelEditorScreen extends BaseScreen {
    private final PetData model;
    private final KeyframeTransform pose;

    public ModelEditorScreen(PetData model) {
        this.model = model;
        // Reusing model.state keeps the edits on the pet after the screen closes; a fresh pose
        // starts with all-zero vectors.
        this.pose = model.state != null ? model.state : new KeyframeTransform(new Vector3(), new Vector3(), new Vector3(), false);
        model.state = this.pose;
    }

    @Override
    public void keyTyped(char character, int keyCode) {
        switch (keyCode) {
            // Each press turns the model 5 degrees; rotate.z is never changed here.
            case Keyboard.KEY_LEFT: pose.getRotate().y -= 5; break;
            case Keyboard.KEY_RIGHT: pose.getRotate().y += 5; break;
            case Keyboard.KEY_UP: pose.getRotate().x -= 5; break;
            case Keyboard.KEY_DOWN: pose.getRotate().x += 5; break;
            // Only scale.x is edited, and drawScreen adds it to a base size of 60, so a scale.x of
            // -10 draws at 50.
            case Keyboard.KEY_EQUALS: pose.getScale().x += 1; break;
            case Keyboard.KEY_MINUS: pose.getScale().x -= 1; break;
            // Screen y grows downward, so W lowers translate.y to move the model up.
            case Keyboard.KEY_W: pose.getTranslate().y -= 0.5F; break;
            case Keyboard.KEY_S: pose.getTranslate().y += 0.5F; break;
            default: super.keyTyped(character, keyCode);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        GlMatrix.pushMatrix();
        GlMatrix.translate(width / 2.0F + pose.getTranslate().x, height / 2.0F + pose.getTranslate().y, 100.0F);
        GlMatrix.rotate(pose.getRotate().y, 0.0F, 1.0F, 0.0F);
        GlMatrix.rotate(pose.getRotate().x, 1.0F, 0.0F, 0.0F);
        ColorUtil.drawPets(GameClient.getSession().getTickLength(), 60 + pose.getScale().x, Collections.singleton(model.getId()), Collections.emptyMap(), GameClient.getSession().getPlayer());
        GlMatrix.popMatrix();
        ColorUtil.drawCenteredString(model.getName(), 0, 4, width, 12, -1);
    }

    @Override
    public void onClose() {
        super.onClose();
        // Saving runs after super.onClose and writes all three vectors in full, including the
        // components this screen never edits.
        new ModelSaver(pose.getScale(), pose.getTranslate(), pose.getRotate()).save();
    }
}
