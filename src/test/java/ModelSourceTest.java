/*
 * Checks how pet model sources are built and drawn: file, URL, builtin and stream descriptors go
 * through RendererFactory, and a source counts as drawn when its render logs the model's 2,2,2 GL
 * scale. Standard error is redirected into ERR once for the class, so fallback and failure
 * messages can be searched there. start() boots the game and writes the model JSON and a texture
 * into a fresh temp directory for the file and URL cases.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.junit.jupiter.api.Test;

class ModelSourceTest {
    /**
     * Collects standard error for the whole class and is never reset, so message checks match
     * output from any test run before.
     */
    static final ByteArrayOutputStream ERR = new ByteArrayOutputStream();
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");
    /**
     * Declares GlScale 2,2,2, texture t.png and one unit cube; drawing it logs DRAWN.
     */
    static final byte[] MODEL = ("{\"GlScale\":\"2,2,2\",\"@texture\":\"t.png\",\"Geometry\":{\"Parts\":[{\"cubes\":"
            + "[{\"sizeX\":1,\"sizeY\":1,\"sizeZ\":1}]}]}}").getBytes(StandardCharsets.UTF_8);
    static final String DRAWN = "scale 2.0 2.0 2.0";

    static {
        System.setProperty("org.apache.logging.log4j.simplelog.level", "WARN");
        System.setErr(new PrintStream(ERR, true));
    }

    GameClient client;
    Path dir;

    void start() throws Exception {
        client = TestGame.start();
        dir = Files.createTempDirectory("model");
        Files.write(dir.resolve("m.json"), MODEL);
        Files.write(dir.resolve("t.png"), PNG);
    }

    /**
     * Clears the matrix log first so only this source's calls are searched.
     */
    boolean draws(PetSource source) {
        GlMatrix.log.clear();
        source.render(0.5f, null);
        return GlMatrix.log.contains(DRAWN);
    }

    @Test
    void wornFileModelIsDrawnWithItsTexture() throws Exception {
        start();
        String id = "00000000-0000-0000-0002-000000000001";
        // Registers a HEAD pet whose file source points at the temp directory and selects it for
        // the test player.
        GameServer.instance.handOut("{\"pets\":[{\"id\":\"" + id + "\",\"name\":\"m\",\"family\":\"HEAD\",\"source\":{\"source\":\"file\",\"kind\":\""
                + dir + "\",\"data\":\"m.json\"}}],\"players\":{\"" + GameClient.PLAYER_ID + "\":{\"selected\":[\"" + id + "\"]}}}");
        EntityRenderer.render(null, client.getCurrent(), 1f);
        assertEquals(2, Collections.frequency(GlMatrix.log, DRAWN));
        // 24 buffered vertices is consistent with the single cube's six four-vertex faces.
        assertEquals(24, client.tessellator.getBuffer().vertices);
        assertEquals(1, GlTextures.uploaded.get(GlUtil.boundTexture).getWidth());
    }

    @Test
    void sourcesFallBackWithoutThrowing() throws Exception {
        start();
        // Both "none" and an unknown kind give NullRenderer; the unknown kind is reported with its
        // kind/data pair.
        assertSame(NullRenderer.INSTANCE, RendererFactory.createSource("none", null, null, null));
        assertSame(NullRenderer.INSTANCE, RendererFactory.createSource("ftp", "k", "d", null));
        assertTrue(ERR.toString().contains("Unknown renderer source ftp for k/d"));

        String url = dir.resolve("m.json").toUri().toString();
        // A matching SHA-256 or no digest draws; a mismatching digest draws nothing.
        assertTrue(draws(RendererFactory.fromDescriptor("url", "m", url, UrlSource.sha256(MODEL))));
        assertTrue(draws(RendererFactory.fromDescriptor("url", "m", url, null)));
        assertFalse(draws(RendererFactory.fromDescriptor("url", "m", url, "00")));
        // An unknown builtin name and a missing file yield sources that draw nothing instead of
        // throwing.
        assertFalse(draws(RendererFactory.fromDescriptor("builtin", "nope", null, null)));
        assertFalse(draws(RendererFactory.fromDescriptor("file", dir.toString(), "missing.json", null)));

        // The zip holds the model under another name beside its texture; loading it uploads one
        // new texture, while a bare JSON stream still draws.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("x.json"));
            out.write(MODEL);
            out.putNextEntry(new ZipEntry("t.png"));
            out.write(PNG);
        }
        int uploads = GlTextures.uploaded.size();
        assertTrue(draws(RendererFactory.fromStream(new ByteArrayInputStream(zip.toByteArray()), "z")));
        assertEquals(uploads + 1, GlTextures.uploaded.size());
        assertTrue(draws(RendererFactory.fromStream(new ByteArrayInputStream(MODEL), "plain")));
    }

    @Test
    void failSafeWrapperGoesSilentAfterFirstException() {
        int[] calls = {0};
        // The inner source fails only on its first call; the wrapper must not call it again and
        // must report the failure on standard error.
        PetSource wrapped = new FailSafeWrapper(new PetSource() {
            public void render(float pt, RenderPass p) {
                if (++calls[0] == 1) throw new IllegalStateException("first failure");
            }
        });
        wrapped.render(0, null);
        wrapped.render(0, null);
        assertEquals(1, calls[0]);
        assertTrue(ERR.toString().contains("first failure"));
    }

    @Test
    void texturesLoadOnlyFromReadableImages() throws Exception {
        start();
        // bad.png is two bytes and gone.png is absent; both load as null and only t.png is
        // uploaded.
        Map<String, InputStream> streams = ByteStreamUtil.toInputStreams(Map.of("t.png", PNG, "bad.png", new byte[] {1, 2}));
        TextureHandle handle = TextureLoader.getInstance().loadTexture(streams, "t.png");
        assertEquals(1, GlTextures.uploaded.get(handle.id).getHeight());
        assertNull(TextureLoader.getInstance().loadTexture(streams, "bad.png"));
        assertNull(TextureLoader.getInstance().loadTexture(streams, "gone.png"));
        assertEquals(1, GlTextures.uploaded.size());

        // A definition read straight from FileSource draws through DelegatingRenderer and leaves
        // its own texture bound.
        ModelDefinition definition = new FileSource(dir, "m.json").getDefinition();
        assertTrue(draws(new DelegatingRenderer(definition)));
        assertEquals(definition.texture.id, GlUtil.boundTexture);
    }
}
