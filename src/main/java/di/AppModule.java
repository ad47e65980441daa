package di;

/**
 * The module class that RepositoryFactory is handed.
 */
public final class AppModule {
}
