/*
 * Carries a bulk-buy message of packet id, unit id list and target id, which Gson serializes under
 * the short keys a, b and c. packetId and targetId are final, but units can be left out at
 * construction and set later through setUnits. equals, hashCode and toString all cover the same
 * three fields, and each comparison handles null.
 */
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

public class PacketBulkBuy {
   /**
    * The wire keys come from these annotations, so renaming a field keeps the JSON format and
    * changing an annotation breaks it.
    */
   @SerializedName("a")
   public final UUID packetId;
   @SerializedName("b")
   public List<UUID> units;
   @SerializedName("c")
   public final UUID targetId;

   /**
    * Leaves units null until setUnits is called.
    */
   public PacketBulkBuy(UUID packetId, UUID targetId) {
      this.packetId = packetId;
      this.targetId = targetId;
   }

   public PacketBulkBuy(UUID packetId, List<UUID> units, UUID targetId) {
      this.packetId = packetId;
      this.units = units;
      this.targetId = targetId;
   }

   public UUID getPacketId() {
      return this.packetId;
   }

   public List<UUID> getUnits() {
      return this.units;
   }

   public UUID getTargetId() {
      return this.targetId;
   }

   public void setUnits(List<UUID> units) {
      this.units = units;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof PacketBulkBuy)) {
         return false;
      } else {
         PacketBulkBuy other = (PacketBulkBuy)o;
         // Asking the other object's canEqual lets a subclass refuse equality, so a.equals(b) and
         // b.equals(a) agree.
         if (!other.canEqual(this)) {
            return false;
         } else {
            Object this$packetId = this.getPacketId();
            Object other$packetId = other.getPacketId();
            if (this$packetId == null) {
               if (other$packetId != null) {
                  return false;
               }
            } else if (!this$packetId.equals(other$packetId)) {
               return false;
            }

            // List equality depends on order, so [u1, u2] and [u2, u1] make two packets unequal.
            Object this$units = this.getUnits();
            Object other$units = other.getUnits();
            if (this$units == null) {
               if (other$units != null) {
                  return false;
               }
            } else if (!this$units.equals(other$units)) {
               return false;
            }

            Object this$targetId = this.getTargetId();
            Object other$targetId = other.getTargetId();
            if (this$targetId == null) {
               if (other$targetId != null) {
                  return false;
               }
            } else if (!this$targetId.equals(other$targetId)) {
               return false;
            }

            return true;
         }
      }
   }

   protected boolean canEqual(Object other) {
      return other instanceof PacketBulkBuy;
   }

   @Override
   public int hashCode() {
      // Each field multiplies the running value by 59 and adds its hash, or 43 for null; with all
      // three fields null, the result is 357642.
      int PRIME = 59;
      int result = 1;
      Object $packetId = this.getPacketId();
      result = result * PRIME + ($packetId == null ? 43 : $packetId.hashCode());
      Object $units = this.getUnits();
      result = result * PRIME + ($units == null ? 43 : $units.hashCode());
      Object $targetId = this.getTargetId();
      result = result * PRIME + ($targetId == null ? 43 : $targetId.hashCode());
      return result;
   }

   @Override
   public String toString() {
      return "PacketBulkBuy(packetId=" + this.getPacketId() + ", units=" + this.getUnits() + ", targetId=" + this.getTargetId() + ")";
   }
}
