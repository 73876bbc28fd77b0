// Host stand-in: GL blend destination factors.
public enum DestFactor { ONE_MINUS_SRC_ALPHA, ZERO }
