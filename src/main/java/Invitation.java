import com.mojang.authlib.GameProfile;

import java.util.List;

/**
 * An invitation into a guild; the party screen shows one slot for each, and nothing reads what it
 * was made with.
 */
public class Invitation {
    /**
     * The arguments are dropped; an instance only stands for one slot.
     */
    public Invitation(GameProfile profile, long createdTime, long updatedTime, long lastPlayed, List<Member> members) {
    }
}
