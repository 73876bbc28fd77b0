/*
 * Holds one bulk purchase: owner and target ids fixed at construction, plus a child location,
 * state, animation metadata and timestamp that callers change through setters.
 */
import java.util.UUID;

class BulkBuyRequest {
   final UUID ownerId;
   final UUID targetId;
   TextureLocation child;
   BulkBuyState state;
   ModelMetadata animation;
   long timestamp;

   public BulkBuyRequest(UUID ownerId, UUID targetId) {
      // Every request starts in NONE, while child and animation stay null and timestamp stays 0
      // until their setters run.
      this.state = BulkBuyState.NONE;
      this.ownerId = ownerId;
      this.targetId = targetId;
   }

   public UUID getOwnerId() {
      return this.ownerId;
   }

   public UUID getTargetId() {
      return this.targetId;
   }

   public TextureLocation getChild() {
      return this.child;
   }

   public BulkBuyState getState() {
      return this.state;
   }

   public ModelMetadata getAnimation() {
      return this.animation;
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public void setChild(TextureLocation child) {
      this.child = child;
   }

   public void setState(BulkBuyState state) {
      this.state = state;
   }

   public void setAnimation(ModelMetadata animation) {
      this.animation = animation;
   }

   public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }
}
