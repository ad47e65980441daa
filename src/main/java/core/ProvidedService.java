package core;

/**
 * What the module provides beside the repository. AppDatabase implements it.
 */
public interface ProvidedService {
}
