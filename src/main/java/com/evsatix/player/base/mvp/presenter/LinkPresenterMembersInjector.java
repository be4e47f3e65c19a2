/*
 * Sets the two injected models of a LinkPresenter after construction, as a dagger MembersInjector.
 * injectMembers first hands the instance to the BasePresenter injector, then pulls one value from
 * each provider into the package-visible fields. It can write those fields because it sits in
 * LinkPresenter's package.
 */
package com.evsatix.player.base.mvp.presenter;

import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.own.models.impl.SignedUrlModel;
import com.evsatix.player.player.models.data.VideoPlayModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkPresenterMembersInjector<I extends BaseView, M extends BaseModel> implements MembersInjector<LinkPresenter<I, M>> {
    private final MembersInjector<BasePresenter<I, M>> parentInjector;

    private final Provider<? extends SignedUrlModel> signedUrlModelProvider;

    private final Provider<VideoPlayModel> seedLinkModelProvider;

    public LinkPresenterMembersInjector(
            MembersInjector<BasePresenter<I, M>> parentInjector,
            Provider<? extends SignedUrlModel> signedUrlModelProvider,
            Provider<VideoPlayModel> seedLinkModelProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null argument shows
        // up later as a NullPointerException inside injectMembers.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert signedUrlModelProvider != null;
        this.signedUrlModelProvider = signedUrlModelProvider;
        assert seedLinkModelProvider != null;
        this.seedLinkModelProvider = seedLinkModelProvider;
    }

    @Override
    public void injectMembers(LinkPresenter<I, M> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        // Each injection calls get() again, so whether presenters share a model depends on the
        // provider's scope.
        instance.signedUrlModel = signedUrlModelProvider.get();
        instance.seedLinkModel = seedLinkModelProvider.get();
    }

    /**
     * Static factory taking the same arguments as the constructor.
     */
    public static <I extends BaseView, M extends BaseModel> MembersInjector<LinkPresenter<I, M>> create(
            MembersInjector<BasePresenter<I, M>> parentInjector,
            Provider<? extends SignedUrlModel> signedUrlModelProvider,
            Provider<VideoPlayModel> seedLinkModelProvider) {
        return new LinkPresenterMembersInjector<I, M>(
                parentInjector, signedUrlModelProvider, seedLinkModelProvider);
    }
}
