/*
 * Gson-serialized message pairing a packet id, key "a", with a list of unit ids, key "b".
 */
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

public class PacketUnitList
{
  @SerializedName("a")
  public final UUID packetId;

  @SerializedName("b")
  public final List<UUID> unitIds;

  public PacketUnitList(UUID packetId, List<UUID> unitIds)
  {
    this.packetId = packetId;
    this.unitIds = unitIds;
  }
}
