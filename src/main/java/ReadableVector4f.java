/**
 * A 4D vector that others may read; see Matrix4fReadable.
 */
public class ReadableVector4f extends Matrix4fReadable {
}
