/*
 * Holds a group's profile, member and invitation lists, three long timestamps, a description and a
 * settings object. Only settings has a setter; every other field keeps what the constructor or a
 * deserializer put there. Settings is transient, so serializers that honour the modifier, Gson
 * among them by default, leave it out. Each accessor reports any throwable to
 * ErrorHandler.handler, when one is set, and rethrows it unchanged.
 */
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.function.Consumer;

public class Guild {

	private GameProfile profile;
	/**
	 * getMembers returns this list itself, so a caller's changes to it appear in the guild.
	 */
	private List<Member> members;
	private long createdTime;
	private long updatedTime;
	private long lastPlayed;
	private String description;
	/**
	 * Shared by reference like members; getInvitations does not copy it.
	 */
	private List<Invitation> invitations;
	/**
	 * A deserialized Guild that skipped this field holds null here until setSettings is given a
	 * value.
	 */
	private transient PartyPlayer settings;

	public GameProfile getProfile() {
		try {
        	return this.profile;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	public List<Member> getMembers() {
		try {
        	return this.members;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	public long getCreatedTime() {
		try {
        	return this.createdTime;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	public long getUpdatedTime() {
		try {
        	return this.updatedTime;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	public long getLastPlayed() {
		try {
        	return this.lastPlayed;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	public String getDescription() {
		try {
        	return this.description;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	public List<Invitation> getInvitations() {
		try {
        	return this.invitations;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	public PartyPlayer getSettings() {
		try {
        	return this.settings;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	/**
	 * Stores every argument as given, with no null checks and no copies of the two lists.
	 */
	public Guild(GameProfile profile, List<Member> members, long createdTime, long updatedTime, long lastPlayed, String description, List<Invitation> invitations, PartyPlayer settings) {
		this.profile = profile;
		this.members = members;
		this.createdTime = createdTime;
		this.updatedTime = updatedTime;
		this.lastPlayed = lastPlayed;
		this.description = description;
		this.invitations = invitations;
		this.settings = settings;
	}
	
	/**
	 * Leaves every reference null and every timestamp 0; getters return those defaults until the
	 * fields are filled.
	 */
	public Guild() {}
	
	public void setSettings(PartyPlayer settings) {
		try {
        	this.settings = settings;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased, so the cast checks nothing and the original throwable propagates. The
		// RuntimeException return type only lets callers write throw sneakyThrow(...), so each
		// catch block ends in a throw.
		throw (T) thrown;
	}

}
