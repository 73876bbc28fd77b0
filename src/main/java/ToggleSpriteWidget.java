/*
 * Draws a textured button on a TextWidget base and picks one of four sprite rectangles from two
 * things: whether the condition supplier holds and whether the mouse is over the widget. Each
 * sprite must be set before draw uses it, because the chosen rectangle is dereferenced directly.
 */
import java.util.function.BooleanSupplier;

public class ToggleSpriteWidget extends TextWidget {
   protected final TextureLocation texture;
   protected final int texU;
   protected final int texV;
   /**
    * With no supplier set, isVisible is false, so only the normal and hover sprites are used.
    */
   protected BooleanSupplier visibleCondition;
   protected Rectangle normalSprite;
   protected Rectangle hoverSprite;
   protected Rectangle pressedSprite;
   protected Rectangle disabledSprite;

   public ToggleSpriteWidget(TextureLocation texture, int texU, int texV) {
      this.texture = texture;
      this.texU = texU;
      this.texV = texV;
   }

   public void setVisibleCondition(BooleanSupplier visibleCondition) {
      this.visibleCondition = visibleCondition;
   }

   public boolean isVisible() {
      return this.visibleCondition != null && this.visibleCondition.getAsBoolean();
   }

   public void setSprites(Rectangle normalSprite, Rectangle hoverSprite, Rectangle pressedSprite, Rectangle disabledSprite) {
      this.normalSprite = normalSprite;
      this.hoverSprite = hoverSprite;
      this.pressedSprite = pressedSprite;
      this.disabledSprite = disabledSprite;
   }

   @Override
   public void draw(int x, int y, int width, int height, RenderContext context) {
      // A disabled widget draws nothing at all, not even the base.
      if (this.enabled) {
         super.drawBase(x, y, width, height, context);
         // Hover is false whenever the context is hidden, wherever the mouse is.
         boolean isHovered = !context.isHidden() && ColorUtil.isInside(this.mouseX, this.mouseY, x, y, width, height, this.scale);
         GameClient.getGame().getRenderer().bindTexture(this.texture);
         // Blending is on only for the sprite draw and is turned off right after it.
         GlMatrix.enableBlend();
         // When the condition is true, this picks disabledSprite on hover and pressedSprite
         // otherwise. When it is false, it picks hoverSprite on hover and normalSprite otherwise.
         Rectangle spriteToDraw = this.isVisible() ? (isHovered ? this.disabledSprite : this.pressedSprite) : (isHovered ? this.hoverSprite : this.normalSprite);
         GlMatrix.color(1.0F, 1.0F, 1.0F, 1.0F);
         BackgroundRenderer.drawSprite(GameClient.getGame().tessellator, x, y, spriteToDraw.getX() + 0.02F, spriteToDraw.getY() + 0.02F, spriteToDraw.getWidth() - 0.2F, spriteToDraw.getHeight() - 0.02F, width, height, this.texU, this.texV);
         GlMatrix.disableBlend();
      }
   }

   /**
    * Has the same effect as setVisibleCondition.
    */
   public void setCondition(BooleanSupplier visible) {
      this.visibleCondition = visible;
   }

   public void setNormalSprite(Rectangle normal) { this.normalSprite = normal; }

   public void setHoverSprite(Rectangle hover) { this.hoverSprite = hover; }

   public void setPressedSprite(Rectangle pressed) { this.pressedSprite = pressed; }

   public void setDisabledSprite(Rectangle disabled) { this.disabledSprite = disabled; }

   // A button that is not drawn takes no clicks.
   @Override
   public boolean isEnabled() { return this.enabled; }
}
