/*
 * Acts as an instance provider that switches on providerId. Id 0 builds a new ItemRepositoryImpl
 * around the provided AppDatabase, id 1 returns the provided ProvidedService, and any other id
 * returns the provided ItemRepositoryImpl. Ids other than 0 throw NullPointerException when the
 * provider yields null.
 */
package app.data.repository;

import com.mbm_soft.echoonew.data.local.db.AppDatabase;

import di.AppModule;

public final class RepositoryFactory implements inject.InstanceProvider {
    public final int providerId;
    public final provide.ValueProvider provider;

    /**
     * The module argument is accepted but not stored.
     */
    public RepositoryFactory(AppModule module, provide.ValueProvider provider, int providerId) {
        this.providerId = providerId;
        this.provider = provider;
    }

    /**
     * Fixes providerId at 0, so get builds a repository.
     */
    public RepositoryFactory(provide.ValueProvider provider) {
        this.providerId = 0;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
                // Each get call creates a new repository around whatever database the provider
                // returns.
                return new ItemRepositoryImpl((AppDatabase) provider.get());
            case 1:
                core.ProvidedService value = (core.ProvidedService) provider.get();
                if (value != null) return value;
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            default:
                ItemRepositoryImpl repo = (ItemRepositoryImpl) provider.get();
                if (repo != null) return repo;
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
