/*
 * Draws two balances from the shared pet registry inside a HUD box, the first left-aligned and the
 * second right-aligned, then sets a tooltip chosen by which half of the box the mouse is over.
 */
import java.text.DecimalFormat;

public class BalanceHud
  extends Component
{
  /**
   * The grouping pattern inserts separators every three digits, so 1234567 is drawn as "1,234,567"
   * using the default locale's grouping symbol.
   */
  private static final DecimalFormat numberFormat = new DecimalFormat(",###");

  @Override
  public void render(int x, int y, int width, int height, RenderContext context)
  {
    super.render(x, y, width, height, context);

    FontRenderer font = GameClient.getInstance().getFontRenderer();

    font.drawString("\ue03b " + numberFormat.format(HeadRenderer.petRegistry.getBalance()), x + 7, y + 6, -1);
    String balance = "\ue111 " + numberFormat.format(HeadRenderer.petRegistry.getSecondaryBalance());
    // Right-aligns by taking the string's width and a 7-pixel inset from the right edge; at x 0,
    // width 200 and a 40-pixel string, drawing starts at 153.
    font.drawString(balance, x + width - font.getStringWidth(balance) - 7, y + 6, -1);

    if (!this.isHovered()) return;
    // Left half of the box describes the first balance, right half the second
    if (ColorUtil.isInside(this.mouseX, this.mouseY, x, y, width / 2, height, this.scale))
    {
      context.setTooltip(LocalizationService.translate("p13n.gui.balance"));
    }
    else
    {
      context.setTooltip(LocalizationService.translate("p13n.gui.vibalance"));
    }
  }
}
