/**
 * The session of a first-time player's tutorial: the player's selection is shown, but profiles,
 * sale, gifts and saving are off until the tutorial ends.
 */
public class TutorialPetModel extends DefaultPetModel {

    @Override
    public boolean isLocked() {
        // Always locked and never ready while the tutorial model is in use.
        return true;
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
