/**
 * Hash and equality for keys of a HashedKey: keys that match must hash alike.
 */
public interface KeyHasher<K> extends PairMatcher<K> {
    /**
     * Unequal keys may share a hash; only matching keys must agree.
     */
    int hash(K key);
}
