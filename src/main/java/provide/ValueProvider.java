package provide;

/**
 * Supplies a value that the module provides, such as the AppDatabase.
 */
public interface ValueProvider {
    Object get();
}
