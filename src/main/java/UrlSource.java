/*
 * Fetches the model json from its URL and checks it against the signature when one is given.
 * Textures are fetched by resolving their names against that same URL.
 */
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A model downloaded from a URL (data); its texture is read relative to it. A non-empty signature
 * must be the hex SHA-256 of the model json.
 */
public class UrlSource extends ModelSource {
    private final String url;
    private final String signature;

    public UrlSource(String kind, String data, String signature) {
        super(kind);
        this.url = data;
        this.signature = signature;
    }

    @Override
    protected byte[] readModel() throws IOException {
        byte[] model = read(new URL(url));
        // A null or empty signature skips the check, and hex case is ignored.
        if (signature != null && !signature.isEmpty() && !signature.equalsIgnoreCase(sha256(model))) {
            throw new IOException("Signature mismatch for " + url);
        }
        return model;
    }

    @Override
    protected byte[] readTexture(String texture) {
        try {
            // Resolved relative to the model URL, so a bare file name replaces its last path
            // segment.
            return read(new URL(new URL(url), texture));
        } catch (IOException e) {
            // Any read failure is treated as a missing texture.
            return null;
        }
    }

    private static byte[] read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }

    static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                // Two lowercase hex digits per byte, 64 characters in all.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
