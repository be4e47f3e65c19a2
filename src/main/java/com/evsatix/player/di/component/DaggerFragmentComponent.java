package com.evsatix.player.di.component;

import com.evsatix.player.player.presenter.PlayFolderListPresenter;
import com.evsatix.player.player.presenter.PlayFolderListPresenterFactory;
import com.evsatix.player.player.presenter.PlaylistController;
import com.evsatix.player.player.presenter.PlaylistPresenter;
import com.evsatix.player.player.models.data.DataModule;
import com.evsatix.player.player.models.data.FolderQueryModel;
import com.evsatix.player.player.models.data.ModelFactory;
import com.evsatix.player.player.models.data.PlayerModelHolder;
import com.evsatix.player.player.models.data.PlayerModelProvider;
import com.evsatix.player.player.views.adapter.PlayerControlHost;
import com.evsatix.player.player.views.adapter.PlayerFragment;
import com.evsatix.player.player.views.adapter.PlayerListFragment;
import com.evsatix.player.player.views.adapter.PlayerListMembersInjectorFactory;
import com.evsatix.player.resource.models.data.ResourceRepository;
import com.evsatix.player.resource.models.data.ResourceRepositoryFactory;
import com.evsatix.player.resource.presenter.impl.ResourcePresenter;
import com.evsatix.player.resource.presenter.impl.ResourcePresenterFactory;
import com.evsatix.player.resource.views.adapter.ResourceFragment;
import com.evsatix.player.resource.views.adapter.ResourceViewFactory;
import com.evsatix.player.account.views.adapter.AccountView;
import com.evsatix.player.own.views.adapters.OwnView;

import com.evsatix.player.di.module.AdapterModule;
import com.evsatix.player.di.module.ApplicationModule;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds its provider chain once, in the constructor. Every inject call then reuses those same
 * providers and injectors.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
    private Provider<DataModule> modelProvider;
    private MembersInjector<FolderQueryModel> folderQueryModelMembersInjector;
    private Provider<FolderQueryModel> folderQueryModelProvider;
    private Provider<PlayFolderListPresenter> presenterProvider;
    private MembersInjector<PlayerFragment> playerFragmentMembersInjector;
    private Provider<PlaylistPresenter> adapterPresenterProvider;
    private MembersInjector<PlayerListFragment> playerListFragmentMembersInjector;
    private Provider<ResourceRepository> serviceProvider;
    private Provider<ResourcePresenter> adapterProvider;
    private MembersInjector<ResourceFragment> resourceFragmentMembersInjector;

    private DaggerFragmentComponent(Builder builder) {
        // Only checked when assertions are enabled. The constructor is private and is reached only
        // from Builder.build, which always passes itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static FragmentComponent create() {
        return newBuilder().build();
    }

    /**
     * Order matters: each field is built from fields assigned above it, so moving a line up passes
     * a still-null provider into its factory. The chain runs modelProvider, then
     * folderQueryModelMembersInjector, then folderQueryModelProvider, then both presenter
     * providers, then the fragment injectors.
     */
    private void initialize(final Builder builder) {

        // A noOp injector performs no field injection on the created object beyond its
        // construction.
        this.modelProvider = ModelFactory.create(MembersInjectors.<DataModule>noOp());

        this.folderQueryModelMembersInjector = PlayerModelHolder.create(MembersInjectors.<FolderQueryModel>noOp(), modelProvider);

        this.folderQueryModelProvider = PlayerModelProvider.create(folderQueryModelMembersInjector);

        this.presenterProvider =
                PlayFolderListPresenterFactory.create(
                        MembersInjectors.<PlayFolderListPresenter>noOp(), folderQueryModelProvider);

        this.playerFragmentMembersInjector = PlayerControlHost.create(MembersInjectors.<PlayerFragment>noOp(), presenterProvider);

        // Shares folderQueryModelProvider with presenterProvider, so both presenter chains draw
        // their FolderQueryModel from the same provider.
        this.adapterPresenterProvider =
                PlaylistController.create(MembersInjectors.<PlaylistPresenter>noOp(), folderQueryModelProvider);
        this.playerListFragmentMembersInjector =
                PlayerListMembersInjectorFactory.create(MembersInjectors.<PlayerListFragment>noOp(), adapterPresenterProvider);

        // The resource chain uses nothing from the player chain, so the two can be reordered as
        // whole blocks.
        this.serviceProvider = ResourceRepositoryFactory.create(MembersInjectors.<ResourceRepository>noOp());

        this.adapterProvider = ResourcePresenterFactory.create(MembersInjectors.<ResourcePresenter>noOp(), serviceProvider);

        this.resourceFragmentMembersInjector =  ResourceViewFactory.create(MembersInjectors.<ResourceFragment>noOp(), adapterProvider);
    }

    @Override
    public void inject(AccountView accountView) {
        // A no-op that leaves AccountView and OwnView unchanged. Giving either one an @Inject
        // field has no effect until a real injector replaces this call.
        MembersInjectors.<AccountView>noOp().injectMembers(accountView);
    }

    @Override
    public void inject(OwnView ownView) {
        MembersInjectors.<OwnView>noOp().injectMembers(ownView);
    }

    @Override
    public void inject(PlayerFragment playerFragment) {
        playerFragmentMembersInjector.injectMembers(playerFragment);
    }

    @Override
    public void inject(PlayerListFragment playerListFragment) {
        playerListFragmentMembersInjector.injectMembers(playerListFragment);
    }

    @Override
    public void inject(ResourceFragment resourceFragment) {
        resourceFragmentMembersInjector.injectMembers(resourceFragment);
    }

    public static final class Builder {
        private AdapterModule adapterModule;
        private ApplicationModule applicationModule;

        private Builder() {
        }

        /**
         * Unset modules default to new instances, so create() and a bare build() behave the same.
         */
        public FragmentComponent build() {
            if (adapterModule == null) {
                this.adapterModule = new AdapterModule();
            }
            if (applicationModule == null) {
                this.applicationModule = new ApplicationModule();
            }
            return new DaggerFragmentComponent(this);
        }

        /**
         * Null is rejected at once. To get the default module, leave it unset instead.
         */
        public Builder setAdapterModule(AdapterModule adapterModule) {
            if (adapterModule == null) {
                throw new NullPointerException("adapterModule");
            }
            this.adapterModule = adapterModule;
            return this;
        }

        public Builder setApplicationModule(ApplicationModule applicationModule) {
            if (applicationModule == null) {
                throw new NullPointerException("applicationModule");
            }
            this.applicationModule = applicationModule;
            return this;
        }
    }
}
