/**
 * Declares a package-private class with no members of its own.
 */
class EmptyHolder {
}
