public class FormattedText {
   private final String title;
   private double offsetX;
   private double offsetY;

   public static FormattedText of(String title) {
      return new FormattedText(LocalizationService.translate(title));
   }

   public static FormattedText red(String title) {
      return new FormattedText("\u00a7c" + LocalizationService.translate(title));
   }

   /**
    * Unlike red, the title is used as given, with no translation.
    */
   public static FormattedText redLiteral(String title) {
      return new FormattedText("\u00a7c" + title);
   }

   /**
    * ofAt is the only factory that sets offsets; the others leave both at the default 0.0.
    */
   public static FormattedText ofAt(String title, double x, double y) {
      return new FormattedText("\u00a7c" + LocalizationService.translate(title), x, y);
   }

   public static FormattedText plain(String title) {
      return new FormattedText(title);
   }

   public String getTitle() {
      return this.title;
   }

   public double getOffsetX() {
      return this.offsetX;
   }

   public double getOffsetY() {
      return this.offsetY;
   }

   public FormattedText(String title, double offsetX, double offsetY) {
      this.title = title;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }

   public FormattedText(String title) {
      this.title = title;
   }
}
