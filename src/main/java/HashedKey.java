/**
 * Wraps a key so that hashCode and equals delegate to a KeyHasher, giving hash collections custom
 * key equality; equals uses this instance's hasher and never consults the other's.
 */
public class HashedKey<K>
{
  private final KeyHasher<K> hasher;
  final K key;

  @Override
  public int hashCode()
  {
    return this.hasher.hash(this.key);
  }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof HashedKey)) {
      return false;
    } else if (this == o) {
      return true;
    } else {
      HashedKey<K> other = (HashedKey<K>) o;
      return this.hasher.matches(this.key, other.key);
    }
  }

  public HashedKey(KeyHasher<K> hasher, K key)
  {
    this.hasher = hasher;
    this.key = key;
  }
}
