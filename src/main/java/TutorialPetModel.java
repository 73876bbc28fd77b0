/**
 * The session of a first-time player's tutorial: the player's selection is shown, but profiles,
 * sale, gifts and saving are off until the tutorial ends.
 */
public class TutorialPetModel extends DefaultPetModel {

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
