/*
 * Holds the one SharingRepository given to its injected constructor and returns that same instance
 * from the getter, so any injected class can reach the repository through this interactor.
 */
package com.calnovo.app.issue.main.domain.interactor;

import javax.inject.Inject;

import sharing.SharingRepository;

/**
 * Hands out the sharing repository. Java, so Kotlin callers can use both
 * {@code sharingRepository} and {@code getSharingRepository()}.
 */
public class SharingRepositoryInteractor {

    private final SharingRepository sharingRepository;

    @Inject
    public SharingRepositoryInteractor(SharingRepository sharingRepository) {
        this.sharingRepository = sharingRepository;
    }

    public SharingRepository getSharingRepository() {
        return sharingRepository;
    }
}
