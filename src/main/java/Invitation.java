import com.mojang.authlib.GameProfile;

import java.util.List;

/**
 * An invitation into a guild: who sent it, its times and the members it names.
 */
public class Invitation {
    private final GameProfile profile;
    private final long createdTime;
    private final long updatedTime;
    private final long lastPlayed;
    private final List<Member> members;

    public Invitation(GameProfile profile, long createdTime, long updatedTime, long lastPlayed, List<Member> members) {
        this.profile = profile;
        this.createdTime = createdTime;
        this.updatedTime = updatedTime;
        this.lastPlayed = lastPlayed;
        this.members = members;
    }

    public GameProfile getProfile() {
        return profile;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public long getLastPlayed() {
        return lastPlayed;
    }

    public List<Member> getMembers() {
        return members;
    }
}
