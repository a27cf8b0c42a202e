/*
 * Wraps one ServerApi so it can be passed as a single dependency; the constructor rejects null and
 * the final field never changes.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;

import vpn.api.ServerApi;

/**
 * Хранилище репозитория биллинга.
 */
public final class BillingRepositoryHolder {
    public final ServerApi billingRepository;

    public BillingRepositoryHolder(ServerApi billingRepo) {
        Intrinsics.checkNotNullParameter(billingRepo, "billingRepo");
        this.billingRepository = billingRepo;
    }
}
