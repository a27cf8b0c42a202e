package vpn.api;

import app.traffic.ActionEvent;

import java.util.List;

import k8.o_2;

import payment.PaymentPlanEntity;
import payment.TransactionEntity;

/**
 * Every call delivers its result through the continuation, wrapped in ActionEvent.
 */
public interface ServerApi {

    Object fetchServers(o8.d_2<? super ActionEvent<? extends List<PaymentPlanEntity>>> continuation);

    Object addServer(
            String address,
            String name,
            String city,
            String countryCode,
            String password,
            String description,
            o8.d_2<? super ActionEvent<o_2>> continuation);

    /**
     * fetchServer and fetchServerStatus take an id, while addServer takes an address and has no id
     * parameter.
     */
    Object fetchServer(String id, o8.d_2<? super ActionEvent<PaymentPlanEntity>> continuation);

    Object fetchServerStatus(String id, o8.d_2<? super ActionEvent<TransactionEntity>> continuation);

    Object updateServerSettings(
            String id,
            String name,
            String city,
            String countryCode,
            String consumption,
            String period,
            o8.d_2<? super ActionEvent<o_2>> continuation);

}
