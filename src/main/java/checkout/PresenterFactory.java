/*
 * Builds a ChatBotView from a repository taken from its provider; get asks the provider each time
 * and always returns a new instance.
 */
package checkout;

import javax.inject.Provider;
import dagger.internal.Factory;

import data.Repository;

public final class PresenterFactory implements Factory {
    private final Provider repositoryProvider;

    public PresenterFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ChatBotView get() {
        // The raw provider must yield a Repository, or this cast throws.
        return newInstance((Repository) repositoryProvider.get());
    }

    public static PresenterFactory create(Provider repositoryProvider) {
        return new PresenterFactory(repositoryProvider);
    }

    public static ChatBotView newInstance(Repository repository) {
        return new ChatBotView(repository);
    }
}
