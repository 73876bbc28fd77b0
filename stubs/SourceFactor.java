// Host stand-in: GL blend source factors.
public enum SourceFactor { SRC_ALPHA, ONE }
