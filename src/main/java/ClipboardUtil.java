import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

/**
 * Copies text to the system clipboard. Without a display the text is only kept in {@link #last}.
 */
public class ClipboardUtil {
    public static String last;

    public static void copy(String text) {
        last = text;
        if (GraphicsEnvironment.isHeadless()) return;
        try {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
        } catch (Exception e) {
            GameClient.logger.warn("Could not copy to the clipboard", e);
        }
    }
}
