package checkout;

import di.Provider2;
import inject.InstanceFactory;

import data.Repository;

public final class PresenterFactory implements InstanceFactory {
    private final Provider2 repositoryProvider;

    public PresenterFactory(Provider2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ChatBotView get() {
        return newInstance((Repository) repositoryProvider.get());
    }

    public static PresenterFactory create(Provider2 repositoryProvider) {
        return new PresenterFactory(repositoryProvider);
    }

    public static ChatBotView newInstance(Repository repository) {
        return new ChatBotView(repository);
    }
}
