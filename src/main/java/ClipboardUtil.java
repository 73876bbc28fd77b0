import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

/**
 * Copies text to the system clipboard; without a display nothing is copied.
 */
public class ClipboardUtil {
    public static void copy(String text) {
        // A headless JVM has no system clipboard.
        if (GraphicsEnvironment.isHeadless()) return;
        try {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
        } catch (Exception e) {
            GameClient.logger.warn("Could not copy to the clipboard", e);
        }
    }
}
