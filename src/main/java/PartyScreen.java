/*
 * Shows a preview panel beside a scroll list with one slot per party invitation, both registered
 * with the base screen's elements in the constructor. The party is built in a field initializer
 * from the current player's profile, two fixed member ids and six identical invitations. Each
 * frame, drawScreen fits a base layout to the render context, picks a scale in quarter steps and
 * draws the panel, two text lines and the list under it. createPlayer builds a party's player once
 * and caches it in the party's settings.
 */
import com.mojang.authlib.GameProfile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public class PartyScreen extends BaseScreen {
    public static final int PADDING = 5;
    public static final int SPACING = 10;
    public static final int ROW_HEIGHT = 66;

    /**
     * The profile is read from the current player when this screen is created.
     */
    private GameProfile gameProfile = GameClient.getGame().getCurrent().getSettings().getGameProfile();
    /**
     * Reads gameProfile, so this field must stay declared after it, because field initializers run
     * in declaration order.
     */
    private Guild party =
            new Guild(gameProfile,
                    Arrays.asList(
                            new Member(UUID.fromString("f73f07b3-c50e-4897-81d8-46b32e031b02"), Collections.emptyMap()),
                            new Member(UUID.fromString("8bd99033-aa1d-4936-a173-13d881e8a5b6"), Collections.emptyMap())
                    ), 100L, 50L, 1500L, "Hi world", Arrays.asList(
                    new Invitation(gameProfile, 100L, 10L, 50L,
                            Arrays.asList(
                                    new Member(UUID.fromString("f73f07b3-c50e-4897-81d8-46b32e031b02"), Collections.emptyMap()),
                                    new Member(UUID.fromString("8bd99033-aa1d-4936-a173-13d881e8a5b6"), Collections.emptyMap())
                            )),
                    new Invitation(gameProfile, 100L, 10L, 50L,
                            Arrays.asList(
                                    new Member(UUID.fromString("f73f07b3-c50e-4897-81d8-46b32e031b02"), Collections.emptyMap()),
                                    new Member(UUID.fromString("8bd99033-aa1d-4936-a173-13d881e8a5b6"), Collections.emptyMap())
                            )),
                    new Invitation(gameProfile, 100L, 10L, 50L,
                            Arrays.asList(
                                    new Member(UUID.fromString("f73f07b3-c50e-4897-81d8-46b32e031b02"), Collections.emptyMap()),
                                    new Member(UUID.fromString("8bd99033-aa1d-4936-a173-13d881e8a5b6"), Collections.emptyMap())
                            )),
                    new Invitation(gameProfile, 100L, 10L, 50L,
                            Arrays.asList(
                                    new Member(UUID.fromString("f73f07b3-c50e-4897-81d8-46b32e031b02"), Collections.emptyMap()),
                                    new Member(UUID.fromString("8bd99033-aa1d-4936-a173-13d881e8a5b6"), Collections.emptyMap())
                            )),
                    new Invitation(gameProfile, 100L, 10L, 50L,
                            Arrays.asList(
                                    new Member(UUID.fromString("f73f07b3-c50e-4897-81d8-46b32e031b02"), Collections.emptyMap()),
                                    new Member(UUID.fromString("8bd99033-aa1d-4936-a173-13d881e8a5b6"), Collections.emptyMap())
                            )),
                    new Invitation(gameProfile, 100L, 10L, 50L,
                            Arrays.asList(
                                    new Member(UUID.fromString("f73f07b3-c50e-4897-81d8-46b32e031b02"), Collections.emptyMap()),
                                    new Member(UUID.fromString("8bd99033-aa1d-4936-a173-13d881e8a5b6"), Collections.emptyMap())
                            ))), null);
    private final PlayerTiltHud previewPanel = new PlayerTiltHud(new ProfileIdSource(this));
    private final ScrollList scrollList = new ScrollList();

    public PartyScreen() {
        super.elements.add(previewPanel);
        super.elements.add(scrollList);

        // The slot count is taken once here, while the callback re-reads the invitation list on
        // every request.
        scrollList.setSlotSource(getParty().getInvitations().size(), (index, from, to) -> {
            List<Invitation> invitations = getParty().getInvitations();
            if (invitations.isEmpty())
                return Collections.emptyList();

            // Clamping to the list size lets a request past the end return a shorter list, but
            // from must not exceed the size or subList throws.
            return invitations.subList(from, Math.min(to, invitations.size())).stream()
                    .map(invitation -> {
                        return new MemberSlot(this);
                    })
                    .collect(Collectors.toList());
        });
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTick) {
        super.drawScreen(mouseX, mouseY, partialTick);

        // These width and height are the screen's fields; the locals of the same name are declared
        // only below.
        BackgroundRenderer.drawBackground(zDepth, 0, 0, width, height, ColorUtil.BACKGROUND_COLOR);

        int width = 410;
        int height = 232;
        int columns = 3;
        // A render height over twice the base 232 adds 71, e.g. 600 / 232 ≈ 2.59 gives 303.
        if ((double) super.renderContext.getHeight() / height > 2.0) {
            height += 71;
        }

        // Each further 0.5 of width ratio above 1.0 adds a 71-wide column, at most 3: width 1025
        // gives ratio 2.5, (2.5 - 1.0) / 0.5 = 3, so 6 columns and 410 + 213 = 623.
        if ((double) super.renderContext.getWidth() / width > 1.5) {
            columns += Math.min(3, (int) (((double) super.renderContext.getWidth() / width - 1.0) / 0.5));
            width += (columns - 3) * 71;
        }

        // Snap the scale down to a multiple of 0.25, capped at 1.75
        double size = Math.max(1.0, Math.min(super.renderContext.getWidth() / (double) (width + 20), super.renderContext.getHeight() / (double) height));
        size = (int) (size / 0.25) * 0.25;
        size = Math.min(size, 1.75);
        super.renderContext.setScale(size);

        int previewPanelWidth = 100;
        int x = PADDING * 2;
        int panelHeight = 185;

        // The scale applies only between push and pop, so later drawing is unaffected.
        GlMatrix.pushMatrix();
        GlMatrix.scale(size, size, 1.0);

        previewPanel.render(x, PADDING, previewPanelWidth, panelHeight, super.renderContext);

        FontRenderer font = GameClient.getGame().getFontRenderer();
        int lineHeight = font.fontHeight + 1;
        x += PADDING;

        // Puts the two text lines in the bottom two line heights of the panel area.
        int textY = panelHeight - lineHeight * 2 + 1;
        font.drawStringWithShadow(party.getCreatedTime() + " \uE19A " + party.getUpdatedTime() + " \uE2E0", x,
                textY, 0xFFFFFFFF);
        font.drawStringWithShadow(party.getLastPlayed() + " \uE325", x, textY + lineHeight, 0xFFFFFFFF);
        // The list starts at 10 + 5 + 100 = 115 and fills the rest of the layout width, e.g. 410 -
        // 115 = 295.
        x += previewPanelWidth;

        scrollList.render(x, PADDING, width - x, panelHeight, super.renderContext);

        GlMatrix.popMatrix();
    }

    /**
     * Returns the cached settings when set; otherwise builds a player from the party's profile at
     * the current position and stores it in the party, so later calls return that same object.
     */
    public PartyPlayer createPlayer(Guild party) {
        if (party.getSettings() != null)
            return party.getSettings();

        Inventory inventory = new Inventory(GameClient.getGame(), party.getProfile());
        GameProfilePlayer player = new GameProfilePlayer(this, GameClient.getGame(), GameClient.getGame().getCurrent().getPosition(),
                inventory.getGameProfile(), inventory);

        party.setSettings(player);
        return player;
    }

    public Guild getParty() {
        return party;
    }
}
