/*
 * Draws a rounded panel holding a scene rendered by ColorUtil.drawPets, which the user tilts by
 * dragging and zooms by scrolling. A press over the shown component starts tracking. While
 * tracking, each render turns the mouse distance from the press point into pending yaw and pitch,
 * and mouse-up adds them to the stored offsets. Drags with button 1 are tracked but never rotate
 * the scene.
 */
import java.util.HashSet;
import java.util.UUID;

public class PlayerTiltHud extends Component {

   private final HudDataSource context;
   private boolean tracking = false;
   /**
    * Set to 1 when the drag began with button 1, which blocks both the live update in render and
    * the commit on release.
    */
   private int swapCamera = 0;
   private int startYaw = 0;
   private int startPitch = 0;
   private int pendingYaw = 0;
   private int pendingPitch = 0;
   private int yawOffset = 0;
   private int pitchOffset = 0;
   /**
    * Kept in -25..0 and added to 70, so drawPets gets a zoom of 45 to 70.
    */
   private int zoomOffset = 0;

   public PlayerTiltHud(HudDataSource context) {
      this.context = context;
      this.zIndex = -10;
   }

   @Override
   public void onMouseDown(int mx, int my, int button) {
      super.onMouseDown(mx, my, button);
      if (isHovered() && !this.state.isHidden()) {
         this.tracking = true;
         this.startYaw = mx;
         this.startPitch = my;
         if (button == 1) {
            this.swapCamera = 1;
         } else {
            this.swapCamera = 0;
         }
      }
   }

   @Override
   public void onMouseUp(int mx, int my, int button) {
      super.onMouseUp(mx, my, button);
      if (this.tracking) {
         if (this.swapCamera == 0) {
            this.yawOffset += this.pendingYaw;
            this.pitchOffset += this.pendingPitch;
            this.pendingYaw = 0;
            this.pendingPitch = 0;
         }

         this.tracking = false;
      }
   }

   @Override
   public void onScroll(int delta) {
      if (delta > 0) {
         this.zoomOffset = Math.min(0, this.zoomOffset + 5);
      } else if (delta < 0) {
         this.zoomOffset = Math.max(-25, this.zoomOffset - 5);
      }

      // always ends by throwing the shared signal instance back to the caller
      throw InputConsumed.INSTANCE;
   }

   @Override
   public void render(int x, int y, int width, int height, RenderContext renderContext) {
      super.render(x, y, width, height, renderContext);
      if (this.tracking && this.swapCamera == 0) {
         // Gives three rotation units per scaled pixel, truncated before the multiply: 10 pixels
         // at scale 2 give (int)5.0 * 3 = 15.
         this.pendingYaw = (int)((float)(this.mouseX - this.startYaw) / this.scale) * 3;
         this.pendingPitch = (int)((float)(this.startPitch - this.mouseY) / this.scale) * 3;
         // Holds the pitch total in -30..30: with pitchOffset 25 and a pending 10, pending becomes
         // 5. Yaw has no limit.
         if (this.pitchOffset + this.pendingPitch > 30) {
            this.pendingPitch = 30 - this.pitchOffset;
         }

         if (this.pitchOffset + this.pendingPitch < -30) {
            this.pendingPitch = -30 - this.pitchOffset;
         }
      }

      ColorUtil.drawRoundedRect(x, y, width, height, ColorUtil.PANEL_COLOR, 3);
      this.renderFrame(x, y, width, height);
      GlMatrix.pushMatrix();
      GlMatrix.translate((double)x + (double)width / 2.0, (double)y + (double)height - 75.0, 100.0);
      float zoom = (float)(70 + this.zoomOffset);
      GlMatrix.rotate(this.pitchOffset + this.pendingPitch, 1.0F, 0.0F, 0.0F);
      GlMatrix.rotate(this.yawOffset + this.pendingYaw, 0.0F, 1.0F, 0.0F);
      GlMatrix.translate(0.0F, 40.0F, -4.0F);
      // Builds a new set so that the owner and registry ids can be added without touching the
      // source's collection.
      HashSet seenPetIds = new HashSet<>(this.context.getPlayerIds());
      UUID petId = this.context.getOwnerId();
      if (petId != null) {
         HeadRenderer.petRegistry.addPetIds(seenPetIds, this.context.getProfiles(), petId);
         seenPetIds.add(petId);
      }

      ColorUtil.drawPets(GameClient.getGame().getTickLength(), zoom, seenPetIds, this.context.getProfiles(), this.context.getProfile());
      GlMatrix.popMatrix();
      this.drawOverlay();
   }
}
