// Stand-in for the platform SDK's pay request: keeps the values it is built with.
package cn.midedor.sdk.v20.entity;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PayParams {

    private final Map<String, String> values = new LinkedHashMap<>();

    @Override
    public String toString() {
        return values.toString();
    }

    public static final class Builder {

        private final PayParams params = new PayParams();

        public Builder(Activity activity) {
        }

        private Builder put(String key, String value) {
            params.values.put(key, value);
            return this;
        }

        public Builder extInfo(String value) {
            return put("extInfo", value);
        }

        public Builder notifyUrl(String value) {
            return put("notifyUrl", value);
        }

        public Builder payerId(String value) {
            return put("payerId", value);
        }

        public Builder payMode(String value) {
            return put("payMode", value);
        }

        public Builder qn(String value) {
            return put("qn", value);
        }

        public Builder reqFee(String value) {
            return put("reqFee", value);
        }

        public Builder productId(String value) {
            return put("productId", value);
        }

        public Builder subChannelId(String value) {
            return put("subChannelId", value);
        }

        public Builder tradeName(String value) {
            return put("tradeName", value);
        }

        public Builder tradeDesc(String value) {
            return put("tradeDesc", value);
        }

        public PayParams build() {
            return params;
        }
    }
}
