/**
 * Contract for deciding whether two values of one type form a matching pair.
 */
public interface PairMatcher<T> { boolean matches(T first, T second); }
