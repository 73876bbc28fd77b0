// Host stand-in: the game's crash report.
import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    public final Throwable cause;
    public final List<CrashReportCategory> categories = new ArrayList<>();

    /**
     * The description is dropped here, while the game's report keeps it.
     */
    private CrashReport(Throwable cause, String description) {
        this.cause = cause;
    }

    public static CrashReport create(Throwable cause, String description) {
        return new CrashReport(cause, description);
    }

    public CrashReportCategory addCategory(String name) {
        CrashReportCategory category = new CrashReportCategory();
        categories.add(category);
        return category;
    }
}
