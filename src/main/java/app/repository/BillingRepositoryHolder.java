package app.repository;

import app.common.k0_2;

import vpn.api.ServerApi;

/**
 * Хранилище репозитория биллинга.
 */
public final class BillingRepositoryHolder {
    /**
     * Final, so a holder always wraps the same instance.
     */
    public final ServerApi billingRepository;

    public BillingRepositoryHolder(ServerApi billingRepo) {
        k0_2.f(billingRepo, "billingRepo");
        this.billingRepository = billingRepo;
    }
}
