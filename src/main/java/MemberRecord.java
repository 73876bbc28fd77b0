/*
 * Carries a sender id, a recipient id, a seconds count and a message, which Gson reads and writes
 * under the keys "a", "b", "c" and "d".
 */
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class MemberRecord {
  @SerializedName("a")
  public UUID senderId;

  @SerializedName("b")
  public UUID recipientId;

  @SerializedName("c")
  public int seconds;

  @SerializedName("d")
  public String message;

  public MemberRecord(UUID senderId, UUID recipientId, int seconds, String message) {
    this.senderId = senderId;
    this.recipientId = recipientId;
    this.seconds = seconds;
    this.message = message;
  }
}
