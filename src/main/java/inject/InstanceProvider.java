package inject;

/**
 * Hands out one kind of instance for dependency injection.
 */
public interface InstanceProvider {
    Object get();
}
